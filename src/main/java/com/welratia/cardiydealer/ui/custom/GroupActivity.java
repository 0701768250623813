/*
 * Shows the customer groups as a paged list fetched from the server and lets rows be reordered by
 * dragging. Every resume reloads page 1. getlist replaces or appends adapter rows depending on the
 * page number and toggles the empty view. The toolbar's right text opens GroupInfoActivity in add
 * mode. Dragging goes through the adapter's drag listener, which starts an ItemTouchHelper drag
 * and turns pull-to-refresh off until the drag ends.
 */
package com.welratia.cardiydealer.ui.custom;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Response;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.custom.FenzuAdapter;
import com.welratia.cardiydealer.model.list.UserGroupList;
import com.welratia.cardiydealer.ui.BaseListActivity;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;

/**
 * 客户分组
 */

public class GroupActivity extends BaseListActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listView)
    RecyclerView listView;

    private FenzuAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate runs, so it is already in place during the base
        // class setup.
        setLoadPre(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Resetting to page 1 on every resume means a group added or edited in
            // GroupInfoActivity shows up on return, and the list restarts from its first page.
            pageIndex = 1;
            getlist(pageIndex);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getlist(final int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("eId", AppApplication.getUserId() + "");
        params.put("userguid", AppApplication.getUserGuid());
        // Each request asks for 10 rows, and pageNum is the page passed in; numbers are sent as
        // strings through + "".
        params.put("pageSize", "10");
        params.put("pageNum", page + "");
        getDataFromServer(1, ServerUrl.GET_USER_GROUP_LIST, params,
                UserGroupList.class, (Response.Listener<UserGroupList>) response -> {
                    // Page 1 replaces the adapter's rows and ends the pull-to-refresh; any later
                    // page appends its rows and ends the load-more instead.
                    if (page == 1) {
                        adapter.setList(response.getResults());
                        finishRefresh();
                    } else {
                        adapter.addList(response.getResults());
                        finishRefreshLoadMore();
                    }
                    // The empty view follows the adapter's total count after the merge, so an
                    // empty later page does not show it while earlier rows remain.
                    if (adapter.getItemCount() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                    }
                }, error -> {
                    // A failed page 1 only ends the refresh; a failed later page is passed to
                    // rollBackFailedPage with its number before the load-more ends.
                    if (page == 1) {
                        finishRefresh();
                    } else {
                        rollBackFailedPage(page);
                        finishRefreshLoadMore();
                    }
                    showToast(Utils
                            .getErrorMessage(error));
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right_text:
                Intent intent = new Intent(context, GroupInfoActivity.class);
                // type 1 makes GroupInfoActivity open in add mode.
                intent.putExtra("type",1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tvEmpty.setText("暂无分组");
        toolbarTitle.setText("客户分组");
        toolbarRightText.setText("新建");

        adapter = new FenzuAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(mLayoutManager);
        listView.setAdapter(adapter);
        final ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Only vertical drags are allowed, and the swipe flags are 0, so onSwiped is never
                // reached.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // The reorder itself is left to adapter.onMove with both adapter positions;
                // returning false tells ItemTouchHelper that the callback did not move the item,
                // so its onMoved hook is not called.
                if (adapter != null) {
                    Log.w(tag, "onMove: ");
                    adapter.onMove(source.getAdapterPosition(), target.getAdapterPosition());
                }
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                //左右滑动时执行
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // A null holder means the drag has ended, so pull-to-refresh, which onDragStarted
                // switched off, is turned back on here.
                if (viewHolder == null) {
                    refresh.setEnableRefresh(true);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

        });
        touchHelper.attachToRecyclerView(listView);
        // Drags start only through this listener, which disables pull-to-refresh first so the
        // vertical drag gesture is not taken as a refresh.
        adapter.setDragListener(new FenzuAdapter.OnDragListener() {
            @Override
            public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
                refresh.setEnableRefresh(false);
                touchHelper.startDrag(viewHolder);
            }

            @Override
            public void onDragEnd() {

            }
        });
    }
}
