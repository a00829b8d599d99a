/*
 * Drives MusicActivity's search dialog, playback and bottom sheet. Searches go through a dialog
 * opened from the MENU_SEARCH_ID menu item, and results land in songList and resultRecyclerView.
 * Tapping a row starts mediaPlayer, fills the song and singer labels and loads lyricView.
 * ShadowMediaPlayer needs media info registered for a source before the activity prepares it; that
 * info sets the duration the seek bar takes as its max.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.hongdenglong.appandroid.R;

import com.app.common.loading.ConnectionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest extends SiteTest {

    private static Dialog searchDialog(MusicActivity music) {
        // Each call opens a new dialog and returns the latest one, so a dialog from an earlier
        // search is never reused.
        shadowOf(music).clickMenuItem(MusicActivity.MENU_SEARCH_ID);
        return ShadowDialog.getLatestDialog();
    }

    private static void search(MusicActivity music, String keyword) {
        Dialog dialog = searchDialog(music);
        ((TextView) dialog.findViewById(R.id.textInputEditText)).setText(keyword);
        // button2 confirms the search; button1 cancels it.
        dialog.findViewById(R.id.button2).performClick();
    }

    @Test
    public void searchListsSongsAndRefusesAnEmptyKeyword() throws Exception {
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        Dialog dialog = searchDialog(music);
        // Confirming with an empty keyword sets the error and keeps the dialog open.
        dialog.findViewById(R.id.button2).performClick();
        assertEquals("请输入歌名/歌手", ((TextInputLayout) dialog.findViewById(R.id.textInputLayout)).getError().toString());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());

        search(music, "周杰伦");
        await(() -> music.resultRecyclerView.getAdapter() != null);
        assertEquals(2, music.songList.size());
        assertEquals("稻香", music.songList.get(1).get("SONGNAME"));

        search(music, "刘若英&黄立行");
        // The adapter is already set from the first search, so the wait is on the loading dialog
        // closing; a keyword containing "&" must still yield exactly one song.
        await(() -> !ConnectionUtils.loadingDialog.isShowing());
        assertEquals(1, music.songList.size());
        assertEquals("分开旅行", music.songList.get(0).get("SONGNAME"));
    }

    @Test
    public void aTappedSongPlaysWithItsLyricsAndThePlayButtonPausesIt() throws Exception {
        // Registers a 10000 ms duration for that source before the activity starts, so prepared
        // playback reports that length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://search.kuwo.cn/audio/1.wav"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        search(music, "晴天");
        await(() -> music.resultRecyclerView.getAdapter() != null);
        ReadingScreensTest.layout(music.resultRecyclerView);
        music.resultRecyclerView.getChildAt(0).findViewById(R.id.cardview1).performClick();
        await(() -> music.mediaPlayer.isPlaying());
        assertEquals("晴天", music.songNameView.getText().toString());
        assertEquals("周杰伦", music.singerNameView.getText().toString());
        assertEquals(10000, music.progressSeekBar.getMax());
        assertEquals(3, music.lyricView.lines.size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, music.lyricView.currentLine);
        assertTrue(music.progressSeekBar.getProgress() >= 4000);

        // The play image shows the pause icon while playing; each click flips both playback and
        // the icon.
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(music.playImageView.getDrawable()).getCreatedFromResId());
        music.playImageView.performClick();
        assertFalse(music.mediaPlayer.isPlaying());
        assertEquals(android.R.drawable.ic_media_play, shadowOf(music.playImageView.getDrawable()).getCreatedFromResId());
        music.playImageView.performClick();
        assertTrue(music.mediaPlayer.isPlaying());
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(music.playImageView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theBottomBarOpensAndClosesTheSheet() {
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(music.sheetLayout);
        music.bottomLayout.performClick();
        // Each click toggles the sheet; one second of idle lets its state settle before it is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        music.bottomLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
    }
}
