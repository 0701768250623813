/*
 * Lists the user's saved articles in a RecyclerView. initData sets up the adapter and the
 * empty-state text, and onResume resets to page one and calls getlist. getlist posts the user id,
 * guid and paging values to ServerUrl.GET_OPERATE_LIST, then replaces or extends the adapter's
 * list and shows or hides the empty view. After each response the list field and the adapter hold
 * the same list object.
 */
package com.welratia.cardiydealer.ui.center;

import com.welratia.cardiydealer.net.ServerUrl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.center.CollectAdapter;
import com.welratia.cardiydealer.model.Article;
import com.welratia.cardiydealer.model.list.ArticleList;
import com.welratia.cardiydealer.ui.BaseListActivity;
import com.welratia.cardiydealer.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionActivity extends BaseListActivity {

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

    /**
     * Holds the same list instance given to the adapter: a page-one response swaps in the
     * response's list, and later pages append to it.
     */
    private CollectAdapter adapter;
    private List<Article> list = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the inherited page counter at 1 to match the page-one request made next.
        pageIndex = 1;
        // Exceptions thrown while building or sending the request are caught and printed, so
        // resuming the screen does not crash; failed responses come through the error listener
        // instead.
        try {
            getlist(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_list;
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
        // The empty-state text is set once here, and getlist only changes its visibility.
        tvEmpty.setText("暂无收藏");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(mLayoutManager);
        adapter = new CollectAdapter();
        listView.setAdapter(adapter);
        toolbarTitle.setText("我的收藏");
    }

    @Override
    public void getlist(final int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("eId", "" + AppApplication.getUserId());
        params.put("userguid", AppApplication.getUserGuid());
        // The page size is fixed at 10. Within this class only onResume calls getlist, always with
        // page 1.
        params.put("pageSize", "10");
        params.put("pageNum", "" + pageNum);
        getDataFromServer(1, ServerUrl.GET_OPERATE_LIST, params, ArticleList.class, new Response.Listener<ArticleList>() {

            @Override
            public void onResponse(ArticleList result) {
                // Page one replaces the list and ends the pull-to-refresh. Any other page appends
                // and ends the load-more indicator, so each request closes the indicator that
                // started it.
                if (pageNum == 1) {
                    list = result.getResults();
                    adapter.setList(list);
                    finishRefresh();
                } else {
                    list.addAll(result.getResults());
                    adapter.setList(list);
                    finishRefreshLoadMore();
                }
                // The empty view follows the adapter's item count after the update, so an empty
                // first page shows the empty panel.
                if (adapter.getItemCount() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(Utils.getErrorMessage(error));
                // Mirrors the success path: the page that failed decides which indicator is
                // finished, and the current list is kept.
                if (pageNum == 1) {
                    finishRefresh();
                } else {
                    finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    public boolean isLoadMore() {
        return false;
    }
}
