/*
 * Shows a pull-to-refresh list of followed articles, titles only. If a user id of 0 or more is
 * passed, that user's follows are loaded by id. Otherwise the current user's follows are loaded
 * with the saved token. The whole list arrives in one response, so after a non-empty result
 * isLoadAll blocks further loads until a pull-to-refresh clears the list and the flag. Reaching
 * the last item asks for more, which is a no-op once everything is loaded. Each load replaces the
 * previous subscription, and the current one is cancelled in onDestroy.
 */
package com.welratia.cardiydealer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.Toutiao;
import com.welratia.cardiydealer.common.model.ToutiaoList;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserFollowActivity extends SwipeBackActivity {
    public static final String USER_ID = "user_id";
    private Button mBtnBack;
    private TextView textHeadTitle;
    private PullToRefreshListView mListView;
    private QuickAdapter<Toutiao> mAdapter;
    /**
     * Becomes true after a non-empty response and is reset only by pull-to-refresh; while true,
     * loadFollowNews does nothing.
     */
    private boolean isLoadAll;
    /**
     * Last tapped article, passed to the detail screen.
     */
    private Toutiao mNews;
    /**
     * -1 (the default when no extra is given) means the signed-in user's own follows.
     */
    private int mUserId;
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        mListView = (PullToRefreshListView) findViewById(R.id.listView);
        initView();
        loadFollowNews();
    }

    void initView() {
        // Any id of 0 or more selects another user's follows, so an id of 0 shows the guest title
        // and loads by id.
        mUserId = getIntent().getIntExtra(USER_ID, -1);
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        if (mUserId > -1) {
            textHeadTitle.setText(R.string.guest_follow);
        } else {
            textHeadTitle.setText(R.string.user_follow);
        }
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserFollowActivity.this.finish();
            }
        });
        // Each row shows only the article title.
        mAdapter = new QuickAdapter<Toutiao>(this, R.layout.list_item_content) {
            @Override
            protected void convert(BaseAdapterHelper helper, Toutiao content) {
                helper.setText(R.id.tv_title, content.getTitle());
            }
        };
        isLoadAll = false;
        // Adds the footer whose text shows the loading, no data, no more data and error states.
        mListView.withLoadMoreView();
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the flag and the adapter first lets the reload run and keeps rows from
                // being duplicated.
                isLoadAll = false;
                mAdapter.clear();
                loadFollowNews();
            }
        });
        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Fires on every scroll to the end; after a full load the call returns at once.
                loadFollowNews();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击头部栏无效
                if (position == 0 || parent == null) {
                    return;
                }
                // Items are read through the parent so the header offset is taken into account
                // rather than indexing the adapter directly.
                mNews = (Toutiao) parent.getItemAtPosition(position);
                if (mNews != null)
                    UIHelper.showHeadLineDetailActivity(UserFollowActivity.this, mNews, false);
            }
        });
        // Both scroll callbacks are empty.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

    }

    /**
     * Does nothing once everything is loaded. Otherwise it picks the by-id or by-token request and
     * fills the list on the main thread.
     */
    private void loadFollowNews() {
        if (!isLoadAll) {
            String token = FacilitySharedPreferences.getInstance().getString(
                    "token", "");
            CarRetrofitManager manager = CarRetrofitManager.builder();
            if (manager == null) {
                Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            } else {
                Observable<ToutiaoList> mCall = null;
                if (mUserId > -1)
                    mCall = manager.getGuanZhuArticlesByUserid(mUserId);
                else
                    mCall = manager.getGuanZhuArticles(token);

                // Cancels any request still running so two responses cannot both add rows.
                if (mSubscription != null) mSubscription.unsubscribe();
                mSubscription = mCall.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Runs at subscription time, switching the footer to its loading
                                // text before the request goes out.
                                mListView.setLoadMoreViewTextLoading();
                            }
                        })
                        .subscribe(new Action1<ToutiaoList>() {
                            @Override
                            public void call(ToutiaoList NewsList) {
                                mListView.onRefreshComplete();
                                // An empty result leaves isLoadAll false, so the next time the
                                // last item is reached the request is tried again.
                                if (NewsList.getToutiaoList().isEmpty()) {
                                    mListView.setLoadMoreViewTextNoData();
                                } else {
                                    // The single response is taken as the complete list, so no
                                    // further page is requested.
                                    isLoadAll = true;
                                    mListView.setLoadMoreViewTextNoMoreData();
                                    mAdapter.addAll(NewsList.getToutiaoList());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On error the refresh indicator is stopped and the footer shows
                                // error text; isLoadAll is unchanged, so a later scroll retries.
                                mListView.onRefreshComplete();
                                mListView.setLoadMoreViewTextError();
                            }
                        });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps a late response from touching the list after the screen is
        // destroyed.
        if (mSubscription != null) mSubscription.unsubscribe();
        super.onDestroy();
    }
}
