/*
 * An AlertBanner under another name; create() makes a new one on each call, which appears only
 * when show() is called.
 */
package lib.alert.core;

import android.app.Activity;

import lib.alert.main.AlertBanner;

public class TopAlert extends AlertBanner {

    public TopAlert(Activity activity) {
        super(activity);
    }

    public static TopAlert create(Activity activity) {
        return new TopAlert(activity);
    }
}
