package com.welratia.cardiydealer.ui.custom;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.welratia.cardiydealer.adapter.custom.CustomAdapter;
import com.welratia.cardiydealer.model.User;
import com.welratia.cardiydealer.model.list.UserList;
import com.welratia.cardiydealer.net.ServerUrl;
import com.welratia.cardiydealer.ui.BaseListFragment;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户 tab: the customers this employee serves (the whole store's with the customAllList
 * permission), 10 a page, searchable by name or phone. 筛选 sets a group-style condition through
 * EditGroupActivity and lists the matching customers; 分组 opens the customer groups. A row opens
 * CustomInfoActivity (in CustomAdapter).
 */
public class CustomFragment extends BaseListFragment {

    private static final int REQUEST_FILTER = 100;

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
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.listView)
    RecyclerView listView;

    private CustomAdapter adapter;
    private List<User> list = new ArrayList<>();
    /** Text searched for; "" lists everyone. */
    private String keyword = "";
    /** Condition JSON from EditGroupActivity; null when no condition is set. */
    private String filterData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom;
    }

    @Override
    public void initData() {
        toolbarLeft.setVisibility(View.GONE);
        toolbarTitle.setText("客户");
        toolbarRightText.setText("分组");
        tvEmpty.setText("暂无客户");
        tvFilter.setText("筛选");
        adapter = new CustomAdapter();
        listView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        toolbarRightText.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right_text:
                if (Utils.isFastClick()) return;
                startActivity(new Intent(activity, GroupActivity.class));
                break;
            case R.id.tv_search:
                search();
                break;
            case R.id.ll_filter:
                if (Utils.isFastClick()) return;
                Intent intent = new Intent(activity, EditGroupActivity.class);
                if (filterData != null) {
                    intent.putExtra("data", filterData);
                }
                startActivityForResult(intent, REQUEST_FILTER);
                break;
            default:
                break;
        }
    }

    /** A search leaves any 筛选 condition and lists from page 1 again. */
    private void search() {
        keyword = etSearch.getText().toString().trim();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
        setFilter(null);
    }

    private void setFilter(String data) {
        filterData = data;
        tvFilter.setText(data == null ? "筛选" : "已筛选");
        // A condition answers with every match at once, so there is no next page.
        refresh.setEnableLoadMore(data == null && isLoadMore());
        pageNum = 1;
        getlist(pageNum);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EditGroupActivity answers 101 with the condition in "data"; back gives nothing.
        if (requestCode == REQUEST_FILTER && resultCode == 101 && data != null
                && StringUtils.notEmpty(data.getStringExtra("data"))) {
            setFilter(data.getStringExtra("data"));
        }
    }

    @Override
    public void getlist(final int page) {
        Map<String, String> params = new HashMap<>();
        String url;
        if (!AppApplication.hasCustomAllListPermission()) {
            params.put("eId", AppApplication.getUserId() + "");
        }
        params.put("sId", AppApplication.getStoreId() + "");
        params.put("userguid", AppApplication.getUserGuid());
        if (filterData != null) {
            params.put("data", filterData);
            url = ServerUrl.GET_CUSTOM_SEARCH_LIST;
        } else {
            params.put("pageSize", "10");
            params.put("pageNum", page + "");
            if (StringUtils.notEmpty(keyword)) {
                params.put("keyword", keyword);
            }
            url = ServerUrl.GET_EMPLOYEE_RELATION_LIST;
        }
        getDataFromServer(Request.Method.POST, url, params, UserList.class, new Response.Listener<UserList>() {
            @Override
            public void onResponse(UserList response) {
                if (response.getError() != 0) {
                    showToast(response.getMessage());
                }
                if (page == 1) {
                    list = new ArrayList<>();
                }
                if (response.getResults() != null) {
                    list.addAll(response.getResults());
                }
                adapter.setList(list);
                if (page == 1) {
                    finishRefresh();
                } else {
                    finishRefreshLoadMore();
                }
                llEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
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
}
