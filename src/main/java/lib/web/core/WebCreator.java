/*
 * Names WebViewHolder for AgentWeb. Constructing it builds the web view and progress bar and adds
 * them to the parent, exactly as WebViewHolder does.
 */
package lib.web.core;

import android.app.Activity;
import android.view.ViewGroup;

import lib.web.main.PageChromeClient;
import lib.web.main.WebViewHolder;

public class WebCreator extends WebViewHolder {

    public WebCreator(Activity activity, ViewGroup parent, ViewGroup.LayoutParams params, int indicatorColor, PageChromeClient chromeClient) {
        super(activity, parent, params, indicatorColor, chromeClient);
    }
}
