/*
 * Fragment form of the bean record list: it pages records from the same server endpoint, but reads
 * the optional user id and total from its arguments rather than from an intent. getlist merges
 * each reply into the adapter, replacing the contents on page 1 and appending otherwise, and then
 * toggles the empty view by item count. On failure only a later page is rolled back; a failed
 * first page just stops the refresh. The bottom total appears only when the arguments carry it.
 */
package com.welratia.cardiydealer.ui.custom.cash;

import com.welratia.cardiydealer.net.ServerUrl;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.custom.BeanRecordAdapter;
import com.welratia.cardiydealer.model.list.BeanRecordList;
import com.welratia.cardiydealer.ui.BaseListFragment;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;

public class BeanRecordFragment extends BaseListFragment {

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    private BeanRecordAdapter adapter;

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getlist(final int page) {
        HashMap<String, String> map = new HashMap<>();
        // Arguments can be absent, so both the bundle and the value are checked before userid is
        // added.
        if (getArguments() != null && getArguments().getString("userid") != null) {
            map.put("userid", getArguments().getString("userid"));
        }
        map.put("userguid", AppApplication.getUserGuid());
        map.put("sId", "" + AppApplication.getStoreId());
        map.put("pageSize", "10");
        map.put("pageNum", "" + page);
        getDataFromServer(1, ServerUrl.GET_BEAN_RECORD_LIST, map, BeanRecordList.class,
                new Response.Listener<BeanRecordList>() {
                    @Override
                    public void onResponse(BeanRecordList beanRecordList) {
                        // Each branch stops only its own indicator: page 1 stops the refresh and
                        // later pages stop the load-more.
                        if (page == 1) {
                            adapter.setList(beanRecordList
                                    .getResults());
                            finishRefresh();
                        } else {
                            adapter.addList(beanRecordList
                                    .getResults());
                            finishRefreshLoadMore();
                        }
                        if (adapter.getItemCount() == 0) {
                            llEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A failed page 1 leaves the list as it was, so nothing is rolled back; a
                        // failed page 3 is passed to rollBackFailedPage.
                        if (page == 1) {
                            finishRefresh();
                        } else {
                            rollBackFailedPage(page);
                            finishRefreshLoadMore();
                        }
                        showToast(Utils.getErrorMessage(volleyError));
                    }
                });
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initData() {
        tvEmpty.setText("暂无美豆");
        // containsKey keeps the bottom bar hidden when no total was supplied.
        if (getArguments() != null && getArguments().containsKey("total")) {
            tvBottom.setVisibility(View.VISIBLE);
            // Here the total is an int run through Utils.setDecimal with 2, unlike the activity,
            // which shows its string extra unchanged.
            tvBottom.setText("可用美豆合计："
                    + Utils.setDecimal(getArguments().getInt("total", 0), 2));
        }
        // activity is the host inherited from the base fragment and backs both the layout manager
        // and the adapter.
        LinearLayoutManager manager = new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(manager);
        adapter = new BeanRecordAdapter(activity);
        listView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }
}
