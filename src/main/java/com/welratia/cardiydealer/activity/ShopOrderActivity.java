/*
 * Shows a sales user's orders for a chosen time range, split across four status tabs whose titles
 * carry counts, with an optional order-type filter from the header drop-down. The range is held in
 * startTime and endTime as "yyyy-MM-dd HH:mm:ss" strings. The period unit in time, together with
 * the day, week, month and year offsets, lets the arrow buttons step the range back and forth,
 * while the period list, the date picker and its shortcut rows set it directly. Each change calls
 * refreshList, which updates the visible page and requests the orders again; a worker thread then
 * buckets the response per tab, stores the four counts and posts to the handler, which redraws the
 * tab titles. A sequence number makes a worker skip the response of any request that is no longer
 * the newest.
 */
package com.welratia.cardiydealer.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.fragment.OrderFragment;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.Order;
import com.welratia.cardiydealer.common.model.OrderAllList;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.ui.tabstrip.PagerSlidingTabStrip;
import com.welratia.cardiydealer.common.utils.DateUtils;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.LogUtils;
import com.welratia.cardiydealer.common.utils.StringUtils;
import com.welratia.cardiydealer.common.view.BaseFragmentPagerAdapter;
import com.welratia.cardiydealer.common.view.NoScrollViewPager;
import com.welratia.cardiydealer.common.view.SpinerPopChartWindow;
import com.welratia.cardiydealer.common.view.SpinerPopTimeWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements OnClickListener for the shortcut rows inside the picker dialog; the other views use
 * their own listeners.
 */
