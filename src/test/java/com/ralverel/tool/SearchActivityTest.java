/*
 * Drives the search screen under Robolectric from start to finish. Typing a query filters the tool
 * list, and clicking a match starts that tool's screen and records the query in the shared
 * SearchHistory. An empty query empties the results, a history entry refills the box, and clearing
 * hides the history block again. SearchHistory is a singleton that outlives the activity, so the
 * test clears it at the end to keep its entry out of later tests.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.hongdenglong.appandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shared.tool.core.history.SearchHistory;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void typingListsTheMatchingToolsAndOpeningOneRecordsTheText() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.GONE, search.searchLayout.getVisibility());
        search.searchEdit.setText("加解密");
        assertEquals(List.of("Base64加解密", "RC4加解密"), search.resultAdapter.items);
        // The list has no child views until it is measured and laid out, so getChildAt(1) would
        // return null without this step.
        ReadingScreensTest.layout(search.resultList);
        ((TextView) search.resultList.getChildAt(1).findViewById(R.id.tv_name)).performClick();
        assertEquals("com.ralverel.tool.Rc4Activity", shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, search.searchLayout.getVisibility());
        assertEquals(List.of("加解密"), search.historyAdapter.historyItems);

        // Emptying the box must drop every result while the history stays shown.
        search.searchEdit.setText("");
        assertEquals(0, search.resultAdapter.getItemCount());
        ReadingScreensTest.layout(search.historyList);
        search.historyList.getChildAt(0).performClick();
        assertEquals("加解密", search.searchEdit.getText().toString());

        search.clearHistoryLayout.performClick();
        assertEquals(View.GONE, search.searchLayout.getVisibility());
        SearchHistory.getInstance().clear();
    }
}
