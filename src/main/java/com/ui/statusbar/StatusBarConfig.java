/*
 * Collects status and navigation bar settings on an ImmersionBar and applies them. When fitMode
 * asks for it, the title view is added as ImmersionBar's title bar.
 */
package com.ui.statusbar;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

public class StatusBarConfig extends lib.statusbar.core.StatusBar {
    /** 0: not set; 1: the title view is padded below the status bar. */
    public int fitMode;
    public final StatusBarParams params = new StatusBarParams();

    public StatusBarConfig(ImmersionBar bar) {
        super(bar);
    }

    public static StatusBarConfig get(Activity activity) {
        return new StatusBarConfig(ImmersionBar.with(activity));
    }

    public void setBackgroundColor(int colorRes) {
        // The value goes straight to barColor, which reads it as a colour resource id.
        bar.barColor(colorRes);
    }

    public void setLightMode(boolean light) {
        statusBarDarkFont(light);
    }

    public void setStatusVisible(boolean visible, float alpha) {
        // Hiding makes the bar transparent; the alpha is applied either way.
        if (!visible) {
            bar.transparentStatusBar();
        }
        bar.statusBarAlpha(alpha);
    }

    public void setNavigationVisible(boolean visible, float alpha) {
        if (!visible) {
            bar.transparentNavigationBar();
        }
        bar.navigationBarAlpha(alpha);
    }

    @Override
    public void apply() {
        // The title bar is set before the base apply so that it is part of what gets applied.
        if (fitMode == 1 && params.titleViewEnabled) {
            bar.titleBar(params.titleView);
        }
        super.apply();
    }
}
