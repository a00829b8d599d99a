/*
 * Configures an activity's bars through ImmersionBar, then on apply pushes the activity's layout
 * down by params.titleBarPaddingTop. The setters only forward to the bar. apply must run after
 * setContentView, because it reads the content view's first child.
 */
package app.statusbar.internal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;

public class StatusBarConfig extends lib.statusbar.core.StatusBar {
    public final Activity activity;
    public final Params params = new Params();

    public static class Params {
        /** Extra top padding, in pixels, given to the layout under an edge-to-edge status bar. */
        public int titleBarPaddingTop;
    }

    public StatusBarConfig(Activity activity) {
        super(ImmersionBar.with(activity));
        this.activity = activity;
    }

    public static StatusBarConfig with(Activity activity) {
        return new StatusBarConfig(activity);
    }

    public void setFullScreen(boolean fullScreen) {
        bar.fullScreen(fullScreen);
    }

    public void setTitleBarColor(int colorRes) {
        statusBarColor(colorRes);
    }

    public void setContentBackgroundColor(int colorRes) {
        navigationBarColor(colorRes);
    }

    public void setEdgeToEdge(boolean edgeToEdge) {
        // Only true acts; false does not undo an earlier transparentBar call.
        if (edgeToEdge) {
            bar.transparentBar();
        }
    }

    @Override
    public void apply() {
        super.apply();
        View layout = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Padding is added to what the layout already has, so every apply call adds
        // titleBarPaddingTop again: 24 on a layout with top padding 8 gives 32, and a second apply
        // gives 56.
        layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop() + params.titleBarPaddingTop,
                layout.getPaddingRight(), layout.getPaddingBottom());
    }
}
