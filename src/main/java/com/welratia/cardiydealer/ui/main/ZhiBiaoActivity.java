/*
 * Lists all targets for the current store and user in a single page and reloads them every time
 * the screen resumes. initData sets up the adapter and the vertical layout manager. onResume
 * resets pageIndex to 1 and calls getlist, which POSTs the store id, user id and user guid. On
 * success the adapter's list is replaced and the empty view is switched according to the result.
 * On failure a toast is shown and the refresh ends.
 */
package com.welratia.cardiydealer.ui.main;

import com.welratia.cardiydealer.net.ServerUrl;

import android.os.Bundle;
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
import com.welratia.cardiydealer.adapter.main.ZhiBiao2Adapter;
import com.welratia.cardiydealer.model.list.TargetList;
import com.welratia.cardiydealer.ui.BaseListActivity;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;

public class ZhiBiaoActivity extends BaseListActivity {

    @BindView(R.id.listView)
    RecyclerView listView;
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

    /**
     * Created in initData; getlist relies on it being set before any response arrives.
     */
    private ZhiBiao2Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place when the base class's
        // onCreate runs.
        setLoadPre(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isLoadMore() {
        return false;
    }

    @Override
    public void getlist(int page) {
        HashMap<String, String> params = new HashMap<>();
        // Appending "" turns the ids into the strings the parameter map requires.
        params.put("sId", AppApplication.getStoreId() + "");
        params.put("eId", AppApplication.getUserId() + "");
        params.put("userguid", AppApplication.getUserGuid());
        String url = ServerUrl.GET_ALL_TARGET;
        getDataFromServer(Request.Method.POST, url, params,
                TargetList.class, new Response.Listener<TargetList>() {
                    @Override
                    public void onResponse(TargetList response) {
                        // setList replaces the adapter's contents with this response's results
                        // instead of appending to them.
                        adapter.setList(response.getResults());
                        finishRefresh();

                        // The empty view is shown only when the adapter holds no items after the
                        // update; for example, zero results show llEmpty.
                        if (adapter.getItemCount() == 0) {
                            llEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error a toast is shown and the refresh ends. The list and the empty
                        // view keep their previous state.
                        showToast(Utils.getErrorMessage(error));
                        finishRefresh();
                    }
                });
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
    }

    @Override
    public void initData() {
        toolbarTitle.setText("指标看板");
        // tvEmpty and llEmpty come from the base list layout set in getLayoutId.
        tvEmpty.setText("暂无指标");
        adapter = new ZhiBiao2Adapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        // Uses the shared base list layout, which must contain the listView and toolbar ids bound
        // above.
        return R.layout.activity_base_list;
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Resetting pageIndex to 1 makes every return to this screen reload the list from the
            // start.
            pageIndex = 1;
            getlist(pageIndex);
        } catch (Exception ex) {
            // Exceptions thrown while starting the request are printed and not rethrown, so
            // onResume still completes.
            ex.printStackTrace();
        }
    }

}
