package com.welratia.cardiydealer.ui.store;

import android.view.View;
import android.widget.ImageView;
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
import com.welratia.cardiydealer.adapter.store.ActivityAdapter;
import com.welratia.cardiydealer.model.list.ActivityList;
import com.welratia.cardiydealer.net.ServerUrl;
import com.welratia.cardiydealer.ui.BaseListActivity;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 门店活动: the store's activities, 10 a page. A row opens StoreActivityActivity (in ActivityAdapter).
 */
public class ActivityListActivity extends BaseListActivity {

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

    private ActivityAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initData() {
        toolbarTitle.setText("门店活动");
        tvEmpty.setText("暂无活动");
        adapter = new ActivityAdapter();
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
    }

    @Override
    public void getlist(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("sId", "" + AppApplication.getStoreId());
        params.put("eId", "" + AppApplication.getUserId());
        params.put("userguid", AppApplication.getUserGuid());
        params.put("pageSize", "10");
        params.put("pageNum", "" + page);
        getDataFromServer(Request.Method.POST, ServerUrl.GET_ACTIVITY_LIST, params, ActivityList.class, new Response.Listener<ActivityList>() {
            @Override
            public void onResponse(ActivityList response) {
                if (response.getError() != 0) {
                    showToast(response.getMessage());
                }
                showPage(page, response.getResults(), adapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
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
            default:
                break;
        }
    }
}
