/*
 * Runs the emoji search of BqbActivity. A tap takes the typed keyword, stores it as the activity's
 * query and loads page 1, and RefreshListener reuses load for refresh and paging. The parsed JSON
 * rows go into activity.newItems and are then merged into activity.items, while page records the
 * last page that loaded.
 */
package lib.tool.listeners;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralverel.tool.BqbActivity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import common.net.http.HtmlLoader;

/** Searches the emoji of the typed keyword, from its first page. */
public class SearchListener implements View.OnClickListener {
    public final BqbActivity activity;

    public SearchListener(BqbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String keyword = activity.inputEditText.getText().toString();
        // An empty keyword only shows the field error; query and the list stay as they were.
        if (keyword.isEmpty()) {
            activity.inputLayout.setError("请输入关键字");
            return;
        }
        activity.query = keyword;
        load(activity, 1, null);
    }

    /** Loads page of the current query: the first page replaces the list, a later one is appended. */
    public static void load(final BqbActivity activity, final int page, final Runnable done) {
        // The query is URL-encoded as UTF-8 so that spaces and Chinese keywords survive. For
        // example, query cat with page 2 ends in w=cat&p=2.
        HtmlLoader loader = HtmlLoader.create(activity, "https://image.dbbqb.com/search?w="
                + URLEncoder.encode(activity.query, StandardCharsets.UTF_8) + "&p=" + page);
        loader.callback = (result, error) -> {
            // done runs first, even on an error, so a refresh or load-more animation always ends.
            if (done != null) {
                done.run();
            }
            if (error != null) {
                return;
            }
            // Each row becomes a map with string keys; by Gson's default rules, JSON numbers
            // arrive as Double.
            activity.newItems = new Gson().fromJson(result, new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            activity.page = page;
            if (page == 1) {
                // Page 1 copies the rows into a new list with a new adapter and drops the old
                // list.
                activity.items = new ArrayList<>(activity.newItems);
                activity.recyclerView.setAdapter(activity.new EmojiAdapter(activity.items));
            } else {
                // Later pages append to the list the adapter already holds, so
                // notifyDataSetChanged is enough. This relies on an earlier page 1 load having set
                // items and the adapter.
                activity.items.addAll(activity.newItems);
                activity.recyclerView.getAdapter().notifyDataSetChanged();
            }
        };
        loader.execute();
    }
}
