/*
 * Shows one page-by-page list of order comments, filtered by the "state" int in the fragment's
 * arguments. initData sets up a vertical RecyclerView with a CommentAdapter before any page loads.
 * getlist posts the page request; page 1 replaces the adapter contents and later pages append to
 * them. The fragment registers on the default EventBus when its view is created and unregisters in
 * onDestroy. Between those two calls, a RefreshListEvent of type 11 reloads page 1.
 */
package com.welratia.cardiydealer.ui.comment;

import com.welratia.cardiydealer.net.ServerUrl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.order.CommentAdapter;
import com.welratia.cardiydealer.model.event.RefreshListEvent;
import com.welratia.cardiydealer.model.list.OrderCommentList;
import com.welratia.cardiydealer.ui.BaseListFragment;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentFragment extends BaseListFragment {

    @BindView(R.id.listView)
    RecyclerView listView;
    private CommentAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again for the same fragment instance when its view is recreated,
        // and the default EventBus throws if an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void initData() {
        // Sets the label shown in the empty-state view that onResponse toggles.
        tvEmpty.setText("暂无点评");
        adapter = new CommentAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(manager);
        listView.setAdapter(adapter);
    }

    @Override
    public void getlist(final int page) {
        Map<String, String> params = new HashMap<String, String>();
        // The page size is fixed at 10, and pageNum is the 1-based page passed in by the base list
        // logic.
        params.put("pageSize", "10");
        params.put("pageNum", page + "");
        // Users without the recheck permission get the eId filter, so their list holds only their
        // own comments; users with it see the whole store.
        if (!AppApplication.hasReCheckPermission()) {
            params.put("eId", AppApplication.getUserId() + "");
        }
        params.put("sId", AppApplication.getStoreId() + "");
        // Each instance is expected to carry a "state" int argument, and the request sends that
        // value as a string.
        params.put("state", getArguments().getInt("state") + "");
        getDataFromServer(Request.Method.POST, ServerUrl.GET_COMMENT_LIST, params, OrderCommentList.class, new Response.Listener<OrderCommentList>() {
            @Override
            public void onResponse(OrderCommentList response) {
                // Page 1 replaces the list, so a pull-to-refresh drops old rows. Later pages
                // append, so page 3 after pages 1 and 2 holds up to 30 items.
                if (page == 1) {
                    finishRefresh();
                    adapter.setList(response.getResults());
                } else {
                    adapter.addList(response.getResults());
                    finishRefreshLoadMore();
                }
                // The empty view is judged from the adapter's total count, not the page size, so
                // an empty page 4 keeps the earlier rows visible.
                if (adapter.getItemCount() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (page == 1) {
                    finishRefresh();
                } else {
                    // A failed later page is handed to rollBackFailedPage so the next load-more
                    // asks for the same page again.
                    rollBackFailedPage(page);
                    finishRefreshLoadMore();
                }
                showToast(Utils.getErrorMessage(error));
            }
        });
    }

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(RefreshListEvent event) {
        // Only type 11 triggers a reload here; other event types pass through untouched.
        if (event.getEventType() == 11) {
            try {
                // The page counter is reset before reloading so the following load-more continues
                // from page 2.
                pageNum = 1;
                getlist(pageNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView so the bus drops its reference to the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
