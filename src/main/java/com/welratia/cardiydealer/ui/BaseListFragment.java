package com.welratia.cardiydealer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.PagedAdapter;

import java.util.List;

/**
 * A fragment showing a paged list with pull-to-refresh and load-more, like BaseListActivity.
 * Pages start at 1: a refresh loads page 1, load-more the next page. The first page is loaded
 * when the view is created, after initData and bindListener.
 */
public abstract class BaseListFragment extends BaseFragment {
    @BindView(R.id.refresh)
    protected SmartRefreshLayout refresh;
    @BindView(R.id.ll_empty)
    protected LinearLayout llEmpty;
    @BindView(R.id.tv_empty)
    protected TextView tvEmpty;

    protected int pageNum = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        refresh.setEnableLoadMore(isLoadMore());
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getlist(pageNum);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                getlist(pageNum);
            }
        });
        pageNum = 1;
        getlist(pageNum);
        return view;
    }

    /**
     * Loads the page. Implementations call finishRefresh or finishRefreshLoadMore when done, or
     * the indicator keeps showing.
     */
    public abstract void getlist(int pageNum);

    public boolean isLoadMore() {
        return true;
    }

    public void finishRefresh() {
        if (refresh != null) {
            refresh.finishRefresh();
        }
    }

    public void finishRefreshLoadMore() {
        if (refresh != null) {
            refresh.finishLoadMore();
        }
    }

    /**
     * A later page that failed to load is asked for again by the next load-more, unless a
     * refresh has moved the counter on since.
     */
    protected void rollBackFailedPage(int page) {
        if (page > 1 && pageNum == page) {
            pageNum = page - 1;
        }
    }

    /**
     * Shows a page that has come, as BaseListActivity's list screens do.
     */
    protected <T> void showPage(int page, List<T> results, PagedAdapter<T> adapter) {
        BaseListActivity.showPage(page, results, adapter, refresh, llEmpty);
    }
}
