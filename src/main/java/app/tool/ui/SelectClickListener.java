/*
 * Image picker for LowActivity, handing PickListener the activity and its pickIntent.
 */
package app.tool.ui;

import com.ralverel.tool.LowActivity;

import lib.tool.listeners.PickListener;

public class SelectClickListener extends PickListener {

    public SelectClickListener(LowActivity activity) {
        super(activity, activity.pickIntent);
    }
}
