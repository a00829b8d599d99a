/*
 * Attached to a text field so that any edit hides the error on its layout.
 */
package app.ui.main;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.ZjdActivity;

/** Editing the text clears its error. */
public class InputWatcher implements TextWatcher {
    public final ZjdActivity activity;
    public final TextInputLayout layout;

    public InputWatcher(ZjdActivity activity, TextInputLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This runs before every change, including ones made by code; turning the error off
        // removes the message, and a later setError with text turns it back on.
        layout.setErrorEnabled(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
