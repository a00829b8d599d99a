/*
 * A tap reads the "url" of the row at the stored position from the search adapter's _data and
 * opens GsxqActivity with it as the "url" extra.
 */
package lib.app.util;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.GscActivity;
import com.ralverel.tool.GsxqActivity;

/** Opens the tapped poem's detail. */
public class ItemClickListener implements View.OnClickListener {
    public final GscActivity.SearchAdapter adapter;
    public final int position;

    public ItemClickListener(GscActivity.SearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed at construction; a missing url is sent as the text "null".
        Object url = adapter._data.get(position).get("url");
        view.getContext().startActivity(new Intent(view.getContext(), GsxqActivity.class).putExtra("url", String.valueOf(url)));
    }
}
