/*
 * Another unchanged NavigationClickListener subclass, taking only the activity it acts on.
 */
package app.listener.internal;

import android.app.Activity;

import app.ui.main.NavigationClickListener;

public class ToolbarNavigationListener extends NavigationClickListener {

    public ToolbarNavigationListener(Activity activity) {
        super(activity);
    }
}
