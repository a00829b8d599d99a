/*
 * Each stage holds the one before it: Configurator collects the activity, the parent, the layout
 * params and a Config, Preparer turns them into a WebCreator, and the finished AgentWeb keeps only
 * that WebCreator. prepare must run before go, because go reads webCreator, which is null until
 * then. Config values are read only when prepare runs, so changes made later don't reach the web
 * view.
 */
package lib.web.core;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import lib.web.main.PageChromeClient;

/**
 * A web page in a screen: Builder(activity).setup(parent, params) gives a Configurator (indicator
 * colour, chrome client), build() a Preparer, prepare() puts the web view in place and go(url)
 * loads the page.
 */
public class AgentWeb {
    public final WebCreator webCreator;

    public AgentWeb(WebCreator webCreator) {
        this.webCreator = webCreator;
    }

    /** Goes back in the web view's history; false when there is nothing to go back to. */
    public boolean back() {
        if (webCreator.webView.canGoBack()) {
            webCreator.webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Settings gathered before the web view exists. webChromeClient stays null unless a caller
     * sets it, and then WebViewHolder installs a fresh PageChromeClient.
     */
    public static class Config {
        public PageChromeClient webChromeClient;
        /**
         * Gray is the colour of the progress bar when setIndicatorColor is never called.
         */
        public int indicatorColor = Color.GRAY;
    }

    public static class Builder {
        public final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Each call makes a new Configurator with its own Config.
         */
        public Configurator setup(ViewGroup parent, ViewGroup.LayoutParams params) {
            return new Configurator(activity, parent, params);
        }
    }

    public static class Configurator {
        public final Activity activity;
        public final ViewGroup parent;
        public final ViewGroup.LayoutParams params;
        public final Config config = new Config();

        public Configurator(Activity activity, ViewGroup parent, ViewGroup.LayoutParams params) {
            this.activity = activity;
            this.parent = parent;
            this.params = params;
        }

        /**
         * Returns the same Configurator so that calls can be chained.
         */
        public Configurator setIndicatorColor(int color) {
            config.indicatorColor = color;
            return this;
        }

        public Preparer build() {
            return new Preparer(this);
        }
    }

    public static class Preparer {
        public final Configurator configurator;
        public WebCreator webCreator;

        public Preparer(Configurator configurator) {
            this.configurator = configurator;
        }

        public Preparer prepare() {
            // Calling prepare twice builds a second WebCreator and adds a second web view to the
            // parent.
            webCreator = new WebCreator(configurator.activity, configurator.parent, configurator.params,
                    configurator.config.indicatorColor, configurator.config.webChromeClient);
            return this;
        }

        public AgentWeb go(String url) {
            // Starts the load and wraps the same WebCreator, so calling go again loads into the
            // same web view but returns a new AgentWeb.
            webCreator.webView.loadUrl(url);
            return new AgentWeb(webCreator);
        }
    }
}
