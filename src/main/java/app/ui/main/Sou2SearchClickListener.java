/*
 * A tap hands the keyword to the static search, which checks it, loads the search page and parses
 * it. The consumer then stores the titles and binds an ImageVideoAdapter. Sou1SearchClickListener
 * calls the same search.
 */
package app.ui.main;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.Sou2Activity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;

import app.tool.ui.ChipListener1;
import common.net.http.HtmlLoader;

/** Searches the anime site for the keyword and lists the titles found. */
public class Sou2SearchClickListener implements View.OnClickListener {
    public final Sou2Activity activity;

    public Sou2SearchClickListener(Sou2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        search(activity.searchEditText.getText().toString(), activity.searchInputLayout, titles -> {
            activity.videoItems = titles;
            activity.videoList.setAdapter(activity.new ImageVideoAdapter(titles));
        });
    }

    /** An empty keyword shows the error on input; otherwise the titles found go to show. */
    public static void search(String keyword, TextInputLayout input, Consumer<ArrayList<HashMap<String, Object>>> show) {
        if (keyword.isEmpty()) {
            input.setError("请输入关键字");
            return;
        }
        // The keyword is form-encoded as UTF-8, so "a b" is sent as "a+b".
        HtmlLoader loader = HtmlLoader.create(input.getContext(), "https://www.chok8.com/search.php?searchword=" + URLEncoder.encode(keyword, StandardCharsets.UTF_8));
        loader.callback = (page, error) -> {
            // On failure show is never called, so the previous results stay on screen.
            if (error != null) {
                input.setError("搜索失败");
            } else {
                show.accept(ChipListener1.parse(page));
            }
        };
        loader.execute();
    }
}
