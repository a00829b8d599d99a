/*
 * A StatusBar for an activity under another name; create() wraps ImmersionBar.with(activity), and
 * styling still needs init().
 */
package common.ui.bar;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

public class SystemBarStyler extends lib.statusbar.core.StatusBar {

    public SystemBarStyler(ImmersionBar bar) {
        super(bar);
    }

    public static SystemBarStyler create(Activity activity) {
        return new SystemBarStyler(ImmersionBar.with(activity));
    }
}
