/*
 * Drives the pull-to-refresh layout of BqbActivity through SearchListener.load. A refresh asks for
 * page 1 again, and a load-more asks for the page after the activity's current page. Until a
 * search has set query, both gestures only end the layout's animation.
 */
package lib.tool.listeners;

import com.ralverel.tool.BqbActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** Pulling down reloads the first page of the search; loading more appends the next one. */
public class RefreshListener implements OnRefreshLoadMoreListener {
    public final BqbActivity activity;

    public RefreshListener(BqbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (activity.query == null) {
            refreshLayout.finishRefresh();
        } else {
            // finishRefresh is passed as the done callback, so the spinner stops once the request
            // answers, whether it failed or not.
            SearchListener.load(activity, 1, refreshLayout::finishRefresh);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (activity.query == null) {
            refreshLayout.finishLoadMore();
        } else {
            // page only advances when a load succeeds, so a failed load-more asks for the same
            // page again next time.
            SearchListener.load(activity, activity.page + 1, refreshLayout::finishLoadMore);
        }
    }
}
