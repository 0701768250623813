/*
 * Shows the current shop's user comments in a pull-to-refresh list and opens a comment's detail
 * screen on tap. The whole list arrives in one request: onResume and pull-to-refresh both call
 * getAllCommitList, which sends the shop id from shared preferences and fills the adapter on the
 * main thread. Two pieces of state keep requests from piling up: isLoadAll, set after a non-empty
 * result, and mCommentSubscription, which blocks a new request while one is in flight. A
 * pull-to-refresh clears the adapter and resets isLoadAll so the list is fetched again, and
 * onDestroy unsubscribes any pending request.
 */
package com.welratia.cardiydealer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.Comment;
import com.welratia.cardiydealer.common.model.CommentsList;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CarBuyActivity extends SwipeBackActivity {

    private Button mBtnBack;
    private PullToRefreshListView mListView;
    private QuickAdapter<Comment> mCommentAdapter;
    private List<Comment> mCommentList;
    private TextView textHeadTitle;
    /**
     * True once a non-empty list has been shown; while it is true, getAllCommitList returns at
     * once, so coming back to this screen neither reloads nor duplicates rows.
     */
    private boolean isLoadAll;
    private Subscription mCommentSubscription;
    /**
     * Formats a score with at least one integer digit and exactly one decimal, e.g. 4.56 becomes
     * 4.6 and 5 becomes 5.0.
     */
    private DecimalFormat df = new DecimalFormat("######0.0");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initView();
        initOrderView();
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText(R.string.user_comment);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarBuyActivity.this.finish();
            }
        });
        mListView = (PullToRefreshListView) findViewById(R.id.listView);
    }

    /**
     * 初始化评论列表
     */
    private void initOrderView() {

        mCommentAdapter = new QuickAdapter<Comment>(this, R.layout.list_item_commit) {

            @Override
            protected void convert(BaseAdapterHelper helper, Comment comments) {
                String orderType = "";
                // Type codes 1 to 5 and 7 pick a label that is prefixed to the order number; any
                // other code, including 6, leaves the prefix empty.
                switch (comments.getType()) {
                case 1:
                    orderType = getString(R.string.order_maintain);
                    break;
                case 2:
                    orderType = getString(R.string.order_repair);
                    break;
                case 3:
                    orderType = getString(R.string.order_accident);
                    break;
                case 4:
                    orderType = getString(R.string.order_xub);
                    break;
                case 5:
                    orderType = getString(R.string.order_buycar);
                    break;
                case 7:
                    orderType = getString(R.string.order_chongzhi);
                    break;
                default:
                    break;
                }
                helper.setText(R.id.order_id, orderType + comments.getOrder_bianhao());
                helper.setText(R.id.commet_date, StringUtils.getDate(comments.getPosttime()));
                helper.setText(R.id.commet_fenshu, df.format(comments.getFenzhi()) + "分");
                helper.setText(R.id.commet_content, comments.getContent());
                helper.setText(R.id.commet_dec, comments.getCarDesc());
                helper.setText(R.id.commet_look_count, comments.getRead_times() + "");
                helper.setText(R.id.commet_fav_count, comments.getZan_times() + "");
            }
        };

        isLoadAll = false;
        mListView.withLoadMoreView();
        mListView.setAdapter(mCommentAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Refresh resets isLoadAll and clears the rows first; otherwise the guard in
                // getAllCommitList would return at once, or the new result would be appended after
                // the old rows.
                isLoadAll = false;
                mCommentAdapter.clear();
                getAllCommitList();
            }
        });
        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // First header
                if (position == 0)
                    return;

                if (adapterView == null)
                    return;

                // getItemAtPosition on the adapter view is used because positions here count the
                // list's header, so the raw adapter index would be off by one.
                Comment item = (Comment) adapterView.getItemAtPosition(position);
                if (item != null) {
                    UIHelper.showCommentDetailActivity(CarBuyActivity.this, item.getId(), null);
                }
            }
        });
    }

    @Override
    public void onResume() {
        // onResume also runs right after onCreate, so this call makes the first load; both checks
        // pass once initView and initOrderView have run.
        if (mListView != null) {
            if (mCommentAdapter != null) {
                getAllCommitList();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mCommentSubscription != null) {
            // Unsubscribing drops a request still in flight, so its callbacks no longer touch the
            // list after the screen is destroyed.
            mCommentSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 获取评论列表
     */
    private void getAllCommitList() {
        // A finished Rx request's subscription reports itself unsubscribed, so only a request
        // still in flight, or a list already loaded, blocks a new call.
        if (isLoadAll || (mCommentSubscription != null && !mCommentSubscription.isUnsubscribed())) {
            return;
        }

        // A null manager is taken to mean there is no network, and only a toast is shown.
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager == null) {
            Toast.makeText(CarBuyActivity.this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            // The shop's id; -1 is sent when no shop is stored.
            int id = FacilitySharedPreferences.getInstance().getInt("shop_id", -1);
            // The request runs on the IO scheduler and its callbacks on the main thread, so they
            // can update the list view directly.
            mCommentSubscription = carRetrofitManager.getCommentsShop(id, -1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        // runs when the request is subscribed, before any result arrives
                        @Override
                        public void call() {
                            mListView.setLoadMoreViewTextLoading();
                        }
                    }).map(new Func1<CommentsList, CommentsList>() {
                        @Override
                        public CommentsList call(CommentsList employResponseObservable) {
                            return employResponseObservable;
                        }
                    }).subscribe(new Action1<CommentsList>() {
                        @Override
                        public void call(CommentsList result) {
                            mListView.onRefreshComplete();

                            // An empty result shows the no-data footer and leaves isLoadAll false,
                            // so the next resume or refresh asks again. A non-empty one is added
                            // in the order getCommentsByDate returns and marks the list complete.
                            if (result.getComments().isEmpty()) {
                                mListView.setLoadMoreViewTextNoData();
                            } else {
                                isLoadAll = true;
                                mListView.setLoadMoreViewTextNoMoreData();
                                mCommentList = result.getCommentsByDate();
                                mCommentAdapter.addAll(mCommentList);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On error the refresh spinner stops and the error footer is shown;
                            // isLoadAll stays false, so the next resume retries.
                            mListView.onRefreshComplete();
                            mListView.setLoadMoreViewTextError();
                        }
                    });
        }
    }

}
