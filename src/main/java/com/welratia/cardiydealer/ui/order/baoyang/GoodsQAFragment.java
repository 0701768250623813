/*
 * Lists questions and answers for the goods type given in the gType argument, ten per page, in a
 * vertical RecyclerView. The base list fragment drives paging by calling getlist, and initData
 * must set up the adapter first, since every result goes into it.
 */
package com.welratia.cardiydealer.ui.order.baoyang;

import com.welratia.cardiydealer.net.ServerUrl;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.goods.GoodsQAAdapter;
import com.welratia.cardiydealer.model.list.GoodsQAList;
import com.welratia.cardiydealer.ui.BaseListFragment;

import java.util.HashMap;

public class GoodsQAFragment extends BaseListFragment {
    @BindView(R.id.listView)
    RecyclerView listView;

    /**
     * Holds all loaded pages; its item count decides whether the empty view shows.
     */
    private GoodsQAAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        adapter = new GoodsQAAdapter(activity);
        listView.setAdapter(adapter);
        // Empty-state text, shown through llEmpty when no rows have loaded.
        tvEmpty.setText("暂无数据");
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Page 1 replaces the list and ends the refresh. Later pages append and end load-more. Pages
     * hold 10 rows. An error ends the indicator silently; a failed later page is asked for again.
     */
    @Override
    public void getlist(final int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "" + page);
        // Filter for the list, read from the arguments on every request, so the argument must stay
        // set.
        map.put("gType", getArguments().getString("gType"));
        getDataFromServer(1, ServerUrl.GET_GOODS_QA_LIST, map, GoodsQAList.class, result -> {
            if (page == 1) {
                adapter.setList(result.getResults());
                finishRefresh();
            } else {
                adapter.addList(result.getResults());
                finishRefreshLoadMore();
            }
            // Checks the combined count, so a later page with no rows keeps the earlier rows and
            // leaves the empty view hidden.
            if (adapter.getItemCount() == 0) {
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                llEmpty.setVisibility(View.GONE);
            }
        }, error -> {
            if (page == 1) {
                finishRefresh();
            } else {
                rollBackFailedPage(page);
                finishRefreshLoadMore();
            }
        });
    }
}
