/*
 * A full-screen web viewer that loads the URL passed in the launching intent under the string
 * extra "网址" into an AgentWeb view hosted in a LinearLayout. onCreate shows the ad, styles the
 * bars, installs the toolbar, builds the web view with chromeClient plugged in, and attaches a
 * download listener. Page titles flow from chromeClient into the toolbar. The options menu and
 * back key act on the same webAgent, so they assume onCreate has already assigned it.
 */
package com.ralverel.tool;

import lib.statusbar.core.StatusBar;
import lib.alert.main.AlertBanner;
import lib.web.core.WebCreator;
import lib.web.core.WebChromeClient;
import lib.web.core.AgentWeb;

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
import android.view.WindowManager;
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
    public AgentWeb webAgent;
    /**
     * Created with the activity but only used after onCreate hands it to the builder, so toolbar
     * is already set when titles start arriving.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            toolbar.setTitle(title);
        }
    };

    @Override
    public void onBackPressed() {
        // back() is asked first, so the back key steps through page history; the activity closes
        // only once it reports false.
        if (!webAgent.back()) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        // Shown before any layout setup, with null as its second argument.
        new AdSdkReward(BrowserActivity.this,null).show();
        StatusBar barSettings=StatusBar.with(this);
        barSettings.setTransparent(true);
        barSettings.setStatusBarColor(R.color.appbarColor);
        barSettings.setNavigationBarColor(R.color.backgroundColor);
        barSettings.setFitsSystemWindows(true);
        barSettings.setDarkMode(true,0.2f);
        barSettings.setKeyboardEnable(true);
        // Written straight into barParams before apply(), so pan mode rather than resize is used
        // when the keyboard opens.
        barSettings.barParams.keyboardMode=WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        barSettings.apply();
        toolbar = findViewById(R.id.toolbar);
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
        LinearLayout container=findViewById(R.id.lin);
        AgentWeb.Configurator webBuilder=new AgentWeb.Builder(this)
                .setup(container,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .setIndicatorColor(Color.parseColor("#5187f4"));
        // Must be assigned before build(), otherwise the built view would not report titles to the
        // toolbar.
        webBuilder.config.webChromeClient=chromeClient;
        AgentWeb.Preparer preparedWeb=webBuilder.build();
        preparedWeb.prepare();
        // The URL comes from the intent extra; the returned agent is kept so the menu and back
        // handling can reach its WebView.
        webAgent=preparedWeb.go(getIntent().getStringExtra("网址"));
        WebCreator webCreator = webAgent.webCreator;
                webCreator.webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                webCreator.webView.setDownloadListener(new DownloadListener(){
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength){
                        String filename="0";
                        // A null Content-Disposition is treated like a missing fileName= key,
                        // which sends control to the URL-based branch.
                        int location=contentDisposition!=null?contentDisposition.indexOf("fileName="):-1;
                        if(location!=-1){
                            // Takes everything after the key to the end of the header, so
                            // "attachment; fileName=a.apk" yields "a.apk".
                            filename=contentDisposition.substring(location+("fileName=").length());
                        }else{
                            // lastIndexOf gives -1 when there is no slash, so start becomes 0 and
                            // the start != -1 check below always holds.
                            int start=url.lastIndexOf("/")+1;
                            int end=url.length();
                            if((url.contains("?"))){
                                end=url.lastIndexOf("?");
                            }
                            if(start!=-1&&end!=-1&&end>start){
                                filename=url.substring(start,end);
                            }
                        }
                        // The dialog only shows the derived name; both buttons just close it.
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
                    // Item ids 0, 1 and 2 here are the values onOptionsItemSelected compares
                    // against.
                    menu.add(0, 0, 0,"刷新当前网页" ).setIcon(R.drawable.ic_twotone_refresh_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    menu.add(0, 1, 0, "复制网址");
                    menu.add(0, 2, 0, "在浏览器打开");
                    return super.onCreateOptionsMenu(menu);
                }

                @Override
                public boolean onOptionsItemSelected(MenuItem item) {
                    int id=item.getItemId();
                    if(id==0) {
                        // The ids are distinct, so at most one of these independent if blocks runs
                        // per selection.
                        webAgent.webCreator.webView.reload();
                    }
                    if(id==1) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the WebView's current URL, which can differ from the start URL
                        // after navigation.
                        ClipData clipData = ClipData.newPlainText("clipboard", webAgent.webCreator.webView.getUrl());
                        clipboard.setPrimaryClip(clipData);
                        AlertBanner alert = AlertBanner.create(BrowserActivity.this);
                        alert.setTitle("复制成功");
                        alert.setText("链接已成功复制到剪切板" );
                        // The colour is an opaque ARGB value with alpha 0xff.
                        alert.setBackgroundColor(0xff4caf50);
                        alert.show();
                    }
                    if(id==2){
                        // Hands the current URL to any app that handles ACTION_VIEW for it.
                        Uri uri = Uri.parse(webAgent.webCreator.webView.getUrl());
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                    return super.onOptionsItemSelected(item);
                }
            }
