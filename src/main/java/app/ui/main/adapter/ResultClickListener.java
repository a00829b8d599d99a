/*
 * Forwards a row tap to the adapter's listener, using the position captured when this listener was
 * built.
 */
package app.ui.main.adapter;

import android.view.View;

/** A tapped result row hands its position to the adapter's listener. */
public class ResultClickListener implements View.OnClickListener {
    public final SearchResultAdapter adapter;
    public final SearchResultAdapter.ResultViewHolder holder;
    public final int position;

    public ResultClickListener(SearchResultAdapter adapter, SearchResultAdapter.ResultViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position comes from construction, not from the holder's current adapter position.
        adapter.listener.onResultClick(position);
    }
}
