/*
 * Rebuilds the search results after every edit. The activity's shared result list is emptied,
 * refilled from MainActivity.TITLES and redrawn, so resultAdapter.items is always the match set
 * for the text currently in the field.
 */
package shared.tool.core;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralverel.tool.MainActivity;
import com.ralverel.tool.SearchActivity;

/** Lists the tool titles that contain the typed text; an empty text lists none. */
public class SearchTextWatcher implements TextWatcher {
    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // Clearing first keeps results from piling up across keystrokes; deleting all text leaves
        // the list empty.
        activity.resultAdapter.items.clear();
        for (String title : MainActivity.TITLES) {
            // Matching is a case-sensitive substring test that keeps TITLES order, so the text
            // "ab" keeps "xaby" but not "AB".
            if (!text.isEmpty() && title.contains(text)) {
                activity.resultAdapter.items.add(title);
            }
        }
        activity.resultAdapter.notifyDataSetChanged();
    }
}
