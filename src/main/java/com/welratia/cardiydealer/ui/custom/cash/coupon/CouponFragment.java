/*
 * Shows the store's coupons for the signed-in user as a paged vertical list, filling in the hooks
 * BaseListFragment calls. initData sets the empty-state text and attaches a CouponAdapter, and
 * getlist posts one page request. On success, page 1 replaces the adapter's contents and stops the
 * refresh indicator, while later pages append and stop the load-more indicator. A failure stops
 * the matching indicator and shows a toast.
 */
package com.welratia.cardiydealer.ui.custom.cash.coupon;

import com.welratia.cardiydealer.net.ServerUrl;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.custom.CouponAdapter;
import com.welratia.cardiydealer.model.list.CouponList;
import com.welratia.cardiydealer.ui.BaseListFragment;

import java.util.HashMap;

public class CouponFragment extends BaseListFragment {

    @BindView(R.id.listView)
    RecyclerView listView;

    private CouponAdapter couponAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void initData() {
        tvEmpty.setText("暂无代金券");
        // initData must run before getlist, since both callbacks dereference couponAdapter.
        couponAdapter = new CouponAdapter(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(couponAdapter);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void getlist(final int pageNum) {
        HashMap<String, String> map = new HashMap<>();
        // Page size is fixed at ten and the page number goes out as a decimal string, so page 3 is
        // sent as "3".
        map.put("pageSize", "10");
        map.put("pageNum", pageNum + "");
        map.put("sId", AppApplication.getStoreId() + "");
        map.put("userid", AppApplication.getUserId() + "");
        map.put("userguid", AppApplication.getUserGuid());
        getDataFromServer(1, ServerUrl.GET_COUPON_LIST, map, CouponList.class, new Response.Listener<CouponList>() {
            @Override
            public void onResponse(CouponList response) {
                if (pageNum == 1) {
                    couponAdapter.setList(response.getResults());
                    finishRefresh();
                } else {
                    couponAdapter.addList(response.getResults());
                    finishRefreshLoadMore();
                }
                // The empty view follows the adapter's total count after merging, so an empty
                // later page keeps it hidden when earlier pages had rows.
                if (couponAdapter.getItemCount() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pageNum == 1) {
                    finishRefresh();
                } else {
                    // Only a failed load-more page is rolled back; a failed page 1 just ends the
                    // refresh.
                    rollBackFailedPage(pageNum);
                    finishRefreshLoadMore();
                }
                Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

}
