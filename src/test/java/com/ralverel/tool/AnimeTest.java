/*
 * Exercises the anime screens end to end: the category listing with paging and chips, the two
 * search screens, and the episode detail. Results arrive asynchronously, so each step uses await
 * from SiteTest to poll a condition before asserting. Rows are laid out with
 * ReadingScreensTest.layout before getChildAt is used, because a RecyclerView has no child views
 * until it is laid out. Clicks are checked through the intents Robolectric records as started
 * activities.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.hongdenglong.appandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimeTest extends SiteTest {

    @Test
    public void listingPagesAndChipsSwitchTheCategory() throws Exception {
        Mhys1Activity anime = Robolectric.buildActivity(Mhys1Activity.class).setup().get();
        await(() -> anime.recyclerView.getAdapter() != null);
        assertEquals(4, anime.videoList.size());
        assertEquals("海贼王", anime.videoList.get(0).get("name"));
        // autoLoadMore appends the next page: four entries become seven, and the new ones come
        // after the old.
        anime.refreshLayout.autoLoadMore();
        await(() -> anime.videoList.size() == 7);
        assertEquals("疯狂动物城", anime.videoList.get(6).get("name"));

        // Tapping the second chip colours it with fabColor and resets the first chip to
        // itemBackColor, so only one chip looks selected. The list is then replaced, not appended,
        // and shrinks to three entries.
        Chip japan = anime.findViewById(R.id.chip2);
        japan.performClick();
        assertEquals(anime.getResources().getColor(R.color.fabColor), japan.getChipBackgroundColor().getDefaultColor());
        Chip all = anime.findViewById(R.id.chip1);
        assertEquals(anime.getResources().getColor(R.color.itemBackColor), all.getChipBackgroundColor().getDefaultColor());
        await(() -> anime.videoList.size() == 3);
        assertEquals("千与千寻", anime.videoList.get(2).get("name"));
    }

    @Test
    public void searchesListMatchesAndOpenTheDetail() throws Exception {
        Sou2Activity search = Robolectric.buildActivity(Sou2Activity.class).setup().get();
        // An empty keyword is refused with an error on the input layout, which is checked straight
        // away without waiting.
        search.findViewById(R.id.fab).performClick();
        assertEquals("请输入关键字", search.searchInputLayout.getError().toString());
        // A keyword with no matches still installs an adapter, one holding zero rows, and the
        // await waits for that.
        search.searchEditText.setText("没有这部");
        search.findViewById(R.id.fab).performClick();
        await(() -> search.videoList.getAdapter() != null);
        assertEquals(0, search.videoList.getAdapter().getItemCount());
        // This keyword has one match; tapping its card starts an activity whose url extra is the
        // matched detail page.
        search.searchEditText.setText("冰雪");
        search.findViewById(R.id.fab).performClick();
        await(() -> search.videoList.getAdapter().getItemCount() == 1);
        ReadingScreensTest.layout(search.videoList);
        search.videoList.getChildAt(0).findViewById(R.id.cardview1).performClick();
        assertEquals("https://www.chok8.com/voddetail/5.html", shadowOf(search).getNextStartedActivity().getStringExtra("url"));

        // Sou1Activity shows a status line in textview2. Its card opens Ysxq1Activity carrying the
        // show's full name rather than the shorter typed keyword.
        Sou1Activity byName = Robolectric.buildActivity(Sou1Activity.class).setup().get();
        byName.searchEditText.setText("斗罗");
        byName.findViewById(R.id.fab).performClick();
        await(() -> byName.videoList.getAdapter() != null);
        ReadingScreensTest.layout(byName.videoList);
        assertEquals("更新至260集", ReadingScreensTest.text(byName.videoList.getChildAt(0), R.id.textview2));
        byName.videoList.getChildAt(0).findViewById(R.id.cardview1).performClick();
        Intent detail = shadowOf(byName).getNextStartedActivity();
        assertEquals(Ysxq1Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("斗罗大陆", detail.getStringExtra("name"));
    }

    @Test
    public void detailListsPlaylistsAndPlaysAnEpisode() throws Exception {
        // The detail screen is started the way the search screens start it, with name and url
        // extras.
        Intent open = new Intent().putExtra("name", "海贼王").putExtra("url", "https://www.chok8.com/voddetail/1.html");
        Ysxq1Activity detail = Robolectric.buildActivity(Ysxq1Activity.class, open).setup().get();
        await(() -> detail.recyclerView.getAdapter() != null);
        // Two playlists become two tabs. The first tab lists two episodes, and tapping its first
        // episode button starts Browser1Activity with that episode's stream address.
        assertEquals(2, detail.tabLayout.getTabCount());
        assertEquals("线路二", detail.tabLayout.getTabAt(1).getText().toString());
        assertEquals(2, detail.recyclerView.getAdapter().getItemCount());
        ReadingScreensTest.layout(detail.recyclerView);
        detail.recyclerView.getChildAt(0).findViewById(R.id.button1).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(Browser1Activity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://www.chok8.com/play/1-1-1.m3u8", play.getStringExtra("网址"));

        // Selecting the second tab swaps the list to that playlist's single episode. The rows are
        // laid out again so that getChildAt reflects the new contents.
        detail.tabLayout.getTabAt(1).select();
        assertEquals(1, detail.recyclerView.getAdapter().getItemCount());
        ReadingScreensTest.layout(detail.recyclerView);
        MaterialButton episode = detail.recyclerView.getChildAt(0).findViewById(R.id.button1);
        assertEquals("第1集", episode.getText().toString());
        episode.performClick();
        assertEquals("https://www.chok8.com/play/1-2-1.m3u8", shadowOf(detail).getNextStartedActivity().getStringExtra("网址"));
    }
}
