/*
 * Passes the tapped item to the open method of app.tool.ui.ItemClickListener, not to the
 * voice-swap class of the same name in this package.
 */
package app.ui.main;

import android.view.View;

import com.ralverel.tool.Sou1Activity;

import app.tool.ui.ItemClickListener;

/** Opens the tapped title's detail. */
public class Sou1ItemClickListener implements View.OnClickListener {
    public final Sou1Activity.SimpleVideoAdapter adapter;
    public final int position;

    public Sou1ItemClickListener(Sou1Activity.SimpleVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ItemClickListener.open(view, adapter.items.get(position));
    }
}
