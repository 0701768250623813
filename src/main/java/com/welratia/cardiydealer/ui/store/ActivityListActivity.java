/*
 * Shows a paged list of store activities on the shared base list layout. initData sets the texts
 * and attaches the adapter to the RecyclerView. getlist receives a page number and passes the
 * request, the response type and this adapter to getStorePage.
 */
package com.welratia.cardiydealer.ui.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.store.ActivityAdapter;
import com.welratia.cardiydealer.model.list.ActivityList;
import com.welratia.cardiydealer.net.ServerUrl;
import com.welratia.cardiydealer.ui.BaseListActivity;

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
        // tvEmpty is not declared here; it comes from BaseListActivity, whose binding fills it
        // before this runs.
        tvEmpty.setText("暂无活动");
        // getlist hands this field to getStorePage, so it relies on initData having created it.
        adapter = new ActivityAdapter();
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
    }

    @Override
    public void getlist(int page) {
        // ActivityList::getResults tells getStorePage how to take the row list out of each parsed
        // ActivityList page before the rows reach the adapter.
        getStorePage(page, ServerUrl.GET_ACTIVITY_LIST, ActivityList.class, ActivityList::getResults, adapter);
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
