/*
 * Binds one sheet's edit field, its layout and the dialog, so a single tap can check the entry,
 * put it on the screen and close the sheet.
 */
package app.ui.main;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.ZjdActivity;

/** An empty text shows the error; otherwise the text goes on the screen and the sheet closes. */
public class ConfirmButtonListener implements View.OnClickListener {
    public final ZjdActivity activity;
    public final EditText edit;
    public final TextInputLayout layout;
    public final Dialog dialog;

    public ConfirmButtonListener(ZjdActivity activity, EditText edit, TextInputLayout layout, Dialog dialog) {
        this.activity = activity;
        this.edit = edit;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (edit.getText().length() == 0) {
            layout.setError("请输入内容");
            return;
        }
        activity.textView.setText(edit.getText());
        // The dialog is dismissed only on this path, so an empty entry keeps the sheet open for
        // another try.
        dialog.dismiss();
    }
}
