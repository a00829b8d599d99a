/*
 * Gives the shared status bar base class two factories: with binds the ImmersionBar to the
 * activity's window, and withDialog binds it to a dialog shown by that activity.
 */
package lib.statusbar.main;

import android.app.Activity;
import android.app.Dialog;

import com.gyf.immersionbar.ImmersionBar;

public class StatusBar extends lib.statusbar.core.StatusBar {

    public StatusBar(ImmersionBar bar) {
        super(bar);
    }

    public static StatusBar with(Activity activity) {
        return new StatusBar(ImmersionBar.with(activity));
    }

    public static StatusBar withDialog(Activity activity, Dialog dialog) {
        return new StatusBar(ImmersionBar.with(activity, dialog));
    }
}
