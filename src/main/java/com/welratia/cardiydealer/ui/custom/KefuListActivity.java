/*
 * Shows a read-only list of Employee entries that arrives as a JSON string in the launching
 * intent's "list" extra, with no server request. Pull-to-refresh is disabled, load-more is
 * reported off and getlist does nothing, so initData is the only place the adapter is filled. The
 * back arrow closes the screen.
 */
package com.welratia.cardiydealer.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.custom.KefuAdapter;
import com.welratia.cardiydealer.model.Employee;
import com.welratia.cardiydealer.ui.BaseListActivity;

import java.util.List;

public class KefuListActivity extends BaseListActivity {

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
    private KefuAdapter adapter;

    /**
     * Left empty because every row comes from the intent in initData.
     */
    @Override
    public void getlist(int page) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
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
        // refresh is inherited; turning it off keeps a pull from reaching the empty getlist.
        refresh.setEnableRefresh(false);
        toolbarTitle.setText("VIP客服");
        tvEmpty.setText("暂无VIP客服");
        LinearLayoutManager manager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(manager);
        adapter = new KefuAdapter();
        listView.setAdapter(adapter);
        // A missing extra gives a null string, which Gson turns into a null list; an empty JSON
        // array gives size 0. Both cases show the empty view.
        List<Employee> list = new Gson().fromJson(getIntent().getStringExtra("list"),
                new TypeToken<List<Employee>>() {
                }.getType());
        if (list == null || list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            adapter.setList(list);
            llEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Reports that there are no further pages to load.
     */
    @Override
    public boolean isLoadMore() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_list;
    }
}
