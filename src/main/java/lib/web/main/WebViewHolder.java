/*
 * Builds the views in the order they stack: a FrameLayout holds the web view and then, added after
 * it so that it draws on top, the progress bar pinned to the top edge. The frame is then added to
 * the parent with the caller's params. The same bar is handed to the chrome client so that page
 * progress moves it.
 */
package lib.web.main;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A web view filling the given parent, with JavaScript and storage on, and a thin progress bar on top. */
public class WebViewHolder {
    public final WebView webView;
    public final ProgressBar indicator;

    public WebViewHolder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams params, int indicatorColor, PageChromeClient chromeClient) {
        FrameLayout frame = new FrameLayout(activity);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link loads inside this web view instead of passing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setProgressTintList(ColorStateList.valueOf(indicatorColor));
        // A null client is replaced by a fresh PageChromeClient, so the bar still tracks progress.
        PageChromeClient client = chromeClient == null ? new PageChromeClient() : chromeClient;
        client.indicator = indicator;
        webView.setWebChromeClient(client);
        frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // 3dp converted to pixels and truncated; for example, density 2.75 gives 8 pixels.
        int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
        frame.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        parent.addView(frame, params);
    }
}
