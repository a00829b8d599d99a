/*
 * Covers the reading screens: GscActivity poem search leading to GsxqActivity, SjywActivity's
 * random article with a menu refresh, and TvActivity's channel list opening Browser1Activity. It
 * also holds layout and text, helpers the other test classes use to create RecyclerView rows and
 * read their labels.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hongdenglong.appandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lib.app.util.net.ConnectionUtils;

@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest extends SiteTest {

    /**
     * Measures with EXACTLY specs and lays the view out at 1080 by 1920, so a RecyclerView creates
     * rows for that area and getChildAt returns them without waiting for a frame.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the row
     * lacks it.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void poetrySearchListsMatchesAndOpensTheDetail() throws Exception {
        GscActivity search = Robolectric.buildActivity(GscActivity.class).setup().get();
        search.findViewById(R.id.fab).performClick();
        assertEquals("请输入关键字", search.searchInputLayout.getError().toString());
        // An empty keyword stops before any request, with no loading and no adapter.
        assertFalse(ConnectionUtils.isLoading());
        assertNull(search.resultList.getAdapter());

        search.searchInput.setText("月");
        search.findViewById(R.id.fab).performClick();
        await(() -> search.resultList.getAdapter() != null);
        assertEquals(2, search.list.size());
        layout(search.resultList);
        View first = search.resultList.getChildAt(0);
        assertEquals("静夜思", text(first, R.id.textview1));
        assertEquals("床前明月光，疑是地上霜。举头望明月，低头思故乡。", text(first, R.id.textview2));
        first.findViewById(R.id.cardview1).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(GsxqActivity.class.getName(), detail.getComponent().getClassName());

        GsxqActivity poem = Robolectric.buildActivity(GsxqActivity.class, detail).setup().get();
        await(() -> poem.aboutList.getAdapter() != null);
        assertEquals("静夜思", poem.titleView.getText().toString());
        assertEquals("李白", poem.authorView.getText().toString());
        // The detail content breaks the poem into lines, unlike the one-line preview in the list
        // row.
        assertEquals("床前明月光，疑是地上霜。\n举头望明月，低头思故乡。", poem.contentView.getText().toString());
        assertEquals(1, poem.aboutList.getAdapter().getItemCount());
    }

    @Test
    public void randomArticleShowsAnArticleAndRefreshLoadsAnother() throws Exception {
        SjywActivity article = Robolectric.buildActivity(SjywActivity.class).setup().get();
        await(() -> article.titleView.getText().length() > 0);
        // The article is random, so the title and author only have to be one of the known values.
        assertTrue(article.titleView.getText().toString().matches("雨天|旧书|灯"));
        assertTrue(article.subtitleView.getText().toString().matches("林清|周远|陈默"));
        assertTrue(article.contentView.getText().length() > 10);

        // Clearing the title first lets the wait prove that menu item 0 loaded an article, instead
        // of seeing the old text.
        article.titleView.setText("");
        shadowOf(article).clickMenuItem(0);
        await(() -> article.titleView.getText().length() > 0);
    }

    @Test
    public void tvListsTheChannelsAndPlaysOne() throws Exception {
        TvActivity tv = Robolectric.buildActivity(TvActivity.class).setup().get();
        await(() -> tv.recyclerView.getAdapter() != null);
        assertEquals(3, tv.itemList.size());
        layout(tv.recyclerView);
        TextView first = tv.recyclerView.getChildAt(0).findViewById(R.id.button1);
        assertEquals("新闻频道", first.getText().toString());
        first.performClick();
        Intent player = shadowOf(tv).getNextStartedActivity();
        assertEquals(Browser1Activity.class.getName(), player.getComponent().getClassName());
        // The channel's address goes to Browser1Activity under the "网址" extra.
        assertEquals("http://tv.example:9999/tv.php?id=1", player.getStringExtra("网址"));
    }
}
