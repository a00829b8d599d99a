/*
 * Makes NavigationClickListener available in this package, built from an activity.
 */
package lib.tool.core;

import android.app.Activity;

import app.ui.main.NavigationClickListener;

public class BackClickListener extends NavigationClickListener {

    public BackClickListener(Activity activity) {
        super(activity);
    }
}
