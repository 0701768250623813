/*
 * Lists the entries returned by getMeiDouList for the customer id passed as KEQING_ID, shows their
 * summed value in a bottom bar, and opens an order screen when a row is tapped. onCreate reads the
 * id from the intent and the shop name and token from FacilitySharedPreferences, then builds the
 * views and the adapter. Loading is triggered from onResume and pull-to-refresh, both of which
 * clear isLoadAll first, so the list is fetched again each time the screen returns. A tapped row's
 * order is fetched, stored through AppContext.setOrderInfo, and the returned OrderDetail is handed
 * to UIHelper.
 */
package com.welratia.cardiydealer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.common.AppContext;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.CashInfo;
import com.welratia.cardiydealer.common.model.MeiDouList;
import com.welratia.cardiydealer.common.model.OrderDetail;
import com.welratia.cardiydealer.common.model.OrderInfo;
import com.welratia.cardiydealer.common.model.Toutiao;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserMeiDouActivity extends SwipeBackActivity {
	/**
	 * Intent extra key for the customer id; when it is absent mId becomes -1 and that value is
	 * still sent with the list request.
	 */
	public static final String KEQING_ID = "keqing_id";

	private Button mBtnBack;
	private TextView textHeadTitle;
	private TextView textIns;

	private PullToRefreshListView mListView;

	private int mId;
	private CashInfo mCash;
	private OrderDetail mOrderDetail;

	private QuickAdapter<CashInfo> mCashInfoAdapter;

	/**
	 * Set once any list response arrives; getMeiDouList returns immediately while it is true, so
	 * every caller must clear it before asking for a reload.
	 */
	private boolean isLoadAll;

	private LinearLayout orderCommitBottom;

	private TextView textTotleCash;

	private String shopName;

	private AppContext ac;
	/**
	 * Read once in onCreate; loadOrderDetail does nothing when it is empty, while getMeiDouList
	 * sends it unchecked.
	 */
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_list);
		ac = (AppContext) getApplication();
		mId = getIntent().getIntExtra(KEQING_ID, -1);
		shopName = FacilitySharedPreferences.getInstance().getString("shop_name",
				"");
		token = FacilitySharedPreferences.getInstance().getString("token","");
		initView();
		initOrderView();
	}

	private void initView() {
		mBtnBack = (Button) findViewById(R.id.btnBack);
		textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
		textHeadTitle.setText(R.string.user_meidou);
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		textIns = (TextView) findViewById(R.id.head_add);
		textIns.setText("说明");
		textIns.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens an explanation page under CarRetrofitManager.SRC_URL, passing the shop_id
				// preference (-1 when unset) and a fixed type as query parameters.
				Toutiao news = new Toutiao();
				int id = FacilitySharedPreferences.getInstance().getInt("shop_id",
						-1);
				news.setAddress(CarRetrofitManager.SRC_URL + "/Car/mobilepages/huiyuanlexiang/?fours_id="+id+"&type=5");
				news.setTitle("会员乐享");
				UIHelper.showHeadLineDetailActivity(UserMeiDouActivity.this, news, false);
			}
		});

		mListView = (PullToRefreshListView) findViewById(R.id.listView);

		orderCommitBottom = (LinearLayout) findViewById(R.id.order_commit_bottom);
		orderCommitBottom.setVisibility(View.VISIBLE);
		textTotleCash = (TextView) findViewById(R.id.order_total_cash);
		// Placeholder shown until a successful load replaces it with the sum computed in
		// getMeiDouList.
		textTotleCash.setText("可用美豆总计：￥0");
	}

	private void initOrderView() {
		mCashInfoAdapter = new QuickAdapter<CashInfo>(UserMeiDouActivity.this,
				R.layout.list_item_user_order) {
			@Override
			protected void convert(BaseAdapterHelper helper, CashInfo cash) {
				String orderType = "";
				switch (cash.getType()) {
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
				helper.setText(R.id.order_id,
						orderType + cash.getOrderBianhao());
				TextView textStatus = (TextView) helper.getView(R.id.order_status);
				// Status and shop name are the same for every row: a fixed "available" label and
				// the shop name read from preferences, not values from the item.
				textStatus.setText("可用");
				helper.setText(R.id.order_fours_name, shopName);
				TextView price = (TextView) helper.getView(R.id.order_price);
				// The cast truncates toward zero, so a value of 12.9 is shown as ￥12.
				price.setText("￥" + (int) cash.getValue());
				price.setTextColor(getResources().getColor(
						R.color.text_color_red));
				TextView orderSub = (TextView) helper.getView(R.id.order_sub);
				// The null check lets the same row layout work whether or not it contains an
				// order_sub view.
				if( orderSub != null ){
					orderSub.setText("适用范围：不限车牌（商城通用）");
				}
				helper.getView(R.id.order_meidou).setVisibility(View.GONE);
				helper.setText(R.id.order_date, "赠送时间：" + StringUtils.friendly_time(cash.getTime()));
			}
		};

		isLoadAll = false;
		// The last-item listener below is empty, so no further pages are requested; a single
		// request loads the whole list.
		mListView.withLoadMoreView();
		mListView.setAdapter(mCashInfoAdapter);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Clearing the flag is what allows a pull to refetch after an earlier load has set
				// it.
				isLoadAll = false;
				getMeiDouList();
			}
		});
		mListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
					}
				});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Position 0 never opens a detail, and a null parent is ignored.
				if (position == 0 || parent == null) {
					return;
				}
				mCash = (CashInfo) parent.getItemAtPosition(position);
				if (mCash != null) {
					loadOrderDetail();
				}
			}
		});
	}

	private void loadOrderDetail() {
		// Without a stored token a tap is silently ignored.
		if ( token == null || token.isEmpty() ){
			return;
		}
		CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
		// A null builder is reported to the user as no network connection.
		if (carRetrofitManager == null) {
			Toast.makeText(UserMeiDouActivity.this, getString(R.string.no_network_connection),
					Toast.LENGTH_SHORT).show();
		} else {
			carRetrofitManager.getOrderDetailbyId(token,
					mCash.getOrderId())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<OrderInfo>() {
						@Override
						public void call(OrderInfo orderDetailbean) {
							// A null response is ignored; otherwise AppContext converts and keeps
							// the OrderInfo, and the OrderDetail it returns is what the commit
							// screen receives.
							if( orderDetailbean != null ){
								mOrderDetail = ac
										.setOrderInfo(orderDetailbean);
								UIHelper.showCarOrderCommitActivity(
										UserMeiDouActivity.this,
										mOrderDetail);
							}
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							// Any request failure shows the same short generic toast.
							Toast.makeText(UserMeiDouActivity.this, "error",
									Toast.LENGTH_SHORT).show();
						}
					});
		}
	}

	@Override
	public void onResume() {
		// Both fields are set during onCreate, so the first resume already loads; each later
		// resume clears the flag and fetches again.
		if (mListView != null && mCashInfoAdapter != null) {
			isLoadAll = false;
			getMeiDouList();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void getMeiDouList() {
		if (isLoadAll) {
			return;
		}
		// The adapter is emptied before the request starts, so after a failure or a non-zero error
		// the list stays empty.
		mCashInfoAdapter.clear();
		CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
		if (carRetrofitManager == null) {
			Toast.makeText(UserMeiDouActivity.this, getString(R.string.no_network_connection),
					Toast.LENGTH_SHORT).show();
		} else {
			carRetrofitManager.getMeiDouList(token, mId)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSubscribe(new Action0() {
						@Override
						public void call() {
							mListView.setLoadMoreViewTextLoading();
						}
					}).map(new Func1<MeiDouList, MeiDouList>() {
						@Override
						public MeiDouList call(MeiDouList meiDouList) {
							return meiDouList;
						}
					})
					.subscribe(new Action1<MeiDouList>() {
						@Override
						public void call(MeiDouList meiDouList) {
							// Set for both success and error codes, so nothing reloads until a
							// pull or a resume clears the flag again.
							isLoadAll = true;
							mListView.onRefreshComplete();
							// An error value of "0" means success. Rows come from
							// getAllMeidouByDate, while the total sums getMeiDouList: values 10.5
							// and 20.7 add to 31.2, which is shown as 31 after truncation.
							if( meiDouList.getError().equals("0")) {
								mListView.setLoadMoreViewTextNoMoreData();
								mCashInfoAdapter.addAll(meiDouList.getAllMeidouByDate());
								double totleCash = 0;
								for(CashInfo item : meiDouList.getMeiDouList() ){
									totleCash += item.getValue();
								}
								textTotleCash.setText("可用美豆总计：" + (int)totleCash);
							}else {
								// A non-zero error code shows the no-data footer and leaves the
								// total bar at its previous text.
								mListView.setLoadMoreViewTextNoData();
							}
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							// Failure leaves isLoadAll false, as the caller set it, so the next
							// pull or resume retries the request.
							mListView.onRefreshComplete();
							mListView.setLoadMoreViewTextError();
						}
					});
		}
	}
}
