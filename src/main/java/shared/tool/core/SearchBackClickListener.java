/*
 * Navigation click handler for the search screen; all of its behaviour is inherited from
 * NavigationClickListener, which receives the activity.
 */
package shared.tool.core;

import android.app.Activity;

import app.ui.main.NavigationClickListener;

public class SearchBackClickListener extends NavigationClickListener {

    public SearchBackClickListener(Activity activity) {
        super(activity);
    }
}
