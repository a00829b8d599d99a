/*
 * Runs LajiActivity's name search. A non-empty name fills recyclerView from the results list, with
 * each card coloured by its category. An empty name stops at an input error, with no loading and
 * no adapter.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.hongdenglong.appandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.main.util.ConnectionUtils;

@RunWith(RobolectricTestRunner.class)
public class LajiActivityTest extends SiteTest {

    /**
     * Builds a fresh activity on every call, fills the name field and presses the fab; the search
     * may finish later, so callers wait on the adapter.
     */
    private LajiActivity search(String name) {
        LajiActivity activity = Robolectric.buildActivity(LajiActivity.class).setup().get();
        activity.nameEditText.setText(name);
        activity.findViewById(R.id.fab).performClick();
        return activity;
    }

    @Test
    public void listsTheMatchingItemsColouredByCategory() throws Exception {
        LajiActivity activity = search("电池");
        await(() -> activity.recyclerView.getAdapter() != null);
        assertTrue(!ConnectionUtils.isLoading());
        assertEquals(2, activity.results.size());
        // Laying out the list is what creates its rows; without it getChildAt(1) would have
        // nothing to return.
        ReadingScreensTest.layout(activity.recyclerView);
        View row = activity.recyclerView.getChildAt(1);
        assertEquals("纽扣电池", ((TextView) row.findViewById(R.id.textview1)).getText().toString());
        // Row 1's card background is the colour of that item's category.
        assertEquals(0xffe53122, ((MaterialCardView) row.findViewById(R.id.cardview2)).getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void anEmptyNameShowsTheErrorAndRequestsNothing() {
        LajiActivity activity = search("");
        assertEquals("请输入垃圾名称", activity.nameInputLayout.getError().toString());
        assertTrue(!ConnectionUtils.isLoading());
        assertNull(activity.recyclerView.getAdapter());
    }
}
