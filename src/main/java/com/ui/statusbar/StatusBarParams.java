/*
 * Carries the title view settings that StatusBarConfig.apply reads; the view is used only when
 * enabled.
 */
package com.ui.statusbar;

import android.view.View;

public class StatusBarParams {
    /** The title bar that is moved below the status bar when enabled. */
    public View titleView;
    public boolean titleViewEnabled;
}
