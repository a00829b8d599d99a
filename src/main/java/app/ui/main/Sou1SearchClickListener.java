/*
 * Reuses Sou2SearchClickListener.search for the check, the fetch and the parsing. It differs only
 * in showing the results with a SimpleVideoAdapter.
 */
package app.ui.main;

import android.view.View;

import com.ralverel.tool.Sou1Activity;

/** Searches the anime site for the keyword and lists the titles found by name. */
public class Sou1SearchClickListener implements View.OnClickListener {
    public final Sou1Activity activity;

    public Sou1SearchClickListener(Sou1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Sou2SearchClickListener.search(activity.searchEditText.getText().toString(), activity.searchInputLayout, titles -> {
            // videoItems is replaced, not cleared, so the old list object is left as it was.
            activity.videoItems = titles;
            activity.videoList.setAdapter(activity.new SimpleVideoAdapter(titles));
        });
    }
}
