/*
 * Calls finish on the activity given at construction, so one instance serves one screen.
 */
package app.ui.main;

import android.app.Activity;
import android.view.View;

/** The toolbar's back arrow closes the screen; the other back listeners extend this one. */
public class NavigationClickListener implements View.OnClickListener {
    public final Activity activity;

    public NavigationClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
