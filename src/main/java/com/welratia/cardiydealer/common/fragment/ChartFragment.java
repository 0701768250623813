/*
 * Shows order charts for a chosen period, chart type, tab selection and filter. Back and forward
 * arrows step the range by a day, week, month, quarter or year from today; a time popup picks the
 * mode, a header popup the type, three tabs set currentSelect, and a label opens a filter screen.
 * Each control writes into the shared orderSearch and calls update(), which refreshes the current
 * page of whichever of two pagers is visible. Defaults are set before the views are wired in
 * onCreateView, while context and the type popup are only set up in onActivityCreated.
 */
package com.welratia.cardiydealer.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.model.OrderSearch;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.tabstrip.PagerSlidingTabStrip;
import com.welratia.cardiydealer.common.utils.DateUtils;
import com.welratia.cardiydealer.common.utils.DeviceUtil;
import com.welratia.cardiydealer.common.utils.LogUtils;
import com.welratia.cardiydealer.common.view.BaseFragmentPagerAdapter;
import com.welratia.cardiydealer.common.view.NoScrollViewPager;
import com.welratia.cardiydealer.common.view.SpinerPopChartTimeWindow;
import com.welratia.cardiydealer.common.view.SpinerPopChartWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ChartFragment extends Fragment{
	final static String TAG = "NewsListFragment";
	
	private ChartAdapter adapter1;
	private ChartPieOrColumnAdapter adapter2;
	
	private NoScrollViewPager viewPager1;
	private NoScrollViewPager viewPager2;
	
	private Activity context;

	private TextView textHeadTitle;
	private ImageView imgHeadSelect;
	private SpinerPopChartWindow<String> mSpinerPopTypeWindow;
	private ArrayList<String> type_list;
	/**
	 * Chart type chosen in the header popup, 1-based by list position; initData sets 1 and the
	 * item listener sets position+1.
	 */
	public int mType = -1;
	private TextView textSelect;
	/**
	 * Single holder of every search condition: time range, type, current selection and filter
	 * fields; getResult replaces the whole object.
	 */
	public OrderSearch orderSearch = new OrderSearch();

	private SpinerPopChartTimeWindow mSpinerPopTimeWindow;
	private LinearLayout endView;
	
	private ImageView pre, next;
	/**
	 * Step offsets relative to now, recomputed from the current clock on each arrow click rather
	 * than from the displayed range; week counts days in multiples of 7, and the month and quarter
	 * steps share month. All are reset to 0 when a period is picked in the time popup.
	 */
	private int day = 0,  week = 0,  month = 0, season = 0, year = 0;
	
	private TextView textTime;
	/**
	 * Current period mode, compared against the today, week, month, season and year strings to
	 * pick the step; starts as the month string.
	 */
	private String mTime;
	private RelativeLayout timeView;
	
	/**
	 * The tab drawn in blue; each tab handler turns it back to black before pointing it at the
	 * clicked tab.
	 */
	private TextView currentView, textStyle, textWaiter, textStatus, textCompare;
	
	private PagerSlidingTabStrip tabs1;
	private PagerSlidingTabStrip tabs2;
	
	/**
	 * Both hold 1 or 2, mirroring position 0 or 1 of the second and first tab strip respectively.
	 */
	public int pieOrColumn;
	public int sumOrPrice;
			
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// initData runs first so mTime and the orderSearch defaults exist before initView fills
		// the time range with the current month.
		initData();
		View view = inflater.inflate(R.layout.fragment_chart, container, false);
		initView(view);
		
		return view;
	}
	
	private void initView(View view) {
		endView = (LinearLayout)view.findViewById(R.id.chart_end);
		textHeadTitle = (TextView)view.findViewById(R.id.textHeadTitle);
		textHeadTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The arrow icon flips here and flips back in the dismiss listener from
				// initHeadTypeData; width -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the list
				// spans the full width.
				imgHeadSelect.setBackgroundResource(R.drawable.ic_shouqi);
				mSpinerPopTypeWindow.setWidth(-1);
				mSpinerPopTypeWindow.showAsDropDown(textHeadTitle);
			}
		});
		imgHeadSelect = (ImageView)view.findViewById(R.id.textHeadTitle_select);
		textSelect = (TextView) view.findViewById(R.id.textSelect);
		textSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the filter screen with the current conditions; getResult is where a
				// selection read back from an Intent is applied.
				UIHelper.showOrderSelectActivity(context, orderSearch);
			}
		});
		
		pre = (ImageView)view.findViewById(R.id.chart_time_start);
		// Steps the range one period back: each branch moves its offset, recomputes the range from
		// today, stores both ends in orderSearch as yyyy-MM-dd HH:mm:ss strings, sets the label
		// and refreshes. If mTime matches none of the five strings, the click does nothing.
		pre.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the week label uses the smaller size, set again in its branch, so each
				// click first restores 12.
				textTime.setTextSize(12);
				Calendar cNow = Calendar.getInstance();
				String startTime = "";
				String endTime = "";
				if (mTime.equalsIgnoreCase(context.getString(R.string.today) )) {
					day--;
					// The accumulated offset, not a single step, goes to DateUtils together with
					// today's date.
					String dd = DateUtils.toDayString(new Date(), day);
					startTime = dd + " 00:00:00";
					endTime = dd + " 23:59:59";
					textTime.setText(dd);
					orderSearch.setStartTime(startTime);
					orderSearch.setEndTime(endTime );
					update();
				} else if (mTime.equalsIgnoreCase(context.getString(R.string.week) )) {
					week-=7;
					cNow.setFirstDayOfWeek(Calendar.MONDAY);
					// With Monday as the first day, this moves to the Monday of the current week
					// before the day offset is added.
					cNow.set(GregorianCalendar.DAY_OF_WEEK,Calendar.MONDAY);
			        cNow.add(GregorianCalendar.DAY_OF_WEEK, week);
			        String dateStart = new SimpleDateFormat( "yyyy.MM.dd" ).format(cNow.getTime());
			        startTime = new SimpleDateFormat( "yyyy-MM-dd").format(cNow.getTime()) + " 00:00:00";
			        // Adding 6 to the day of month lets the lenient calendar roll into the next
			        // month: a Monday on the 28th of a 30-day month gives day 34, which becomes
			        // the 4th of the following month.
			        cNow.set(GregorianCalendar.DAY_OF_MONTH, cNow.get(GregorianCalendar.DAY_OF_MONTH)+6);
			        String dateEnd = new SimpleDateFormat( "MM.dd" ).format(cNow.getTime());
			        endTime = new SimpleDateFormat( "yyyy-MM-dd" ).format(cNow.getTime()) + " 23:59:59";
					// The label shows the full start date but only month and day for the end; the
					// smaller text size fits this longer text.
					textTime.setText(dateStart+"-"+dateEnd);
					textTime.setTextSize(10);
					orderSearch.setStartTime(startTime);
					orderSearch.setEndTime(endTime );
					update();
				} else if (mTime.equalsIgnoreCase(context.getString(R.string.month) )) {
					month--;
					cNow.add(GregorianCalendar.MONTH, month);
			        // This local year shadows the year offset field, so the month and quarter
			        // branches leave that offset untouched.
			        int year = cNow.get(GregorianCalendar.YEAR);
			        // Calendar months are 0-based, so 1 is added: index 1 gives month 2, and
			        // getActualMaximum then gives 28 or 29 as the last day.
			        int monthStart = cNow.get(GregorianCalendar.MONTH)+1;
			        int monthEnd = cNow.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
			        // Months below 10 get a leading zero so the strings keep the yyyy-MM-dd shape,
			        // e.g. month 2 gives -02-01.
			        if (monthStart < 10) {
			        	startTime = year + "-0" + monthStart+"-01 00:00:00";
				        endTime = year + "-0" + monthStart +"-"+ monthEnd + " 23:59:59";
				        textTime.setText(year+"年0" + monthStart);
			        } else {
			        	startTime = year + "-" + monthStart+"-01 00:00:00";
				        endTime = year + "-" + monthStart +"-"+ monthEnd + " 23:59:59";
				        textTime.setText(year+"年" + monthStart);
			        }
			        orderSearch.setStartTime(startTime);
					orderSearch.setEndTime(endTime );
					update();
				} else if (mTime.equalsIgnoreCase(context.getString(R.string.season) )) {
					// The season steps move the same month offset as the month steps, three months
					// per click.
					month-=3;
					cNow.add(GregorianCalendar.MONTH, month);
					// The range is the whole quarter that holds the month reached, from its first
					// month's first day to its third month's last day.
					cNow.set(GregorianCalendar.DAY_OF_MONTH, 1);
					// Index /3*3+2 is the quarter's third month: index 4 gives 1*3+2 = 5. Day 1
					// was set first so a day such as the 31st cannot roll past a shorter target
					// month.
					cNow.set(GregorianCalendar.MONTH, cNow.get(GregorianCalendar.MONTH) / 3 * 3 + 2);
			        int year = cNow.get(GregorianCalendar.YEAR);
			        // The third month's 0-based index minus 1 equals the first month's 1-based
			        // number: index 5 gives 4, so the range runs from month 4 to month 6, and
			        // monthEnd is month 6's last day.
			        int monthStart = cNow.get(GregorianCalendar.MONTH)-1;
			        int monthEnd = cNow.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
			        // monthStart can only be 1, 4, 7 or 10, so below 10 both months need padding
			        // and at 10 neither does.
			        if (monthStart < 10) {
			        	startTime = year + "-0" + monthStart+"-01 00:00:00";
				        endTime = year + "-0" + (monthStart+2) +"-"+ monthEnd + " 23:59:59";
				        textTime.setText(year+"年0" + monthStart + "-0" + (monthStart+2));
			        } else {
			        	startTime = year + "-" + monthStart+"-01 00:00:00";
				        endTime = year + "-" + (monthStart+2) +"-"+ monthEnd + " 23:59:59";
				        textTime.setText(year+"年" + monthStart + "-" + (monthStart+2));
			        }
			        orderSearch.setStartTime(startTime);
					orderSearch.setEndTime(endTime );
					update();
				} else if (mTime.equalsIgnoreCase(context.getString(R.string.year) )) {
					// Here year is the offset field, as this branch declares no local year; one
					// step back adds -1 to the current year, two steps -2.
					year--;
					cNow.add(GregorianCalendar.YEAR, year);
			        int y = cNow.get(GregorianCalendar.YEAR);
			        startTime = y + "-01-01 00:00:00";
			        endTime = y + "-12-31 23:59:59";
					textTime.setText(y+"年");
					orderSearch.setStartTime(startTime);
					orderSearch.setEndTime(endTime );
					update();
				}
			}
		});
		next = (ImageView)view.findViewById(R.id.chart_time_end);
		// Mirrors the back arrow with opposite signs; both share the same offsets, so one click
		// back and one forward return to the starting period.
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				textTime.setTextSize(12);
				Calendar cNow = Calendar.getInstance();
				String startTime = "";
				String endTime = "";
				if (mTime.equalsIgnoreCase(context.getString(R.string.today) )) {
					day++;
					String dd = DateUtils.toDayString(new Date(), day);
					startTime = dd + " 00:00:00";
					endTime = dd + " 23:59:59";
					textTime.setText(dd);
					orderSearch.setStartTime(startTime);
					orderSearch.setEndTime(endTime );
					update();
				} else if (mTime.equalsIgnoreCase(context.getString(R.string.week) )) {
					week+=7;
					cNow.setFirstDayOfWeek(Calendar.MONDAY);
					cNow.set(GregorianCalendar.DAY_OF_WEEK,Calendar.MONDAY);
			        cNow.add(GregorianCalendar.DAY_OF_WEEK, week);
			        String dateStart = new SimpleDateFormat( "yyyy.MM.dd" ).format(cNow.getTime());
			        startTime = new SimpleDateFormat( "yyyy-MM-dd").format(cNow.getTime()) + " 00:00:00";
			        cNow.set(GregorianCalendar.DAY_OF_MONTH, cNow.get(GregorianCalendar.DAY_OF_MONTH)+6);
			        String dateEnd = new SimpleDateFormat( "MM.dd" ).format(cNow.getTime());
			        endTime = new SimpleDateFormat( "yyyy-MM-dd" ).format(cNow.getTime()) + " 23:59:59";
					textTime.setText(dateStart+"-"+dateEnd);
					textTime.setTextSize(10);
					orderSearch.setStartTime(startTime);
					orderSearch.setEndTime(endTime );
					update();
				} else if (mTime.equalsIgnoreCase(context.getString(R.string.month) )) {
					month++;
					cNow.add(GregorianCalendar.MONTH, month);
			        int year = cNow.get(GregorianCalendar.YEAR);
			        int monthStart = cNow.get(GregorianCalendar.MONTH)+1;
			        int monthEnd = cNow.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
			        if (monthStart < 10) {
			        	startTime = year + "-0" + monthStart+"-01 00:00:00";
				        endTime = year + "-0" + monthStart +"-"+ monthEnd + " 23:59:59";
				        textTime.setText(year+"年0" + monthStart);
			        } else {
			        	startTime = year + "-" + monthStart+"-01 00:00:00";
				        endTime = year + "-" + monthStart +"-"+ monthEnd + " 23:59:59";
				        textTime.setText(year+"年" + monthStart);
			        }
			        orderSearch.setStartTime(startTime);
					orderSearch.setEndTime(endTime );
					update();
				} else if (mTime.equalsIgnoreCase(context.getString(R.string.season) )) {
					month+=3;
					cNow.add(GregorianCalendar.MONTH, month);
					// The range is the whole quarter that holds the month reached, from its first
					// month's first day to its third month's last day.
					cNow.set(GregorianCalendar.DAY_OF_MONTH, 1);
					cNow.set(GregorianCalendar.MONTH, cNow.get(GregorianCalendar.MONTH) / 3 * 3 + 2);
			        int year = cNow.get(GregorianCalendar.YEAR);
			        int monthStart = cNow.get(GregorianCalendar.MONTH)-1;
			        int monthEnd = cNow.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
			        if (monthStart < 10) {
			        	startTime = year + "-0" + monthStart+"-01 00:00:00";
				        endTime = year + "-0" + (monthStart+2) +"-"+ monthEnd + " 23:59:59";
				        textTime.setText(year+"年0" + monthStart + "-0" + (monthStart+2));
			        } else {
			        	startTime = year + "-" + monthStart+"-01 00:00:00";
				        endTime = year + "-" + (monthStart+2) +"-"+ monthEnd + " 23:59:59";
				        textTime.setText(year+"年" + monthStart + "-" + (monthStart+2));
			        }
			        orderSearch.setStartTime(startTime);
					orderSearch.setEndTime(endTime );
					update();
				} else if (mTime.equalsIgnoreCase(context.getString(R.string.year) )) {
					year++;
					cNow.add(GregorianCalendar.YEAR, year);
			        int y = cNow.get(GregorianCalendar.YEAR);
			        startTime = y + "-01-01 00:00:00";
			        endTime = y + "-12-31 23:59:59";
					textTime.setText(y+"年");
					orderSearch.setStartTime(startTime);
					orderSearch.setEndTime(endTime );
					update();
				}
			}
		});
		
		textTime = (TextView)view.findViewById(R.id.chart_time);
		// The initial range is the current month, matching the default month mode; it overwrites
		// the nulls set by initData.
		orderSearch.setStartTime(DateUtils.getMonthStartString() );
		orderSearch.setEndTime(DateUtils.getMonthEndString());
		timeView = (RelativeLayout)view.findViewById(R.id.chart_time_r);
		textTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// A new popup is built on every click, seeded with the current mode and range.
					mSpinerPopTimeWindow = new SpinerPopChartTimeWindow(context, mTime,
							orderSearch.getStartTime(), orderSearch.getEndTime(), null);
					mSpinerPopTimeWindow.setOnDismissListener(null);
					mSpinerPopTimeWindow.setFinishHandle(new SpinerPopChartTimeWindow.FinishHandle() {
						@Override
						public void FinishSelectTime(String startTime, String endTime,String time) {
							// 弹窗消失
							mSpinerPopTimeWindow.dismiss();
							// A null end means no range was chosen: the popup is already dismissed
							// and every condition stays as it was.
							if (startTime == null || endTime == null) {
								return;
							}
							orderSearch.setStartTime(startTime);
							orderSearch.setEndTime(endTime);
							mTime = time;
							textTime.setText(time);
							// All offsets restart at 0, so the next arrow click steps one period
							// from today, not from the range just chosen.
							day = 0;
							week= 0;
							month= 0;
							year= 0;
							season = 0;
							update();
						}
					});
				// Eight rows of 41dp each; at density 2 that is 82 px × 8 = 656 px.
				int popHeight = DeviceUtil.dp2px(context, 41)*8;
				int[] location = new int[2];
				endView.getLocationOnScreen(location);
				// The popup's top is placed popHeight above the top of endView on screen.
				mSpinerPopTimeWindow.showAtLocation(endView,0,
						location[0], location[1]-popHeight);
			}
		});
		
		textStyle = (TextView)view.findViewById(R.id.chart_chexing);
		textStyle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				currentView.setTextColor(getResources().getColor(R.color.text_color_black));
				currentView = (TextView)view;
				currentView.setTextColor(getResources().getColor(R.color.text_color_blue));
				
        		// This tab is selection 1; the member and status tabs use 2 and 3. Changing
        		// selection clears the filter fields before the refresh.
        		orderSearch.setCurrentSelect(1);
        		clearSelect();
        		update();
			}
		});
		// The style tab starts highlighted, matching currentSelect 1 from initData.
		currentView = textStyle;
		currentView.setTextColor(getResources().getColor(R.color.text_color_blue));
		textWaiter = (TextView)view.findViewById(R.id.chart_member);
		textWaiter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				// The timestamps only feed debug logs of how long each step takes; otherwise this
				// handler matches the other two tabs, with selection 2.
				long l = System.currentTimeMillis();
				
				LogUtils.LOGD("shidai l :" + l);
				currentView.setTextColor(getResources().getColor(R.color.text_color_black));
				long l1 = System.currentTimeMillis();
				
				LogUtils.LOGD("shidai l1 :" + (l1 - l));
				
				currentView = (TextView)view;
				long l2 = System.currentTimeMillis();
				
				LogUtils.LOGD("shidai l3 :" + (l2 - l1));
				currentView.setTextColor(getResources().getColor(R.color.text_color_blue));
				
				long l3 = System.currentTimeMillis();
				
				LogUtils.LOGD("shidai l3 :" + (l3 - l2));
				
        		orderSearch.setCurrentSelect(2);
        		
        		long l4 = System.currentTimeMillis();
				
				LogUtils.LOGD("shidai l3 :" + (l4 - l3));
        		clearSelect();
        		
        		long l5 = System.currentTimeMillis();
				
				LogUtils.LOGD("shidai l3 :" + (l5 - l4));
        		update();
        		
        		long l6 = System.currentTimeMillis();
				
				LogUtils.LOGD("shidai l3 :" + (l6 - l5));
			}
		});
		textStatus = (TextView)view.findViewById(R.id.chart_status);
		textStatus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				currentView.setTextColor(getResources().getColor(R.color.text_color_black));
				currentView = (TextView)view;
				currentView.setTextColor(getResources().getColor(R.color.text_color_blue));
        		orderSearch.setCurrentSelect(3);
        		clearSelect();
        		update();
			}
		});
		textCompare = (TextView)view.findViewById(R.id.chart_compare);
		textCompare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		
		viewPager1 = (NoScrollViewPager) view.findViewById(R.id.viewPager1);
		viewPager2 = (NoScrollViewPager) view.findViewById(R.id.viewPager2);
		
		tabs1 = (PagerSlidingTabStrip) view.findViewById(R.id.tabs1);
		tabs2 = (PagerSlidingTabStrip) view.findViewById(R.id.tabs2);
		
		// Both adapters use the child fragment manager, so their pages belong to this fragment;
		// the chart_left and chart_right arrays give the tab titles, and their lengths set the
		// page counts.
		adapter1 = new ChartAdapter(getChildFragmentManager(), getResources().getStringArray(R.array.chart_left));
		adapter2 = new ChartPieOrColumnAdapter(getChildFragmentManager(), getResources().getStringArray(R.array.chart_right));
		
		viewPager1.setAdapter(adapter1);
		// ViewPager raises a limit below 1 to 1.
		viewPager1.setOffscreenPageLimit(0);
		
		viewPager2.setAdapter(adapter2);
		
		// 设置Tab间距
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 3, getResources()
				.getDisplayMetrics());
		// pageMargin is 3dp in pixels, e.g. 6 px at density 2.
		viewPager1.setPageMargin(pageMargin);
		viewPager1.setNoScroll(true);
		viewPager2.setPageMargin(pageMargin);
		viewPager2.setNoScroll(true);
		
		// 设置TabView
		tabs1.setViewPager(viewPager1);
	    tabs1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}
				@Override
				public void onPageSelected(int position) {
					// Picking a page here brings the first pager forward and maps position 0 or 1
					// to sumOrPrice 1 or 2; no refresh is requested here.
					viewPager1.setVisibility(View.VISIBLE);
					viewPager2.setVisibility(View.GONE);
					if (adapter1 != null && viewPager1 != null) {
						if (position == 0) {
							sumOrPrice = 1;
						} else if (position == 1) {
							sumOrPrice = 2;
						}
					}
				}
			});
	    
	    tabs2.setViewPager(viewPager2);
	    tabs2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}
				@Override
				public void onPageSelected(int position) {
					// Picking a page here brings the second pager forward, records pieOrColumn and
					// asks adapter2 to refresh the chosen page directly instead of going through
					// update().
					viewPager1.setVisibility(View.GONE);
					viewPager2.setVisibility(View.VISIBLE);
					if (adapter2 != null && viewPager2 != null) {
						if (position == 0) {
							pieOrColumn = 1;
						} else if (position == 1) {
							pieOrColumn = 2;
						}
						adapter2.update(position);
					}
				}
			});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// context is only assigned here, after onCreateView; the click handlers and the adapters'
		// getItem read it.
		context = getActivity();
		initHeadTypeData();
	}

	// 初始化数据
	private void initData() {
		// Defaults: month mode, type 1, the first page of each tab strip and selection 1; the time
		// range stays null here until initView fills it.
		mTime = getString(R.string.month);
		mType = 1;
		pieOrColumn = 1;
		
		sumOrPrice = 1;
		// 帅选条件
		orderSearch.setStartTime(null);
		orderSearch.setEndTime(null);
		orderSearch.setType(1);
		orderSearch.setWaiterId(-1);
		orderSearch.setStyle(null);
		orderSearch.setStatus(null);
		orderSearch.setCurrentSelect(1);
		orderSearch.setWaiter(null);
	}
	
	// 获取分类
	private void initHeadTypeData() {
		// The list copies chart_title in order, so a popup position maps to the same array index.
		String[] datas = getResources().getStringArray(R.array.chart_title);
		type_list = new ArrayList<String>();
		for (int i = 0; i < datas.length; i++){
			type_list.add(datas[i]);
		}
		mSpinerPopTypeWindow = new SpinerPopChartWindow<String>(context, type_list, itemClickListener,null,-1);
		mSpinerPopTypeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
		      
			@Override
			public void onDismiss() {
		    	  // Restores, on any dismissal, the arrow icon that the header click changed.
		    	  imgHeadSelect.setBackgroundResource(R.drawable.ic_zhankai);
		      }
		 } );
	}

	/**
	 * Handles a pick in the type popup: the header shows the entry, the type becomes position+1
	 * (the third entry gives 3), the filter is cleared and the charts refresh.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// 弹窗消失
			mSpinerPopTypeWindow.dismiss();
			textHeadTitle.setText(type_list.get(position) );
			mType = position+1;
			orderSearch.setType(mType);
			clearSelect();
			update();
		}
	};
	
	/**
	 * Drops only the filter fields and resets the label to plain black text; time range, type and
	 * selection stay. Runs whenever the type or the tab selection changes.
	 */
	private void clearSelect() {
		// 帅选条件
		orderSearch.setWaiterId(-1);
		orderSearch.setStyle(null);
		orderSearch.setStatus(null);
		orderSearch.setWaiter(null);
		textSelect.setText("筛选");
		textSelect.setTextColor(getResources().getColor(R.color.text_color_black));
	}
	
	/**
	 * Refreshes at most one adapter. With the first pager visible on page 1, it hides that pager,
	 * shows the second and refreshes its current page; on any other page the first adapter
	 * refreshes its own. With the second pager visible it refreshes that one; with neither visible
	 * nothing happens.
	 */
	private void update() {
		LogUtils.LOGD("galaxy update===update");
		if (viewPager1 != null && viewPager1.getVisibility() == View.VISIBLE) {
			LogUtils.LOGD("galaxy update===viewPager1");
			if (adapter1 != null) {
				if (viewPager1.getCurrentItem() == 1) {
					if (adapter2 != null) {
						LogUtils.LOGD("galaxy update===adapter2 != null："+viewPager2.getCurrentItem());
						viewPager1.setVisibility(View.GONE);
						viewPager2.setVisibility(View.VISIBLE);
						adapter2.update(viewPager2.getCurrentItem() );
					}
				} else {
					LogUtils.LOGD("galaxy update===adapter1 != null："+viewPager1.getCurrentItem());
					viewPager1.setVisibility(View.VISIBLE);
					viewPager2.setVisibility(View.GONE);
					adapter1.update(viewPager1.getCurrentItem());
				}
			}
		} else if (viewPager2 != null && viewPager2.getVisibility() == View.VISIBLE) {
			LogUtils.LOGD("galaxy update===viewPager2");
			if (adapter2 != null) {
				LogUtils.LOGD("galaxy update===adapter2 != null："+viewPager2.getCurrentItem());
				adapter2.update(viewPager2.getCurrentItem());
			}
		}
	}
	
	/**
	 * Applies a selection read from an Intent under key_selectinfo, replacing orderSearch
	 * entirely, so its time range, type and selection come from that object too. The label lists
	 * each non-null filter after 筛选:, e.g. style and status set gives 筛选: style status, drawn blue
	 * unlike clearSelect's black label. A null intent changes nothing.
	 */
	public void getResult(Intent intent){
		if (intent != null) {
			orderSearch = (OrderSearch) intent.getParcelableExtra("key_selectinfo");
			String text = "筛选:";
			if (orderSearch.getStyle() != null) {
				text+=" "+orderSearch.getStyle();
			}
			if (orderSearch.getWaiter() != null) {
				text+=" "+orderSearch.getWaiter();
			}
			if (orderSearch.getStatus() != null) {
				text+=" "+orderSearch.getStatus();
			}
			textSelect.setText(text);
			textSelect.setTextColor(getResources().getColor(R.color.text_color_blue));
			update();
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
	 * Adapter for the second pager: position 0 builds a ChartPieFragment, 1 a ChartColumnFragment,
	 * each given the activity and this fragment; any other position returns null.
	 */
	class ChartPieOrColumnAdapter extends BaseFragmentPagerAdapter {
		private String[] TITLES;

		public ChartPieOrColumnAdapter(FragmentManager fm) {
			super(fm);
		}
			
		public ChartPieOrColumnAdapter(FragmentManager childFragmentManager,
				String[] stringArray) {
			super(childFragmentManager);
			// Only this constructor sets TITLES, which getCount and getPageTitle read.
			TITLES = stringArray;
		}

		@Override
		public Fragment getItem(int position) {
			if (position == 0) {
				return new ChartPieFragment(context, ChartFragment.this);
			} else if (position == 1) {
				return new ChartColumnFragment(context, ChartFragment.this);
			}
			return null;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps any position inside the title array.
			return TITLES[position % TITLES.length];
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
	}
	
	/**
	 * Adapter for the first pager: getItem passes no position, so both of its pages are built the
	 * same way, as a ChartPieOrColumnFragment given the activity and this fragment.
	 */
	class ChartAdapter extends BaseFragmentPagerAdapter {
		private String[] TITLES;
		
		public ChartAdapter(FragmentManager fm) {
			super(fm);
		}
			
		public ChartAdapter(FragmentManager childFragmentManager,
				String[] stringArray) {
			super(childFragmentManager);
			TITLES = stringArray;
		}

		@Override
		public Fragment getItem(int position) {
			if (position == 0 || position == 1) {
				return new ChartPieOrColumnFragment(context,ChartFragment.this);
			}
			return null;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position % TITLES.length];
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}
	}

}
