/*
 * Overrides only the chip setup; super.wireChips is not called, so none of the genre listeners are
 * set.
 */
package app.ui.main.fragment;

import android.view.View;

import com.google.android.material.chip.Chip;

/** A movie tab with four region chips, the 欧美 one wired. */
public class ChipTabPage extends ChipTabHost {
    public static final String[] REGIONS = {"欧美", "国产", "日韩", "港台"};

    @Override
    protected void wireChips(Chip[] chips) {
        for (int i = 0; i < chips.length; i++) {
            // With six chips, the last two get empty text and are hidden.
            chips[i].setText(i < REGIONS.length ? REGIONS[i] : "");
            chips[i].setVisibility(i < REGIONS.length ? View.VISIBLE : View.GONE);
        }
        chips[0].setOnClickListener(new OumeiChipListener(this, chips[0], chips[1], chips[2], chips[3]));
    }
}
