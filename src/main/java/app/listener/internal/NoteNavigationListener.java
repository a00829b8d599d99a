/*
 * Reuses NavigationClickListener unchanged; only the type name differs.
 */
package app.listener.internal;

import android.app.Activity;

import app.ui.main.NavigationClickListener;

public class NoteNavigationListener extends NavigationClickListener {

    public NoteNavigationListener(Activity activity) {
        super(activity);
    }
}
