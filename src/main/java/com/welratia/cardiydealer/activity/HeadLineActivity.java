/*
 * Shows a pull-to-refresh list of Toutiao items for the shop id kept in shared preferences, loads
 * it through CarRetrofitManager with RxJava, and records tapped items as history in a local
 * database. onCreate wires the views and calls initView, which builds the adapter and listeners.
 * Both onResume and pull-to-refresh go through loadLatestNews. Its isLoadAll flag turns a call
 * into a no-op once a non-empty list has been added, so coming back to the screen does not append
 * the same items again. A tap keeps the item in mNews, saves a history row on a background thread
 * and opens the detail screen.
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
import com.welratia.cardiydealer.common.db.dao.NewDao;
import com.welratia.cardiydealer.common.db.entity.New;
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
import com.welratia.cardiydealer.common.utils.LogUtil;
import com.welratia.cardiydealer.common.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HeadLineActivity extends SwipeBackActivity {

    /**
     * Last tapped item; saveToDB copies it and it is passed to the detail screen.
     */
    private Toutiao mNews;

    private PullToRefreshListView mListView;
    private Button mBtnBack;
    private TextView textHeadTitle;

    private NewDao mNewDao;
    private QuickAdapter<Toutiao> mAdapter;

    /**
     * True once a load has added at least one item; while true, loadLatestNews returns at once.
     * Only the refresh listener and initView set it back to false.
     */
    private boolean isLoadAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_headline);

        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText(R.string.main_navigation_area);
        mBtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mListView = (PullToRefreshListView) findViewById(R.id.listView);
        // The DAO is later used from the background thread started in saveToDB, not only from the
        // main thread.
        mNewDao = new NewDao(this);
        initView();
    }

    private void initView() {
        mAdapter = new QuickAdapter<Toutiao>(this, R.layout.list_item_headline) {

            @Override
            protected void convert(BaseAdapterHelper helper, Toutiao news) {

                // The image view is hidden for a missing or empty url so that a recycled row does
                // not keep showing the picture of the item it held before.
                if (news.getImageurl() != null && news.getImageurl().length() != 0) {
                    helper.getView(R.id.iv_news).setVisibility(View.VISIBLE);
                    LogUtil.d(TAG, "QuickAdapter news: " + news.getId() + news.getImageurl());
                    // Absolute urls are used as they are; anything else is treated as a path under
                    // SRC_URL, so "/upload/a.jpg" becomes SRC_URL + "/upload/a.jpg".
                    if (news.getImageurl().startsWith("http://") || news.getImageurl().startsWith("https://")) {
                        helper.setImageUrl(R.id.iv_news, news.getImageurl());
                    } else {
                        helper.setImageUrl(R.id.iv_news, CarRetrofitManager.SRC_URL + news.getImageurl());
                    }
                } else {
                    LogUtil.d(TAG, "QuickAdapter news image url null: " + news.getId());
                    helper.getView(R.id.iv_news).setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_title, news.getTitle());
                helper.setText(R.id.news_date, StringUtils.friendly_time(news.getPosttime()));
                // Appending "" turns the numeric read count into text for the view.
                helper.setText(R.id.news_discuss_count, news.getReadTimes() + "");
            }

        };

        isLoadAll = false;

        // Adds the footer whose text loadLatestNews switches between loading, no data, no more
        // data and error.
        mListView.withLoadMoreView();
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The flag must be reset before loading; otherwise, after one successful load,
                // loadLatestNews would return early and the pull would leave the just-cleared list
                // empty.
                isLoadAll = false;
                mAdapter.clear();
                loadLatestNews();
            }

        });
        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {

            }

        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                if (position == 0 || parent == null) // Header view
                {
                    return;
                }
                // The tapped item is kept in a field; saveToDB copies it before starting its
                // background thread.
                mNews = (Toutiao) parent.getItemAtPosition(position);
                if (mNews != null) {
                    saveToDB();
                    // Show details
                    UIHelper.showHeadLineDetailActivity(HeadLineActivity.this, mNews, true);
                }
            }

        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Pause fetcher to ensure better scrolling performance
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    // While the list flings, Picasso requests tagged with this activity are
                    // paused, and they resume on any other scroll state.
                    Picasso.with(HeadLineActivity.this).pauseTag(HeadLineActivity.this);
                } else {
                    Picasso.with(HeadLineActivity.this).resumeTag(HeadLineActivity.this);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

        });
    }

    /**
     * Runs on a new thread so the database work stays off the main thread. It does nothing unless
     * an "id" is stored; any value of 0 or more counts. Type 1 marks headline history. When
     * exactly 20 entries already exist and this item is not among them, the one at index 0 is
     * deleted first.
     */
    private void saveToDB() {

        final Toutiao item = mNews;
        new Thread(new Runnable() {

            @Override
            public void run() {
                int id = FacilitySharedPreferences.getInstance().getInt("id", -1);
                if (id > -1) {
                    // The first list holds this user's type-1 history rows; the second holds any
                    // such row that already has this item's id, and its emptiness drives both the
                    // eviction and the insert.
                    List<New> list = mNewDao.getAllHistoryNew(1, id);
                    List<New> items = mNewDao.getNew(1, item.getId(), id);
                    // Keep at most 20 history entries: drop the oldest one
                    if (list.size() == 20 && items.isEmpty()) {
                        New old = list.get(0);
                        mNewDao.delete(old);
                    }
                    // Only an item not yet in history gets a row, so tapping the same item again
                    // neither duplicates it nor evicts another entry.
                    if (items.isEmpty()) {
                        New news = new New();
                        news.setNewId(item.getId());
                        news.setContenturl(item.getAddress());
                        news.setImageurl(item.getImageurl());
                        news.setPosttime(item.getPosttime());
                        news.setTitle(item.getTitle());
                        // The row's type field takes the item's read count, while setType(1) below
                        // marks the row as headline history.
                        news.setNewType(item.getReadTimes());
                        news.setType(1);
                        news.setUserId(id);
                        mNewDao.add(news);
                    }
                }
            }
        }).start();

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this is the first load. Later resumes load again only
        // while isLoadAll is still false, for example after an empty or failed result.
        loadLatestNews();
        Picasso.with(this).resumeTag(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Image requests tagged with this activity stay paused while it is not in the foreground,
        // and onDestroy cancels them.
        Picasso.with(this).pauseTag(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Picasso.with(this).cancelTag(this);
    }

    private void loadLatestNews() {
        if (!isLoadAll) {
            // When no shop id is stored, the default -1 is sent to the request unchanged.
            final int shop_id = FacilitySharedPreferences.getInstance().getInt("shop_id", -1);
            final CarRetrofitManager cm = CarRetrofitManager.builder();
            // A null manager is treated as having no network. The refresh indicator is stopped as
            // well, so a pull does not leave it spinning.
            if (cm == null) {
                Toast.makeText(HeadLineActivity.this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
                mListView.onRefreshComplete();
            } else {

                // The request runs on an io thread and its results are handled on the main thread,
                // since both callbacks change the list view and the adapter.
                cm.getToutiaolist(shop_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {

                    @Override
                    public void call() {
                        // Shows the loading text in the footer as soon as the subscription starts.
                        mListView.setLoadMoreViewTextLoading();
                    }
                }).map(new Func1<ToutiaoList, ToutiaoList>() {

                    @Override
                    public ToutiaoList call(ToutiaoList newsList) {
                        return newsList;
                    }
                }).subscribe(new Action1<ToutiaoList>() {
                    @Override
                    public void call(ToutiaoList newsList) {
                        // The refresh indicator is stopped in both the empty and the non-empty
                        // case.
                        mListView.onRefreshComplete();
                        if (newsList.getToutiaoList().isEmpty()) {
                            mListView.setLoadMoreViewTextNoData();
                        } else {
                            // Setting the flag here stops later onResume calls from adding the
                            // same items again until the user pulls to refresh.
                            isLoadAll = true;
                            mListView.setLoadMoreViewTextNoMoreData();
                            mAdapter.addAll(newsList.getToutiaoListByDate());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // isLoadAll is left unchanged, so the next resume or pull tries the
                        // request again.
                        mListView.onRefreshComplete();
                        mListView.setLoadMoreViewTextError();
                    }
                });
            }
        }
    }
}
