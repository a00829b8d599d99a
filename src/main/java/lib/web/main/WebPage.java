/*
 * Follows the AgentWeb chain step by step. Builder.setParent starts an AgentWeb configuration,
 * IndicatorBuilder sets its colour, createWebPage copies the builder's chromeClient into the
 * Config, and PreparedPage.ready prepares while go loads. ready must come before go, because go
 * uses the WebCreator that prepare makes. webCreator is copied from AgentWeb so callers can reach
 * the web view directly.
 */
package lib.web.main;

import android.app.Activity;
import android.view.ViewGroup;

import lib.web.core.AgentWeb;

/** The same web page as AgentWeb under the names VideoActivity uses; it hands on to AgentWeb. */
public class WebPage {
    public final AgentWeb agentWeb;
    public final WebViewHolder webCreator;

    public WebPage(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
        this.webCreator = agentWeb.webCreator;
    }

    public boolean back() {
        return agentWeb.back();
    }

    public static class Builder {
        public final Activity activity;
        /**
         * Read only in createWebPage, so a client set after that call is not used.
         */
        public PageChromeClient chromeClient;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            return new IndicatorBuilder(this, new AgentWeb.Builder(activity).setup(parent, params));
        }
    }

    public static class IndicatorBuilder {
        public final Builder builder;
        public final AgentWeb.Configurator configurator;

        public IndicatorBuilder(Builder builder, AgentWeb.Configurator configurator) {
            this.builder = builder;
            this.configurator = configurator;
        }

        public IndicatorBuilder useIndicator(int color) {
            configurator.setIndicatorColor(color);
            return this;
        }

        public PreparedPage createWebPage() {
            // The chrome client is copied here and not at setParent, so it can be set at any time
            // before this call.
            configurator.config.webChromeClient = builder.chromeClient;
            return new PreparedPage(configurator.build());
        }
    }

    public static class PreparedPage {
        public final AgentWeb.Preparer preparer;

        public PreparedPage(AgentWeb.Preparer preparer) {
            this.preparer = preparer;
        }

        public PreparedPage ready() {
            preparer.prepare();
            return this;
        }

        public WebPage go(String url) {
            // Each call wraps a new AgentWeb and WebPage around the same web view.
            return new WebPage(preparer.go(url));
        }
    }
}
