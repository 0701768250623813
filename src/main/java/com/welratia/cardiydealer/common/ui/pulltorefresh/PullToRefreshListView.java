/*
 * Supplies a ListView as the refreshable child and adds a 1-pixel header that serves as the
 * pull-start reference. It watches scrolling to tell a listener when the end is reached after a
 * scroll stops. An optional footer shows load-more status text.
 */
package com.welratia.cardiydealer.common.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A pull-to-refresh list with a load-more footer. The list has one header row (the pull area), so
 * item positions start at 1, as the screens expect.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private AbsListView.OnScrollListener mOnScrollListener;
    private OnLastItemVisibleListener mOnLastItemVisibleListener;
    private TextView mLoadMoreView;
    private boolean mLastItemVisible;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context);
        // Gives the list the platform's standard list id, so lookups by android.R.id.list find it.
        list.setId(android.R.id.list);
        View header = new View(context);
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
        // Added as not selectable and before any adapter is set. Being row 0, it is also the row
        // isReadyForPullStart checks.
        list.addHeaderView(header, null, false);
        // This is the list's only scroll listener. Outside listeners go through
        // setOnScrollListener and are forwarded; setting one directly on the ListView would
        // replace this one and stop end detection.
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires on each return to idle while the end is in view, so a listener may be
                // called again before its load finishes and needs its own guard.
                if (scrollState == SCROLL_STATE_IDLE && mLastItemVisible && mOnLastItemVisibleListener != null) {
                    mOnLastItemVisibleListener.onLastItemVisible();
                }
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // The second-to-last row counts as the end: with 22 rows (header, 20 items,
                // footer), first 12 and visible 9 give 21 >= 21, which is true.
                mLastItemVisible = total > 0 && first + visible >= total - 1;
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, first, visible, total);
                }
            }
        });
        return list;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        // An empty list counts as ready; otherwise the header row must be first and its top must
        // not be above the top padding.
        return list.getFirstVisiblePosition() == 0
                && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    /** Adds the load-more footer; returns this list. */
    public PullToRefreshListView withLoadMoreView() {
        // Repeat calls add no second footer, and the footer stays hidden until a status text is
        // set.
        if (mLoadMoreView == null) {
            mLoadMoreView = new TextView(getContext());
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            mLoadMoreView.setPadding(pad, pad, pad, pad);
            mLoadMoreView.setGravity(Gravity.CENTER);
            mLoadMoreView.setVisibility(GONE);
            getRefreshableView().addFooterView(mLoadMoreView, null, false);
        }
        return this;
    }

    private void setLoadMoreText(String text) {
        // Without a prior call to withLoadMoreView, the text setters do nothing.
        if (mLoadMoreView != null) {
            mLoadMoreView.setText(text);
            mLoadMoreView.setVisibility(VISIBLE);
        }
    }

    public void setLoadMoreViewTextLoading() {
        setLoadMoreText("加载中...");
    }

    public void setLoadMoreViewTextNoData() {
        setLoadMoreText("暂无数据");
    }

    public void setLoadMoreViewTextNoMoreData() {
        setLoadMoreText("没有更多了");
    }

    public void setLoadMoreViewTextError() {
        setLoadMoreText("加载失败");
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }
}
