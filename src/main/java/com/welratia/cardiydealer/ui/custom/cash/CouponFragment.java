/*
 * Paged list of vouchers for one user in the shared base list layout. initData creates the adapter
 * and shows a formatted bottom total when the arguments carry one. getlist asks for one page per
 * call, replacing rows on page 1 and appending them otherwise. The empty view is then set from the
 * adapter's row count. A failed request only ends the refresh or load-more state and shows a
 * toast, and for later pages it also calls rollBackFailedPage.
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
import com.welratia.cardiydealer.adapter.custom.CouponAdapter;
import com.welratia.cardiydealer.model.list.CouponList;
import com.welratia.cardiydealer.ui.BaseListFragment;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;

public class CouponFragment extends BaseListFragment {

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;

    /**
     * Built in initData. getlist's callbacks use it, so the list must not be requested before
     * initData.
     */
    private CouponAdapter couponAdapter;

    @Override
    public void getlist(final int pageIndex) {
        HashMap<String, String> params = new HashMap<>();
        // Ten rows per request. pageIndex is stringified, so the first page is sent as "1".
        params.put("pageSize", "10");
        params.put("pageNum", pageIndex + "");
        params.put("sId", AppApplication.getStoreId() + "");
        // userid is added only when the argument holds a value. Otherwise the request omits the key.
        if (getArguments() != null && getArguments().getString("userid") != null) {
            params.put("userid", getArguments().getString("userid"));
        }
        // The key order in the HashMap does not matter. Only the presence of each key is sent.
        params.put("userguid", AppApplication.getUserGuid());
        getDataFromServer(Request.Method.POST, ServerUrl.GET_COUPON_LIST, params, CouponList.class,
                new Response.Listener<CouponList>() {
                    @Override
                    public void onResponse(CouponList couponList) {
                        // Page 1, as on refresh, replaces all rows and every other page appends.
                        // Pages 1 and 2 with 10 and 7 results leave 17 rows.
                        if (pageIndex == 1) {
                            couponAdapter.setList(couponList.getResults());
                            finishRefresh();
                        } else {
                            couponAdapter.addList(couponList.getResults());
                            finishRefreshLoadMore();
                        }
                        // Uses the total row count. An empty page 2 after a full page 1 keeps the
                        // 10 rows and the empty view hidden.
                        if (couponAdapter.getItemCount() == 0) {
                            llEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On error the refresh or load-more state for the page ends, and the loaded rows
                        // stay as they were.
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

    @Override
    public void initData() {
        tvEmpty.setText("暂无代金券");
        // Shown only when the caller put a "total" key, and CouponActivity does not put one. A
        // non-double value under that key reads as 0.
        if (getArguments() != null && getArguments().containsKey("total")) {
            tvBottom.setVisibility(View.VISIBLE);
            tvBottom.setText("剩余代金券总计：" + StringUtils.formatRMB(getArguments().getDouble("total", 0)));
        }
        // The adapter is created before it is attached, and it must exist before the first getlist
        // response arrives.
        couponAdapter = new CouponAdapter(activity);
        // Vertical and not reversed, so appended pages land below earlier rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(couponAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }
}
