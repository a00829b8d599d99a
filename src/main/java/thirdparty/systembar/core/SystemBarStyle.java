/*
 * Thin adapter over lib.statusbar.core.StatusBar built around an ImmersionBar. The with factory
 * wraps one for an activity, and the two instance methods forward to the inherited
 * statusBarDarkFont and hideBars.
 */
package thirdparty.systembar.core;

import android.app.Activity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class SystemBarStyle extends lib.statusbar.core.StatusBar {

    public SystemBarStyle(ImmersionBar bar) {
        super(bar);
    }

    public static SystemBarStyle with(Activity activity) {
        return new SystemBarStyle(ImmersionBar.with(activity));
    }

    public void darkStatusBarFont(boolean darkFont) {
        statusBarDarkFont(darkFont);
    }

    public void hideBar(BarHide flag) {
        hideBars(flag);
    }
}
