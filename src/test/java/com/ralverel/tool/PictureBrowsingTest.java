/*
 * Walks the picture screens: BizhiActivity wallpaper categories open WzbzActivity, BqbActivity
 * searches and pages emoji, and TxdqActivity tabs open TxxqActivity avatar sets. Every list is
 * awaited because it fills asynchronously, and rows are laid out before they are clicked.
 * previewAndSave checks the shared preview-then-save flow through a toast that names the written
 * file.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hongdenglong.appandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import common.app.core.adapter.TxdqPageFragment;

@RunWith(RobolectricTestRunner.class)
public class PictureBrowsingTest extends SiteTest {

    /**
     * Opens the first row's preview dialog and confirms it, and idling runs the posted save. The
     * toast text after "已保存到：" must be the path of a non-empty file; the toast text is also the
     * assert message, so a failure shows what was actually said.
     */
    private static void previewAndSave(Activity screen, RecyclerView list) throws Exception {
        ReadingScreensTest.layout(list);
        list.getChildAt(0).findViewById(R.id.cardview1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        String said = ShadowToast.getTextOfLatestToast().toString();
        assertTrue(said, said.startsWith("已保存到："));
        assertTrue(new File(said.replace("已保存到：", "")).length() > 0);
    }

    @Test
    public void wallpaperCategoriesOpenTheirWallpapers() throws Exception {
        BizhiActivity categories = Robolectric.buildActivity(BizhiActivity.class).setup().get();
        await(() -> categories.recyclerView.getAdapter() != null);
        assertEquals(3, categories.recyclerView.getAdapter().getItemCount());
        ReadingScreensTest.layout(categories.recyclerView);
        View first = categories.recyclerView.getChildAt(0);
        assertEquals("风景", ReadingScreensTest.text(first, R.id.txt1));
        first.findViewById(R.id.cardview1).performClick();
        // The category's intent is passed straight into WzbzActivity, so it sees the same extras
        // the app would.
        Intent opened = shadowOf(categories).getNextStartedActivity();

        WzbzActivity wallpapers = Robolectric.buildActivity(WzbzActivity.class, opened).setup().get();
        assertNotNull(wallpapers.rv1);
        await(() -> wallpapers.rv.getAdapter() != null);
        assertEquals(4, wallpapers.rv.getAdapter().getItemCount());
        assertEquals("http://service.picasso.adesk.com/img/1-1.jpg", wallpapers.wallpapers.get(0).get("img"));
    }

    @Test
    public void emojiSearchPagesAndSaves() throws Exception {
        BqbActivity emoji = Robolectric.buildActivity(BqbActivity.class).setup().get();
        emoji.findViewById(R.id.fab).performClick();
        assertEquals("请输入关键字", emoji.inputLayout.getError().toString());

        emoji.inputEditText.setText("猫");
        emoji.findViewById(R.id.fab).performClick();
        await(() -> emoji.recyclerView.getAdapter() != null);
        assertEquals(6, emoji.items.size());
        // autoLoadMore fetches the next page and appends it, so the 6 first-page items become 8,
        // with the new ones starting at index 6.
        emoji.refreshLayout.autoLoadMore();
        await(() -> emoji.items.size() == 8);
        assertEquals("emoji/猫咪伸懒腰.gif", emoji.items.get(6).get("path"));

        previewAndSave(emoji, emoji.recyclerView);

        emoji.inputEditText.setText("龙");
        // The adapter already exists, so a keyword with no hits is detected by the count dropping
        // to 0.
        emoji.findViewById(R.id.fab).performClick();
        await(() -> emoji.recyclerView.getAdapter().getItemCount() == 0);
    }

    @Test
    public void avatarTabsListSetsAndASetsAvatarsSave() throws Exception {
        TxdqActivity tabs = Robolectric.buildActivity(TxdqActivity.class).setup().get();
        TabLayout tabLayout = tabs.findViewById(R.id.tabs);
        assertEquals(6, tabLayout.getTabCount());
        assertEquals("男生", tabLayout.getTabAt(0).getText().toString());
        // The first attached TxdqPageFragment is taken as the first tab's page; get() fails the
        // test if none is attached.
        TxdqPageFragment page = (TxdqPageFragment) tabs.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof TxdqPageFragment).findFirst().get();
        await(() -> page.list.getAdapter() != null);
        assertEquals(2, page.sets.size());
        ReadingScreensTest.layout(page.list);
        page.list.getChildAt(0).findViewById(R.id.cardview1).performClick();
        Intent set = shadowOf(tabs).getNextStartedActivity();
        assertEquals("酷男孩", set.getStringExtra("name"));

        TxxqActivity avatars = Robolectric.buildActivity(TxxqActivity.class, set).setup().get();
        await(() -> avatars.recyclerView.getAdapter() != null);
        assertEquals(4, avatars.itemList.size());
        assertEquals("https://avatar.example/img/1-1.png", avatars.itemList.get(0).get("img"));
        // The progress bar is hidden once the set has loaded.
        assertEquals(View.GONE, avatars.progressBar.getVisibility());
        previewAndSave(avatars, avatars.recyclerView);
    }
}
