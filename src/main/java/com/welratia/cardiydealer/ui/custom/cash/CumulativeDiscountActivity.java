/*
 * Shows one customer's cumulative-discount records as a paged list, with a bottom line that sums
 * the available discount and a toolbar link to the discount explanation. The base list activity
 * drives paging by calling getlist with a page number. Each response either replaces the adapter's
 * list (page 1) or extends it, and then shows or hides the empty view. initData must run before
 * the first getlist, because it creates the adapter that the callbacks write into. The user id,
 * car codes, total and cap all arrive as intent extras.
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.custom.CumulativeDiscountAdapter;
import com.welratia.cardiydealer.model.list.CumulativeDiscountList;
import com.welratia.cardiydealer.ui.BaseListActivity;
import com.welratia.cardiydealer.ui.center.DiscountIntroduceActivity;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class CumulativeDiscountActivity extends BaseListActivity {

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    private CumulativeDiscountAdapter adapter;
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
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    public void getlist(final int pageNum) {
        Map<String, String> params = new HashMap<>();
        // An absent userid extra leaves the key out. getStringExtra returns null for an absent
        // carQRCode extra, so the map then carries a null value.
        if (getIntent().getStringExtra("userid") != null) {
            params.put("userid", getIntent().getStringExtra("userid"));
        }
        params.put("userguid", AppApplication.getUserGuid());
        params.put("sId", AppApplication.getStoreId()+"");
        params.put("carQRCode", getIntent().getStringExtra("carQRCode"));
        params.put("pageSize", "10");
        params.put("pageNum", pageNum + "");
        getDataFromServer(Request.Method.POST, ServerUrl.GET_CUMULATIVE_DISCOUNT_LIST, params,
                CumulativeDiscountList.class, new Response.Listener<CumulativeDiscountList>() {
                    @Override
                    public void onResponse(CumulativeDiscountList response) {
                        // The refresh indicator is stopped for every page, and the load-more
                        // indicator is also stopped for pages after the first.
                        finishRefresh();
                        if (pageNum == 1) {
                            adapter.setList(response.getResults());
                        } else {
                            adapter.addList(response.getResults());
                            finishRefreshLoadMore();
                        }
                        // The empty view follows the adapter's total count after the update, so a
                        // later page that returns nothing leaves the earlier rows showing.
                        if (adapter.getItemCount() == 0) {
                            llEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Both indicators are stopped because the failed request may have been
                        // either a refresh or a load-more. A failed later page is asked for again
                        // next time.
                        rollBackFailedPage(pageNum);
                        finishRefresh();
                        finishRefreshLoadMore();
                        showToast(Utils.getErrorMessage(error));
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
        tvEmpty.setText("暂无累积折");
        toolbarTitle.setText("累积折");
        tvBottom.setVisibility(View.VISIBLE);
        // Both values default to 0 when the extra is absent, and a max of 0 means no cap label is
        // shown. For example, total 30 with max 30 gets the capped suffix. So does total 35 with
        // max 30, and its shown value stays 35 because total is not clamped.
        double total = getIntent().getDoubleExtra("total", 0);
        double max = getIntent().getDoubleExtra("max", 0);
        String flag = "可用累积折合计";
        if (total >= max && max != 0) {
            flag += "(已封顶)";
        }
        // Unlike the fragment, total is shown as received rather than scaled by 100, and an ASCII
        // colon separates the label from the value.
        tvBottom.setText(flag + ":" + Utils.setInt(total) + "%");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayout.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        //创建并设置Adapter
        adapter = new CumulativeDiscountAdapter(context);
        // The adapter is given the carCode extra, while the request in getlist sends the carQRCode
        // extra.
        adapter.setCarQRCode(getIntent().getStringExtra("carCode"));
        listView.setAdapter(adapter);
        toolbarRightText.setText("说明");
        toolbarRightText.setVisibility(View.VISIBLE);
    }
}
