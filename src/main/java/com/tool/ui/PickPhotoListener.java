/*
 * Builds the shared pick listener for the rounded-corner screen from that screen's pickIntent.
 */
package com.tool.ui;

import com.ralverel.tool.TpyjActivity;

import lib.tool.listeners.PickListener;

public class PickPhotoListener extends PickListener {

    public PickPhotoListener(TpyjActivity activity) {
        super(activity, activity.pickIntent);
    }
}
