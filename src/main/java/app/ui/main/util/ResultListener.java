/*
 * Callback for a tapped result row, given its position; ResultClickListener calls it.
 */
package app.ui.main.util;

public interface ResultListener {
    void onResultClick(int position);
}
