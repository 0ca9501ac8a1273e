// Stand-in for the pull-to-refresh library's layout: holds one list child; pulling down at its top
// calls the refresh listener, pulling up at its bottom the load-more listener, one call until
// d() / e() end the busy state; g() refreshes at once.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.g.b_2;
import com.scwang.smartrefresh.layout.g.d;

public class SmartRefreshLayout extends FrameLayout implements i {
    private final int touchSlop;
    private d refreshListener;
    private b_2 loadMoreListener;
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

    public void a(d listener) {
        refreshListener = listener;
    }

    public void a(b_2 listener) {
        loadMoreListener = listener;
    }

    public void d() {
        refreshing = false;
    }

    public void e() {
        loading = false;
    }

    public void g() {
        if (!refreshing && !loading && refreshListener != null) {
            refreshing = true;
            refreshListener.a_(this);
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
            refreshListener.a_(this);
            return true;
        }
        if (dy < -touchSlop && !child.canScrollVertically(1) && loadMoreListener != null) {
            loading = true;
            loadMoreListener.a(this);
            return true;
        }
        return false;
    }
}
