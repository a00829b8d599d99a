/*
 * Starts playback of a tapped song row in MusicActivity. The row's names fill the bar at once, and
 * an HtmlLoader fetches the song's JSON by its MUSICRID. Its callback loads the cover with Glide,
 * then the lyrics, then the stream. The shared mediaPlayer is reset and prepared asynchronously.
 * Only once it is prepared are the seek bar, play button, visualizer and progress loop wired to
 * it.
 */
package com.app.common;

import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralverel.tool.MusicActivity;
import com.shared.util.helper.AppUtils;

import java.util.HashMap;
import java.util.Map;

import com.net.http.HtmlLoader;

/**
 * Plays the tapped song: its name, singer and cover in the bar, its address and lyrics from the
 * music site, the seek bar over its length, the visualizer on its audio session, and the bar's play
 * button pausing and resuming it.
 */
public class ItemClickListener implements View.OnClickListener {
    public final MusicActivity.SongAdapter adapter;
    public final int position;

    public ItemClickListener(MusicActivity.SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final MusicActivity activity = (MusicActivity) AppUtils.getActivity(view);
        HashMap<String, Object> song = adapter.songs.get(position);
        activity.songNameView.setText(String.valueOf(song.get("SONGNAME")));
        activity.singerNameView.setText(String.valueOf(song.get("ARTIST")));
        HtmlLoader loader = HtmlLoader.create(activity, "https://search.kuwo.cn/song?rid=" + song.get("MUSICRID"));
        // On a load error a toast is shown and the player is left untouched, so any earlier song
        // keeps playing.
        loader.callback = (result, error) -> {
            if (error != null) {
                Toast.makeText(activity, "歌曲读取失败", Toast.LENGTH_SHORT).show();
                return;
            }
            Map<?, ?> play = new Gson().fromJson(result, Map.class);
            Glide.with(activity).load(play.get("pic")).into(activity.coverImageView);
            activity.lyricView.loadLrc(String.valueOf(play.get("lrc")));
            try {
                // reset returns the shared player to its idle state, which setDataSource requires
                // whether or not an earlier song was loaded.
                activity.mediaPlayer.reset();
                activity.mediaPlayer.setDataSource(String.valueOf(play.get("url")));
                activity.mediaPlayer.setOnPreparedListener(player -> {
                    // getDuration is in milliseconds, so the seek bar's range is in milliseconds
                    // too.
                    activity.progressSeekBar.setMax(player.getDuration());
                    player.start();
                    activity.playImageView.setImageResource(android.R.drawable.ic_media_pause);
                    // The play button is rebound for each prepared song. It toggles between pause
                    // and start and then shows the icon of the new state.
                    activity.playImageView.setOnClickListener(button -> {
                        if (player.isPlaying()) player.pause(); else player.start();
                        activity.playImageView.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
                    });
                    activity.visualizer.setAudioSessionId(player.getAudioSessionId());
                    // Removing before posting keeps a single progress loop running when songs are
                    // switched.
                    activity.progressHandler.removeCallbacks(activity.progressRunnable);
                    activity.progressHandler.post(activity.progressRunnable);
                });
                activity.mediaPlayer.prepareAsync();
            } catch (Exception e) {
                Toast.makeText(activity, "无法播放：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
        loader.execute();
    }
}
