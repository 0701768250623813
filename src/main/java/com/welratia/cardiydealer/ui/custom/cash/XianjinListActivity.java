/*
 * Shows a paged list of CashRecordList results in a CashAdapter, with its own title and empty
 * text, and a bottom line showing a total passed in by the caller. It shares activity_base_list
 * and the toolbar handling with RedPaperActivity: the back icon closes the screen and the
 * right-hand text opens DiscountIntroduceActivity. initData has to run before any getlist
 * response, because the response handler fills the adapter that initData creates.
 */
package com.welratia.cardiydealer.ui.custom.cash;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.custom.CashAdapter;
import com.welratia.cardiydealer.model.list.CashRecordList;
import com.welratia.cardiydealer.ui.BaseListActivity;
import com.welratia.cardiydealer.ui.center.DiscountIntroduceActivity;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;

public class XianjinListActivity extends BaseListActivity {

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
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private CashAdapter adapter;

    @Override
    public void onClick(View v) {
        // bindListener attaches this listener only to the two toolbar views; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right_text:
                startActivity(new Intent(activity,DiscountIntroduceActivity.class));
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
        tvEmpty.setText("暂无金币");
        toolbarTitle.setText("金币");
        // tv_bottom is part of the shared layout and RedPaperActivity never touches it. The total
        // extra is appended exactly as given, so a missing extra appears as the text null.
        tvBottom.setVisibility(View.VISIBLE);
        tvBottom.setText("剩余金币总计：" + getIntent().getStringExtra("total"));
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(manager);
        // Unlike the RedPaperAdapter screens, no car code is passed to this adapter.
        adapter = new CashAdapter(activity);
        listView.setAdapter(adapter);
        toolbarRightText.setText("说明");
        toolbarRightText.setVisibility(View.VISIBLE);
    }

    /**
     * Page size is fixed at 10. Page 1 replaces the list and any other page appends. A missing
     * "userid" extra leaves the key out of the request.
     */
    @Override
    public void getlist(final int page) {
        // Unlike the RedPaper requests, no carQRCode is sent; pageNum is the page as text, so page
        // 2 gives "2".
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        params.put("pageNum", page + "");
        if (getIntent().getStringExtra("userid") != null) {
            params.put("userid", getIntent().getStringExtra("userid"));
        }
        params.put("userguid", AppApplication.getUserGuid());
        // Appending an empty string turns the store id into text.
        params.put("sId", AppApplication.getStoreId() + "");
        getDataFromServer(1, ServerUrl.GET_CASH_RECORD_LIST, params, CashRecordList.class,
                new Response.Listener<CashRecordList>() {
                    @Override
                    public void onResponse(CashRecordList response) {
                        // On every success the refresh indicator is stopped; the load-more
                        // indicator is stopped only for later pages.
                        finishRefresh();
                        if (page == 1) {
                            adapter.setList(response.getResults());
                        } else {
                            adapter.addList(response.getResults());
                            finishRefreshLoadMore();
                        }
                        // If page 1 returns no rows, the count is 0 and the empty view shows;
                        // after a later page the count also includes every earlier row, so earlier
                        // rows stay visible.
                        if (adapter.getItemCount() == 0) {
                            llEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The failed request could have been a refresh or a load-more, so both
                        // indicators are stopped. A failed later page is asked for again next time.
                        rollBackFailedPage(page);
                        finishRefresh();
                        finishRefreshLoadMore();
                        showToast(Utils.getErrorMessage(error));
                    }
                });
    }
}
