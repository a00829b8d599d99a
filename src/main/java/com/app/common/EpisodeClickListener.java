/*
 * Turns a tap on an episode row into a playback screen. It reads the row's url from the adapter's
 * data and the parse prefix from the hosting YsxqActivity.
 */
package com.app.common;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.Browser1Activity;
import com.ralverel.tool.VideoActivity;
import com.ralverel.tool.YsxqActivity;
import com.shared.util.helper.AppUtils;

/** Plays the tapped episode: the parse address plus the episode page, or the page itself without one. */
public class EpisodeClickListener implements View.OnClickListener {
    public final YsxqActivity.LogAdapter adapter;
    public final int position;

    public EpisodeClickListener(YsxqActivity.LogAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The activity is found through AppUtils, which unwraps the view's context, rather than by
        // casting the context directly.
        YsxqActivity activity = (YsxqActivity) AppUtils.getActivity(view);
        // String.valueOf turns a missing url into the text null rather than failing.
        String episode = String.valueOf(adapter._data.get(position).get("url"));
        Intent play = activity.parsedUrl == null
                ? new Intent(activity, VideoActivity.class).putExtra("网址", episode)
                : new Intent(activity, Browser1Activity.class).putExtra("网址", activity.parsedUrl + episode);
        activity.startActivity(play);
    }
}
