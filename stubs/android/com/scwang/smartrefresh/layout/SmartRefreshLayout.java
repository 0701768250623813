// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which
// the Maven registry does not serve. A frame around the content child of the layout file:
// - pulling the content down while it is at its top, past the header's height, refreshes: the
//   header shows "正在刷新..." and the OnRefreshListener is called until finishRefresh();
// - pulling it up while it is at its end, or scrolling a list inside it to its end, loads more:
//   the footer shows "正在加载..." and the OnLoadMoreListener is called until finishLoadMore().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private View mContent;
    private View mScrollTarget;
    private TextView mHeader;
    private TextView mFooter;
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    private float mDownX;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mPulling;
    private RecyclerView mWatchedList;
    private long mLastScrollKey;

    private final RecyclerView.OnScrollListener mListScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                checkReachedEnd();
            }
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener mTreeScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View t = target();
            if (t == null || t instanceof RecyclerView) {
                return;
            }
            // Any scroll in the window lands here: only a move of this content counts.
            long key = scrollKey(t);
            if (key != mLastScrollKey) {
                boolean forward = key > mLastScrollKey;
                mLastScrollKey = key;
                if (forward) {
                    checkReachedEnd();
                }
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = dp(60);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureParts();
    }

    /** Takes the first child as the content and adds the header and footer after it. */
    private void ensureParts() {
        if (mContent == null && getChildCount() > 0) {
            mContent = getChildAt(0);
        }
        if (mHeader == null) {
            mHeader = makeIndicator(Gravity.TOP);
            mFooter = makeIndicator(Gravity.BOTTOM);
        }
    }

    /** How far a scrolling view is from its start, growing as it scrolls on. */
    private static long scrollKey(View v) {
        if (v instanceof AbsListView) {
            AbsListView list = (AbsListView) v;
            int top = list.getChildCount() > 0 ? list.getChildAt(0).getTop() : 0;
            return (long) list.getFirstVisiblePosition() * 100000L - top;
        }
        return v.getScrollY();
    }

    /**
     * The header and footer are plain grey TextViews of a fixed 60dp height that only show status
     * text. The library draws its own animated default header and footer and lets the app set
     * custom ones, but this stub offers neither.
     */
    private TextView makeIndicator(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTriggerDistance, gravity));
        return view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mTreeScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mTreeScrollListener);
        if (mWatchedList != null) {
            mWatchedList.removeOnScrollListener(mListScrollListener);
            mWatchedList = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ensureParts();
        View target = findScrollTarget(mContent);
        if (target != mScrollTarget) {
            mScrollTarget = target;
            mLastScrollKey = target == null ? 0 : scrollKey(target);
            if (mWatchedList != null) {
                mWatchedList.removeOnScrollListener(mListScrollListener);
                mWatchedList = null;
            }
            if (target instanceof RecyclerView) {
                mWatchedList = (RecyclerView) target;
                mWatchedList.addOnScrollListener(mListScrollListener);
            }
        }
    }

    /** The first scrolling view of the content (breadth first), or the content itself. */
    private static View findScrollTarget(View content) {
        if (content == null) {
            return null;
        }
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                    || v instanceof NestedScrollView || v instanceof WebView) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return content;
    }

    private View target() {
        return mScrollTarget != null ? mScrollTarget : mContent;
    }

    private boolean canContentScrollUp() {
        View t = target();
        return t != null && t.canScrollVertically(-1);
    }

    private boolean canContentScrollDown() {
        View t = target();
        return t != null && t.canScrollVertically(1);
    }

    /** Loads more once a list that has been scrolled reaches its end. */
    private void checkReachedEnd() {
        View t = target();
        if (t != null && t.isShown() && canContentScrollUp() && !canContentScrollDown()) {
            startLoadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mContent == null || mRefreshing || mLoading) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)) {
                    if (dy > 0 && canRefresh() && !canContentScrollUp()) {
                        mPulling = 1;
                        return true;
                    }
                    if (dy < 0 && canLoadMore() && !canContentScrollDown()) {
                        mPulling = -1;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mContent == null || mHeader == null) {
            return super.onTouchEvent(ev);
        }
        if (mPulling == 0) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !mRefreshing && !mLoading) {
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && canRefresh()) {
                    mPulling = 1;
                } else if (dy < -mTouchSlop && canLoadMore()) {
                    mPulling = -1;
                }
            }
            if (mPulling == 0) {
                return super.onTouchEvent(ev);
            }
        }
        float offset = (ev.getY() - mDownY) / 2f;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mPulling > 0) {
                    offset = Math.max(0f, offset);
                    mContent.setTranslationY(offset);
                    mHeader.setVisibility(VISIBLE);
                    mHeader.setText(offset >= mTriggerDistance ? "释放立即刷新" : "下拉可以刷新");
                } else {
                    offset = Math.min(0f, offset);
                    mContent.setTranslationY(offset);
                    mFooter.setVisibility(VISIBLE);
                    mFooter.setText(-offset >= mTriggerDistance ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
                int pulling = mPulling;
                mPulling = 0;
                if (pulling > 0 && offset >= mTriggerDistance) {
                    startRefresh();
                } else if (pulling < 0 && -offset >= mTriggerDistance) {
                    startLoadMore();
                } else {
                    // A release short of the trigger distance snaps the content straight back to
                    // zero translation. The library animates it back instead.
                    resetIndicators();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPulling = 0;
                resetIndicators();
                return true;
            default:
                return true;
        }
    }

    private boolean canRefresh() {
        return mEnableRefresh && !mRefreshing && !mLoading;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mRefreshing && !mLoading;
    }

    /**
     * The content jumps straight to the trigger distance here, whereas the library animates the
     * header open.
     */
    private void startRefresh() {
        ensureParts();
        if (!canRefresh()) {
            resetIndicators();
            return;
        }
        mRefreshing = true;
        mFooter.setVisibility(GONE);
        mHeader.setVisibility(VISIBLE);
        mHeader.setText("正在刷新...");
        if (mContent != null) {
            mContent.setTranslationY(mTriggerDistance);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        ensureParts();
        if (!canLoadMore()) {
            return;
        }
        mLoading = true;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(VISIBLE);
        mFooter.setText("正在加载...");
        if (mContent != null) {
            mContent.setTranslationY(-mTriggerDistance);
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void resetIndicators() {
        if (mContent != null) {
            mContent.setTranslationY(0f);
        }
        if (mHeader != null) {
            mHeader.setVisibility(GONE);
        }
        if (mFooter != null) {
            mFooter.setVisibility(GONE);
        }
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /** Ends a refresh: the header hides and the content moves back. */
    @Override
    public SmartRefreshLayout finishRefresh() {
        // Takes effect at once: the content returns to zero translation with no animation. The
        // library's finishRefresh() animates the header closed, possibly after a short wait.
        mRefreshing = false;
        if (!mLoading) {
            resetIndicators();
        }
        return this;
    }

    /** Ends a load-more: the footer hides and the content moves back. */
    @Override
    public SmartRefreshLayout finishLoadMore() {
        // Like finishRefresh here, this resets at once with no animation, where the library
        // animates the footer closed.
        mLoading = false;
        if (!mRefreshing) {
            resetIndicators();
        }
        return this;
    }
}
