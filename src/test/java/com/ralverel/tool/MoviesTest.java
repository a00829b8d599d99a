/*
 * Exercises the MhysActivity movie section. Its tabs host ChipTabHost fragments whose two chips
 * switch the result list, SouActivity searches titles, and YsxqActivity or Ysxq1Activity read a
 * detail page into playlists. Each screen is launched with the intent the previous one started, so
 * the tests follow the same "name", "url" and "网址" extras the app passes along. Results arrive
 * asynchronously, so every check first waits on an adapter or a visibility change.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.hongdenglong.appandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.main.fragment.ChipTabHost;
import app.ui.main.fragment.ChipTabPage;

@RunWith(RobolectricTestRunner.class)
public class MoviesTest extends SiteTest {

    /**
     * Matches the exact runtime class rather than using instanceof, so asking for ChipTabHost
     * skips a ChipTabPage that extends it; if no fragment of that class is attached, an
     * AssertionError fails the test.
     */
    private static ChipTabHost page(MhysActivity movies, Class<? extends ChipTabHost> type) {
        for (Fragment fragment : movies.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return (ChipTabHost) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void choose(ChipTabHost page, int chip, int movies) throws Exception {
        Chip chosen = page.getView().findViewById(chip);
        // Clearing the adapter first makes the later wait see the adapter installed by this click
        // rather than one left over from a previous chip.
        page.resultView.setAdapter(null);
        chosen.performClick();
        // The picked chip takes fabColor with white text and the other takes itemBackColor with
        // editTextColor, so the pair always shows exactly one selection.
        int selected = page.getResources().getColor(R.color.fabColor);
        assertEquals(selected, chosen.getChipBackgroundColor().getDefaultColor());
        assertEquals(page.getResources().getColor(R.color.white), chosen.getCurrentTextColor());
        Chip other = page.getView().findViewById(chip == R.id.chip1 ? R.id.chip2 : R.id.chip1);
        assertEquals(page.getResources().getColor(R.color.itemBackColor), other.getChipBackgroundColor().getDefaultColor());
        assertEquals(page.getResources().getColor(R.color.editTextColor), other.getCurrentTextColor());
        // Choosing a chip hides the default content list in favour of resultView.
        assertEquals(View.GONE, page.contentView.getVisibility());
        await(() -> page.resultView.getAdapter() != null);
        assertEquals(movies, page.resultView.getAdapter().getItemCount());
    }

    @Test
    public void tabsListMoviesAndChipsListTheirCategory() throws Exception {
        MhysActivity movies = Robolectric.buildActivity(MhysActivity.class).setup().get();
        TabLayout tabs = movies.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        ChipTabHost films = page(movies, ChipTabHost.class);
        await(() -> films.contentView.getAdapter() != null);
        // The first tab's default list holds 3 items before any chip is chosen.
        assertEquals(3, films.contentView.getAdapter().getItemCount());
        choose(films, R.id.chip1, 2);
        choose(films, R.id.chip2, 1);
        // The ChipTabPage tab has its own chips and lists, checked the same way.
        choose(page(movies, ChipTabPage.class), R.id.chip1, 2);

        ReadingScreensTest.layout(films.resultView);
        // Opening the first result passes its name and url as extras to the detail activity.
        films.resultView.getChildAt(0).findViewById(R.id.cardview1).performClick();
        Intent detail = shadowOf(movies).getNextStartedActivity();
        assertEquals("霸王别姬", detail.getStringExtra("name"));
        assertEquals("http://www.97kpz.com/movie/3.html", detail.getStringExtra("url"));
    }

    @Test
    public void searchListsMatchingTitlesAndOpensTheDetail() throws Exception {
        MhysActivity movies = Robolectric.buildActivity(MhysActivity.class).setup().get();
        movies.onOptionsItemSelected(((Toolbar) movies.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search));
        SouActivity search = Robolectric.buildActivity(SouActivity.class, shadowOf(movies).getNextStartedActivity()).setup().get();
        // Pressing the fab with an empty field only sets the error.
        search.findViewById(R.id.fab).performClick();
        assertEquals("请输入影片名", search.searchInputLayout.getError().toString());

        search.searchEditText.setText("不存在");
        search.findViewById(R.id.fab).performClick();
        // A title with no matches still installs an adapter, with zero rows.
        await(() -> search.videoList.getAdapter() != null);
        assertEquals(0, search.videoList.getAdapter().getItemCount());

        search.searchEditText.setText("老友");
        search.findViewById(R.id.fab).performClick();
        // The adapter already exists from the previous search, so the wait is on the row count
        // instead.
        await(() -> search.videoList.getAdapter().getItemCount() == 1);
        assertEquals("全10季", search.videoItems.get(0).get("episode"));
        assertEquals("1994 / 美国", search.videoItems.get(0).get("other"));
        ReadingScreensTest.layout(search.videoList);
        search.videoList.getChildAt(0).findViewById(R.id.cardview1).performClick();
        assertEquals("http://www.97kpz.com/movie/4.html", shadowOf(search).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aDetailPageThatCannotBeReadSaysSoInPlaceOfTheSpinner() throws Exception {
        Intent movie = new Intent().putExtra("name", "无").putExtra("url", "http://www.97kpz.com/movie/999.html");
        YsxqActivity detail = Robolectric.buildActivity(YsxqActivity.class, movie).setup().get();
        // An unreadable page must still hide the progress bar; YsxqActivity reports the failure
        // with a toast, while Ysxq1Activity just keeps its list hidden.
        await(() -> detail.progressBar.getVisibility() == View.GONE);
        assertEquals("读取失败", ShadowToast.getTextOfLatestToast());

        Intent anime = new Intent().putExtra("name", "无").putExtra("url", "https://www.chok8.com/voddetail/999.html");
        Ysxq1Activity detail1 = Robolectric.buildActivity(Ysxq1Activity.class, anime).setup().get();
        await(() -> detail1.progressBar.getVisibility() == View.GONE);
        assertEquals(View.GONE, detail1.recyclerView.getVisibility());
    }

    @Test
    public void detailListsEachPlaylistAndPlaysAnEpisode() throws Exception {
        Intent open = new Intent().putExtra("name", "老友记").putExtra("url", "http://www.97kpz.com/movie/4.html");
        YsxqActivity detail = Robolectric.buildActivity(YsxqActivity.class, open).setup().get();
        // parsedUrl is filled separately from the list, so the wait covers both before the play
        // click relies on them.
        await(() -> detail.recyclerView.getVisibility() == View.VISIBLE && detail.parsedUrl != null);
        assertEquals(2, detail.tabLayout.getTabCount());
        assertEquals("线路二", detail.tabLayout.getTabAt(1).getText().toString());
        assertEquals(3, detail.recyclerView.getAdapter().getItemCount());
        // Selecting the second tab swaps the list to that playlist's episodes, 2 instead of 3.
        detail.tabLayout.getTabAt(1).select();
        RecyclerView episodes = detail.recyclerView;
        assertEquals(2, episodes.getAdapter().getItemCount());
        ReadingScreensTest.layout(episodes);
        episodes.getChildAt(0).findViewById(R.id.button1).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(Browser1Activity.class.getName(), play.getComponent().getClassName());
        // The extra joins a parsing address with the episode page address as its url parameter and
        // is handed to Browser1Activity under "网址".
        assertEquals("http://jiexi.example:8090/?url=http://www.97kpz.com/play/4-2-1.html", play.getStringExtra("网址"));
    }
}