public class ShopOrderActivity extends SwipeBackActivity implements
		View.OnClickListener {

	/**
	 * Intent extra with the period to open on. onCreate subtracts one, so 1 to 4 select day, week,
	 * month and year, and a missing extra (-1) becomes -2, which matches no period and leaves both
	 * bounds null.
	 */
	public final static String ORDER_TIME = "order_time";
	private Button mBtnBack;
	private TextView tvStartTime;
	private TextView tvEndTime;
	private TextView textHeadTitle;
	private ImageView imgHeadSelect;
	private SpinerPopChartWindow<String> mSpinerPopTypeWindow;
	private ArrayList<String> type_list;// 类型下拉列表数据
	private PagerSlidingTabStrip tabs;
	private NoScrollViewPager viewPager;
	private static String[] TITLES;
	/**
	 * Which picker field receives dates scrolled in the wheel: start when true, end when false.
	 * Being static, it is shared by every instance of this activity.
	 */
	private static boolean isStart = true;
	/**
	 * Lower and upper bounds of the queried range, passed as they are to the order request. They
	 * stay null when no period applies, and the all-time shortcut sets them back to null.
	 */
	private String startTime = null;
	private String endTime = null;
	/**
	 * Period unit: 0 day, 1 week, 2 month, 3 year. The arrow buttons change the range only for
	 * these values; any other value leaves it as it is but still refreshes.
	 */
	private int time = -1;
	private SpinerPopTimeWindow<String> mSpinerPopWindow;
	private ArrayList<String> data_list;// 时间类型下拉列表数据
	private TextView textTimeSpinner;
	private TimePickerView pvTime;
	private int size;
	/**
	 * Order counts for tabs 0 to 3. getAllOrderByStatusOrType writes them on a worker thread, and
	 * OrderAdapter shows them in the page titles.
	 */
	private int size0;
	private int size1;
	private int size2;
	private int size3;

	/**
	 * All four offsets go back to 0 when the period list or the picker confirm sets a range, so
	 * the arrows then count from the current period. The shortcut rows leave them unchanged.
	 */
	private int day = 0;// 记录天偏移量
	/**
	 * Week offset in days, moved in steps of 7 from the Monday of the current week.
	 */
	private int week = 0;
	/**
	 * Month offset in whole months from today.
	 */
	private int month = 0;
	/**
	 * Year offset in whole years from the current year.
	 */
	private int year = 0;

	private ImageView preDay; // 前一天
	private ImageView nextDay; // 后一天

	private int mType = 0; // 根据类型查找
	/**
	 * Incremented on the main thread for each request and read by the worker thread that handles a
	 * response. It is volatile so the worker sees the newest value.
	 */
	private volatile int fetchSeq = 0;

	public void setSize0(int size0) {
		this.size0 = size0;
	}

	public void setSize1(int size1) {
		this.size1 = size1;
	}

	public void setSize2(int size2) {
		this.size2 = size2;
	}

	public void setSize3(int size3) {
		this.size3 = size3;
	}

	public OrderAdapter getAdapter() {
		return adapter;
	}

	public PagerSlidingTabStrip getTabs() {
		return tabs;
	}

	public NoScrollViewPager getViewPager() {
		return viewPager;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		// Shift the 1-based extra to the 0-based unit index that every time branch checks.
		time = getIntent().getIntExtra(ORDER_TIME, -1);
		time = time - 1;
		// initView must run first: it finds textTimeSpinner and the tab strip and sets the initial
		// bounds that getAllOrderList sends.
		initView();
		// 获取时间类型下拉列表功能的数据源
		initOrderTypeData();
		// 获取类型获取功能的数据源
		initHeadTypeData();
		// onResume also calls refreshList, so a second request follows right away; fetchSeq lets
		// only the newest response update the counts.
		getAllOrderList();
	}

	/**
	 * Builds the header type list. The chosen position becomes mType, so the first entry (position
	 * 0) means no type filter.
	 */
	private void initHeadTypeData() {
		type_list = new ArrayList<String>();
		type_list.add(getString(R.string.order_type));
		type_list.add(getString(R.string.order_maintain));
		type_list.add(getString(R.string.order_repair));
		type_list.add(getString(R.string.order_accident));
		type_list.add(getString(R.string.order_xub));
		type_list.add(getString(R.string.order_buycar));
		mSpinerPopTypeWindow = new SpinerPopChartWindow<String>(
				ShopOrderActivity.this, type_list, itemTypeClickListener, null,
				-1);
		// Swap the arrow icon back when the drop-down closes, pairing with the header click that
		// sets the opened icon.
		mSpinerPopTypeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				imgHeadSelect.setBackgroundResource(R.drawable.ic_zhankai);
			}
		});
	}

	private void initView() {
		mBtnBack = (Button) findViewById(R.id.btnBack);
		textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});
		// The header title opens the type drop-down at full width below it and flips the arrow
		// icon.
		textHeadTitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				imgHeadSelect.setBackgroundResource(R.drawable.ic_shouqi);
				mSpinerPopTypeWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				mSpinerPopTypeWindow.showAsDropDown(textHeadTitle);
			}
		});
		imgHeadSelect = (ImageView) findViewById(R.id.textHeadTitle_select);

		preDay = (ImageView) findViewById(R.id.pre_day);
		// Steps the range one unit back according to time, rebuilds both bounds and the label,
		// then refreshes. Each press first resets the label size to 15; the week branch shrinks it
		// to 12 for its longer text.
		preDay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				textTimeSpinner.setTextSize(15);
				final Calendar calendar = Calendar.getInstance();
				if (time == 0) {
					day = day - 1;
					// This local time shadows the field. It holds the date string for the shifted
					// day and serves as both bounds' date and the label.
					String time = DateUtils.toDayString(new Date(), day);
					startTime = time + " 00:00:00";
					endTime = time + " 23:59:59";
					textTimeSpinner.setText(time);

				} else if (time == 1) {
					week = week - 7;
					// Monday of this week, plus the week offset in days. For example, 2
					// presses give -14, which is the Monday two weeks back.
					calendar.setFirstDayOfWeek(Calendar.MONDAY);
					calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
					calendar.add(Calendar.DAY_OF_WEEK, week);
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
					String times = sdf.format(calendar.getTime());
					startTime = new SimpleDateFormat("yyyy-MM-dd")
							.format(calendar.getTime())
							+ " 00:00:00";
					// A lenient Calendar rolls past the end of the month, e.g. a Monday on the
					// 28th of a 30-day month gives the 4th of the next month as Sunday.
					calendar.set(Calendar.DAY_OF_MONTH,
							calendar.get(Calendar.DAY_OF_MONTH) + 6); // 本周日
					sdf = new SimpleDateFormat("MM.dd");
					String times2 = sdf.format(calendar.getTime());
					endTime = new SimpleDateFormat("yyyy-MM-dd")
							.format(calendar.getTime())
							+ " 23:59:59";
					textTimeSpinner.setText(times + "-" + times2);
					textTimeSpinner.setTextSize(12);

				} else if (time == 2) {
					month = month - 1;
					// Calendar.add clamps the day, so stepping one month back from a 31st lands on
					// the last day of the shorter month instead of skipping it.
					calendar.add(Calendar.MONTH, month);// 上n个月
					int startYear = calendar.get(Calendar.YEAR);
					int startMonth = calendar.get(Calendar.MONTH) + 1;
					// Last day of the target month, e.g. 30 for month 4, so endTime covers the
					// whole month.
					int dayOfMonth = calendar.getActualMaximum(Calendar.DATE);
					// Zero-pad single-digit months so the bounds keep the yyyy-MM-dd layout; e.g.
					// startMonth 2 gives "-02-01".
					if (startMonth < 10){
						startTime = startYear + "-" + "0" + startMonth + "-01" + " 00:00:00";
						endTime = startYear + "-" + "0" + startMonth + "-" + dayOfMonth+ " 23:59:59";
						textTimeSpinner.setText(startYear + "\u5e74" + "0" + startMonth);
					} else {
						startTime = startYear + "-" + startMonth + "-01" + " 00:00:00";
						endTime = startYear + "-" + startMonth + "-" + dayOfMonth+ " 23:59:59";
						textTimeSpinner.setText(startYear + "\u5e74" + startMonth);
					}

				} else if (time == 3) {
					year = year - 1;
					// The offset counts from the current year, e.g. year -2 queries the whole year
					// two before now, from 01-01 to 12-31.
					calendar.add(Calendar.YEAR, year);// 上n年
					int startYear = calendar.get(Calendar.YEAR);
					startTime = startYear + "-01-01 00:00:00";
					endTime = startYear + "-12-31 23:59:59";
					textTimeSpinner.setText(startYear + "\u5e74");
				}
				Log.d("shidai", "onClick: startTime:" + startTime + " endTime:" + endTime);
				Log.d("shidai", "textTimeSpinner:" + textTimeSpinner.getText().toString());
				refreshList();
			}
		});

		nextDay = (ImageView) findViewById(R.id.next_day);
		// Mirrors the previous-period handler with the same branches, but moves each offset one
		// unit forward.
		nextDay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				textTimeSpinner.setTextSize(15);
				final Calendar calendar = Calendar.getInstance();
				if (time == 0) {
					day = day + 1;
					String time = DateUtils.toDayString(new Date(), day);
					startTime = time + " 00:00:00";
					endTime = time + " 23:59:59";
					textTimeSpinner.setText(time);

				} else if (time == 1) {
					week = week + 7;
					calendar.setFirstDayOfWeek(Calendar.MONDAY);
					calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
					calendar.add(Calendar.DAY_OF_WEEK, week);
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
					String times = sdf.format(calendar.getTime());
					startTime = new SimpleDateFormat("yyyy-MM-dd")
							.format(calendar.getTime())
							+ " 00:00:00";
					calendar.set(Calendar.DAY_OF_MONTH,
							calendar.get(Calendar.DAY_OF_MONTH) + 6); // 设置为本周日
					sdf = new SimpleDateFormat("MM.dd");
					String times2 = sdf.format(calendar.getTime());
					endTime = new SimpleDateFormat("yyyy-MM-dd")
							.format(calendar.getTime())
							+ " 23:59:59";
					textTimeSpinner.setText(times + "-" + times2);
					textTimeSpinner.setTextSize(12);

				} else if (time == 2) {
					month = month + 1;
					calendar.add(Calendar.MONTH, month);// 下n个月
					int startYear = calendar.get(Calendar.YEAR);
					int startMonth = calendar.get(Calendar.MONTH) + 1;
					int dayOfMonth = calendar.getActualMaximum(Calendar.DATE);
					if (startMonth < 10){
						startTime = startYear + "-" + "0" + startMonth + "-01" + " 00:00:00";
						endTime = startYear + "-" + "0" + startMonth + "-" + dayOfMonth+ " 23:59:59";
						textTimeSpinner.setText(startYear + "\u5e74" + "0" + startMonth);
					} else {
						startTime = startYear + "-" + startMonth + "-01" + " 00:00:00";
						endTime = startYear + "-" + startMonth + "-" + dayOfMonth+ " 23:59:59";
						textTimeSpinner.setText(startYear + "\u5e74" + startMonth);
					}

				} else if (time == 3) {
					year = year + 1;
					calendar.add(Calendar.YEAR, year);// 下n年
					int startYear = calendar.get(Calendar.YEAR);
					startTime = startYear + "-01-01 00:00:00";
					endTime = startYear + "-12-31 23:59:59";
					textTimeSpinner.setText(startYear + "\u5e74");
				}
				refreshList();
			}
		});

		textTimeSpinner = (TextView) findViewById(R.id.spn_order_time);
		// Each tap builds and shows a new picker dialog through initTimePicker.
		textTimeSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initTimePicker();
			}
		});
		viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		// Tab titles come from a string array, and its length sets the page count.
		TITLES = this.getResources().getStringArray(R.array.order_status);
		adapter = new OrderAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 3, getResources()
						.getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
		// With four pages, a limit of 3 keeps all of them loaded alongside the visible one.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setNoScroll(true);
		tabs.setViewPager(viewPager);
		// Selecting a tab updates that page through the adapter, because refreshList updates only
		// the page that is visible at the time.
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				if (null != adapter && null != viewPager)
					adapter.update(arg0);
			}
		});


		// Initial range for the period passed in the intent. With no matching period, both bounds
		// stay null.
		if (time == 0) { // 显示当天时间
			startTime = DateUtils.toTodayString(new Date()) + " 00:00:00";
			endTime = DateUtils.toTodayString(new Date()) + " 23:59:59";
			textTimeSpinner.setText(R.string.today);

		} else if (time == 1) {
			startTime = DateUtils.getWeekStartString();
			endTime = DateUtils.getWeekEndString();
			textTimeSpinner.setText(R.string.week);

		} else if (time == 2) {
			startTime = DateUtils.getMonthStartString();
			endTime = DateUtils.getMonthEndString();
			textTimeSpinner.setText(R.string.month);

		} else if (time == 3) {
			startTime = DateUtils.getYearStartString();
			endTime = DateUtils.getYearEndString();
			textTimeSpinner.setText(R.string.year);
		}
		Log.d("shidai", "initView startTime: " + startTime);
		Log.d("shidai", "initView endTime: " + endTime);
	}

	/**
	 * @Description:初始化时间选择器
	 */
	private void initTimePicker() {
		// Each new picker starts by editing the start field, matching the start highlight set
		// below.
		isStart = true;
		// 时间选择器
		pvTime = new TimePickerBuilder(ShopOrderActivity.this,
				new OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {// 选中事件回调
						// Confirm reads the two text fields, not the date argument. Both hold
						// yyyy-MM-dd, so the bounds span whole days from the start date to the end
						// date.
						String tvStartDate = tvStartTime.getText().toString().trim();
						String tvEndDate = tvEndTime.getText().toString().trim();
						startTime = tvStartDate+" 00:00:00";
						endTime = tvEndDate+" 23:59:59";
						// A picked range replaces any arrow stepping, so the offsets restart from
						// zero.
						day = 0;
						week = 0;
						month = 0;
						year = 0;
						refreshList();
						if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
							textTimeSpinner.setTextSize(9);
							// Both bounds begin with the 10-character yyyy-MM-dd date, so
							// substring(0, 10) drops the time part for the compact label.
							textTimeSpinner.setText(
									String.format("%s - %s", startTime.substring(0, 10), endTime.substring(0, 10)));
						} else {
							textTimeSpinner.setTextSize(13);
						}
						Log.i("pvTime", "onTimeSelect startTime"+startTime);
						Log.i("pvTime", "onTimeSelect endTime"+endTime);
					}
				}).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
					@Override
					public void onTimeSelectChanged(Date date) {
						// Scrolling the wheel writes the date into the field chosen by isStart,
						// which the click handlers of the two fields switch.
						if (isStart) {
							tvStartTime.setText(getDay(date));
						} else {
							tvEndTime.setText(getDay(date));
						}
						Log.i("pvTime", "onTimeSelectChanged");
					}

				})
				// 年月日时分秒 的显示与否，不设置则默认全部显示
				.setType(new boolean[] { true, true, true, false, false, false })
				.isDialog(true)// 是否显示为对话框样式
				.build();
		// Stretch the picker across the bottom of the screen and slide it in.
		Dialog mDialog = pvTime.getDialog();
		if (mDialog != null) {

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

			params.leftMargin = 0;
			params.rightMargin = 0;
			pvTime.getDialogContainerLayout().setLayoutParams(params);
			Window dialogWindow = mDialog.getWindow();
			if (dialogWindow != null) {
				dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);// 修改动画样式
				dialogWindow.setGravity(Gravity.BOTTOM);// 改成Bottom,底部显示
			}
		}

		// The date fields and shortcut rows are looked up in the dialog's own layout. The shortcut
		// rows route to this activity's onClick.
		tvStartTime = (TextView) mDialog.findViewById(R.id.tv_date_start);
		tvEndTime = (TextView) mDialog.findViewById(R.id.tv_date_end);
		TextView tvALlTime = (TextView)mDialog.findViewById(R.id.tv_all_time);
		TextView tvDayTime = (TextView)mDialog.findViewById(R.id.tv_day_time);
		TextView tvWeekTime = (TextView)mDialog.findViewById(R.id.tv_week_time);
		TextView tvMonthTime = (TextView)mDialog.findViewById(R.id.tv_month_time);
		TextView tvSeasonTime = (TextView)mDialog.findViewById(R.id.tv_season_time);
		TextView tvYearTime = (TextView)mDialog.findViewById(R.id.tv_year_time);
		
		tvALlTime.setOnClickListener(this);
		tvDayTime.setOnClickListener(this);
		tvWeekTime.setOnClickListener(this);
		tvMonthTime.setOnClickListener(this);
		tvSeasonTime.setOnClickListener(this);
		tvYearTime.setOnClickListener(this);
		
		// Both fields start at today, and only the start field is highlighted, in line with
		// isStart being true.
		tvStartTime.setText(DateUtils.toTodayString(new Date()));
		tvEndTime.setText(DateUtils.toTodayString(new Date()));
		tvStartTime.setTextColor(getResources().getColor(R.color.blue_light));
		tvStartTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isStart = true;
				tvStartTime.setTextColor(getResources().getColor(R.color.blue_light));
				tvEndTime.setTextColor(getResources().getColor(R.color.black));
			}
		});
		tvEndTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isStart = false;
				tvEndTime.setTextColor(getResources().getColor(R.color.blue_light));
				tvStartTime.setTextColor(getResources().getColor(R.color.black));
			}
		});

		pvTime.show();

	}

	private String getTime(Date date) {// 可根据需要自行截取数据显示
    	Log.d("getTime()", "choice date millis: " + date.getTime());
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	return format.format(date); 
	}

	/**
	 * Gives the same yyyy-MM-dd format the fields use, so confirm can append the times directly.
	 */
	private String getDay(Date date) {// 可根据需要自行截取数据显示
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	/**
	 * @Description: 时间下拉框
	 */
	private void initOrderTypeData() {
		// Labels of the period list. itemClickListener matches the chosen label back to unit index
		// 0 to 3.
		data_list = new ArrayList<String>();
		data_list.add(getString(R.string.today));
		data_list.add(getString(R.string.week));
		data_list.add(getString(R.string.month));
		data_list.add(getString(R.string.year));

		mSpinerPopWindow = new SpinerPopTimeWindow<String>(
				ShopOrderActivity.this, data_list, itemClickListener);

		mSpinerPopWindow.setOnDismissListener(null);
	}

	/**
	 * The chosen position becomes mType, and the bucketing filters by type only when mType is
	 * above 0.
	 */
	private AdapterView.OnItemClickListener itemTypeClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {

			mSpinerPopTypeWindow.dismiss();
			textHeadTitle.setText(type_list.get(position));
			mType = position;
			refreshList();
		}
	};

	/**
	 * Compares the label text with the same string resources rather than using the position. It
	 * then sets the current period's bounds and unit and zeroes the offsets.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			mSpinerPopWindow.dismiss();
			String timeStr = data_list.get(position);
			textTimeSpinner.setText(data_list.get(position));
			textTimeSpinner.setTextSize(15);
			if (timeStr.equalsIgnoreCase(getString(R.string.today))) {
				startTime = DateUtils.toTodayString(new Date()) + " 00:00:00";
				endTime = DateUtils.toTodayString(new Date()) + " 23:59:59";
				time = 0;
			} else if (timeStr.equalsIgnoreCase(getString(R.string.week))) {
				startTime = DateUtils.getWeekStartString();
				endTime = DateUtils.getWeekEndString();
				time = 1;
			} else if (timeStr.equalsIgnoreCase(getString(R.string.month))) {
				startTime = DateUtils.getMonthStartString();
				endTime = DateUtils.getMonthEndString();
				time = 2;
			} else if (timeStr.equalsIgnoreCase(getString(R.string.year))) {
				startTime = DateUtils.getYearStartString();
				endTime = DateUtils.getYearEndString();
				time = 3;
			}
			day = 0;
			week = 0;
			month = 0;
			year = 0;

			Log.d("shidai", "onItemClick: startTime：" + startTime);
			Log.d("shidai", "onItemClick: endTime：" + endTime);
			Log.d("shidai", "onItemClick: time：" + time);
			Log.d("shidai", "onItemClick: day：" + day);
			Log.d("shidai", "onItemClick: week：" + week);
			Log.d("shidai", "onItemClick: year：" + year);
			
			refreshList();
		}
	};

	/**
	 * Shortcut rows inside the picker dialog. "全部时间" clears the range, so every order is
	 * fetched. None of these shortcuts change time or the arrow offsets.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_all_time:
			textTimeSpinner.setText("全部时间");
			startTime = null;
			endTime = null;
			break;
		case R.id.tv_day_time:
			textTimeSpinner.setText("今天");
			startTime = DateUtils.toTodayString(new Date()) + " 00:00:00";
			endTime = DateUtils.toTodayString(new Date()) + " 23:59:59";
			LogUtils.LOGD("时间startTime：" + startTime);
			LogUtils.LOGD("时间endTime：" + endTime);
			break;
		case R.id.tv_week_time:
			textTimeSpinner.setText("本周");
			startTime = DateUtils.getWeekStartString();
			endTime = DateUtils.getWeekEndString();
			break;
		case R.id.tv_month_time:
			textTimeSpinner.setText("本月");
			startTime = DateUtils.getMonthStartString();
			endTime = DateUtils.getMonthEndString();
			LogUtils.LOGD("本月时间startTime：" + startTime);
			LogUtils.LOGD("本月时间endTime：" + endTime);
			break;
		case R.id.tv_season_time:
			textTimeSpinner.setText("本季");
			startTime = DateUtils.getSeasonStartString();
			endTime = DateUtils.getSeasonEndString();
			break;
		case R.id.tv_year_time:
			textTimeSpinner.setText("本年");
			startTime = DateUtils.getYearStartString();
			endTime = DateUtils.getYearEndString();
			break;
		}
		// The shortcut rows sit inside the picker dialog, so it is closed before the list
		// refreshes.
		if (pvTime != null && pvTime.getDialog().isShowing()) {
			pvTime.getDialog().dismiss();
		}
		refreshList();
	}

	private OrderAdapter adapter;

	/**
	 * Four status pages whose positions 0 to 3 line up with the mOrderStatus buckets counted into
	 * size0 to size3.
	 */
	public class OrderAdapter extends BaseFragmentPagerAdapter {

		public OrderAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			if (position == 0) {
				return new OrderFragment(0);
			} else if (position == 1) {
				return new OrderFragment(1);
			} else if (position == 2) {
				return new OrderFragment(2);
			} else if (position == 3) {
				return new OrderFragment(3);
			}
			// Positions past 3 get no page.
			return null;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			LogUtils.LOGD("getAllOrderByStatusOrType getPageTitle: " + position);
			if (position == 0) {
				// Titles read the counts stored by the latest bucketing, e.g. size0 = 5 makes the
				// first title end in "（5）".
				return TITLES[position % TITLES.length] + "（" + size0 + "）";
			} else if (position == 1) {
				return TITLES[position % TITLES.length] + "（" + size1 + "）";
			} else if (position == 2) {
				return TITLES[position % TITLES.length] + "（" + size2 + "）";
			} else if (position == 3) {
				return TITLES[position % TITLES.length] + "（" + size3 + "）";
			} else {
				return TITLES[position % TITLES.length];
			}
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

	}

	/**
	 * Requests the orders for the current bounds with the stored token, which is empty if none is
	 * saved. On the main thread it hands the response to a new worker thread that buckets it into
	 * the four tab counts. Nothing is requested if the manager cannot be built.
	 */
	private void getAllOrderList() {
		LogUtils.LOGD("getAllOrderByStatusOrType getAllOrderList");
		LogUtils.LOGD("startTime:" + getStartTime());
		LogUtils.LOGD("endTime:" + getEndTime());
		String token = FacilitySharedPreferences.getInstance().getString("token", "");
		CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
		if (carRetrofitManager != null) {
			// Taken before subscribing. A worker whose seq no longer matches belongs to an older
			// request and skips the bucketing.
			final int seq = ++fetchSeq;
			carRetrofitManager.getOrdersForSalesUser(token, getStartTime(), getEndTime(), -1)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSubscribe(new Action0() {
			            @Override
			            public void call() {
			            	
			            }
			        })
					.map(new Func1<OrderAllList, OrderAllList>() {
						@Override
						public OrderAllList call(OrderAllList OrderAllList) {
							return OrderAllList;
						}
					}).subscribe(new Action1<OrderAllList>() {
						@Override
						public void call(final OrderAllList orderAllList) {
							new Thread(new Runnable() {
								@Override
								public void run() {
									// Locking on the activity keeps two workers from interleaving
									// their writes to size0 to size3.
									synchronized (ShopOrderActivity.this) {
										if (seq != fetchSeq) {
											return;
										}
										// One pass per tab, each ending with a handler message
										// that redraws the titles.
										getAllOrderByStatusOrType(orderAllList.getOrder(), 0);
										getAllOrderByStatusOrType(orderAllList.getOrder(), 1);
										getAllOrderByStatusOrType(orderAllList.getOrder(), 2);
										getAllOrderByStatusOrType(orderAllList.getOrder(), 3);
									}
								}
							}).start();
						}
					}, new Action1<Throwable>() {
						// A failed request changes no counts.
						@Override
						public void call(Throwable throwable) {
						}
					});
		}
	}

	/**
	 * Filters one tab's orders out of the full response. With mType above 0, only orders of that
	 * type count; then the tab's status rule applies. Status 1 orders are split by
	 * StringUtils.isExpireNowDay on the appointment time: 0 or less goes to tab 0, above 0 to tab
	 * 3, which also takes status 7. Tab 1 takes statuses 2 to 5 and tab 2 takes statuses 6 and 8;
	 * other statuses fall into no tab. A negative mOrderStatus keeps every order, filtered by type
	 * only.
	 */
	public void getAllOrderByStatusOrType(List<Order> mOrderList, int mOrderStatus) {
		List<Order> tempList=new ArrayList<Order>();
		for (Order item : mOrderList) {
			if (mOrderStatus > -1 && mType > 0) {
				if (item.getType() == mType) {
					if (mOrderStatus == 0 && item.getStatus() == 1) {
						int day = StringUtils.isExpireNowDay(item.getYuyuetime());
						if (day <= 0) {
							tempList.add(item);
						}
					} else if (mOrderStatus == 1 && item.getStatus() >= 2 && item.getStatus() <= 5) {
						tempList.add(item);
					} else if (mOrderStatus == 2 && (item.getStatus() == 6 || item.getStatus() == 8)) {
						tempList.add(item);
					} else if (mOrderStatus == 3) {
						if (item.getStatus() == 1) {
							int day = StringUtils.isExpireNowDay(item.getYuyuetime());
							if (day > 0) {
								tempList.add(item);
							}
						} else if (item.getStatus() == 7) {
							tempList.add(item);
						}
					}
				}
			} else if (mOrderStatus > -1) {
				if (mOrderStatus == 0 && item.getStatus() == 1) {
					int day = StringUtils.isExpireNowDay(item.getYuyuetime());
					if (day <= 0) {
						tempList.add(item);
					}
				} else if (mOrderStatus == 1 && item.getStatus() >= 2 && item.getStatus() <= 5) {
					tempList.add(item);
				} else if (mOrderStatus == 2 && (item.getStatus() == 6 || item.getStatus() == 8)) {
					tempList.add(item);
				} else if (mOrderStatus == 3) {
					if (item.getStatus() == 1) {
						int day = StringUtils.isExpireNowDay(item.getYuyuetime());
						if (day > 0) {
							tempList.add(item);
						}
					} else if (item.getStatus() == 7) {
						tempList.add(item);
					}
				}
			} else if (mType > 0) {
				if (item.getType() == mType) {
					tempList.add(item);
				}
			} else {
				tempList.add(item);
			}
		}
		// Tab 0 is ordered by earliest appointment first and tab 3 by latest first.
		if (mOrderStatus == 0) {
			tempList=getAllOrderByYuyueDateSmall(tempList);
		} else if (mOrderStatus == 3) {
			tempList= getAllOrderByYuyueDateBig(tempList);
		}
		// Only the count is stored for the title. A negative status stores nothing but still posts
		// the message.
		if (mOrderStatus == 0) {
			setSize0(tempList.size());
		} else if (mOrderStatus == 1) {
			setSize1(tempList.size());
		} else if (mOrderStatus == 2) {
			setSize2(tempList.size());
		} else if (mOrderStatus == 3) {
			setSize3(tempList.size());
		}
		// Posted from the worker thread; the handler was created with the activity on the main
		// thread, so the tab strip is redrawn there.
		handler.sendEmptyMessage(1);
	}


	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// The tab strip calls getPageTitle again, so the new counts appear.
				tabs.notifyDataSetChanged();
				break;
			}
		}
	};

	/**
	 * Sorts the given list in place, so the caller's list is reordered too, then returns a copy of
	 * it.
	 */
	public List<Order> getAllOrderByYuyueDateSmall(List<Order> order_list) {
		List<Order> list = new ArrayList<>();
		Collections.sort(order_list, new DateComparatorSmall());
		list.addAll(order_list);
		return list;
	}

	/**
	 * Ascending by appointment time: the swapped reads make d2.compareTo(d1) compare item1 with
	 * item2. An order whose getLatesttime() is null counts as undated and sorts to the front.
	 */
	static class DateComparatorSmall implements Comparator<Object> {

		@Override
		public int compare(Object object1, Object object2) {
			// 下面最后要的是Date.compareTo()，因此根据中意的Date属性进行排序即可
			Order item1 = (Order) object1;
			Order item2 = (Order) object2;
			Date d1 = item2.getLatesttime() == null ? null : StringUtils.toDateTime(item2.getYuyuetime());
			Date d2 = item1.getLatesttime() == null ? null : StringUtils.toDateTime(item1.getYuyuetime());
			return (d1 == null && d2 == null) ? 0 : (d1 == null) ? 1 : (d2 == null) ? -1 : d2.compareTo(d1);
		}
	};

	public List<Order> getAllOrderByYuyueDateBig(List<Order> order_list) {
		List<Order> list = new ArrayList<>();
		Collections.sort(order_list, new DateComparatorBig());
		list.addAll(order_list);
		return list;
	}

	/**
	 * Descending by appointment time, latest first. An order whose getLatesttime() is null counts
	 * as undated and sorts to the end.
	 */
	static class DateComparatorBig implements Comparator<Object> {

		@Override
		public int compare(Object object1, Object object2) {
			// 下面最后要的是Date.compareTo()，因此根据中意的Date属性进行排序即可
			Order item1 = (Order) object1;
			Order item2 = (Order) object2;
			Date d1 = item1.getLatesttime() == null ? null : StringUtils.toDateTime(item1.getYuyuetime());
			Date d2 = item2.getLatesttime() == null ? null : StringUtils.toDateTime(item2.getYuyuetime());
			return (d1 == null && d2 == null) ? 0 : (d1 == null) ? 1 : (d2 == null) ? -1 : d2.compareTo(d1);
		}
	};


	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getType() {
		return mType;
	}

	/**
	 * Updates the visible page and recounts every tab. Other pages update when they are selected
	 * through the tab strip.
	 */
	public void refreshList() {
		if (null != adapter && null != viewPager)
			adapter.update(viewPager.getCurrentItem());
		// Every handler that changes the range or the type calls this method, so the counts are
		// recomputed for the current bounds and mType.
		getAllOrderList();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Refreshes on each return to the screen, including the first one, which comes right after
		// the request made in onCreate.
		refreshList();

	}


	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
