/*
 * Copies progress onto indicator, which WebViewHolder sets when it installs the client. Until
 * then, progress updates are ignored.
 */
package lib.web.main;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/** A chrome client that shows the page's loading progress on the web view's thin indicator. */
public class PageChromeClient extends WebChromeClient {
    public ProgressBar indicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (indicator != null) {
            indicator.setProgress(newProgress);
            // The bar stays visible while progress is under 100 and is removed from the layout at
            // 100.
            indicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }
}
