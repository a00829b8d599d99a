/*
 * Opens Ysxq1Activity for one row of the video adapter, passing the title's name, img and url
 * entries as string extras. open is static, so it works for any title map.
 */
package app.tool.ui;

import android.content.Intent;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.tool.Mhys1Activity;
import com.ralverel.tool.Ysxq1Activity;

import java.util.HashMap;

/** Opens the tapped title's detail. */
public class ItemClickListener implements View.OnClickListener {
    public final Mhys1Activity.VideoAdapter adapter;
    public final MaterialCardView card;
    /**
     * Fixed when the listener is made; the row is looked up in adapter.items by this index at
     * click time.
     */
    public final int position;

    public ItemClickListener(Mhys1Activity.VideoAdapter adapter, MaterialCardView card, int position) {
        this.adapter = adapter;
        this.card = card;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        open(view, adapter.items.get(position));
    }

    public static void open(View view, HashMap<String, Object> title) {
        // Each entry is cast to String; the maps built by ChipListener1.parse hold only strings.
        view.getContext().startActivity(new Intent(view.getContext(), Ysxq1Activity.class).putExtra("name", (String) title.get("name"))
                .putExtra("img", (String) title.get("img")).putExtra("url", (String) title.get("url")));
    }
}
