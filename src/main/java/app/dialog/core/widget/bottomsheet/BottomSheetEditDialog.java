/*
 * Thin BottomSheetDialog subclass that passes the caller's theme resource straight through to the
 * material dialog.
 */
package app.dialog.core.widget.bottomsheet;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** A bottom sheet dialog in the given theme; callers restyle its design_bottom_sheet container. */
public class BottomSheetEditDialog extends BottomSheetDialog {

    public BottomSheetEditDialog(Context context, int theme) {
        super(context, theme);
    }
}
