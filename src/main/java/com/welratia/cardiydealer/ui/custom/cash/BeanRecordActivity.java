/*
 * Shows a paged history of bean records fetched from the server, with the available total from the
 * intent shown in a bottom bar. getlist receives a page number and builds the request parameters
 * from the optional "userid" extra and the signed-in user and store. A reply replaces the adapter
 * contents on page 1 and appends to them on later pages. After every reply the empty view follows
 * the adapter's item count, and a failed request hands its page to rollBackFailedPage. The right
 * toolbar text opens an explanatory screen.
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
import com.welratia.cardiydealer.adapter.custom.BeanRecordAdapter;
import com.welratia.cardiydealer.model.list.BeanRecordList;
import com.welratia.cardiydealer.ui.BaseListActivity;
import com.welratia.cardiydealer.ui.center.DiscountIntroduceActivity;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;

public class BeanRecordActivity extends BaseListActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    private BeanRecordAdapter adapter;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @Override
    public void getlist(final int page) {
        // Parameters are sent as strings, hence the "" + concatenation for the store id and page
        // number.
        HashMap<String, String> map = new HashMap<>();
        // userid is included only when the caller passed one; without it the request carries just
        // the user guid, store id and paging values.
        if (getIntent().getStringExtra("userid") != null) {
            map.put("userid", getIntent().getStringExtra("userid"));
        }
        map.put("userguid", AppApplication.getUserGuid());
        map.put("sId", "" + AppApplication.getStoreId());
        map.put("pageSize", "10");
        map.put("pageNum", "" + page);
        getDataFromServer(1, ServerUrl.GET_BEAN_RECORD_LIST, map, BeanRecordList.class,
                new Response.Listener<BeanRecordList>() {
                    @Override
                    public void onResponse(BeanRecordList beanRecordList) {
                        // Called for every page, so the refresh indicator is stopped after any
                        // successful reply.
                        finishRefresh();
                        // Page 1 replaces the list, so a refresh drops old rows; later pages
                        // append, so a second page of 10 after a first of 10 leaves 20 items.
                        if (page == 1) {
                            adapter.setList(beanRecordList
                                    .getResults());
                        } else {
                            adapter.addList(beanRecordList
                                    .getResults());
                            finishRefreshLoadMore();
                        }
                        // Checked after merging, so an empty page 2 keeps the empty view hidden
                        // when page 1 had rows.
                        if (adapter.getItemCount() == 0) {
                            llEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Both indicators are stopped because the failing call could have been
                        // either a refresh or a load-more.
                        rollBackFailedPage(page);
                        finishRefresh();
                        finishRefreshLoadMore();
                        showToast(Utils.getErrorMessage(volleyError));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right_text:
                startActivity(new Intent(context, DiscountIntroduceActivity.class));
                break;
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tvEmpty.setText("暂无美豆");
        toolbarTitle.setText("美豆");
        tvBottom.setVisibility(View.VISIBLE);
        // The total extra is shown as passed in, with no formatting.
        tvBottom.setText("可用美豆合计："
                + getIntent().getStringExtra("total"));
        LinearLayoutManager manager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(manager);
        adapter = new BeanRecordAdapter(context);
        listView.setAdapter(adapter);
        // Made visible here because it is the entry point to the explanation screen handled in
        // onClick.
        toolbarRightText.setText("说明");
        toolbarRightText.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_list;
    }
}
