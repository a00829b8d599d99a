/*
 * A tap reads the "url" of the row at the stored position from the adapter's items and opens
 * Browser1Activity with it under the "网址" extra.
 */
package common.app.core;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.Browser1Activity;
import com.ralverel.tool.TvActivity;

/** Plays the tapped channel in the full-screen player. */
public class TvItemClickListener implements View.OnClickListener {
    public final TvActivity.TvListAdapter adapter;
    /**
     * Fixed when the listener is made, so a tap opens whatever row sits at this index by then.
     */
    public final int position;

    public TvItemClickListener(TvActivity.TvListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // String.valueOf sends a missing url as the text "null".
        Object url = adapter.items.get(position).get("url");
        view.getContext().startActivity(new Intent(view.getContext(), Browser1Activity.class).putExtra("网址", String.valueOf(url)));
    }
}
