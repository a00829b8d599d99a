/*
 * Names NavigationClickListener in this package, built from an activity.
 */
package shared.tool.core;

import android.app.Activity;

public class BackClickListener extends app.ui.main.NavigationClickListener {

    public BackClickListener(Activity activity) {
        super(activity);
    }
}
