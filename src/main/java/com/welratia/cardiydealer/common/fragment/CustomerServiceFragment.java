/*
 * Shows the dealer's customers in a pull-to-refresh list and lets the user filter them locally
 * through a search overlay. Once the activity exists, the adapter is built and the whole customer
 * list is fetched once over RxJava. Each record's JSON string fields are parsed into typed fields
 * before its row is added. Tapping the search field slides the root up by the title height, swaps
 * the title for the search view and opens the keyboard. Each keystroke or Done refilters the
 * shared adapter, and Cancel reverses the slide.
 */
package com.welratia.cardiydealer.common.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.KeFu;
import com.welratia.cardiydealer.common.model.KeQing;
import com.welratia.cardiydealer.common.model.KeQingInfo;
import com.welratia.cardiydealer.common.model.WalletInfo;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.view.SearchClearEditText;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 客户服务页面
 */

public class CustomerServiceFragment extends Fragment {

	private LinearLayout llRootView;
	private ListView searchListView;
	private EditText etInput;
	private Button btnCancel;
	private View searchView;
	private TextView tvTitleView;
	private SearchClearEditText clear_et;
	private TextView tv_search;

	private RelativeLayout mRecent;
	private RelativeLayout mGroup;

	private PullToRefreshListView mListView;
	private QuickAdapter<KeQingInfo> mAdapter;
	/**
	 * Set to true only after a non-empty load, which makes loadCustomerService do nothing; a
	 * pull-to-refresh sets it back to false.
	 */
	private boolean isLoadAll;

