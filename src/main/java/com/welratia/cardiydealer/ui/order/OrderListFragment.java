/*
 * Shows a paged list of orders in a RecyclerView inside the shared base list layout, fetching each
 * page from the order-list endpoint. getlist, overridden from BaseListFragment, receives a page
 * number. Page 1 replaces the adapter's contents and later pages append, and the empty-state view
 * is toggled after each successful response. An optional "state" argument is added to the request
 * when present. The fragment registers with the default EventBus when its view is created and
 * unregisters in onDestroy.
 */
package com.welratia.cardiydealer.ui.order;

import com.welratia.cardiydealer.net.ServerUrl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.order.OrderAdapter;
import com.welratia.cardiydealer.model.list.OrderList;
import com.welratia.cardiydealer.ui.BaseListFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class OrderListFragment extends BaseListFragment {


    @BindView(R.id.listView)
    RecyclerView listView;

    private OrderAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        // tvEmpty and llEmpty come from the base fragment. The adapter created here is the one the
        // getlist callbacks fill, so initData must run before any response arrives.
        tvEmpty.setText("暂无相关订单");
        adapter = new OrderAdapter();
        // A vertical, non-reversed list: the first order sits at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before the base creates the view. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void getlist(final int page) {
        HashMap<String, String> params = new HashMap<>();
        // Requests 10 orders per page. pageNum is sent as given, and the callbacks treat 1 as the
        // first page.
        params.put("pageSize", "10");
        params.put("pageNum", "" + page);
        // The filter is sent only if the fragment was created with a "state" argument. For
        // example, state 3 becomes "3", and with no argument the parameter is left out.
        if (getArguments() != null && getArguments().containsKey("state")) {
            params.put("state", "" + getArguments().getInt("state"));
        }
        params.put("userid", "" + AppApplication.getUserId());
        params.put("userguid", AppApplication.getUserGuid());
        params.put("sId", "" + AppApplication.getStoreId());
        getDataFromServer(1, ServerUrl.GET_ORDER_LIST, params, OrderList.class, new Response.Listener<OrderList>() {
            @Override
            public void onResponse(OrderList data) {
                // Page 1 replaces the whole list and ends the refresh. Any other page appends and
                // ends load-more.
                if (page == 1) {
                    adapter.setList(data.getResults());
                    finishRefresh();
                } else {
                    adapter.addList(data.getResults());
                    finishRefreshLoadMore();
                }
                // Checked after the merge, so an empty later page still leaves earlier items shown
                // and the empty view hidden.
                if (adapter.getItemCount() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed page 1 leaves the current list as it is and only stops the refresh
                // indicator.
                if (page == 1) {
                    finishRefresh();
                } else {
                    // Passes the failed page number to the base fragment before load-more is
                    // ended.
                    rollBackFailedPage(page);
                    finishRefreshLoadMore();
                }
                showToast("加载失败，请稍后重试");
            }
        });
    }

    @Override
    public void onDestroy() {
        // Balances the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
