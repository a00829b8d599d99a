/*
 * Category chip that reuses ChipListener1's click handling with the category "riben" and its own
 * three other chips.
 */
package app.tool.ui;

import com.google.android.material.chip.Chip;
import com.ralverel.tool.Mhys1Activity;

public class ChipListener2 extends ChipListener1 {

    public ChipListener2(Mhys1Activity activity, Chip chip, Chip second, Chip third, Chip fourth) {
        super(activity, chip, new Chip[] {second, third, fourth}, "riben");
    }
}
