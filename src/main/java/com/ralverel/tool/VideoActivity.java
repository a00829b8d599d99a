/*
 * Shows a web page whose address arrives in the launching Intent under the extra "网址", inside a
 * screen with a toolbar and a loading indicator. onCreate styles the system bars, installs the
 * toolbar, builds the WebPage through its builder chain and then tunes the underlying WebView
 * settings. The chromeClient field copies each page title into the toolbar. The toolbar and
 * webPage fields are set in onCreate and later read by the back key, the title callback and the
 * menu handlers. The options menu offers reload, copy address, open externally and a help dialog,
 * chosen by item id.
 */
package com.ralverel.tool;

import lib.statusbar.main.StatusBar;
import lib.web.main.PageChromeClient;
import lib.web.main.WebPage;
import lib.app.main.FabClickListener;
import lib.alert.main.AlertBanner;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.hongdenglong.appandroid.R;

public class VideoActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public WebPage webPage;

    /**
     * Titles can only arrive after the page starts loading at the go() call, and toolbar is
     * assigned before that, so it is set when this callback runs.
     */
    public PageChromeClient chromeClient = new PageChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            //更新标题
            toolbar.setTitle(title);
        }
    };

    @Override
    public void onBackPressed() {
        //拦截返回键
        if (!webPage.back()) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        // 设置状态栏颜色、字体颜色
        StatusBar statusBar = StatusBar.with(this);
        statusBar.darkStatusBarText(true);
        statusBar.statusBarColor(R.color.appbarColor);
        statusBar.navigationBarColor(R.color.backgroundColor);
        statusBar.darkNavigationBarIcons(true);
        statusBar.autoDarkMode(true, 0.2f);
        statusBar.fitSystemWindows(true);
        // The keyboard mode is written into barParams before apply(), so it is applied together
        // with the bar settings.
        statusBar.barParams.keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        statusBar.apply();

        toolbar = findViewById(R.id.toolbar);
        // The title is blanked so nothing shows until the first page title reaches the chrome
        // client.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//显示提供向上导航功能的应用图标
        getSupportActionBar().setHomeButtonEnabled(true);//设置应用程序图标是否可以点击
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayout webViewParent = findViewById(R.id.lin);
        // The web view is attached to the LinearLayout filling it in both directions, and
        // useIndicator turns the builder into an IndicatorBuilder that carries the progress bar
        // colour.
        WebPage.IndicatorBuilder indicatorBuilder = new WebPage.Builder(this)
                .setParent(webViewParent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))

                // 设置进度条颜色
                .useIndicator(Color.parseColor("#5187f4"));

        // 注册WebChromeClient回调监听
        indicatorBuilder.builder.chromeClient = chromeClient;

        WebPage.PreparedPage preparedPage = indicatorBuilder.createWebPage();
        preparedPage.ready();
        // getStringExtra returns null when the extra is missing, and that value is passed on
        // unchanged. The lines below reach the underlying WebView after go().
        webPage = preparedPage.go(getIntent().getStringExtra("网址"));
        webPage.webCreator
                .webView
                .setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The WebView's default user agent is replaced by this fixed string, so every request from
        // this page reports that identity.
        webPage.webCreator
                .webView
                .getSettings()
                .setUserAgentString("Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 5.1; Trident/4.0; TencentTraveler 4.0; .NET CLR 2.0.50727");
        webPage.webCreator
                .webView
                .getSettings().setSupportZoom(true);
        webPage.webCreator
                .webView
                .getSettings().setBuiltInZoomControls(true);
        // With a wide viewport the WebView honours the viewport width declared by the page.
        webPage.webCreator
                .webView
                .getSettings().setUseWideViewPort(true);
        webPage.webCreator
                .webView
                .getSettings().setDisplayZoomControls(false);

        ExtendedFloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new FabClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Ids 0 to 3 are the values matched in onOptionsItemSelected. Refresh and help always show
        // as toolbar icons, while copy and open go to the overflow menu.
        menu.add(0, 0, 0, "刷新当前网页").setIcon(R.drawable.ic_twotone_refresh_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 3, 0, "帮助").setIcon(R.drawable.ic_twotone_help_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 1, 0, "复制网址");
        menu.add(0, 2, 0, "在浏览器打开");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each id is tested by its own if; the ids are distinct, so at most one branch runs, and
        // every path still ends in the super call.
        int id = item.getItemId();
        if (id == 0) {//刷新当前网页
            webPage.webCreator.webView.reload();
        }
        if (id == 1) {//复制链接
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The URL currently loaded in the WebView is copied, which can differ from the
            // starting extra once the user has navigated.
            clipboard.setPrimaryClip(ClipData.newPlainText("clipboard", webPage.webCreator.webView.getUrl()));
            // 显示复制成功的提示

            AlertBanner alert = AlertBanner.create(VideoActivity.this);

            alert.setTitle("复制成功");
            alert.setText("链接已成功复制到剪切板");
            alert.setBackgroundColor(0xff4caf50);
            alert.show();

        }
        if (id == 2) {//在浏览器打开
            //隐式意图协议
            Uri uri = Uri.parse(webPage.webCreator.webView.getUrl());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        }
        if (id == 3) {//使用帮助对话框

            // Both buttons have null listeners, so pressing either one just dismisses the dialog.
            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .setPositiveButton("我知道了", null)
                    .setNegativeButton("取消", null)
                    .create();
            dialog.setTitle("如何使用？");
            dialog.setMessage("找到你想看的电影或者电视剧页面，点击一键解析即可播放");
            // The buttons are resized in the show callback because getButton is read once the
            // dialog is being shown.
            dialog.setOnShowListener(
                    new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {

                            //修改AlertDialog的字体大小
                            Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            btnPositive.setTextSize(18);

                            Button btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                            btnNegative.setTextSize(18);

                        }
                    });
            dialog.show();

            //修改AlertDialog的宽度
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();


            DisplayMetrics dm = getResources().getDisplayMetrics();
            int displayWidth = dm.widthPixels;

            // Division happens before multiplication, so the remainder is dropped first: 1080 px
            // gives 1080/5*4 = 216*4 = 864, and 1084 px also gives 864.
            layoutParams.width = displayWidth / 5 * 4;
            window.setAttributes(layoutParams);

        }
        return super.onOptionsItemSelected(item);
    }
}
