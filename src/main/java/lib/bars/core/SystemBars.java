/*
 * A StatusBar for an activity under another name; with() wraps ImmersionBar.with(activity), and
 * styling still needs init().
 */
package lib.bars.core;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

public class SystemBars extends lib.statusbar.core.StatusBar {

    public SystemBars(ImmersionBar bar) {
        super(bar);
    }

    public static SystemBars with(Activity activity) {
        return new SystemBars(ImmersionBar.with(activity));
    }
}
