// Stand-in for the pull-to-refresh library's layout: holds one list child; pulling down at its top
// calls the refresh listener, pulling up at its bottom the load-more listener, one call until
// finishRefresh() / finishLoadMore() end the busy state; autoRefresh() refreshes at once.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Shows no header or footer and plays no animation, unlike the library; a pull past the touch slop
 * calls the listener at once.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    /**
     * Calls onRefresh at once; the library's autoRefresh animates the header first and returns a
     * boolean.
     */
    public void autoRefresh() {
        if (!refreshing && !loading && refreshListener != null) {
            refreshing = true;
            refreshListener.onRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        pull(ev);
        return true;
    }

    private boolean pull(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || refreshing || loading || getChildCount() == 0) {
            return false;
        }
        View child = getChildAt(0);
        float dy = ev.getY() - downY;
        if (dy > touchSlop && !child.canScrollVertically(-1) && refreshListener != null) {
            refreshing = true;
            refreshListener.onRefresh(this);
            return true;
        }
        if (dy < -touchSlop && !child.canScrollVertically(1) && loadMoreListener != null) {
            loading = true;
            loadMoreListener.onLoadMore(this);
            return true;
        }
        return false;
    }
}
