/*
 * Builds an ImmersionBar-backed helper from an activity and exposes the inherited two-argument
 * statusBarDarkFont as setDimOverlay, passing both values through.
 */
package app.statusbar.main;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

public class StatusBarHelper extends lib.statusbar.core.StatusBar {

    public StatusBarHelper(ImmersionBar bar) {
        super(bar);
    }

    public static StatusBarHelper from(Activity activity) {
        return new StatusBarHelper(ImmersionBar.with(activity));
    }

    public void setDimOverlay(boolean darkFont, float alpha) {
        statusBarDarkFont(darkFont, alpha);
    }
}
