package com.welratia.cardiydealer.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welratia.cardiydealer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pages start at 1. A refresh resets to 1, and load-more advances by one.
 */
public abstract class BaseListActivity extends BaseActivity{
    @BindView(R.id.refresh)
    protected SmartRefreshLayout refresh;
    @BindView(R.id.ll_empty)
    protected LinearLayout llEmpty;
    @BindView(R.id.tv_empty)
    protected TextView tvEmpty;

    protected int pageIndex = 1;
    protected boolean loadPre = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // refresh must already be bound when super.onCreate returns, or these calls throw
        // NullPointerException.
        refresh.setEnableLoadMore(isLoadMore());
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                try {
                    getlist(pageIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, so getlist receives the next page number, for
                // example 1 becomes 2.
                pageIndex++;
                try {
                    getlist(pageIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // To skip the first load, setLoadPre(false) has to run before this point.
        if(loadPre) {
            try {
                getlist(pageIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setLoadPre(boolean loadPre) {
        this.loadPre = loadPre;
    }

    /**
     * Implementations call finishRefresh or finishRefreshLoadMore when done, or the indicator
     * keeps showing.
     */
    public abstract void getlist(int pageIndex);

    public boolean isLoadMore() {
        return true;
    }

    public void finishRefresh() {
        refresh.finishRefresh();
    }

    public void finishRefreshLoadMore() {
        refresh.finishLoadMore();
    }
}
