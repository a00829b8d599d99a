/*
 * Turns a tapped image row into a browser launch, reading the address from the adapter's item at
 * the position fixed when this listener was made.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.BrowserActivity;
import com.ralverel.tool.WytpActivity;

/** Opens the tapped image in the browser; a scheme-less //host address is taken as https. */
public class ImageClickListener implements View.OnClickListener {
    public final WytpActivity.ImageAdapter adapter;
    public final int position;

    public ImageClickListener(WytpActivity.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String image = adapter.items.get(position).get("img").toString();
        String url = image.startsWith("//") ? "https:" + image : image;
        view.getContext().startActivity(new Intent(view.getContext(), BrowserActivity.class).putExtra("网址", url));
    }
}
