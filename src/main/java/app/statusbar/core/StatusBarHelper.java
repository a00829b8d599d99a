/*
 * Wraps ImmersionBar for an activity and exposes two inherited settings under plainer names: dark
 * status-bar text, and automatic dark mode with its alpha passed through as given.
 */
package app.statusbar.core;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

public class StatusBarHelper extends lib.statusbar.core.StatusBar {

    public StatusBarHelper(ImmersionBar bar) {
        super(bar);
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(ImmersionBar.with(activity));
    }

    public void setDarkFont(boolean darkFont) {
        statusBarDarkFont(darkFont);
    }

    public void setAutoDarkMode(boolean enable, float alpha) {
        autoDarkMode(enable, alpha);
    }
}
