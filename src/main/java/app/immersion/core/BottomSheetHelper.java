/*
 * Wraps an ImmersionBar built for both the activity and its dialog, so bar styling targets the
 * dialog's window. The setters only configure it, and show applies it through the inherited init.
 */
package app.immersion.core;

import android.app.Activity;
import android.app.Dialog;

import com.gyf.immersionbar.ImmersionBar;

/** Styles the bars of a bottom sheet dialog that is showing over an activity. */
public class BottomSheetHelper extends lib.statusbar.core.StatusBar {
    /**
     * Kept so that setCancelable reaches the same dialog the bar was built for.
     */
    public final Dialog dialog;

    public BottomSheetHelper(Activity activity, Dialog dialog) {
        super(ImmersionBar.with(activity, dialog));
        this.dialog = dialog;
    }

    public static BottomSheetHelper attach(Activity activity, Dialog dialog) {
        return new BottomSheetHelper(activity, dialog);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setBackgroundColor(int colorRes) {
        navigationBarColor(colorRes);
    }

    public void setDimAmount(boolean darkIcons, float alpha) {
        // Passes straight to the wrapped bar's navigationBarDarkIcon, so alpha carries that call's
        // meaning.
        bar.navigationBarDarkIcon(darkIcons, alpha);
    }

    public void show() {
        init();
    }
}
