/*
 * Dismisses the bottom sheet it was given and leaves the screen's text as it was.
 */
package app.ui.main;

import android.app.Dialog;
import android.view.View;

import com.ralverel.tool.ZjdActivity;

public class SheetCloseListener implements View.OnClickListener {
    public final ZjdActivity activity;
    public final Dialog dialog;

    public SheetCloseListener(ZjdActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
