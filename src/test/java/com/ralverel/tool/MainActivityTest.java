/*
 * Checks that the home list's row at index 9 carries the LajiActivity tool's label and that
 * clicking it starts that activity.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hongdenglong.appandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void aRowOpensItsTool() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tools = home.findViewById(R.id.rv);
        // Rows exist only after layout; a 1080 by 1920 pass must reach index 9.
        ReadingScreensTest.layout(tools);
        TextView row = tools.getChildAt(9).findViewById(R.id.tv_name);
        assertEquals("垃圾分类查询", row.getText().toString());
        row.performClick();
        assertEquals(LajiActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
