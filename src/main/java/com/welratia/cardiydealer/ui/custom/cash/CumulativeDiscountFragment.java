/*
 * Lists cumulative-discount records for one customer inside a tab, paging through the same server
 * endpoint as the activity version but taking its inputs from fragment arguments. The base list
 * fragment calls getlist with a page number. Responses replace the list on page 1 and append to it
 * otherwise, then show or hide the empty view. initData optionally fills a bottom total line, and
 * it must create the adapter before any getlist callback uses it.
 */
package com.welratia.cardiydealer.ui.custom.cash;

import com.welratia.cardiydealer.net.ServerUrl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.welratia.cardiydealer.ui.BaseListFragment;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class CumulativeDiscountFragment extends BaseListFragment {

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    private CumulativeDiscountAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void getlist(final int pageNum) {
        Map<String, String> params = new HashMap<>();
        // userid defaults to the logged-in user's id and is overwritten only when the arguments
        // carry a non-null userid.
        params.put("userid", AppApplication.getUserId() + "");
        if (getArguments() != null && getArguments().getString("userid") != null) {
            params.put("userid", getArguments().getString("userid"));
        }
        params.put("sId", AppApplication.getStoreId()+"");
        // containsKey is true even when the stored value is null, so a carQRCode put as null still
        // adds a null entry to the map.
        if (getArguments() != null && getArguments().containsKey("carQRCode")) {
            params.put("carQRCode", getArguments().getString("carQRCode"));
        }
        params.put("pageSize", "10");
        params.put("pageNum", pageNum + "");
        getDataFromServer(Request.Method.POST, ServerUrl.GET_CUMULATIVE_DISCOUNT_LIST, params,
                CumulativeDiscountList.class, new Response.Listener<CumulativeDiscountList>() {
                    @Override
                    public void onResponse(CumulativeDiscountList response) {
                        // Only the indicator that matches the request is stopped: refresh for page
                        // 1, load-more for later pages.
                        if (pageNum == 1) {
                            adapter.setList(response.getResults());
                            finishRefresh();
                        } else {
                            adapter.addList(response.getResults());
                            finishRefreshLoadMore();
                        }
                        if (adapter.getItemCount() == 0) {
                            llEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The indicator for the requested page is stopped here.
                        if (pageNum == 1) {
                            finishRefresh();
                        } else {
                            rollBackFailedPage(pageNum);
                            finishRefreshLoadMore();
                        }
                        showToast(Utils.getErrorMessage(error));
                    }
                });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initData() {
        tvEmpty.setText("暂无累计折");
        // The bottom line appears only when a total argument exists. CustomCashListActivity
        // supplies one only when its cash extra parsed.
        if (getArguments() != null && getArguments().containsKey("total")) {
            tvBottom.setVisibility(View.VISIBLE);
            // Total and max are scaled by 100 before conversion. A missing max stays 0, which
            // turns the cap off.
            int total = Utils.setInt(getArguments().getDouble("total", 0) * 100);
            int max = Utils.setInt(getArguments().getDouble("max", 0) * 100);
            String flag = "可用累积折合计";
            // The test here is strictly greater, unlike the activity's >=. For example, a scaled
            // total of 40 with max 30 shows the capped label and 30%, while total 30 with max 30
            // shows 30% without the label.
            if (total > max && max != 0) {
                flag += "(已封顶)";
                total = max;
            }
            tvBottom.setText(flag + "：" + total + "%");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayout.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        //创建并设置Adapter
        adapter = new CumulativeDiscountAdapter(activity);
        // The adapter gets the same carQRCode that getlist sends.
        if (getArguments() != null && getArguments().containsKey("carQRCode")) {
            adapter.setCarQRCode(getArguments().getString("carQRCode"));
        }
        listView.setAdapter(adapter);
    }
}
