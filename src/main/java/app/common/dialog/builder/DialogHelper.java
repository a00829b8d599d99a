/*
 * Adds a positive and a negative button to the caller's AlertDialog builder and creates the dialog
 * without showing it, so the caller still has to call show.
 */
package app.common.dialog.builder;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogHelper {

    public static AlertDialog createDialog(AlertDialog.Builder builder, CharSequence positive, DialogInterface.OnClickListener positiveListener,
                                           CharSequence negative, DialogInterface.OnClickListener negativeListener) {
        return builder.setPositiveButton(positive, positiveListener).setNegativeButton(negative, negativeListener).create();
    }
}
