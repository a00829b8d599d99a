/*
 * Checks the clock screen after setup. It must show today's date and a time within two seconds of
 * now, keep the screen on, hide the status and navigation bars, and cancel its timer when
 * destroyed. The controller is destroyed in the finally block so that the timer stops even when an
 * assertion fails.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.InsetsController;
import android.view.WindowInsets;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class ClockActivityTest {

    @Test
    public void showsTodaysTimeAndDateFullScreen() throws Exception {
        ActivityController<ClockActivity> controller = Robolectric.buildActivity(ClockActivity.class).setup();
        ClockActivity activity = controller.get();
        try {
            // The date is filled in asynchronously, so the loop sleeps and drains the main looper
            // until the date appears or five seconds pass.
            long deadline = System.currentTimeMillis() + 5000;
            while (activity.dateText.getText().length() == 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), activity.dateText.getText().toString());
            // Both times are parsed with the same HH:mm:ss pattern, so only the time of day is
            // compared; 12:00:01 against 12:00:02 differs by 1000 ms.
            long shown = new SimpleDateFormat("HH:mm:ss").parse(activity.timeView.getText()).getTime();
            long now = new SimpleDateFormat("HH:mm:ss").parse(new SimpleDateFormat("HH:mm:ss").format(new Date())).getTime();
            assertTrue(Math.abs(now - shown) <= 2000);
            assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
            int bars = WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars();
            // A zero result means neither bar type is requested visible, that is, both are hidden.
            assertEquals(0, ((InsetsController) activity.getWindow().getInsetsController()).getRequestedVisibleTypes() & bars);
        } finally {
            controller.destroy();
        }
        // java.util.Timer throws IllegalStateException on schedule once it has been cancelled, so
        // this proves that destroy cancelled the activity's timer.
        assertThrows(IllegalStateException.class, () -> activity.timer.schedule(new TimerTask() {
            public void run() {
            }
        }, 0));
    }
}
