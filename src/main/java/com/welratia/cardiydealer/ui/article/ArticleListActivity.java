/*
 * Shows the article list screen. initData sets the titles and connects a CollectAdapter to the
 * RecyclerView. Each page request goes to BaseListActivity's getStorePage with the article
 * endpoint, the ArticleList reply type and a getter that takes the rows out of the reply.
 */
package com.welratia.cardiydealer.ui.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.center.CollectAdapter;
import com.welratia.cardiydealer.model.list.ArticleList;
import com.welratia.cardiydealer.net.ServerUrl;
import com.welratia.cardiydealer.ui.BaseListActivity;

/**
 * 头条资讯: the articles published to the store, 10 a page, in the same rows as 我的收藏.
 */
public class ArticleListActivity extends BaseListActivity {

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

    private CollectAdapter adapter;

    @Override
    public int getLayoutId() {
        // The shared list layout must hold refresh, ll_empty and tv_empty for the base binding, as
        // well as the toolbar and listView ids bound here.
        return R.layout.activity_base_list;
    }

    @Override
    public void initData() {
        toolbarTitle.setText("头条资讯");
        tvEmpty.setText("暂无资讯");
        // getlist passes this field on, so it must be set before the first page is requested.
        adapter = new CollectAdapter();
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
    }

    @Override
    public void getlist(int page) {
        getStorePage(page, ServerUrl.GET_ARTICLE_LIST, ArticleList.class, ArticleList::getResults, adapter);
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
