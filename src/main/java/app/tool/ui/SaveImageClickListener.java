/*
 * Save button that simulates a tap on the activity's editCard, so saving runs whatever click
 * handling that card has.
 */
package app.tool.ui;

import android.view.View;

import com.ralverel.tool.TpwzActivity;

/** Saving asks for the text first: it opens the text dialog, whose confirm converts and saves. */
public class SaveImageClickListener implements View.OnClickListener {
    public final TpwzActivity activity;

    public SaveImageClickListener(TpwzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editCard.performClick();
    }
}
