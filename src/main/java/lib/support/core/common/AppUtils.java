/*
 * Adds a dialog factory to the shared helper class: it hands the builder, both button labels and
 * their listeners on to DialogHelper.createDialog and returns that dialog unchanged.
 */
package lib.support.core.common;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.common.dialog.builder.DialogHelper;

public class AppUtils extends com.shared.util.helper.AppUtils {

    public static AlertDialog createDialog(AlertDialog.Builder builder, CharSequence positive, DialogInterface.OnClickListener positiveListener,
                                           CharSequence negative, DialogInterface.OnClickListener negativeListener) {
        return DialogHelper.createDialog(builder, positive, positiveListener, negative, negativeListener);
    }
}
