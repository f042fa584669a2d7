// Stand-in for TwinklingRefreshLayout 1.0.7 (not served by any registry): pull-down refresh and pull-up load-more around one content child.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

/**
 * The content child (the one child from XML) moves down to uncover the header and up to uncover
 * the footer. The header and footer wait just outside the layout's bounds, where they are clipped.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    /** Pull this far to refresh; the header keeps this height while refreshing. */
    private final int headHeight;
    private final int maxHeadHeight;
    /** Pull up this far to load more; the footer keeps this height while loading. */
    private final int bottomHeight;
    private final int maxBottomHeight;
    private final int touchSlop;

    private IHeaderView headerView;
    private IBottomView bottomView;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;

    private float downY;
    /** 1 while the user pulls down, -1 while pulling up, 0 otherwise. */
    private int drag;
    /** Current pull distance in px. */
    private float pull;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headHeight = DensityUtil.dp2px(context, 60);
        maxHeadHeight = DensityUtil.dp2px(context, 120);
        bottomHeight = DensityUtil.dp2px(context, 50);
        maxBottomHeight = DensityUtil.dp2px(context, 100);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(IHeaderView header) {
        if (headerView != null) {
            removeView(headerView.getView());
        }
        headerView = header;
        View view = header.getView();
        view.setTranslationY(refreshing ? 0 : -headHeight);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, headHeight, Gravity.TOP));
    }

    public void setBottomView(IBottomView bottom) {
        if (bottomView != null) {
            removeView(bottomView.getView());
        }
        bottomView = bottom;
        View view = bottom.getView();
        view.setTranslationY(loadingMore ? 0 : bottomHeight);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, bottomHeight, Gravity.BOTTOM));
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    /** Turning load-more off also ends a load in progress. */
    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        if (!enable) {
            finishLoadmore();
        }
    }

    public void setEnableOverScroll(boolean enable) {
        // This stand-in never bounces the content past its edges, so there is nothing to switch.
    }

    /** Shows the header and calls onRefresh; waits until the layout is attached if it is not yet. */
    public void startRefresh() {
        if (!isAttachedToWindow()) {
            post(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                }
            });
            return;
        }
        if (!refreshing) {
            beginRefresh();
        }
    }

    /** Hides the header; does nothing unless a refresh is in progress. */
    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        moveTo(0, true);
        if (headerView != null) {
            headerView.reset();
        }
    }

    /** Hides the footer; does nothing unless a load is in progress. */
    public void finishLoadmore() {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        moveTo(0, true);
    }

    private void beginRefresh() {
        if (loadingMore) {
            finishLoadmore();
        }
        refreshing = true;
        moveTo(headHeight, true);
        if (headerView != null) {
            headerView.startAnim(maxHeadHeight, headHeight);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void beginLoadMore() {
        loadingMore = true;
        moveTo(-bottomHeight, true);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    /** offset > 0 moves the content down under the header, < 0 up over the footer. */
    private void moveTo(float offset, boolean animate) {
        slide(getContent(), offset, animate);
        if (headerView != null) {
            slide(headerView.getView(), Math.max(offset, 0) - headHeight, animate);
        }
        if (bottomView != null) {
            slide(bottomView.getView(), Math.min(offset, 0) + bottomHeight, animate);
        }
    }

    private static void slide(View view, float y, boolean animate) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (animate) {
            view.animate().translationY(y).setDuration(200).start();
        } else {
            view.setTranslationY(y);
        }
    }

    /** The child that is neither the header nor the footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((headerView == null || child != headerView.getView()) && (bottomView == null || child != bottomView.getView())) {
                return child;
            }
        }
        return null;
    }

    /** 1 to start a pull-down, -1 to start a pull-up, 0 to leave the gesture to the content. */
    private int dragDirection(float dy) {
        if (refreshing || loadingMore) {
            return 0;
        }
        View content = getContent();
        if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadmore && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (drag == 0) {
                    drag = dragDirection(ev.getY() - downY);
                }
                break;
        }
        return drag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (drag == 0) {
                    drag = dragDirection(dy);
                }
                if (drag > 0) {
                    pull = Math.max(0, Math.min(dy / 2, maxHeadHeight));
                    moveTo(pull, false);
                    if (headerView != null) {
                        headerView.onPullingDown(pull / headHeight, maxHeadHeight, headHeight);
                    }
                } else if (drag < 0) {
                    pull = Math.max(0, Math.min(-dy / 2, maxBottomHeight));
                    moveTo(-pull, false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
        }
        return true;
    }

    private void release() {
        int direction = drag;
        float distance = pull;
        drag = 0;
        pull = 0;
        if (direction > 0 && distance >= headHeight) {
            beginRefresh();
        } else if (direction < 0 && distance >= bottomHeight) {
            beginLoadMore();
        } else if (direction != 0) {
            moveTo(0, true);
            if (headerView != null) {
                headerView.reset();
            }
        }
    }
}
