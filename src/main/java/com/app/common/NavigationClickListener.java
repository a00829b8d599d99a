/*
 * Exposes the base navigation click listener under this package's name, passing the activity
 * straight through.
 */
package com.app.common;

import android.app.Activity;

public class NavigationClickListener extends app.ui.main.NavigationClickListener {

    public NavigationClickListener(Activity activity) {
        super(activity);
    }
}
