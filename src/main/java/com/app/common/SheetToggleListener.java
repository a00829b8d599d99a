/*
 * Toggles a bottom sheet on each click, reading the behavior's current state at that moment.
 */
package com.app.common;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** The bottom bar opens the player sheet, and closes it when open. */
public class SheetToggleListener implements View.OnClickListener {
    public final BottomSheetBehavior<?> behavior;

    public SheetToggleListener(BottomSheetBehavior<?> behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onClick(View view) {
        // Any state but expanded leads to expanded, including collapsed, dragging or hidden.
        behavior.setState(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
    }
}
