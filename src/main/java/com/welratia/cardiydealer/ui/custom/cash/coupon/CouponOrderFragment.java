/*
 * Loads a paged list of orders from GET_USER_COUPON_ORDER_LIST into a vertical RecyclerView
 * through the BaseListFragment hooks, with the same ten-row paging and empty-view handling as the
 * coupon list. The user id comes from the fragment's "userid" argument rather than the app
 * session. Failures show the message Utils.getErrorMessage builds from the Volley error.
 */
package com.welratia.cardiydealer.ui.custom.cash.coupon;

import com.welratia.cardiydealer.net.ServerUrl;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.coupon.CouponOrderAdapter;
import com.welratia.cardiydealer.model.list.CouponOrderList;
import com.welratia.cardiydealer.ui.BaseListFragment;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;

public class CouponOrderFragment extends BaseListFragment {

    @BindView(R.id.listView)
    RecyclerView listView;

    private CouponOrderAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void initData() {
        tvEmpty.setText("暂无充值订单");
        adapter = new CouponOrderAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void getlist(final int pageNum) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", pageNum + "");
        map.put("sId", AppApplication.getStoreId() + "");
        // Without a "userid" argument the key is left out of the request entirely rather than sent
        // empty.
        if (getArguments() != null && getArguments().getString("userid") != null) {
            map.put("userid", getArguments().getString("userid"));
        }
        map.put("userguid", AppApplication.getUserGuid());
        getDataFromServer(1, ServerUrl.GET_USER_COUPON_ORDER_LIST, map, CouponOrderList.class, new Response.Listener<CouponOrderList>() {
            @Override
            public void onResponse(CouponOrderList response) {
                // finishRefresh runs for every page here, so a load-more response also stops the
                // refresh indicator before finishRefreshLoadMore runs.
                finishRefresh();
                if (pageNum == 1) {
                    adapter.setList(response.getResults());
                } else {
                    adapter.addList(response.getResults());
                    finishRefreshLoadMore();
                }
                // Checked after merging: for example, ten rows followed by an empty page 2 leaves
                // the empty view hidden.
                if (adapter.getItemCount() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path does not branch on page: it rolls back pageNum, page 1 included,
                // and stops both indicators.
                rollBackFailedPage(pageNum);
                finishRefresh();
                finishRefreshLoadMore();
                showToast(Utils.getErrorMessage(error));
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
