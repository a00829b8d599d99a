/*
 * Called by HistoryAdapter with a tapped entry; it writes the entry into SearchActivity.searchEdit
 * and puts the cursor right after its last character.
 */
package shared.tool.core;

import com.ralverel.tool.SearchActivity;

/** Puts the tapped history entry in the search field. */
public class HistoryItemClickListener {
    public final SearchActivity activity;

    public HistoryItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(String entry) {
        activity.searchEdit.setText(entry);
        activity.searchEdit.setSelection(entry.length());
    }
}
