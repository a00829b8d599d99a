package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for the refresh library's SmartRefreshLayout (the served builds link against support
 * library classes that no registry here serves): it holds its content, and a pull down at the top
 * of the content asks the listener to refresh, a pull up at its end to load more, until finished.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshLoadMoreListener listener;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean autoRefresh() {
        if (refreshing || listener == null) {
            return false;
        }
        refreshing = true;
        listener.onRefresh(this);
        return true;
    }

    public boolean autoLoadMore() {
        if (loading || listener == null) {
            return false;
        }
        loading = true;
        listener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        float pull = event.getY() - downY;
        View content = getChildAt(0);
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && content != null
                && (pull > 0 && !content.canScrollVertically(-1) || pull < 0 && !content.canScrollVertically(1));
    }

    /**
     * No header or footer is drawn and the content does not follow the finger during the pull
     * here, unlike the library, which moves the content and shows them while pulling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float pull = event.getY() - downY;
            float threshold = 64 * getResources().getDisplayMetrics().density;
            if (pull > threshold) {
                autoRefresh();
            } else if (pull < -threshold) {
                autoLoadMore();
            }
        }
        return true;
    }
}
