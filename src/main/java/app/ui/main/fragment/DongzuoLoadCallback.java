/*
 * Passes a successful page to host.show for the chosen list; a failed load is ignored, so the list
 * keeps what it showed.
 */
package app.ui.main.fragment;

import androidx.recyclerview.widget.RecyclerView;

import lib.http.core.callback.ResultCallback;

/** Shows a loaded category page as cards in the host's result list (or the given list). */
public class DongzuoLoadCallback implements ResultCallback {
    public final ChipTabHost host;
    public final RecyclerView list;

    public DongzuoLoadCallback(ChipTabHost host) {
        // Reads host.resultView at construction, so it must come after onCreateView has set it, or
        // the list is null.
        this(host, host.resultView);
    }

    public DongzuoLoadCallback(ChipTabHost host, RecyclerView list) {
        this.host = host;
        this.list = list;
    }

    @Override
    public void onResult(String page, Exception error) {
        if (error == null) {
            host.show(list, page);
        }
    }
}
