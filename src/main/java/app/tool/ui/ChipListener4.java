/*
 * Category chip that reuses ChipListener1's click handling with the category "oumei" and its own
 * three other chips.
 */
package app.tool.ui;

import com.google.android.material.chip.Chip;
import com.ralverel.tool.Mhys1Activity;

public class ChipListener4 extends ChipListener1 {

    public ChipListener4(Mhys1Activity activity, Chip chip, Chip second, Chip third, Chip fourth) {
        super(activity, chip, new Chip[] {second, third, fourth}, "oumei");
    }
}
