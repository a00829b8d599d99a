/*
 * Adds nothing to SplashListener; the constructor only forwards the activity.
 */
package app.ui.main;

import android.app.Activity;

import lib.app.main.SplashListener;

public class SplashAdListener extends SplashListener {

    public SplashAdListener(Activity activity) {
        super(activity);
    }
}
