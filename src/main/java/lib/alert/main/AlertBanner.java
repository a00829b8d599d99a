/*
 * The setters only store a title, a text and a colour. show() then builds a long Snackbar on the
 * activity's content view and moves it to the top. Because the values are read only inside show(),
 * setters called afterwards take effect on the next show().
 */
package lib.alert.main;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;

/** A title and a text shown at the top of the activity on a coloured bar until it times out. */
public class AlertBanner {
    public final Activity activity;
    public CharSequence title = "";
    public CharSequence text = "";
    public int backgroundColor = 0xFF323232;
    /**
     * Set by show(), which replaces it with a new Snackbar each time, so it always holds the
     * latest one for dismissing.
     */
    public Snackbar snackbar;

    public AlertBanner(Activity activity) {
        this.activity = activity;
    }

    public static AlertBanner create(Activity activity) {
        return new AlertBanner(activity);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void show() {
        // Title and text go on two lines; an unset title leaves the first line empty.
        snackbar = Snackbar.make(activity.findViewById(android.R.id.content), title + "\n" + text, Snackbar.LENGTH_LONG);
        snackbar.setBackgroundTint(backgroundColor).setTextColor(Color.WHITE);
        View view = snackbar.getView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Snackbars sit at the bottom by default; this gravity moves the bar to the top.
        params.gravity = Gravity.TOP;
        view.setLayoutParams(params);
        snackbar.show();
    }
}
