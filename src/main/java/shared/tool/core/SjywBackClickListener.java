/*
 * Navigation click handler with no behaviour of its own; everything comes from
 * NavigationClickListener, which receives the activity.
 */
package shared.tool.core;

import android.app.Activity;

import app.ui.main.NavigationClickListener;

public class SjywBackClickListener extends NavigationClickListener {

    public SjywBackClickListener(Activity activity) {
        super(activity);
    }
}
