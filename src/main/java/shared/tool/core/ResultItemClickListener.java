/*
 * Handles a tapped search result. The position indexes resultAdapter.items, which holds tool
 * titles, and MainActivity.open receives that title. The current search text is then pushed onto
 * the shared SearchHistory, and the activity redraws its history list.
 */
package shared.tool.core;

import com.ralverel.tool.MainActivity;
import com.ralverel.tool.SearchActivity;

import app.ui.main.util.ResultListener;
import shared.tool.core.history.SearchHistory;

/** Opens the tapped tool and records the searched text in the history. */
public class ResultItemClickListener implements ResultListener {
    public final SearchActivity activity;

    public ResultItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultClick(int position) {
        MainActivity.open(activity, activity.resultAdapter.items.get(position));
        // The entry recorded is what the field holds now, not the opened title, so typing "cal"
        // and tapping any match stores "cal".
        SearchHistory.getInstance().add(activity.searchEdit.getText().toString());
        activity.refreshHistory();
    }
}
