/*
 * Wraps a child view made by createRefreshableView and adds pull-down refresh. When the child is
 * at its top, a downward drag past the touch slop is taken over by this layout. A release far
 * enough below the press point then calls the refresh listener, only once until onRefreshComplete.
 */
package com.welratia.cardiydealer.common.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A view that wraps a refreshable view (a list) and calls its OnRefreshListener when the user
 * pulls it down from the top. Written small, with the members the screens use.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    protected final T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private boolean mRefreshing;
    private float mDownY;
    /**
     * Scaled touch slop in pixels. With a slop of 8, a drag of more than 8 is taken over, and a
     * release more than 32 below the press starts a refresh.
     */
    private final int mTouchSlop;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The child is made inside this constructor, before any subclass field initializers run,
        // so createRefreshableView must not read subclass fields while it runs.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first row from the top. */
    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Starts a refresh as a pull does. */
    public void setRefreshing() {
        // The flag blocks repeat calls until onRefreshComplete. It is set before the listener
        // runs, so a listener that finishes at once can reset it.
        if (!mRefreshing && mOnRefreshListener != null) {
            mRefreshing = true;
            mOnRefreshListener.onRefresh(this);
        }
    }

    public void onRefreshComplete() {
        mRefreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // PULL_FROM_END gets no pull handling here; BOTH acts like PULL_FROM_START.
        if (mMode == Mode.DISABLED || mMode == Mode.PULL_FROM_END) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // mDownY is recorded only here, and onTouchEvent measures the release against it.
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                return isReadyForPullStart() && ev.getY() - mDownY > mTouchSlop;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP && ev.getY() - mDownY > mTouchSlop * 4) {
            setRefreshing();
        }
        // Returning true keeps the later events of the gesture coming here once the drag is taken
        // over.
        return action != MotionEvent.ACTION_CANCEL;
    }
}
