/*
 * Click handler for one card in a Sou2Activity list: it keeps the adapter and index given at
 * construction and, on a tap, passes the tapped view and the adapter's item at that index to
 * ItemClickListener.open.
 */
package app.ui.main;

import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.tool.Sou2Activity;

import app.tool.ui.ItemClickListener;

/** Opens the tapped title's detail. */
public class Sou2CardClickListener implements View.OnClickListener {
    public final Sou2Activity.ImageVideoAdapter adapter;
    public final MaterialCardView card;
    /**
     * Fixed when the listener is made, so a click reads whatever item is at this index of
     * adapter.items at that moment, and an index past the list's end makes get throw.
     */
    public final int position;

    public Sou2CardClickListener(Sou2Activity.ImageVideoAdapter adapter, MaterialCardView card, int position) {
        this.adapter = adapter;
        this.card = card;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ItemClickListener.open(view, adapter.items.get(position));
    }
}
