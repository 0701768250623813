/*
 * Lets the user narrow an order search by car style, staff member and status, then hands the
 * edited criteria back to the screen that started it. onCreate reads the stored token and the
 * OrderSearch passed under KEY_SELECTINFO, and initView hides one of the three rows according to
 * getCurrentSelect and fills the rows from values already set. Tapping a row builds select_list
 * (an "all" entry first, then server or resource values), records the row in flag and opens a
 * SpinerPopChartWindow. itemSelectClickListener then uses flag and select_list to write the choice
 * into orderSearch. The finish text returns orderSearch with SELECT_RETURNCODE, while the back
 * button finishes without setting a result.
 */
package com.welratia.cardiydealer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.BrandStyle;
import com.welratia.cardiydealer.common.model.BrandStyleList;
import com.welratia.cardiydealer.common.model.CarShopWaiter;
import com.welratia.cardiydealer.common.model.CarShopWaiterList;
import com.welratia.cardiydealer.common.model.OrderSearch;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.DeviceUtil;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.Utils;
import com.welratia.cardiydealer.common.view.SpinerPopChartWindow;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrderSelectActivity extends SwipeBackActivity {

	/**
	 * Extra key used both for the incoming OrderSearch and for the one returned in the result
	 * intent.
	 */
	public final static String KEY_SELECTINFO = "key_selectinfo";
	/**
	 * Both codes come from Utils.setCodeId() when the class loads, so callers must compare against
	 * these constants rather than fixed numbers.
	 */
	public static final int SELECT_REQUESTCODE = Utils.setCodeId();
	public static final int SELECT_RETURNCODE = Utils.setCodeId();
	/**
	 * Read once in onCreate and sent with both server requests; it is an empty string when none is
	 * stored.
	 */
	private String token;
	/**
	 * Must be present in the starting intent, because initView reads it at once; every selection
	 * edits this same object, which is what the finish text returns.
	 */
	private OrderSearch orderSearch = null;

	private View parentView;
	private Button mBtnBack;
	private TextView textHeadTitle;
	private TextView textHeadFinish;

	private TextView textSelectText;
	private LinearLayout carStryleL;
	private TextView carStryleText;
	private View carStryleLine;
	private LinearLayout memberL;
	private TextView memberText;
	private View memberLine;
	private LinearLayout statusL;
	private TextView statusText;
	private View statusLine;

	/**
	 * Each row tap replaces this reference, so the click listener always dismisses the most
	 * recently built popup.
	 */
	private SpinerPopChartWindow<String> mSelectSpinerPopWindow;
	/**
	 * Kept from the last non-empty staff response so a list position can be mapped back to a
	 * waiter id; position p maps to index p-1 because of the leading "all" entry.
	 */
	private List<CarShopWaiter> mWaiterList = null;
	/**
	 * Which row the open popup belongs to: 1 style, 2 member, 3 status. It is set before each
	 * popup is built and read by itemSelectClickListener.
	 */
	private int flag = 1;
	/**
	 * Options of the open popup; index 0 is always the "all" string.
	 */
	private ArrayList<String> select_list;
	/**
	 * Kept so onDestroy can unsubscribe a request that is still running.
	 */
	private Subscription styleSubscription;
	private Subscription waiterSubscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_select);
		this.token = FacilitySharedPreferences.getInstance().getString("token",
				"");
		orderSearch = (OrderSearch) getIntent().getParcelableExtra(KEY_SELECTINFO);
		initView();
	}

	private void initView() {
		parentView = findViewById(R.id.layout_select);
		mBtnBack = (Button) findViewById(R.id.btnBack);
		textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
		textHeadTitle.setText(R.string.select_title);
		mBtnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		textHeadFinish = (TextView) findViewById(R.id.head_finish);
		textHeadFinish.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The result carries the same orderSearch instance that the row selections have
				// been editing.
				Intent intent = new Intent();
				intent.putExtra(KEY_SELECTINFO, orderSearch);
				setResult(SELECT_RETURNCODE, intent);
				finish();
			}
		});

		textSelectText = (TextView) findViewById(R.id.select_text);
		carStryleL = (LinearLayout) findViewById(R.id.select_car_style);
		carStryleL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getCarStyleList();
			}
		});
		carStryleText = (TextView) findViewById(R.id.select_car_style_text);
		carStryleLine = (View) findViewById(R.id.select_car_style_line);

		memberL = (LinearLayout) findViewById(R.id.select_member);
		memberL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getWaiterListByOrdeType();
			}
		});
		memberText = (TextView) findViewById(R.id.select_member_text);
		memberLine = (View) findViewById(R.id.select_member_line);

		statusL = (LinearLayout) findViewById(R.id.select_status);
		statusL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getStatus();
			}
		});
		statusText = (TextView) findViewById(R.id.select_status_text);
		statusLine = (View) findViewById(R.id.select_status_line);

		// A value of 1 hides the style row, 2 the member row and 3 the status row, each with a
		// matching tip; any other value leaves all three rows shown.
		if (orderSearch.getCurrentSelect() == 1) {
			carStryleL.setVisibility(View.GONE);
			carStryleLine.setVisibility(View.GONE);
			textSelectText.setText(R.string.select_tip1);
		} else if (orderSearch.getCurrentSelect() == 2) {
			memberL.setVisibility(View.GONE);
			memberLine.setVisibility(View.GONE);
			textSelectText.setText(R.string.select_tip2);
		} else if (orderSearch.getCurrentSelect() == 3) {
			statusL.setVisibility(View.GONE);
			statusLine.setVisibility(View.GONE);
			textSelectText.setText(R.string.select_tip3);
		}

		// A null field leaves the row's text as set in the layout.
		if(orderSearch.getStyle() != null) {
			carStryleText.setText(orderSearch.getStyle());
		}
		if(orderSearch.getWaiter() != null) {
			memberText.setText(orderSearch.getWaiter());
		}
		if(orderSearch.getStatus() != null) {
			statusText.setText(orderSearch.getStatus());
		}
	}

	private void getCarStyleList() {
		// When the builder returns null the tap does nothing and no message is shown.
		CarRetrofitManager httpRequest = CarRetrofitManager.builder();
		if (httpRequest != null) {
			// The request runs on the io scheduler and its result is handled on the main thread,
			// because the callback builds a popup and reads views.
			styleSubscription = httpRequest
					.getCarStyleList(token, orderSearch.getType())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSubscribe(new Action0() {

						@Override
						public void call() {
						}
					})
					.subscribe(new Action1<BrandStyleList>() {

						@Override
						public void call(BrandStyleList styleList) {
							if (styleList != null) {
								// The list is rebuilt for each response, "all" first and then each
								// style in server order.
								select_list = new ArrayList<String>();
								select_list.add(getString(R.string.all));
								if(styleList.getBrandStyle() != null && styleList.getBrandStyle().size() > 0) {
									for (BrandStyle brand : styleList.getBrandStyle()) {
										select_list.add(brand.getStyle());
									}
								}
								flag = 1;
								mSelectSpinerPopWindow = new SpinerPopChartWindow<String>(
										OrderSelectActivity.this, select_list,
										itemSelectClickListener,
										carStryleText.getText().toString(),
										flag);
								mSelectSpinerPopWindow.setOnDismissListener(null);
								// Height is (entries + 1) times 41dp in pixels; for example 3
								// styles give 4 entries, so 5 × 41 = 205dp.
								int height = (select_list.size() + 1)
										* DeviceUtil.dp2px(OrderSelectActivity.this,
												41);
								mSelectSpinerPopWindow.setHeight(height);
								mSelectSpinerPopWindow.showAtLocation(parentView,
										Gravity.BOTTOM, 0, 0);
							}
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							// On failure no popup is opened and no message is shown.
							select_list = new ArrayList<String>();
						}
					});
		}
	}

	private void getWaiterListByOrdeType() {
		CarRetrofitManager httpRequest = CarRetrofitManager.builder();
		if (httpRequest != null) {
			waiterSubscription = httpRequest
					.getWaiterListByOrdeType(token, orderSearch.getType())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSubscribe(new Action0() {

						@Override
						public void call() {
						}
					})
					.subscribe(new Action1<CarShopWaiterList>() {

						@Override
						public void call(CarShopWaiterList waiterList) {
							if (waiterList != null) {
								// mWaiterList is only replaced when the response has waiters, so
								// an empty response leaves the previous list in place while the
								// popup shows only "all".
								select_list = new ArrayList<String>();
								select_list.add(getString(R.string.all));
								if(waiterList.getShopWaiterList() != null && waiterList.getShopWaiterList().size() > 0) {
									mWaiterList = waiterList.getShopWaiterList();
									for (CarShopWaiter shopWaiter : mWaiterList) {
										select_list.add(shopWaiter.getRealName());
									}
								}
								flag = 2;
								mSelectSpinerPopWindow = new SpinerPopChartWindow<String>(
										OrderSelectActivity.this, select_list,
										itemSelectClickListener,
										memberText.getText().toString(),
										flag);
								mSelectSpinerPopWindow.setOnDismissListener(null);
								int height = (select_list.size() + 1)
										* DeviceUtil.dp2px(OrderSelectActivity.this,
												41);
								mSelectSpinerPopWindow.setHeight(height);
								mSelectSpinerPopWindow.showAtLocation(parentView,
										Gravity.BOTTOM, 0, 0);
							}
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							select_list = new ArrayList<String>();
						}
					});
		}
	}

	private void getStatus() {
		select_list = new ArrayList<String>();
		select_list.add(getString(R.string.all));
		// Status options come from the chart_status string array, so this row needs no network
		// call.
		String[] statusList = getResources().getStringArray(R.array.chart_status);
		for(int i = 0; i < statusList.length; i++) {
			select_list.add(statusList[i]);
		}

		flag = 3;
		mSelectSpinerPopWindow = new SpinerPopChartWindow<String>(
				OrderSelectActivity.this, select_list,
				itemSelectClickListener,
				statusText.getText().toString(),
				flag);
		mSelectSpinerPopWindow.setOnDismissListener(null);
		int height = (select_list.size() + 1)
				* DeviceUtil.dp2px(OrderSelectActivity.this,
						41);
		mSelectSpinerPopWindow.setHeight(height);
		mSelectSpinerPopWindow.showAtLocation(parentView,
				Gravity.BOTTOM, 0, 0);
	}

	private OnItemClickListener itemSelectClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The popup is dismissed first; flag then decides which field of orderSearch the
			// choice goes to.
			mSelectSpinerPopWindow.dismiss();
			if(flag == 1) {
				// Position 0 is the "all" entry: the filter is cleared to null and the row shows
				// the "all" text.
				if(position == 0) {
					orderSearch.setStyle(null);
					carStryleText.setText(select_list.get(position).toString());
				} else {
					orderSearch.setStyle(select_list.get(position).toString());
					carStryleText.setText(orderSearch.getStyle());
				}
			} else if(flag == 2) {
				if(position == 0) {
					orderSearch.setWaiter(null);
					// A null waiter name together with id -1 means no staff filter.
					orderSearch.setWaiterId(-1);
					memberText.setText(select_list.get(position).toString());
				} else {
					orderSearch.setWaiter(select_list.get(position).toString());
					memberText.setText(orderSearch.getWaiter());
					if(mWaiterList != null) {
						// position-1 skips the "all" entry; for example position 2 selects
						// mWaiterList.get(1).
						CarShopWaiter shopWaiter = mWaiterList.get(position-1);
						orderSearch.setWaiterId(shopWaiter.getId());
					}
				}
			} else if(flag == 3) {
				if(position == 0) {
					orderSearch.setStatus(null);
					statusText.setText(select_list.get(position).toString());
				} else {
					orderSearch.setStatus(select_list.get(position).toString());
					statusText.setText(orderSearch.getStatus());
				}
			}
		}
	};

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
		super.onDestroy();
		// A list that arrives after the screen is gone opens no popup on its window.
		if (styleSubscription != null) {
			styleSubscription.unsubscribe();
		}
		if (waiterSubscription != null) {
			waiterSubscription.unsubscribe();
		}
	}
}
