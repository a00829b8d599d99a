/*
 * Gives BottomSheetEditDialog a name in this package and passes the context and theme straight to
 * it.
 */
package lib.ui.main.main.sheet;

import android.content.Context;

import app.dialog.core.widget.bottomsheet.BottomSheetEditDialog;

public class SheetDialog extends BottomSheetEditDialog {

    public SheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
