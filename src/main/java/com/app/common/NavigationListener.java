/*
 * The same base navigation listener under another name; the activity is handed to the base
 * constructor unchanged.
 */
package com.app.common;

import android.app.Activity;

public class NavigationListener extends app.ui.main.NavigationClickListener {

    public NavigationListener(Activity activity) {
        super(activity);
    }
}
