/*
 * Each setter records a setting on the wrapped ImmersionBar and returns this, so calls chain.
 * Nothing reaches the window until init() or apply(). The many set, fit and dark names are aliases
 * of a few core setters, so the behaviour lives in those. with() styles an activity, and
 * withDialog() styles a dialog shown over it.
 */
package lib.statusbar.core;

import android.app.Activity;
import android.app.Dialog;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Styles an activity's (or a dialog's) status and navigation bars through ImmersionBar. Colours are
 * resource ids. The app's other bar helpers extend this one and call its members under the names
 * their screens use.
 */
public class StatusBar {
    public final ImmersionBar bar;
    public final BarParams barParams;

    public StatusBar(ImmersionBar bar) {
        this.bar = bar;
        this.barParams = bar.getBarParams();
    }

    public static StatusBar with(Activity activity) {
        return new StatusBar(ImmersionBar.with(activity));
    }

    public static StatusBar withDialog(Activity activity, Dialog dialog) {
        // Styles the bars of the dialog's own window, not those of the activity.
        return new StatusBar(ImmersionBar.with(activity, dialog));
    }

    public StatusBar transparentStatusBar(boolean transparent) {
        // false does nothing, so this cannot undo a transparency set earlier.
        if (transparent) {
            bar.transparentStatusBar();
        }
        return this;
    }

    public StatusBar statusBarColor(int colorRes) {
        bar.statusBarColor(colorRes);
        return this;
    }

    public StatusBar navigationBarColor(int colorRes) {
        bar.navigationBarColor(colorRes);
        return this;
    }

    public StatusBar fitsWindow(boolean fits) {
        // true pads the content so that it does not sit under the status bar.
        bar.fitsSystemWindows(fits);
        return this;
    }

    public StatusBar statusBarDarkFont(boolean darkFont) {
        // true gives dark status bar text and icons, for use on light bar colours.
        bar.statusBarDarkFont(darkFont);
        return this;
    }

    /** Dark status bar text; where the system can't darken it, the bar is dimmed by alpha. */
    public StatusBar statusBarDarkFont(boolean darkFont, float alpha) {
        bar.statusBarDarkFont(darkFont, alpha);
        return this;
    }

    public StatusBar navigationBarDarkIcon(boolean dark) {
        bar.navigationBarDarkIcon(dark);
        return this;
    }

    /** Dark bar content chosen from the bars' colours; alpha dims the bars that can't switch. */
    public StatusBar autoDarkMode(boolean enable, float alpha) {
        bar.autoDarkModeEnable(enable, alpha);
        return this;
    }

    /** BarFlags.FLAG_HIDE_BAR hides both bars. */
    public StatusBar hideBars(BarHide flag) {
        bar.hideBar(flag);
        return this;
    }

    public StatusBar setKeyboardEnable(boolean enable) {
        // When enabled, ImmersionBar moves the content up as the keyboard opens, so focused fields
        // stay visible.
        bar.keyboardEnable(enable);
        return this;
    }

    public StatusBar setTransparent(boolean transparent) {
        return transparentStatusBar(transparent);
    }

    public StatusBar setTransparentStatusBar(boolean transparent) {
        return transparentStatusBar(transparent);
    }

    public StatusBar setStatusBarColor(int colorRes) {
        return statusBarColor(colorRes);
    }

    public StatusBar setNavigationBarColor(int colorRes) {
        return navigationBarColor(colorRes);
    }

    public StatusBar setFitsSystemWindows(boolean fits) {
        return fitsWindow(fits);
    }

    public StatusBar fitsSystemWindows(boolean fits) {
        return fitsWindow(fits);
    }

    public StatusBar fitSystemWindows(boolean fits) {
        return fitsWindow(fits);
    }

    public StatusBar setLightStatusBar(boolean darkFont) {
        return statusBarDarkFont(darkFont);
    }

    public StatusBar darkStatusBarText(boolean darkFont) {
        return statusBarDarkFont(darkFont);
    }

    public StatusBar darkNavigationBarIcons(boolean dark) {
        return navigationBarDarkIcon(dark);
    }

    public StatusBar statusBarAlpha(boolean darkFont, float alpha) {
        return statusBarDarkFont(darkFont, alpha);
    }

    public StatusBar setStatusBarAlpha(boolean darkFont, float alpha) {
        return statusBarDarkFont(darkFont, alpha);
    }

    public StatusBar setDarkMode(boolean darkFont, float alpha) {
        return statusBarDarkFont(darkFont, alpha);
    }

    public void init() {
        // Applies every recorded setting at once, so call it last, after all the setters.
        bar.init();
    }

    public void apply() {
        init();
    }
}
