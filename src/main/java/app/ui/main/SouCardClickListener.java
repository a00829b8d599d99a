/*
 * Opens the detail screen for a tapped search result, passing the item's name, image and address
 * as intent extras.
 */
package app.ui.main;

import android.content.Intent;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.tool.SouActivity;
import com.ralverel.tool.YsxqActivity;

import java.util.HashMap;

/** Opens the tapped result's detail. */
public class SouCardClickListener implements View.OnClickListener {
    public final SouActivity.EpisodeVideoAdapter adapter;
    public final MaterialCardView card;
    public final int position;

    public SouCardClickListener(SouActivity.EpisodeVideoAdapter adapter, MaterialCardView card, int position) {
        this.adapter = adapter;
        this.card = card;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, Object> video = adapter.items.get(position);
        // The casts expect String values, which is what SouSearchClickListener stores; a value of
        // another type would throw ClassCastException, and a missing key gives a null extra.
        view.getContext().startActivity(new Intent(view.getContext(), YsxqActivity.class).putExtra("name", (String) video.get("name"))
                .putExtra("img", (String) video.get("img")).putExtra("url", (String) video.get("url")));
    }
}
