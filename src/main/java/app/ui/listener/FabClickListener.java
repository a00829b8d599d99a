/*
 * Reads the typed address, fetches its page through HtmlLoader and fills the activity's shared
 * imageItems list with one map per image source. It then binds a fresh ImageAdapter over that list
 * so the rows show the new images.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.WytpActivity;

import java.util.HashMap;

import common.net.http.HtmlLoader;

/** Loads the page at the typed address and lists the images it holds. */
public class FabClickListener implements View.OnClickListener {
    public final WytpActivity activity;

    public FabClickListener(WytpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String address = activity.urlInputEditText.getText().toString();
        // An empty field stops here with an error and leaves pageUrl and the list untouched.
        if (address.isEmpty()) {
            activity.urlInputLayout.setError("请输入网址");
            return;
        }
        activity.pageUrl = address;
        HtmlLoader loader = HtmlLoader.create(activity, address);
        loader.callback = (html, error) -> {
            // The old entries are cleared before the error check, so a failed load also empties
            // imageItems.
            activity.imageItems.clear();
            if (error != null) {
                activity.urlInputLayout.setError("网页读取失败");
                return;
            }
            for (String image : WytpActivity.extractImageSources(html)) {
                HashMap<String, Object> item = new HashMap<>();
                // ImageClickListener reads this "img" key back when a row is tapped.
                item.put("img", image);
                activity.imageItems.add(item);
            }
            activity.imageList.setAdapter(activity.new ImageAdapter(activity.imageItems));
        };
        loader.execute();
    }
}
