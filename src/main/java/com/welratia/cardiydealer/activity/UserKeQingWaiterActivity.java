/*
 * Shows a pull-to-refresh list of shop staff for the id passed in the starting intent, fetched
 * with one network request per load. Both onResume and a pull-down call loadCustomerService. The
 * isLoadAll flag makes that method skip the fetch once a non-empty list has arrived, and a
 * pull-down clears the flag and the rows first. The response reaches the QuickAdapter on the main
 * thread, and its convert method turns each waiter into an icon, name, role label and rating line.
 * Picasso requests tagged with this activity are paused during flings and while the activity is
 * paused, and cancelled on destroy.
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
import com.welratia.cardiydealer.common.model.CarShopWaiter;
import com.welratia.cardiydealer.common.model.CarShopWaiterList;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserKeQingWaiterActivity extends SwipeBackActivity {
	
	private Button mBtnBack;
	private TextView textHeadTitle;
	
	private PullToRefreshListView mListView;
	private QuickAdapter<CarShopWaiter> mAdapter;

    /**
     * Set once a load returns a non-empty list; while true, loadCustomerService does nothing, so
     * returning to the screen keeps the current rows. An empty or failed response leaves it false,
     * so the next resume tries again.
     */
    private boolean isLoadAll;

    /**
     * The request in flight, kept so a new load or onDestroy can unsubscribe it before a stale
     * response reaches the list.
     */
    private Subscription waiterSubscription;
    
    /**
     * One decimal with at least one integer digit, used for the two scores: 4.56 prints as "4.6"
     * and 0 as "0.0".
     */
    private DecimalFormat df = new DecimalFormat("######0.0");
    
    /**
     * Id from the intent; stays -1 when the extra is absent and is sent unchanged with the list
     * request.
     */
    private int keqingId = -1;
    
    public final static String KEY_KEQINGID = "key_keqingid";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		keqingId = getIntent().getIntExtra(KEY_KEQINGID, -1);
		initView();
	}
	
	private void initView() {
		mBtnBack = (Button) findViewById(R.id.btnBack);
		textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
		textHeadTitle.setText("客服");
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mListView = (PullToRefreshListView)findViewById(R.id.listView);
		initListView();
	}
	
	private void initListView() {
        mAdapter = new QuickAdapter<CarShopWaiter>(this, R.layout.list_item_server) {
            @Override
            protected void convert(BaseAdapterHelper helper, final CarShopWaiter shopWaiter) {
                // Only a non-empty icon path is loaded, and it is appended directly to SRC_URL.
                if(shopWaiter.getIcon() != null && shopWaiter.getIcon().length() != 0) {
                    helper.setImageUrl(R.id.iv_news, CarRetrofitManager.SRC_URL + shopWaiter.getIcon());
                } else {
                    // Clears the picture a recycled row kept from its previous waiter.
                    helper.setImageUrl(R.id.iv_news, null);
                }
                helper.setText(R.id.name, shopWaiter.getRealName());
                String type = "";
                // Maps the numeric staff role to a label; codes with no case here, such as 6 or
                // 10, leave type empty, so the title is blank.
                switch (shopWaiter.getWaiterType()) {
                    case 0:
                        type = getString(R.string.shop_admin);
                        break;
                    case 1:
                        type = getString(R.string.sever_specail);
                        break;
                    case 2:
                        type = getString(R.string.saler_specail);
                        break;
                    case 3:
                        type = getString(R.string.accident_specail);
                        break;
                    case 4:
                        type = getString(R.string.baoxian_specail);
                        break;
                    case 5:
                        type = getString(R.string.shop_sales_24h);
                        break;
                    case 11:
                        type = getString(R.string.shop_manager_fuwu);
                        break;
                    case 12:
                        type = getString(R.string.shop_manager_xiaoshou);
                        break;
                    case 13:
                        type = getString(R.string.shop_manager_shigu);
                        break;
                    case 14:
                        type = getString(R.string.shop_manager_baoxian);
                        break;
                    case 21:
                        type = getString(R.string.shop_caiwu);
                        break;
                }
                
                // Copies the role code into the model's sub type each time this row is bound.
                shopWaiter.setSubType(shopWaiter.getWaiterType());
                helper.setText(R.id.title, type);
                if (shopWaiter.getCommentInfo() != null) {
                    // The recommend rate is a fraction scaled to a percent and truncated by the
                    // int cast, so 0.876 shows as 87, while both scores go through df.
                    String comment = shopWaiter.getCommentInfo().getCount() + "人点评|" + (int)(shopWaiter.getCommentInfo().getTuijianlv() * 100) + "%推荐|能力" + df.format(shopWaiter.getCommentInfo().getNengli()) + "分|礼仪" + df.format(shopWaiter.getCommentInfo().getLiyi()) + "分";
                    helper.setText(R.id.comment, comment);
                }else {
                    // Without a comment summary a fixed string is shown, which also replaces a
                    // rating line left over from a recycled row.
                    helper.setText(R.id.comment, getString(R.string.home_user_dianping));
                }
                // The shared row layout has a selection control that this screen hides.
                helper.getView(R.id.select).setVisibility(View.GONE);
            }
        };

        // Starts unloaded so the first onResume after onCreate performs the fetch.
        isLoadAll = false;
        mListView.withLoadMoreView();
        mListView.setAdapter(mAdapter);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing both the flag and the rows lets the refresh pass the isLoadAll guard
                // and replace the list instead of appending to it.
                isLoadAll = false;
                mAdapter.clear();
                loadCustomerService();
            }
        });

        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // 滑动到底部
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Image requests tagged with this activity pause only during a fling and resume on
                // idle or touch scrolling, so images are not fetched for rows flying past.
                if (scrollState == SCROLL_STATE_FLING) {
                    Picasso.with(UserKeQingWaiterActivity.this).pauseTag(UserKeQingWaiterActivity.this);
                } else {
                    Picasso.with(UserKeQingWaiterActivity.this).resumeTag(UserKeQingWaiterActivity.this);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


    }
	
	//客服
    private void loadCustomerService() {
        // Once a non-empty list has arrived nothing is fetched; a caller that wants a reload must
        // reset isLoadAll first, as the refresh listener does.
        if (!isLoadAll) {
            CarRetrofitManager retrofitManager = CarRetrofitManager.builder();
            // A null manager is treated as no connection: a toast is shown and no request is made.
            if(retrofitManager == null){
                Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
                return;
            }
            // The token is read from preferences on every load, defaulting to an empty string.
            String token = FacilitySharedPreferences.getInstance().getString("token", "");
            // Cancels any earlier request so two overlapping loads cannot both add rows.
            if (waiterSubscription != null) {
                waiterSubscription.unsubscribe();
            }
            // The request runs on the io scheduler and its callbacks run on the main thread, where
            // the list views may be touched.
            waiterSubscription = retrofitManager.
            		getKeQingWaiterList(token, keqingId).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            mListView.setLoadMoreViewTextLoading();
                        }
                    }).
                    map(new Func1<CarShopWaiterList, CarShopWaiterList>() {
                        @Override
                        public CarShopWaiterList call(CarShopWaiterList shopServiceCommentList) {
                            // Passes the response through unchanged.
                            return shopServiceCommentList;
                        }
                    }).
                    subscribe(new Action1<CarShopWaiterList>() {
                        @Override
                        public void call(CarShopWaiterList shopServiceCommentList) {

                            mListView.onRefreshComplete();
                            // An empty list keeps isLoadAll false and shows the no-data footer.
                            // The request takes no page argument, so a non-empty list marks
                            // everything loaded and its rows are appended.
                            if (shopServiceCommentList.getShopWaiterList().isEmpty()) {
                                mListView.setLoadMoreViewTextNoData();
                            } else {
                                isLoadAll = true;
                                mListView.setLoadMoreViewTextNoMoreData();
                                mAdapter.addAll(shopServiceCommentList.getShopWaiterList());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure isLoadAll stays false, so the next resume or pull-down
                            // retries.
                            mListView.onRefreshComplete();
                            mListView.setLoadMoreViewTextError();
                        }
                    });
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Each resume tries a load, which the isLoadAll guard skips after a successful non-empty
        // fetch.
        loadCustomerService();
        Picasso.with(this).resumeTag(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Picasso.with(this).pauseTag(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the tag and the subscription stops image and list callbacks from reaching
        // this activity after it is destroyed.
        Picasso.with(this).cancelTag(this);
        if (waiterSubscription != null) {
            waiterSubscription.unsubscribe();
        }
    }

}
