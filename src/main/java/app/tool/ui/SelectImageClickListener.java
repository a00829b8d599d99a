/*
 * Image picker for TpwzActivity, handing PickListener the activity and its prepared pickIntent.
 */
package app.tool.ui;

import com.ralverel.tool.TpwzActivity;

import lib.tool.listeners.PickListener;

public class SelectImageClickListener extends PickListener {

    public SelectImageClickListener(TpwzActivity activity) {
        super(activity, activity.pickIntent);
    }
}
