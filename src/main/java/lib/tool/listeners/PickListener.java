/*
 * Starts a given pick intent from an activity when the view is tapped and waits for the result
 * under request code 101.
 */
package lib.tool.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralverel.tool.BlurActivity;

/** Starts the screen's image picker for request code 101. */
public class PickListener implements View.OnClickListener {
    public final Activity activity;
    public final Intent pickIntent;

    public PickListener(Activity activity, Intent pickIntent) {
        this.activity = activity;
        this.pickIntent = pickIntent;
    }

    /**
     * Reads BlurActivity's pickIntent once, here, and the result comes back to that screen with
     * code 101.
     */
    public PickListener(BlurActivity activity) {
        this(activity, activity.pickIntent);
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(pickIntent, 101);
    }
}
