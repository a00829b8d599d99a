/*
 * Wraps one activity's ImmersionBar in the shared status bar base class and exposes the bar's
 * automatic dark-mode switch through the inherited bar field.
 */
package lib.systembar.core;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

public class SystemBarStyler extends lib.statusbar.core.StatusBar {

    public SystemBarStyler(ImmersionBar bar) {
        super(bar);
    }

    public static SystemBarStyler with(Activity activity) {
        return new SystemBarStyler(ImmersionBar.with(activity));
    }

    public void autoDarkModeEnable(boolean enable) {
        bar.autoDarkModeEnable(enable);
    }
}
