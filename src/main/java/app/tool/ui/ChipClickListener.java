/*
 * Shows a list dialog of colour names. Picking one stores its colour on the activity as textColor
 * and repaints the chip with that name as its label and that colour as its background.
 */
package app.tool.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.TpwzActivity;

/** Lets the user pick the text colour; the chip shows the chosen one. */
public class ChipClickListener implements View.OnClickListener {
    /**
     * NAMES and COLORS pair up by index, so both arrays must keep the same length and order.
     */
    public static final String[] NAMES = {"黑色", "红色", "绿色", "蓝色", "橙色", "紫色"};
    public static final int[] COLORS = {Color.BLACK, 0xFFF44336, 0xFF4CAF50, 0xFF2196F3, 0xFFFF9800, 0xFF9C27B0};
    public final TpwzActivity activity;

    public ChipClickListener(TpwzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity).setTitle("文字颜色").setItems(NAMES, (dialog, which) -> {
            // which is the tapped row, so the third row stores COLORS[2] and labels the chip
            // NAMES[2].
            activity.textColor = COLORS[which];
            activity.chip.setText(NAMES[which]);
            activity.chip.setChipBackgroundColor(ColorStateList.valueOf(COLORS[which]));
            activity.chip.setTextColor(Color.WHITE);
        }).show();
    }
}
