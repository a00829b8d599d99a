/*
 * Gives the app its own AlertBanner type, built for an activity through the create factory.
 */
package app.alert.main;

import android.app.Activity;

import lib.alert.main.AlertBanner;

public class NoticeBar extends AlertBanner {

    public NoticeBar(Activity activity) {
        super(activity);
    }

    public static NoticeBar create(Activity activity) {
        return new NoticeBar(activity);
    }
}
