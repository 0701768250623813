package com.welratia.cardiydealer.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.PagedAdapter;
import com.welratia.cardiydealer.model.result.BaseResult;
import com.welratia.cardiydealer.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /**
     * A later page that failed to load is asked for again by the next load-more, unless a
     * refresh has moved the counter on since.
     */
    protected void rollBackFailedPage(int page) {
        if (page > 1 && pageIndex == page) {
            pageIndex = page - 1;
        }
    }

    /**
     * Shows a page that has come, see {@link #showPage(int, List, PagedAdapter, SmartRefreshLayout, View)}.
     */
    protected <T> void showPage(int page, List<T> results, PagedAdapter<T> adapter) {
        showPage(page, results, adapter, refresh, llEmpty);
    }

    /**
     * Shows a page that has come, for list screens and list fragments: page 1 replaces the
     * adapter's rows, a later page is appended (no results count as an empty page); then the
     * refresh or load-more indicator stops, and the empty view shows when there are no rows.
     */
    static <T> void showPage(int page, List<T> results, PagedAdapter<T> adapter, SmartRefreshLayout refresh, View empty) {
        List<T> rows = results == null ? new ArrayList<T>() : results;
        if (page == 1) {
            adapter.setList(rows);
        } else {
            adapter.addList(rows);
        }
        if (refresh != null) {
            if (page == 1) {
                refresh.finishRefresh();
            } else {
                refresh.finishLoadMore();
            }
        }
        empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /** Reads a page's rows from the server's answer. */
    protected interface Rows<R, T> {
        List<T> of(R response);
    }

    /**
     * Asks url for a page of the store's list for this employee, 10 a page, and shows it with
     * showPage; an answer with an error shows its message as well. A failed request stops the
     * indicators and shows why.
     */
    protected <R extends BaseResult, T> void getStorePage(final int page, String url, Class<R> clazz,
                                                          final Rows<R, T> rows, final PagedAdapter<T> adapter) {
        Map<String, String> params = new HashMap<>();
        params.put("sId", "" + AppApplication.getStoreId());
        params.put("eId", "" + AppApplication.getUserId());
        params.put("userguid", AppApplication.getUserGuid());
        params.put("pageSize", "10");
        params.put("pageNum", "" + page);
        getDataFromServer(Request.Method.POST, url, params, clazz, new Response.Listener<R>() {
            @Override
            public void onResponse(R response) {
                if (response.getError() != 0) {
                    showToast(response.getMessage());
                }
                showPage(page, rows.of(response), adapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                rollBackFailedPage(page);
                finishRefresh();
                finishRefreshLoadMore();
                showToast(Utils.getErrorMessage(error));
            }
        });
    }
}
