/*
 * Keeps the sheet and the activity given at construction and closes both, in that order, on a tap.
 */
package lib.app.main;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Closes the permission sheet and the app. */
public class StopClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public StopClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing before finish() keeps the sheet from being reported as a leaked window.
        dialog.dismiss();
        activity.finish();
    }
}
