/*
 * Opens an editing bottom sheet when the attached view is clicked. Each click builds a new
 * BottomSheetEditDialog from the dialog_zjd layout, gives its sheet a drawable background and
 * shows it. It then hands the dialog to BottomSheetHelper to set cancelability, background colour
 * and dim. Last, it wires the layout's text field and two buttons to InputWatcher,
 * SheetCloseListener and ConfirmButtonListener, which share the same activity, input layout and
 * dialog.
 */
package app.ui.main;

import android.view.View;
import android.widget.Button;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hongdenglong.appandroid.R;
import com.ralverel.tool.ZjdActivity;

import java.util.Objects;

import app.immersion.core.BottomSheetHelper;
import app.dialog.core.widget.bottomsheet.BottomSheetEditDialog;

public final class BottomSheetOpenListener implements View.OnClickListener {
    public final ZjdActivity activity;

    public BottomSheetOpenListener(ZjdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Throws NullPointerException at click time, not at construction, if the listener was
        // built with a null activity.
        Objects.requireNonNull(activity);
        BottomSheetEditDialog dialog = new BottomSheetEditDialog(activity, R.style.BottomSheetEdit);
        View contentView = View.inflate(activity, R.layout.dialog_zjd, null);
        dialog.setContentView(contentView);
        // The design_bottom_sheet view is looked up through the dialog's window only after
        // setContentView, so the content is already in place when its background is replaced.
        View bottomSheet = dialog.getWindow().findViewById(androidx.navigation.ui.R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.drawable.bottomsheet);
        dialog.show();
        BottomSheetHelper helper = BottomSheetHelper.attach(activity, dialog);
        helper.setCancelable(true);
        helper.setBackgroundColor(R.color.backgroundColor);
        // Dims the area behind the sheet to 0.2.
        helper.setDimAmount(true, 0.2f);
        helper.show();
        TextInputLayout inputLayout = (TextInputLayout) contentView.findViewById(R.id.textInputLayout);
        TextInputEditText inputEdit = (TextInputEditText) contentView.findViewById(R.id.textInputEditText);
        MaterialButton closeButton = contentView.findViewById(R.id.button1);
        Button okButton = (MaterialButton) contentView.findViewById(R.id.button2);
        // The watcher and the confirm listener get the same inputLayout, so both act on one
        // field's state.
        inputEdit.addTextChangedListener(new InputWatcher(activity, inputLayout));
        closeButton.setOnClickListener(new SheetCloseListener(activity, dialog));
        okButton.setOnClickListener(new ConfirmButtonListener(activity, inputEdit, inputLayout, dialog));
    }
}
