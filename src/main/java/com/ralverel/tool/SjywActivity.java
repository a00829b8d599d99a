/*
 * Shows a title, a subtitle and body text loaded from the web, with a toolbar refresh action that
 * loads them again. Each load runs a FetchContentTask, which shows a shared progress dialog,
 * builds an HtmlLoader with charset and user-agent headers whose ContentCallback receives this
 * activity, and then dismisses the dialog.
 */
package com.ralverel.tool;

import shared.statusbar.core.StatusBar;
import shared.tool.core.ContentCallback;
import shared.tool.core.util.ConnectionUtils;
import shared.tool.core.SjywBackClickListener;
import shared.http.core.HtmlLoader;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.hongdenglong.appandroid.R;

public class SjywActivity extends AppCompatActivity {
    public TextView titleView;
    public TextView subtitleView;
    public TextView contentView;

    /**
     * The first load is started at the end of onCreate, once the three text views have been looked
     * up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjyw);
        StatusBar manager = StatusBar.with(this);
        manager.setTranslucent(true);
        manager.setStatusBarColor(R.color.appbarColor);
        manager.setNavigationBarColor(R.color.backgroundColor);
        manager.setLightStatusBar(true);
        manager.setBarDim(true, 0.2f);
        manager.apply();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("随机一文");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new SjywBackClickListener(this));
        titleView = findViewById(pro.dxys.ad.R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        contentView = findViewById(pro.dxys.ad.R.id.content);
        new FetchContentTask().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is what onOptionsItemSelected checks. SHOW_AS_ACTION_ALWAYS keeps the refresh
        // icon in the toolbar.
        menu.add(0,0,0,"刷新").setIcon(R.drawable.ic_twotone_refresh_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Item 0 is the refresh entry added in onCreateOptionsMenu; every item, including that one, is
     * still passed on to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        if (menuItemId == 0) {

            // A new task is created each time because an AsyncTask instance can be executed only
            // once.
            new FetchContentTask().execute();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
     * worker thread; the Long result is always null and unused.
     */
    public class FetchContentTask extends AsyncTask<String, Void, Long> {
        @Override
        public Long doInBackground(String... string) {
            if (!ConnectionUtils.isNetworkAvailable()) {
                String url = "https://meiriyiwen.com/";
                HtmlLoader loader = HtmlLoader.load(SjywActivity.this, url);
                loader.addHeader("Charset", "UTF-8");
                loader.addHeader("User-Agent", WebSettings.getDefaultUserAgent(SjywActivity.this));
                loader.callback = new ContentCallback(SjywActivity.this);
                loader.start();

            }
            return null;
        }

        /**
         * Relies on the static dialog that showProgressDialog set up in onPreExecute, so the two
         * calls stay paired for each task.
         */
        @Override
        public void onPostExecute(Long result) {
            super.onPostExecute(result);
            ConnectionUtils.progressDialog.dismiss();

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ConnectionUtils.showProgressDialog(SjywActivity.this);
        }
    }

}
