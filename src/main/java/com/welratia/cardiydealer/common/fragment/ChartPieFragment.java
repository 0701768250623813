/*
 * Fetches order statistics from the server, grouped by car style, by waiter or by order status,
 * and draws them as a pie chart with a white centre circle. The parent ChartFragment owns the
 * shared OrderSearch (its currentSelect, 1 to 3, picks the grouping) and sumOrPrice (1 sizes
 * slices by order count, 2 by order price). Both onCreateView and update pick one of three fetch
 * methods. On the main thread, each fetch stores the sorted rows in mCountInfoList, then
 * generateData builds slices and labels and initPieChart shows the totals. Touching a slice writes
 * that slice's filter into the shared OrderSearch, and tapping the select panel opens an order
 * list with it.
 */
package com.welratia.cardiydealer.common.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.CountInfo;
import com.welratia.cardiydealer.common.model.CountInfoList;
import com.welratia.cardiydealer.common.model.OrderSearch;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.Utils;
import com.welratia.cardiydealer.common.view.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Android recreates fragments through the no-arg constructor; onCreate then takes the context and
 * the parent chart fragment from the host.
 */
@SuppressLint("ValidFragment")
public class ChartPieFragment extends Fragment implements
		BaseFragmentPagerAdapter.UpdateAble {
	private PieChartView chart;
	private PieChartData data;

	/**
	 * Sums over every row, rebuilt by generateData; initPieChart prints them as the centre text
	 * and the panel total.
	 */
	private int total;
	private double price;

	private RelativeLayout select;
	private TextView textSelectTitle;
	private TextView textSelectNum;

	/**
	 * Null until the first response with a list arrives; the touch listener and both percent
	 * helpers index into it by slice position.
	 */
	private List<CountInfo> mCountInfoList = null;
	/**
	 * One list instance for the fragment's whole life, handed to PieChartData in initPieChart;
	 * generateData and update clear it rather than replacing it.
	 */
	private List<SliceValue> values = new ArrayList<SliceValue>();

	/**
	 * Label per slice, parallel to values and mCountInfoList by index.
	 */
	private String[] stateChar = null;

	/**
	 * The same object as the parent's orderSearch, so setters called here change the parent's
	 * search as well.
	 */
	private OrderSearch orderSearch = null;

	private Activity context;
	private ChartFragment mChartFragment;
	private String token;

	/**
	 * The token is read from preferences here, and the no-arg constructor delegates here too, so
	 * every instance has one.
	 */
	public ChartPieFragment(Activity context, ChartFragment chartFragment) {
		this.context = context;
		FacilitySharedPreferences sp = FacilitySharedPreferences.getInstance();
		token = sp.getString("token", "");
		mChartFragment = chartFragment;
	}

	public ChartPieFragment() {
		this(null, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the constructor arguments with the real host; the cast requires this fragment
		// to be a child of a ChartFragment.
		context = getActivity();
		mChartFragment = (ChartFragment) getParentFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_pie_chart,
				container, false);

		chart = (PieChartView) rootView.findViewById(R.id.chart_pie);
		chart.setOnValueTouchListener(new ValueTouchListener());

		select = (RelativeLayout) rootView.findViewById(R.id.select);
		// After a slice touch, orderSearch carries that slice's style, waiter or status; otherwise
		// it carries the name set in initPieChart.
		select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UIHelper.showOrderListActivity(context, orderSearch);
			}
		});
		textSelectTitle = (TextView) rootView.findViewById(R.id.select_title);
		textSelectNum = (TextView) rootView.findViewById(R.id.select_number);

		// Takes the parent's current search, so the filters shown match the parent's selection; a
		// currentSelect other than 1, 2 or 3 fetches nothing.
		orderSearch = mChartFragment.orderSearch;
		if (orderSearch.getCurrentSelect() == 1) {
			getCountInfoOfCarStyle(Utils.showDialog(getActivity()));
		} else if (orderSearch.getCurrentSelect() == 2) {
			getCountInfoOfWaiter(Utils.showDialog(getActivity()));
		} else if (orderSearch.getCurrentSelect() == 3) {
			getCountInfoOfStatus(Utils.showDialog(getActivity()));
		}

		return rootView;
	}

	/**
	 * Must run after generateData, because it reads values, total and price.
	 */
	private void initPieChart() {
		data = new PieChartData();
		data.setHasLabels(true);
		data.setHasLabelsOnlyForSelected(false);
		data.setHasLabelsOutside(false);
		data.setHasCenterCircle(true);
		data.setValues(values);
		data.setCenterCircleColor(Color.WHITE);
		data.setCenterCircleScale(0.5f);

		chart.setPieChartData(data);
		chart.setValueSelectionEnabled(false);
		chart.setAlpha(0.9f);
		chart.setCircleFillRatio(1f);
		// With no rows the select panel is hidden; otherwise it starts out showing the overall
		// total at 100%.
		if (values != null && values.size() > 0) {
			select.setVisibility(View.VISIBLE);
			data.setCenterText1("总计");
			data.setCenterText1FontSize(15);
			if (mChartFragment.sumOrPrice == 1) {
				data.setCenterText2(total + "");
				data.setCenterText2FontSize(10);

				textSelectTitle.setText("总计 100%");
				textSelectNum.setText(total + "单");
			} else if (mChartFragment.sumOrPrice == 2) {
				// The cast to int truncates, so a price of 1234.9 shows as "1234元".
				data.setCenterText2((int) price + "元 ");
				data.setCenterText2FontSize(10);

				textSelectTitle.setText("总计 100%");
				textSelectNum.setText((int) price + "元");
			}

			// Marks the search as covering all slices until a slice is touched.
			orderSearch.setName("总计");
		} else {
			select.setVisibility(View.GONE);
		}
	}

	/**
	 * 生成图表数据
	 */
	private void generateData() {
		// Starts values afresh, so a refetch (from update or a re-created view) never repeats
		// slices. stateChar[i] lines up with slice i and with mCountInfoList position i.
		values.clear();
		// Label precedence is car style, then month, then waiter name, then status; if all four
		// are null, stateChar[i] stays null.
		int numValues = mCountInfoList.size();
		total = 0;
		price = 0;

		stateChar = new String[numValues];
		for (int i = 0; i < numValues; ++i) {
			CountInfo countInfo = mCountInfoList.get(i);
			if (countInfo.getCarStyle() != null) {
				stateChar[i] = countInfo.getCarStyle();
			} else if (countInfo.getMonth() != null) {
				stateChar[i] = countInfo.getMonth();
			} else if (countInfo.getWaiterName() != null) {
				stateChar[i] = countInfo.getWaiterName();
			} else if (countInfo.getStatus() != null) {
				stateChar[i] = countInfo.getStatus();
			}
			total += countInfo.getOrderNumber();
			price += countInfo.getOrderPrice();

			SliceValue sliceValue = null;
			// Colours cycle through the first ten entries of Utils.imageRGB, so slice 12 reuses
			// the colour of slice 2.
			int color = Utils.imageRGB[(int) (i % 10)];

			if (mChartFragment.sumOrPrice == 1) {
				sliceValue = new SliceValue(countInfo.getOrderNumber(), color);
			} else if (mChartFragment.sumOrPrice == 2) {
				sliceValue = new SliceValue((float) countInfo.getOrderPrice(),
						color);
			}

			sliceValue.setLabel(stateChar[i]);

			values.add(sliceValue);
		}
	}

	/**
	 * Percent of all orders for one row, using integer division: counts 1, 1 and 1 give 33% each.
	 * A zero total yields "100%".
	 */
	private String calSumPercent(int position) {
		int sum = 0;
		String txtPercent = "100%";

		for (int i = 0; i < mCountInfoList.size(); i++) {
			int number = mCountInfoList.get(i).getOrderNumber();
			sum += number;
		}

		int number = mCountInfoList.get(position).getOrderNumber();

		if (sum != 0) {
			txtPercent = number * 100 / sum + "%";
		}

		return txtPercent;
	}

	/**
	 * Same as calSumPercent but over prices; the ratio is truncated to an int, so 2.5 out of 7.5
	 * gives 33%.
	 */
	private String calPricePercent(int position) {
		double sum = 0;
		String txtPercent = "100%";

		for (int i = 0; i < mCountInfoList.size(); i++) {
			double number = mCountInfoList.get(i).getOrderPrice();
			sum += number;
		}

		double number = mCountInfoList.get(position).getOrderPrice();

		if (sum != 0) {
			txtPercent = (int) (number * 100 / sum) + "%";
		}

		return txtPercent;
	}

	/**
	 * 实现计算以及图表显示所需的点击事件
	 */
	private class ValueTouchListener implements PieChartOnValueSelectListener {

		@Override
		public void onValueSelected(int arg0, SliceValue arg1) {
			// arg0 indexes stateChar and mCountInfoList, which line up because generateData built
			// both from the same list in the same order.
			String selectName = stateChar[arg0];

			if (orderSearch.getCurrentSelect() == 1) {
				orderSearch.setStyle(selectName);
			} else if (orderSearch.getCurrentSelect() == 2) {
				// Takes the id of the first row whose waiter name matches ignoring case; with no
				// match, the previous waiterId stays in orderSearch.
				for (CountInfo countInfo : mCountInfoList) {
					if (countInfo.getWaiterName().equalsIgnoreCase(selectName)) {
						orderSearch.setWaiterId(countInfo.getWaiterId());
						break;
					}
				}

				orderSearch.setWaiter(selectName);
			} else if (orderSearch.getCurrentSelect() == 3) {
				orderSearch.setStatus(selectName);
			}

			String txtPercent = "100%";
			if (mChartFragment.sumOrPrice == 1) {
				txtPercent = calSumPercent(arg0);

				textSelectTitle.setText(selectName + " " + txtPercent);
				// The panel shows the touched slice's value truncated to an int, with the unit
				// matching sumOrPrice.
				textSelectNum.setText((int) arg1.getValue() + "单");
			} else if (mChartFragment.sumOrPrice == 2) {
				txtPercent = calPricePercent(arg0);

				textSelectTitle.setText(selectName + " " + txtPercent);
				textSelectNum.setText((int) arg1.getValue() + "元");
			}
		}

		@Override
		public void onValueDeselected() {
		}

	}

	/**
	 * Filters by time range, type, waiter id and the status codes from getStatusValue. The request
	 * runs on the io scheduler, and its result is handled on the main thread.
	 */
	private void getCountInfoOfCarStyle(final ProgressDialog progressDialog) {
		CarRetrofitManager manager = CarRetrofitManager.builder();
		if (manager != null) {
			String status = getStatusValue();
			manager.getCountInfoOfCarStyle(token, orderSearch.getEndTime(),
					orderSearch.getStartTime(), orderSearch.getType(),
					orderSearch.getWaiterId(), status).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSubscribe(new Action0() {
						@Override
						public void call() {
						}
					}).subscribe(new Action1<CountInfoList>() {
						@Override
						public void call(CountInfoList response) {
							// The list is replaced only when both the response and its list are
							// non-null; the dialog is dismissed whether the call succeeds, returns
							// nothing or fails.
							if (response != null
									&& response.getCountInfoList() != null) {
								mCountInfoList = response
										.getCountInfoListByCompare(mChartFragment.sumOrPrice);
								
								generateData();
								initPieChart();
							}
							if (progressDialog != null) {
								progressDialog.dismiss();
							}
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							if (progressDialog != null) {
								progressDialog.dismiss();
							}
						}
					});
		}
	}

	/**
	 * Same flow as the car-style fetch, but it filters by status codes and car style instead of
	 * waiter id.
	 */
	private void getCountInfoOfWaiter(final ProgressDialog progressDialog) {
		CarRetrofitManager manager = CarRetrofitManager.builder();
		if (manager != null) {
			String status = getStatusValue();
			manager.getCountInfoOfWaiter(token, orderSearch.getEndTime(),
					orderSearch.getStartTime(), orderSearch.getType(), status,
					orderSearch.getStyle())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSubscribe(new Action0() {
						@Override
						public void call() {
						}
					}).subscribe(new Action1<CountInfoList>() {
						@Override
						public void call(CountInfoList response) {
							if (response != null
									&& response.getCountInfoList() != null) {
								mCountInfoList = response
										.getCountInfoListByCompare(mChartFragment.sumOrPrice);
								
								generateData();
								initPieChart();
							}
							if (progressDialog != null) {
								progressDialog.dismiss();
							}
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							if (progressDialog != null) {
								progressDialog.dismiss();
							}
						}
					});
		}
	}

	/**
	 * Sends no status filter, because the result is itself grouped by status; getStatusList folds
	 * the raw status codes into four groups before drawing.
	 */
	private void getCountInfoOfStatus(final ProgressDialog progressDialog) {
		CarRetrofitManager manager = CarRetrofitManager.builder();
		if (manager != null) {
			manager.getCountInfoOfStatus(token, orderSearch.getEndTime(),
					orderSearch.getStartTime(), orderSearch.getType(),
					orderSearch.getWaiterId(), orderSearch.getStyle())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSubscribe(new Action0() {
						@Override
						public void call() {
						}
					}).subscribe(new Action1<CountInfoList>() {
						@Override
						public void call(CountInfoList response) {
							if (response != null
									&& response.getCountInfoList() != null) {
								getStatusList(response);
								generateData();
								initPieChart();
							}
							if (progressDialog != null) {
								progressDialog.dismiss();
							}
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							if (progressDialog != null) {
								progressDialog.dismiss();
							}
						}
					});
		}
	}

	/**
	 * Maps the selected status name to a JSON array of status codes. For example, "完成" gives
	 * [{"status":6},{"status":8}]. "全部", or a name not listed, gives an empty array "[]", and a
	 * null status gives null.
	 */
	private String getStatusValue() {
		String status = null;
		JSONArray jsonArray = new JSONArray();
		if (orderSearch.getStatus() != null) {
			if (!orderSearch.getStatus().equalsIgnoreCase("全部")) {
				if (orderSearch.getStatus().equalsIgnoreCase("预约")) {
					JSONObject jsonObject1 = new JSONObject();
					jsonObject1.put("status", 1);
					jsonArray.add(jsonObject1);
				} else if (orderSearch.getStatus().equalsIgnoreCase("跟进")) {
					JSONObject jsonObject2 = new JSONObject();
					jsonObject2.put("status", 2);
					jsonArray.add(jsonObject2);
					JSONObject jsonObject3 = new JSONObject();
					jsonObject3.put("status", 3);
					jsonArray.add(jsonObject3);
					JSONObject jsonObject4 = new JSONObject();
					jsonObject4.put("status", 4);
					jsonArray.add(jsonObject4);
					JSONObject jsonObject5 = new JSONObject();
					jsonObject5.put("status", 5);
					jsonArray.add(jsonObject5);
				} else if (orderSearch.getStatus().equalsIgnoreCase("完成")) {
					JSONObject jsonObject6 = new JSONObject();
					jsonObject6.put("status", 6);
					jsonArray.add(jsonObject6);
					JSONObject jsonObject8 = new JSONObject();
					jsonObject8.put("status", 8);
					jsonArray.add(jsonObject8);
				} else if (orderSearch.getStatus().equalsIgnoreCase("失败")) {
					JSONObject jsonObject7 = new JSONObject();
					jsonObject7.put("status", 7);
					jsonArray.add(jsonObject7);
					JSONObject jsonObject9 = new JSONObject();
					jsonObject9.put("status", 9);
					jsonArray.add(jsonObject9);
				}
			}
			status = jsonArray.toString();
		}
		return status;
	}

	/**
	 * 按订单状态归类汇总统计数据
	 */
	private void getStatusList(CountInfoList response) {
		// Uses the same grouping as getStatusValue: code 1, codes 2 to 5, codes 6 and 8, codes 7
		// and 9; codes outside 1 to 9 are skipped. Rows with codes 2 (3 orders) and 4 (1 order)
		// become one "跟进" entry of 4 orders.
		mCountInfoList = new ArrayList<CountInfo>();
		int newCount = 0;
		double newOrderPrice = 0;
		int doingCount = 0;
		double doingOrderPrice = 0;
		int finishCount = 0;
		double finishOrderPrice = 0;
		int failCount = 0;
		double failOrderPrice = 0;
		for (CountInfo get : response.getCountInfoList()) {
			if (get.getOrderStatus() > 0) {
				if (get.getOrderStatus() == 1) {
					newCount += get.getOrderNumber();
					newOrderPrice += get.getOrderPrice();
				} else if (get.getOrderStatus() > 1 && get.getOrderStatus() < 6) {
					doingCount += get.getOrderNumber();
					doingOrderPrice += get.getOrderPrice();
				} else if (get.getOrderStatus() == 6 || get.getOrderStatus() == 8) {
					finishCount += get.getOrderNumber();
					finishOrderPrice += get.getOrderPrice();
				} else if (get.getOrderStatus() == 7 || get.getOrderStatus() == 9) {
					failCount += get.getOrderNumber();
					failOrderPrice += get.getOrderPrice();
				}
			}
		}

		// A group is added only when its order count is positive, so a group with price but zero
		// orders is left out of the chart.
		if (newCount > 0) {
			CountInfo info = new CountInfo();
			info.setStatus("预约");
			info.setOrderNumber(newCount);
			info.setOrderPrice(newOrderPrice);
			mCountInfoList.add(info);
		}
		if (doingCount > 0) {
			CountInfo info = new CountInfo();
			info.setStatus("跟进");
			info.setOrderNumber(doingCount);
			info.setOrderPrice(doingOrderPrice);
			mCountInfoList.add(info);
		}
		if (finishCount > 0) {
			CountInfo info = new CountInfo();
			info.setStatus("完成");
			info.setOrderNumber(finishCount);
			info.setOrderPrice(finishOrderPrice);
			mCountInfoList.add(info);
		}
		if (failCount > 0) {
			CountInfo info = new CountInfo();
			info.setStatus("失败");
			info.setOrderNumber(failCount);
			info.setOrderPrice(failOrderPrice);
			mCountInfoList.add(info);
		}

		// Runs last, so the grouped entries come out sorted the same way as the server-sorted
		// lists of the other two fetches.
		mCountInfoList = getCountInfoListByCompare(mChartFragment.sumOrPrice);
	}

	/**
	 * Sorts mCountInfoList in place, by order count when falg is 1 and by price otherwise, then
	 * returns a new list holding the same elements.
	 */
	public List<CountInfo> getCountInfoListByCompare(int falg) {
		List<CountInfo> countInfoList = new ArrayList<CountInfo>();

		if (falg == 1) {
			Collections.sort(mCountInfoList, new contentNumberComparator());
		} else {
			Collections.sort(mCountInfoList, new contentPriceComparator());
		}
		countInfoList.addAll(mCountInfoList);

		return countInfoList;
	}

	/**
	 * Compares with the arguments swapped, so sorting puts larger counts first: compare(5, 2) sees
	 * f0=2 and f1=5, returns -1, and 5 lands before 2. Equal counts keep their order, since
	 * Collections.sort is stable.
	 */
	static class contentNumberComparator implements Comparator<Object> {

		@Override
		public int compare(Object arg0, Object arg1) {
			CountInfo countInfo0 = (CountInfo) arg1;
			CountInfo countInfo1 = (CountInfo) arg0;
			int f0 = countInfo0.getOrderNumber();
			int f1 = countInfo1.getOrderNumber();

			if (f0 > f1) {
				return 1;
			} else if (f0 == f1) {
				return 0;
			} else {
				return -1;
			}
		}

	}

	/**
	 * Price version of contentNumberComparator, also giving descending order.
	 */
	static class contentPriceComparator implements Comparator<Object> {

		@Override
		public int compare(Object arg0, Object arg1) {
			CountInfo countInfo0 = (CountInfo) arg1;
			CountInfo countInfo1 = (CountInfo) arg0;
			double f0 = countInfo0.getOrderPrice();
			double f1 = countInfo1.getOrderPrice();

			if (f0 > f1) {
				return 1;
			} else if (f0 == f1) {
				return 0;
			} else {
				return -1;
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
		super.onDestroy();
	}

	/**
	 * Called by the pager adapter to refresh. Unlike onCreateView, it shows the dialog explicitly,
	 * and it re-reads the parent's search before refetching.
	 */
	@Override
	public void update() {
		final ProgressDialog progressDialog = Utils
				.showDialog(getActivity());
		progressDialog.show();
		
		// Empties the slices at once, although generateData would also clear them if the fetch
		// returns data.
		values.clear();
		orderSearch = mChartFragment.orderSearch;
		if (orderSearch.getCurrentSelect() == 1) {
			getCountInfoOfCarStyle(progressDialog);
		} else if (orderSearch.getCurrentSelect() == 2) {
			getCountInfoOfWaiter(progressDialog);
		} else if (orderSearch.getCurrentSelect() == 3) {
			getCountInfoOfStatus(progressDialog);
		}
	}
}
