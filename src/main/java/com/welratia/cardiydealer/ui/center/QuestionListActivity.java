/*
 * Shows one category of common questions as a paged list loaded from the server. initData creates
 * the adapter, lays the RecyclerView out vertically and picks the title from the int "type" extra.
 * getlist overrides the list base class and requests ten items of that type for a given page. It
 * replaces the adapter's list for page 1 or appends to it for later pages, then stops the matching
 * refresh or load-more indicator.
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
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.center.QuestionAdapter;
import com.welratia.cardiydealer.model.list.QuestionList;
import com.welratia.cardiydealer.ui.BaseListActivity;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class QuestionListActivity extends BaseListActivity {
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private QuestionAdapter adapter;

    @Override
    public void getlist(final int pageNum) {
        Map<String, String> params = new HashMap<String, String>();
        // Page size is fixed at ten; the category defaults to 0 when the extra is missing,
        // matching the default used for the title.
        params.put("pageSize", "10");
        params.put("pageNum", pageNum + "");
        params.put("type", getIntent().getIntExtra("type", 0) + "");
        getDataFromServer(1,
                ServerUrl.GET_QUESTION_LIST, params,
                QuestionList.class, new Response.Listener<QuestionList>() {

                    @Override
                    public void onResponse(QuestionList bean) {
                        // Page 1 replaces what is shown; for example, after pages 1 to 3 are
                        // loaded, a refresh with pageNum 1 leaves only the ten items it returns.
                        if (pageNum == 1) {
                            adapter.setList(bean.getResults());
                            finishRefresh();
                        } else {
                            adapter.addList(bean.getResults());
                            finishRefreshLoadMore();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error the adapter's list stays unchanged, and a failed later page is
                        // asked for again next time.
                        rollBackFailedPage(pageNum);
                        // Both indicators are stopped because the failed request may have been
                        // either a refresh or a load-more.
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
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // onResponse calls into adapter, so it has to exist before any list response is handled.
        adapter = new QuestionAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(adapter);
        // A type outside 0 to 4 matches no case and leaves the title as the layout set it.
        switch (getIntent().getIntExtra("type", 0)) {
            case 0:
                toolbarTitle.setText("注册问题");
                break;
            case 1:
                toolbarTitle.setText("使用问题");
                break;
            case 2:
                toolbarTitle.setText("会员乐享");
                break;
            case 3:
                toolbarTitle.setText("账户安全");
                break;
            case 4:
                toolbarTitle.setText("其他问题");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_list;
    }

}
