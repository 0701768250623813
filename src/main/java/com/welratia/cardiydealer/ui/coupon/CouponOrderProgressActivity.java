/*
 * Shows an order's progress log as a vertical list with the newest entry first and no paging.
 * initData reads a JSON array string from the launching intent's "content" extra, reverses it into
 * a list of JSONObjects and hands that list to CouponProgressAdapter. Pull-to-refresh and
 * load-more on the inherited refresh layout are switched off, so getlist, the paging hook, has no
 * work to do.
 */
package com.welratia.cardiydealer.ui.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.coupon.CouponProgressAdapter;
import com.welratia.cardiydealer.ui.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponOrderProgressActivity extends BaseListActivity {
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

    /**
     * Created in initData and given the reversed list there.
     */
    CouponProgressAdapter progressAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_progress_list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Both are off because the whole log arrives in the intent and nothing is fetched page by
        // page.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(false);
        toolbarTitle.setText("订单进度");
        progressAdapter = new CouponProgressAdapter();
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(progressAdapter);
        try {
            JSONArray arr = new JSONArray(getIntent().getStringExtra("content"));
            List<JSONObject> logs = new ArrayList<>();
            // newest entries first
            for (int i = arr.length() - 1; i >= 0; i--) {
                // optJSONObject yields null for a non-object element, so such an entry is added as
                // null. Example: an array [a, b, c] is added as c, b, a.
                logs.add(arr.optJSONObject(i));
            }
            progressAdapter.setList(logs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getlist(int page) {

    }
}
