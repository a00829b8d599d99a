/*
 * Wraps one activity's ImmersionBar in the shared base class and renames three inherited calls:
 * setTranslucent, setBarDim and setFlags pass their arguments unchanged to transparentStatusBar,
 * statusBarDarkFont and hideBars.
 */
package shared.statusbar.core;

import android.app.Activity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class StatusBar extends lib.statusbar.core.StatusBar {

    public StatusBar(ImmersionBar bar) {
        super(bar);
    }

    public static StatusBar with(Activity activity) {
        return new StatusBar(ImmersionBar.with(activity));
    }

    public void setTranslucent(boolean translucent) {
        transparentStatusBar(translucent);
    }

    public void setBarDim(boolean darkFont, float alpha) {
        statusBarDarkFont(darkFont, alpha);
    }

    public void setFlags(BarHide flags) {
        hideBars(flags);
    }
}
