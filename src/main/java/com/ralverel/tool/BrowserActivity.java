package com.ralverel.tool;

import O0Ooou16bO0Ooou6d0u16b.O0o0ou16fO0o0ou37bu16f.oOooOu119oOooOu1051u119.O0OOou168O0OOoua9au168_2;
import O0Ooou16bO0Ooou6d0u16b.O0oOou173O0oOou9c8u173.oOooOu119oOooOu1051u119.Ooo0ou198Ooo0oue11u198;
import O0Ooou16bO0Ooou6d0u16b.O0oOou173O0oOou9c8u173.oOooOu119oOooOu1051u119.o0OOou1b7o0OOou761u1b7;
import O0Ooou16bO0Ooou6d0u16b.O0oOou173O0oOou9c8u173.oOooOu119oOooOu1051u119.oOOoou15foOOooucb5u15f;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.hongdenglong.appandroid.R;

import pro.dxys.ad.AdSdkReward;

public class BrowserActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public oOOoou15foOOooucb5u15f webAgent;
    public o0OOou1b7o0OOou761u1b7 chromeClient = new o0OOou1b7o0OOou761u1b7() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The toolbar is assigned in onCreate before any page is loaded, so it is set by the
            // time a title arrives.
            toolbar.setTitle(title);
        }
    };

    @Override
    public void onBackPressed() {
        // The activity closes only when this call returns false; a true result keeps the activity
        // open and consumes the back press.
        if (!webAgent.oOooOęoOooOၑę()) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        new AdSdkReward(BrowserActivity.this,null).show();
        O0OOou168O0OOoua9au168_2 barSettings=O0OOou168O0OOoua9au168_2.Oo00oƀOo00oરƀ(this);
        barSettings.O000oŠO000o͗Š(true);
        barSettings.O0oooŷO0oooـŷ(R.color.appbarColor);
        barSettings.O0o0oůO0o0oͻů(R.color.backgroundColor);
        barSettings.oOoooĚoOoooюĚ(true);
        barSettings.O0oO0űO0oO0ƙű(true,0.2f);
        barSettings.O0o00ŬO0o00̹Ŭ(true);
        barSettings.O0ooŵO0ooॷŵ.OoO0ƊOoO0јƊ=32;
        barSettings.O0Oo0ũO0Oo0ಒũ();
        toolbar = findViewById(R.id.toolbar);
        // The title stays blank until the first page reports its own title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout rooter=findViewById(R.id.lin);
        oOOoou15foOOooucb5u15f.oOoOu15eoOoOue53u15e webBuilder=new oOOoou15foOOooucb5u15f.oOooou11aoOooou44eu11a(this)
                .oOooOęoOooOၑę(rooter,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .oOooOęoOooOၑę(Color.parseColor("#5187f4"));
        // The client is attached before the builder is finished, so titles from the first page
        // already reach the toolbar.
        webBuilder.oOooOęoOooOၑę.O000oŠO000o͗Š=chromeClient;
        oOOoou15foOOooucb5u15f.O000ou160O000ou357u160_2 preparedWeb=webBuilder.oOooOęoOooOၑę();
        preparedWeb.oOoooĚoOoooюĚ();
        // The start address comes from the intent extra keyed "网址".
        webAgent=preparedWeb.oOooOęoOooOၑę(getIntent().getStringExtra("网址"));
        Ooo0ou198Ooo0oue11u198 webCreator = (Ooo0ou198Ooo0oue11u198) webAgent.oOoOŞoOoO๓Ş;
                webCreator.O0oO0űO0oO0ƙű.setOverScrollMode(View.OVER_SCROLL_NEVER);
                webCreator.O0oO0űO0oO0ƙű.setDownloadListener(new DownloadListener(){
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength){
                        String filename="0";
                        // The "fileName=" match is case-sensitive, and everything after it is
                        // kept. For example, "attachment; fileName=a.apk" gives "a.apk".
                        int location=contentDisposition!=null?contentDisposition.indexOf("fileName="):-1;
                        if(location!=-1){
                            filename=contentDisposition.substring(location+("fileName=").length());
                        }else{
                            // This takes the last path segment without the query. For example,
                            // ".../dl/app.apk?v=2" gives "app.apk". start is never below 0,
                            // because lastIndexOf returns -1 and adding 1 makes it 0.
                            int start=url.lastIndexOf("/")+1;
                            int end=url.length();
                            if((url.contains("?"))){
                                end=url.lastIndexOf("?");
                            }
                            // If the last '?' comes before the last '/', or the URL ends in '/',
                            // end is not past start and the name stays "0".
                            if(start!=-1&&end!=-1&&end>start){
                                filename=url.substring(start,end);
                            }
                        }
                        // The dialog only shows the derived name.
                        new AlertDialog.Builder(BrowserActivity.this)
                                .setTitle("下载")
                                .setMessage(filename)
                                .setNegativeButton("取消",new DialogInterface.OnClickListener(){
                                    @Override
                                    public void onClick(DialogInterface dialog, int which){
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("下载",new DialogInterface.OnClickListener(){
                                    @Override
                                    public void onClick(DialogInterface dialog, int which){
                                        dialog.dismiss();
                                    }
                                }).create().show();
                    }
                });}

                @Override
                public boolean onCreateOptionsMenu(Menu menu) {
                    // The item ids 0, 1 and 2 must match the checks in onOptionsItemSelected. Only
                    // the refresh item is pinned to the toolbar.
                    menu.add(0, 0, 0,"刷新当前网页" ).setIcon(R.drawable.ic_twotone_refresh_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    menu.add(0, 1, 0, "复制网址");
                    menu.add(0, 2, 0, "在浏览器打开");
                    return super.onCreateOptionsMenu(menu);
                }

                @Override
                public boolean onOptionsItemSelected(MenuItem item) {
                    // Other ids, such as the home button, match none of the branches and go
                    // straight to super.
                    int ID=item.getItemId();
                    String Title=(String) item.getTitle();
                    if(ID==0) {
                        ((Ooo0ou198Ooo0oue11u198)webAgent.oOoOŞoOoO๓Ş).O0oO0űO0oO0ƙű.reload();
                    }
                    if(ID==1) {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // The copied text is the URL of the page currently shown, which can differ
                        // from the start address after navigation.
                        ClipData mClipData = ClipData.newPlainText("clipboard", ((Ooo0ou198Ooo0oue11u198)webAgent.oOoOŞoOoO๓Ş).O0oO0űO0oO0ƙű.getUrl());
                        cm.setPrimaryClip(mClipData);
                        O0Ooou16bO0Ooou6d0u16b.Oo0oOu186Oo0oOu842u186.oOooOu119oOooOu1051u119.O0OOou168O0OOoua9au168_2 alert =
                                O0Ooou16bO0Ooou6d0u16b.Oo0oOu186Oo0oOu842u186.oOooOu119oOooOu1051u119.O0OOou168O0OOoua9au168_2.oOooOęoOooOၑę(BrowserActivity.this);
                        alert.oOOooşoOOooವş("复制成功");
                        alert.oOoOŞoOoO๓Ş("链接已成功复制到剪切板" );
                        alert.oOoooĚoOoooюĚ(0xff4caf50);
                        alert.O000oŠO000o͗Š();
                    }
                    if(ID==2){
                        Uri uri = Uri.parse(((Ooo0ou198Ooo0oue11u198)webAgent.oOoOŞoOoO๓Ş).O0oO0űO0oO0ƙű.getUrl());
                        Intent it1 = new Intent();
                        // The system picks which app opens the current URL.
                        it1.setAction("android.intent.action.VIEW");
                        it1.setData(uri);
                        startActivity(it1);
                    }
                    return super.onOptionsItemSelected(item);
                }
            }
