/*
 * Lists the customers related to the signed-in employee, page by page in a RecyclerView, using
 * BaseListFragment's paging helpers. getlist posts store id, user guid, page size 10 and the page
 * number to the employee relation list. It adds the employee id only when the user lacks the
 * all-customers permission. Any answer goes through showPage even when its error code is set. A
 * network failure hands the page back to the base class and stops both refresh and load-more. The
 * toolbar's right text opens GroupActivity.
 */
package com.welratia.cardiydealer.ui.custom;

import android.content.Intent;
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
import com.welratia.cardiydealer.adapter.custom.CustomAdapter;
import com.welratia.cardiydealer.model.list.UserList;
import com.welratia.cardiydealer.net.ServerUrl;
import com.welratia.cardiydealer.ui.BaseListFragment;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户 tab: the customers this employee serves (the whole store's with the customAllList
 * permission), 10 a page. 分组 opens the customer groups; a row opens CustomInfoActivity (in
 * CustomAdapter).
 */
public class CustomFragment extends BaseListFragment {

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

    private CustomAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom;
    }

    @Override
    public void initData() {
        // The back arrow is hidden, leaving 分组 on the right as the toolbar's only action.
        toolbarLeft.setVisibility(View.GONE);
        toolbarTitle.setText("客户");
        toolbarRightText.setText("分组");
        // tvEmpty belongs to the base list fragment; only its text is chosen here.
        tvEmpty.setText("暂无客户");
        adapter = new CustomAdapter();
        listView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        toolbarRightText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right_text:
                // isFastClick drops a quick second tap, so GroupActivity is not started twice.
                if (Utils.isFastClick()) return;
                startActivity(new Intent(activity, GroupActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void getlist(final int page) {
        Map<String, String> params = new HashMap<>();
        // With the permission, eId is left out and only sId narrows the request, which asks for
        // the store-wide list. Without it, eId limits the request to this employee.
        if (!AppApplication.hasCustomAllListPermission()) {
            params.put("eId", AppApplication.getUserId() + "");
        }
        params.put("sId", AppApplication.getStoreId() + "");
        params.put("userguid", AppApplication.getUserGuid());
        // Page size is fixed at 10. For example, page 3 asks for pageNum=3, which is the 21st to
        // 30th customer if the server counts from 1.
        params.put("pageSize", "10");
        params.put("pageNum", page + "");
        getDataFromServer(Request.Method.POST, ServerUrl.GET_EMPLOYEE_RELATION_LIST, params, UserList.class, new Response.Listener<UserList>() {
            @Override
            public void onResponse(UserList response) {
                // A non-zero error adds only a toast: showPage still receives the results as
                // given, so the page's loading state is settled either way.
                if (response.getError() != 0) {
                    showToast(response.getMessage());
                }
                showPage(page, response.getResults(), adapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Both indicators are stopped because the failed request may have come from
                // pull-to-refresh or from load-more.
                rollBackFailedPage(page);
                finishRefresh();
                finishRefreshLoadMore();
                showToast(Utils.getErrorMessage(error));
            }
        });
    }
}
