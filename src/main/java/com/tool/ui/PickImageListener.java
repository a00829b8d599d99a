/*
 * Builds the shared pick listener for the pixelation screen from that screen's own pickIntent.
 */
package com.tool.ui;

import com.ralverel.tool.TpxsActivity;

import lib.tool.listeners.PickListener;

public class PickImageListener extends PickListener {

    public PickImageListener(TpxsActivity activity) {
        super(activity, activity.pickIntent);
    }
}