	/**
	 * Last non-empty server result and the source for local search; while null, searching does
	 * nothing and the group screen receives null.
	 */
	private KeQing keQingList = null;
	private Activity context;
	/**
	 * Set by a tap on the search field and cleared by Cancel; showSearchList only attaches the
	 * adapter and opens the keyboard while it is true.
	 */
	private boolean isFocused = false;
	/**
	 * Only the newest load request is kept, so a new load or onDestroyView can unsubscribe from
	 * it.
	 */
	private Subscription mSubscription;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_content, container,
				false);
		llRootView = (LinearLayout) view.findViewById(R.id.ll_container);
		searchListView = (ListView) view.findViewById(R.id.searchListView);
		etInput = (EditText) view.findViewById(R.id.et_input);
		btnCancel = (Button) view.findViewById(R.id.btn_cancel);
		searchView = (View) view.findViewById(R.id.floatview);
		tvTitleView = (TextView) view.findViewById(R.id.textHeadTitle);
		mListView = (PullToRefreshListView) view.findViewById(R.id.listView);

		mRecent = (RelativeLayout) view.findViewById(R.id.icon_recent_select);
		// A match-parent, wrap-content width and height are set on the header so it fills the row
		// width inside the list.
		AbsListView.LayoutParams mLayoutParams = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		View mHeadView = getLayoutInflater().inflate(
				R.layout.listview_header_chat, mListView, false);
		mHeadView.setLayoutParams(mLayoutParams);
		ListView lv = mListView.getRefreshableView();
		// The header takes list position 0, which is why the item click listener skips that
		// position.
		lv.addHeaderView(mHeadView);
		if (mRecent != null) {
			mRecent.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// context is assigned in onActivityCreated, so it is set by the time a user
					// can tap.
					UIHelper.showUserMessageActivity(context);
				}
			});
		}

		mGroup = (RelativeLayout) view.findViewById(R.id.icon_group_select);
		if (mGroup != null) {
			mGroup.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					UIHelper.showUserGroupListActivity(context, keQingList);
				}
			});
		}

		clear_et = (SearchClearEditText) view.findViewById(R.id.et_clear);
		// Only ACTION_UP starts the search mode, so a touch that slides off still opens it on
		// release; returning false lets the edit text handle the touch as usual.
		clear_et.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					isFocused = true;
					showSearchView(tvTitleView);
					showSearchList();
					break;
				}
				return false;
			}
		});

		etInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// Every edit, including a delete, refilters at once against the cached keQingList.
				loadSearchContent();
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				isFocused = false;
				resetUI(v);
			}
		});

		return view;
	}

	/**
	 * show calls toggleSoftInput, which toggles the keyboard rather than forcing it open, while
	 * hide closes it for the given view's window. Each call installs a fresh Done listener on
	 * etInput, replacing the previous one.
	 */
	private void operateKeyboard(KeyBoardType type, View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		if (type == KeyBoardType.show) {
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		} else {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		setKeyboardDoneListener();
	}

	private void setKeyboardDoneListener() {
		etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Done hides the keyboard and refilters; returning true consumes the action, and
				// any other action falls through to the default handling.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					operateKeyboard(KeyBoardType.hide, v);
					loadSearchContent();
					return true;
				}
				return false;
			}
		});

	}

	/**
	 * Restores the title (zero padding, visible) and hides the search view, then slides the root
	 * down to its resting place. For a 120 px title, the root starts 120 px up and moves to 0 over
	 * 300 ms.
	 */
	private void resetUI(View view) {
		operateKeyboard(KeyBoardType.hide, view);
		searchView.setVisibility(View.GONE);
		tvTitleView.setPadding(0, 0, 0, 0);
		tvTitleView.setVisibility(View.VISIBLE);

		TranslateAnimation ta = new TranslateAnimation(0, 0,
				-(getHeight(tvTitleView) * 1), 0);
		ta.setDuration(300);
		llRootView.startAnimation(ta);
		ta.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				TranslateAnimation ta = new TranslateAnimation(0, 0, 0, 0);
				llRootView.setAnimation(ta);
			}
		});
	}

	/**
	 * Slides the root up by the given view's height over 300 ms. Only when the slide ends are the
	 * title hidden, its top padding set to minus its height and the search view shown, so the swap
	 * happens after the motion.
	 */
	public void showSearchView(View view) {

		TranslateAnimation ta = new TranslateAnimation(0, 0, 0,
				-getHeight(view));
		ta.setDuration(300);
		llRootView.startAnimation(ta);

		ta.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				TranslateAnimation ta = new TranslateAnimation(0, 0, 0, 0);
				llRootView.setAnimation(ta);
				tvTitleView.setVisibility(View.GONE);
				tvTitleView.setPadding(0, -getHeight(tvTitleView), 0, 0);
				searchView.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * The search list gets the same adapter as the main list, so filtering also changes what the
	 * main list shows.
	 */
	private void showSearchList() {
		clear_et.setFocusable(false);
		if (isFocused) {
			searchListView.setAdapter(mAdapter);
			etInput.setFocusable(true);
			etInput.setFocusableInTouchMode(true);
			etInput.requestFocus();
			operateKeyboard(KeyBoardType.show, llRootView);
		}
	}

	private int getHeight(View view) {
		return view.getHeight();
	}

	/**
	 * A row is kept when the input appears in its name, mobile or plate. The match is
	 * case-sensitive, and empty input matches every row. For example, input "138" keeps a customer
	 * whose mobile contains 138. The adapter is then cleared and refilled with the matches.
	 */
	private void loadSearchContent() {
		String inputString = etInput.getText().toString();
		if (keQingList != null && inputString != null) {
			List<KeQingInfo> customer_filter_list = new ArrayList<KeQingInfo>();
			for (KeQingInfo item : keQingList.getKeQinglist()) {
				if (item.getRealname().contains(inputString)
						|| item.getMobile().contains(inputString)
						|| item.getChepai().contains(inputString)) {
					customer_filter_list.add(item);
				}
			}
			mAdapter.clear();
			mAdapter.addAll(customer_filter_list);
		}
	}

	private enum KeyBoardType {
		show, hide
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// context must be set before initData, since the adapter and the Picasso calls use it.
		context = getActivity();
		initData();
		loadCustomerService();
	}

	@SuppressLint("ClickableViewAccessibility")
	void initData() {
		// Rows show the plate, the catalog parsed from the level JSON and the real name. A sex of
		// 1 or 0 adds a marker, and any other value shows the bare name.
		mAdapter = new QuickAdapter<KeQingInfo>(context,
				R.layout.list_item_customer) {

			@SuppressLint("ClickableViewAccessibility")
			@SuppressWarnings("deprecation")
			@Override
			protected void convert(BaseAdapterHelper helper, KeQingInfo item) {
				// A relative icon path is joined to the host only when non-empty; otherwise the
				// image view is cleared, so a recycled row does not keep another customer's picture.
				if ((item.getIcon() != null) && (item.getIcon().length() != 0)) {
					helper.setImageUrl(R.id.iv_news, CarRetrofitManager.SRC_URL
							+ item.getIcon());
				} else {
					helper.setImageUrl(R.id.iv_news, null);
				}
				helper.setText(R.id.name, item.getChepai());
				helper.setText(R.id.dj, item.getCatelog());
				if (item.getSex() == 1) {
					helper.setText(R.id.title, item.getRealname() + "(男)");
				} else if (item.getSex() == 0) {
					helper.setText(R.id.title, item.getRealname() + "(女)");
				} else {
					helper.setText(R.id.title, item.getRealname());
				}
			}

		};

		isLoadAll = false;
		// The load-more footer is used as a status line for loading, no data, all loaded and
		// error.
		mListView.withLoadMoreView();
		mListView.setAdapter(mAdapter);

		mListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						// Resetting isLoadAll is needed, or loadCustomerService would return at
						// once after a successful load.
						isLoadAll = false;
						mAdapter.clear();
						loadCustomerService();
					}
				});

		mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {

			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> message, View arg1,
					int position, long arg3) {
				// position 0 is the list header
				if (position == 0) {
					return;
				}
				if (message != null) {
					KeQingInfo user = (KeQingInfo) message.getItemAtPosition(
							position);
					if (user != null) {
						UIHelper.showUserDetailActivity(context, user);
					}
				}
			}
		});

		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Picasso requests tagged with the activity pause during a fling and resume once
				// scrolling slows or stops.
				if (scrollState == SCROLL_STATE_FLING) {
					Picasso.with(context).pauseTag(context);
				} else {
					Picasso.with(context).resumeTag(context);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}

	/**
	 * Fetches the full list in one request, with the stored token (empty if none) and work on the
	 * io scheduler. Results come back on the main thread. If the builder returns null, a
	 * no-network toast is shown and nothing else happens. An empty result or an error leaves
	 * isLoadAll false, so the next pull retries.
	 */
	private void loadCustomerService() {
		if (!isLoadAll) {
			String token = FacilitySharedPreferences.getInstance().getString(
					"token", "");
			CarRetrofitManager carRetrofitManager = CarRetrofitManager
					.builder();
			if (carRetrofitManager == null) {
				Toast.makeText(context, getString(R.string.no_network_connection),
						Toast.LENGTH_SHORT).show();
			} else {
				// Cancels any earlier request so only one callback can fill the adapter.
				if (mSubscription != null) {
					mSubscription.unsubscribe();
				}
				mSubscription = carRetrofitManager.getKeQingList(token)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.doOnSubscribe(new Action0() {
							@Override
							public void call() {
								// Runs when subscribing, so the footer shows loading before the
								// request starts.
								mListView.setLoadMoreViewTextLoading();
							}
						})
						.subscribe(new Action1<KeQing>() {

							@Override
							public void call(KeQing list) {
								mListView.onRefreshComplete();
								if (list.getKeQinglist().isEmpty()) {
									mListView.setLoadMoreViewTextNoData();
								} else {
									isLoadAll = true;
									mListView.setLoadMoreViewTextNoMoreData();
									for (KeQingInfo info : list.getKeQinglist()) {
										// Each item is changed in place, so the list stored next
										// already holds the parsed fields.
										convertContentToKeQingList(info);
									}
									keQingList = list;
									mAdapter.addAll(keQingList.getKeQinglist());
								}

							}
						}, new Action1<Throwable>() {
							@Override
							public void call(Throwable arg0) {
								mListView.onRefreshComplete();
								mListView.setLoadMoreViewTextError();
							}
						});
			}

		}
	}

	/**
	 * Parses up to three JSON strings on the item, each only when not null: the membership wallet,
	 * the level and visit counts, and the list of assigned service staff. The item is changed in
	 * place and also returned.
	 */
	private KeQingInfo convertContentToKeQingList(KeQingInfo item) {
		if (item.getHuiyuan() != null) {
			JSONObject json = JSON.parseObject(item.getHuiyuan());
			WalletInfo walletInfo = new WalletInfo();
			walletInfo.setLeiJiZhe(json.getDouble("leijizhe"));
			walletInfo.setHongBao(json.getDouble("hongbao"));
			double meidou = json.getDouble("meidou");
			// The bean count arrives as a double and is cut to an int, so 12.9 becomes 12.
			walletInfo.setMeiDou((int) meidou);
			walletInfo.setDaiJinQuan(json.getDouble("daijinquan"));
			walletInfo.setCash(json.getDouble("cash"));
			item.setWalletInfo(walletInfo);
		}

		if (item.getLevel() != null) {
			JSONObject json = JSON.parseObject(item.getLevel());
			item.setWxTimes(json.getInteger("wx_times"));
			item.setXbTimes(json.getInteger("xb_times"));
			item.setSgTimes(json.getInteger("sg_times"));
			item.setCzTimes(json.getInteger("cz_times"));
			item.setCatelog(json.getString("catelog"));
			item.setUserLevel(json.getString("level"));
			item.setBendian(json.getInteger("bendian"));
			item.setByTimes(json.getInteger("by_times"));
			item.setMzTimes(json.getInteger("mz_times"));
			item.setOrdertimesin2years(json.getInteger("ordertimesin2years"));
			item.setYears(json.getInteger("years"));
		}

		if (item.getKefuList() != null) {
			List<KeFu> kefuList = new ArrayList<KeFu>();
			JSONArray array = JSON.parseArray(item.getKefuList());
			// Each array element becomes one KeFu built from waiter_id, waiter_type and
			// waiter_name, with order kept; an empty array gives an empty list.
			for (int i = 0; i < array.size(); ++i) {
				JSONObject jObject = array.getJSONObject(i);
				KeFu keFu = new KeFu();
				keFu.setId(jObject.getInteger("waiter_id"));
				keFu.setWaiterType(jObject.getInteger("waiter_type"));
				keFu.setName(jObject.getString("waiter_name"));

				kefuList.add(keFu);
			}
			item.setZhuanshuList(kefuList);
		}
		return item;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes images paused by onPause or by a fling.
		Picasso.with(context).resumeTag(context);
	}

	@Override
	public void onPause() {
		super.onPause();
		Picasso.with(context).pauseTag(context);
	}

	@Override
	public void onDestroyView() {
		// Unsubscribing stops a late response from touching the list after its views are gone.
		if (mSubscription != null) {
			mSubscription.unsubscribe();
			mSubscription = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any image requests still tagged with the activity.
		Picasso.with(context).cancelTag(context);
	}
}
