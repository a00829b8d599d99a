/*
 * Process-wide singleton that keeps search texts in memory only, newest first. getHistory returns
 * the live list itself, so a caller holding it sees later add and clear calls.
 */
package shared.tool.core.history;

import java.util.ArrayList;
import java.util.List;

/** The texts the tool search opened tools with, newest first, for as long as the app runs. */
public class SearchHistory {
    private static final SearchHistory INSTANCE = new SearchHistory();
    private final List<String> history = new ArrayList<>();

    public static SearchHistory getInstance() {
        return INSTANCE;
    }

    public List<String> getHistory() {
        return history;
    }

    public void add(String text) {
        // Removing before inserting keeps each text once and moves a repeat to the front: adding
        // "b" to [a, b, c] gives [b, a, c].
        history.remove(text);
        history.add(0, text);
    }

    public void clear() {
        history.clear();
    }
}
