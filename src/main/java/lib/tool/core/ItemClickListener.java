/*
 * Opens Browser1Activity for one row of the video adapter and passes that row's url entry as a
 * string extra.
 */
package lib.tool.core;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.Browser1Activity;
import com.ralverel.tool.Ysxq1Activity;

/** Plays the tapped episode in the full-screen player. */
public class ItemClickListener implements View.OnClickListener {
    public final Ysxq1Activity.VideoListAdapter adapter;
    public final int position;

    public ItemClickListener(Ysxq1Activity.VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The row is read from adapter.items when the view is clicked, not when the listener is
        // built, and String.valueOf turns a row without url into the text null instead of failing.
        view.getContext().startActivity(new Intent(view.getContext(), Browser1Activity.class)
                .putExtra("网址", String.valueOf(adapter.items.get(position).get("url"))));
    }
}
