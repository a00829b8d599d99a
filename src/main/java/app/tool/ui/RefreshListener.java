/*
 * Connects the pull-to-refresh layout to ChipListener1.load, passing the layout's finish method as
 * the done hook so the spinner stops whenever the request returns.
 */
package app.tool.ui;

import com.ralverel.tool.Mhys1Activity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** Pulling down reloads page 1 of the listing; loading more appends the next page. */
public class RefreshListener implements OnRefreshLoadMoreListener {
    public final Mhys1Activity activity;

    public RefreshListener(Mhys1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ChipListener1.load(activity, 1, refreshLayout::finishRefresh);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page comes from activity.page, which load advances only on success.
        ChipListener1.load(activity, activity.page + 1, refreshLayout::finishLoadMore);
    }
}
