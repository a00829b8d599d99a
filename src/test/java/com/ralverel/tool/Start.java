/*
 * Runs one activity under Robolectric in native graphics mode, prints its visible leaf views and
 * renders its window to a PNG. main stores the screen name in the screen system property and hands
 * Start to JUnitCore, and the test method reads the name back from there. It loads the class from
 * the com.ralverel.tool package and builds it through setup. It then idles the looper so posted
 * work settles, prints the decor view and any showing dialog, and draws the decor view into a
 * bitmap of its own laid-out size.
 */
package com.ralverel.tool;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;

import sites.Sites;

/**
 * The start example: launches one screen under Robolectric as the host would (its real onCreate and
 * onResume), prints the views that show something and saves a PNG of the window under target/.
 * mvn -q test-compile exec:exec -Dscreen=NameActivity
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        // With no argument the screen defaults to WelcomeActivity; the property is the only way
        // the name reaches the test method.
        System.setProperty("screen", args.length > 0 ? args[0] : "WelcomeActivity");
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> failure.getException().printStackTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Sites.start();
        String screen = System.getProperty("screen");
        // An unknown name fails the test with ClassNotFoundException, and a class that is not an
        // Activity fails it with ClassCastException from asSubclass.
        Class<? extends Activity> type = Class.forName("com.ralverel.tool." + screen).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Work the screen posted during onCreate and onResume, such as a dialog, runs here before
        // anything is printed.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        print(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog " + dialog.getClass().getSimpleName() + ":");
            print(dialog.getWindow().getDecorView());
        }
        // A zero width or height makes createBitmap throw, so the decor view must already be laid
        // out; native mode is what lets draw put real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/" + screen + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/" + screen + ".png");
    }

    private static void print(View view) {
        // A hidden group hides its whole subtree, so nothing below it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // WebView is a ViewGroup but is printed as a leaf, so its URL shows instead of its
        // internal children.
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
            return;
        }
        // Ids given in code, such as a menu item's, name no resource.
        String id = view.getId() < 0x01000000 ? "" : view.getResources().getResourceEntryName(view.getId());
        // Text takes precedence over the URL, because only views with a public getText replace it.
        // String.valueOf turns a null result into the text null rather than throwing.
        String shown = view instanceof WebView ? ((WebView) view).getUrl() : "";
        try {
            shown = String.valueOf(view.getClass().getMethod("getText").invoke(view));
        } catch (ReflectiveOperationException noText) {
            // a view without text shows its class and id only
        }
        System.out.println(view.getClass().getSimpleName() + " " + id + " " + shown);
    }
}
