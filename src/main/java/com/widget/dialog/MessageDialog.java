/*
 * A top alert banner with message-style setters: setMessage fills the banner text, and
 * setHeaderColor tints the whole bar rather than only a header.
 */
package com.widget.dialog;

import android.app.Activity;

import lib.alert.main.AlertBanner;

public class MessageDialog extends AlertBanner {

    public MessageDialog(Activity activity) {
        super(activity);
    }

    public static MessageDialog create(Activity activity) {
        return new MessageDialog(activity);
    }

    public void setMessage(CharSequence message) {
        setText(message);
    }

    public void setHeaderColor(int color) {
        setBackgroundColor(color);
    }
}
