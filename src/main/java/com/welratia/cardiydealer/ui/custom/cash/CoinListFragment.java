/*
 * Paged list of coin records for one user, shown in the shared base list layout. initData builds
 * the adapter and the optional bottom total line. getlist then requests one page at a time,
 * replacing the rows for page 1 and appending them for any later page. The empty view follows the
 * adapter's total row count after each successful page. A failed page ends the matching refresh or
 * load-more state, and for pages after the first it also calls rollBackFailedPage.
 */
package com.welratia.cardiydealer.ui.custom.cash;

import com.welratia.cardiydealer.net.ServerUrl;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.custom.CashAdapter;
import com.welratia.cardiydealer.model.list.CashRecordList;
import com.welratia.cardiydealer.ui.BaseListFragment;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;

public class CoinListFragment extends BaseListFragment {
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;

    /**
     * Created in initData, so getlist's callbacks rely on initData having run first.
     */
    private CashAdapter adapter;

    @Override
    public void getlist(final int pageIndex) {
        HashMap<String, String> params = new HashMap<>();
        // The page size is fixed at 10. Both values go out as strings, so pageIndex 3 is sent as
        // "3".
        params.put("pageSize", "10");
        params.put("pageNum", pageIndex + "");
        // userid is sent only when the argument holds a value. Without it the key is left out of
        // the request entirely.
        if (getArguments() != null && getArguments().getString("userid") != null) {
            params.put("userid", getArguments().getString("userid"));
        }
        params.put("userguid", AppApplication.getUserGuid());
        params.put("sId", AppApplication.getStoreId() + "");
        getDataFromServer(Request.Method.POST, ServerUrl.GET_CASH_RECORD_LIST, params, CashRecordList.class,
                new Response.Listener<CashRecordList>() {
                    @Override
                    public void onResponse(CashRecordList cashRecordList) {
                        // Page 1 replaces the rows and every other page appends. For example,
                        // after two full pages there are 20 rows, and page 3 with 4 results brings
                        // it to 24.
                        if (pageIndex == 1) {
                            adapter.setList(cashRecordList.getResults());
                            finishRefresh();
                        } else {
                            adapter.addList(cashRecordList.getResults());
                            finishRefreshLoadMore();
                        }
                        // The check uses the adapter's total count, not this page's results. An
                        // empty later page leaves the earlier rows visible and the empty view
                        // hidden.
                        if (adapter.getItemCount() == 0) {
                            llEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // This ends the refresh or load-more state for the page and leaves the
                        // adapter contents untouched.
                        if (pageIndex == 1) {
                            finishRefresh();
                        } else {
                            rollBackFailedPage(pageIndex);
                            finishRefreshLoadMore();
                        }
                        showToast(Utils.getErrorMessage(volleyError));
                    }
                });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void bindListener() {
    }

    /**
     * Sets the inherited empty-state text, shows the bottom total only when asked to, then wires
     * the RecyclerView to a new CashAdapter.
     */
    @Override
    public void initData() {
        tvEmpty.setText("暂无金币");
        // The bottom line appears only when the caller put a "total" key. getDouble falls back to
        // 0 when the key is missing or holds a non-double value, such as a String.
        if (getArguments() != null && getArguments().containsKey("total")) {
            tvBottom.setVisibility(View.VISIBLE);
            tvBottom.setText("剩余金币总计：" + Utils.setDecimal(getArguments().getDouble("total", 0), 2));
        }
        // A vertical manager that is not reversed, so page 1 rows appear at the top and appended
        // pages follow below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);
        adapter = new CashAdapter(activity);
        listView.setAdapter(adapter);
    }

    /**
     * CouponFragment uses the same layout, so the ids listView and tv_bottom must exist in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }
}
