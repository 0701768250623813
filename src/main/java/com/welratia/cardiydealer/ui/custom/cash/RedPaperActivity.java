/*
 * Shows a paged, vertically scrolling list of RedPaperList results in a RedPaperAdapter. The
 * toolbar's back icon closes the screen and its right-hand text opens DiscountIntroduceActivity.
 * The car code and the query values all come from Intent extras. initData has to create the
 * adapter before any getlist response arrives, because the response handler writes into that
 * adapter.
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
import com.welratia.cardiydealer.adapter.custom.RedPaperAdapter;
import com.welratia.cardiydealer.model.list.RedPaperList;
import com.welratia.cardiydealer.ui.BaseListActivity;
import com.welratia.cardiydealer.ui.center.DiscountIntroduceActivity;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;

public class RedPaperActivity extends BaseListActivity {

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
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Created in initData and filled by getlist's response handler; it stays null until initData
     * has run.
     */
    private RedPaperAdapter adapter;

    @Override
    public void onClick(View v) {
        // bindListener attaches this listener only to the two toolbar views, so any other id falls
        // through the switch and nothing happens.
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
        // XianjinListActivity uses the same activity_base_list layout, so each screen sets its own
        // title, empty-state text and right-hand label here.
        tvEmpty.setText("暂无红包");
        toolbarTitle.setText("红包");
        LinearLayoutManager manager=new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(manager);
        adapter=new RedPaperAdapter(activity);
        // The carCode extra goes straight to the adapter; if the Intent has no such extra, the
        // adapter receives null.
        adapter.setCarCode(getIntent().getStringExtra("carCode"));
        listView.setAdapter(adapter);
        toolbarRightText.setText("说明");
        toolbarRightText.setVisibility(View.VISIBLE);
    }

    /**
     * Page 1 replaces the adapter contents and later pages append to them. Page size is fixed at
     * 10. A missing "userid" extra leaves the key out; a missing "carQRCode" extra puts a null
     * value into the params.
     */
    @Override
    public void getlist(final int page) {
        // Every value is sent as a string, so numbers are turned into text: page 3 becomes pageNum
        // "3".
        HashMap<String, String> params = new HashMap<>();
        if (getIntent().getStringExtra("userid") != null) {
            params.put("userid", getIntent().getStringExtra("userid"));
        }
        params.put("userguid", AppApplication.getUserGuid());
        // Appending an empty string turns the store id into text; for example, 7 becomes "7".
        params.put("sId", AppApplication.getStoreId() + "");
        params.put("carQRCode", getIntent().getStringExtra("carQRCode"));
        params.put("pageSize", "10");
        params.put("pageNum", page + "");
        getDataFromServer(1, ServerUrl.GET_RED_PAPER_LIST, params, RedPaperList.class,
                new Response.Listener<RedPaperList>() {
                    @Override
                    public void onResponse(RedPaperList response) {
                        // On every success the refresh indicator is stopped, but the load-more
                        // indicator is stopped only for pages after the first.
                        finishRefresh();
                        if (page == 1) {
                            adapter.setList(response.getResults());
                        } else {
                            adapter.addList(response.getResults());
                            finishRefreshLoadMore();
                        }
                        // Emptiness is judged on the adapter's total count after the merge, so an
                        // empty later page keeps earlier rows on screen: 10 rows from page 1 plus
                        // 0 from page 2 gives 10, and the empty view stays hidden.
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
                        // The text shown comes from Utils.getErrorMessage applied to the Volley
                        // error.
                        showToast(Utils.getErrorMessage(error));
                    }
                });
    }
}
