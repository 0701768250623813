/*
 * Fragment form of the RedPaper list: it reads the car code and the query values from its
 * arguments Bundle rather than from an Intent, and loads pages of RedPaperList results into a
 * RedPaperAdapter. tvEmpty and llEmpty are not declared in this class, so they are inherited from
 * BaseListFragment. initData has to create the adapter before any getlist response arrives,
 * because the handlers write into it.
 */
package com.welratia.cardiydealer.ui.custom.cash;

import com.welratia.cardiydealer.net.ServerUrl;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.custom.RedPaperAdapter;
import com.welratia.cardiydealer.model.list.RedPaperList;
import com.welratia.cardiydealer.ui.BaseListFragment;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;

public class RedPaperFragment extends BaseListFragment {

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    private RedPaperAdapter adapter;

    @Override
    public void onClick(View v) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initData() {
        tvEmpty.setText("暂无红包");
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(manager);
        adapter = new RedPaperAdapter(activity);
        // getArguments() is null when the fragment was created without a Bundle, so it is checked
        // before every lookup; without a carCode key the adapter's car code is never set.
        if (getArguments() != null && getArguments().containsKey("carCode")) {
            adapter.setCarCode(getArguments().getString("carCode"));
        }
        listView.setAdapter(adapter);
    }

    /**
     * A key whose argument is absent is left out of the request entirely; RedPaperActivity sends a
     * null carQRCode instead. Page 1 replaces the list and later pages append.
     */
    @Override
    public void getlist(final int page) {
        HashMap<String, String> params = new HashMap<>();
        // userid is sent only when its value is non-null, while carQRCode below is checked only
        // for the key being present, so a carQRCode key stored with a null value is still sent as
        // null.
        if (getArguments() != null && getArguments().getString("userid") != null) {
            params.put("userid", getArguments().getString("userid"));
        }
        params.put("userguid", AppApplication.getUserGuid());
        params.put("sId", AppApplication.getStoreId() + "");
        params.put("pageSize", "10");
        params.put("pageNum", page + "");
        if (getArguments() != null && getArguments().containsKey("carQRCode")) {
            params.put("carQRCode", getArguments().getString("carQRCode"));
        }
        getDataFromServer(1, ServerUrl.GET_RED_PAPER_LIST, params, RedPaperList.class,
                new Response.Listener<RedPaperList>() {
                    @Override
                    public void onResponse(RedPaperList response) {
                        // Unlike RedPaperActivity, this handler stops the refresh indicator only
                        // for page 1 and the load-more indicator only for later pages.
                        if (page == 1) {
                            adapter.setList(response.getResults());
                            finishRefresh();
                        } else {
                            adapter.addList(response.getResults());
                            finishRefreshLoadMore();
                        }
                        // The check uses the total count after the merge, so an empty later page
                        // does not bring back the empty view while earlier rows exist.
                        if (adapter.getItemCount() == 0) {
                            llEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the indicator that matches the request is stopped, and
                        // rollBackFailedPage is called only for later pages, never for a failed
                        // page 1.
                        if (page == 1) {
                            finishRefresh();
                        } else {
                            rollBackFailedPage(page);
                            finishRefreshLoadMore();
                        }
                        showToast(Utils.getErrorMessage(error));
                    }
                });
    }
}
