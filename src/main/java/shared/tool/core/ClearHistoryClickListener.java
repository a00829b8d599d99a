/*
 * Empties the SearchHistory singleton and only then calls refreshHistory on SearchActivity, so
 * that the refresh runs after the history is cleared.
 */
package shared.tool.core;

import android.view.View;

import com.ralverel.tool.SearchActivity;

import shared.tool.core.history.SearchHistory;

public class ClearHistoryClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public ClearHistoryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SearchHistory.getInstance().clear();
        activity.refreshHistory();
    }
}
