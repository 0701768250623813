/*
 * Lists the shop's Head entries in a pull-to-refresh list and opens a tapped entry's detail page
 * in the headline detail screen. Every onResume and every pull clears the adapter and calls
 * getHeadList, so the list is rebuilt rather than appended to. getHeadList fetches through
 * CarRetrofitManager on an io thread and handles the result on the main thread. It gives each item
 * a relative detail url, which the click handler prefixes with BASE_URL and wraps in a Toutiao for
 * UIHelper.
 */
package com.welratia.cardiydealer.activity;

import android.app.Activity;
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
import com.welratia.cardiydealer.common.model.Head;
import com.welratia.cardiydealer.common.model.HeadList;
import com.welratia.cardiydealer.common.model.Toutiao;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.LogUtil;
import com.welratia.cardiydealer.common.utils.StringUtils;
import com.squareup.picasso.Picasso;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HuoDongListActivity extends Activity {
	public static final String KEY_LIST = "key-list";

	/**
	 * Last tapped entry, read only inside the click handler.
	 */
	private Head mHead;

	private PullToRefreshListView mListView;
	private Button mBtnBack;
	private TextView textHeadTitle;

	private QuickAdapter<Head> mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_huodong);

		mBtnBack = (Button) findViewById(R.id.btnBack);
		textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
		textHeadTitle.setText("活动提醒");
		mBtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mListView = (PullToRefreshListView) findViewById(R.id.listView);
		initView();
	}

	private void initView() {
		mAdapter = new QuickAdapter<Head>(this, R.layout.list_item_headline) {

			@Override
			protected void convert(BaseAdapterHelper helper, Head mheads) {

				// A missing or empty picture hides the image view, so a recycled row does not keep
				// an earlier picture. Relative paths are prefixed with SRC_URL just as in the
				// headline list.
				if (mheads.getHeadPic() == null || mheads.getHeadPic().length() == 0) {
					helper.getView(R.id.iv_news).setVisibility(View.GONE);
				} else {
					helper.getView(R.id.iv_news).setVisibility(View.VISIBLE);
					LogUtil.d(TAG, "QuickAdapter news: " + mheads.getId() + mheads.getHeadPic());
					if (mheads.getHeadPic().startsWith("http://") || mheads.getHeadPic().startsWith("https://")) {
						helper.setImageUrl(R.id.iv_news, mheads.getHeadPic());
					} else {
						helper.setImageUrl(R.id.iv_news, CarRetrofitManager.SRC_URL + mheads.getHeadPic());
					}
				}
				helper.setText(R.id.tv_title, mheads.getZhuTi());
				helper.setText(R.id.news_date, StringUtils.friendly_time(mheads.getPosttime()));
				helper.setText(R.id.news_discuss_count, mheads.getReadtimes() + "");
			}

		};

		mListView.withLoadMoreView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
				if (position == 0 || parent == null) // Header view
				{
					return;
				}
				mHead = (Head) parent.getItemAtPosition(position);
				if (mHead == null) {
					return;
				}
				// The url is filled in only by getHeadList, so a null here means the entry did not
				// come through that path.
				String url = mHead.getUrl();
				if (url == null) {
					return;
				}
				// The detail screen takes a Toutiao, so a new one is built that carries only the
				// full address and a fixed title.
				Toutiao mNews = new Toutiao();
				mNews.setAddress(CarRetrofitManager.BASE_URL + url);
				mNews.setTitle("详情");
				UIHelper.showHeadLineDetailActivity(HuoDongListActivity.this, mNews, true);
			}

		});
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Clearing first keeps the new result from being appended after the old rows.
				mAdapter.clear();
				getHeadList();
			}

		});
		mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {

			}

		});

		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Pause fetcher to ensure better scrolling performance
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					Picasso.with(HuoDongListActivity.this).pauseTag(HuoDongListActivity.this);
				} else {
					Picasso.with(HuoDongListActivity.this).resumeTag(HuoDongListActivity.this);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}

		});
	}

	private void getHeadList() {
		// When no shop id is stored, the default -1 is passed to the request as it is.
		int shop_id = FacilitySharedPreferences.getInstance().getInt("shop_id", -1);
		final CarRetrofitManager cm = CarRetrofitManager.builder();
		// A null manager is reported as no network, and the refresh indicator is stopped so a pull
		// does not stay spinning.
		if (cm == null) {
			Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
			mListView.onRefreshComplete();
		} else {

			// The network call runs on an io thread, and the result is delivered on the main
			// thread because it changes views and the adapter.
			cm.getHuodongHeadpics(shop_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {

				@Override
				public void call() {
					mListView.setLoadMoreViewTextLoading();
				}
			}).map(new Func1<HeadList, HeadList>() {

				@Override
				public HeadList call(HeadList newsList) {
					return newsList;
				}
			}).subscribe(new Action1<HeadList>() {
				@Override
				public void call(HeadList temp) {
					// The refresh indicator is stopped for both an empty and a non-empty result.
					mListView.onRefreshComplete();
					if (temp.getList().isEmpty()) {
						mListView.setLoadMoreViewTextNoData();
					} else {
						mListView.setLoadMoreViewTextNoMoreData();
						// Each activity links to its mobile detail page
						for (Head head : temp.getList()) {
							// For an entry with id 12 this stores
							// "/admin/huodongMobile.jsp?id=12", and a tap later opens BASE_URL
							// followed by that path.
							head.setUrl("/admin/huodongMobile.jsp?id=" + head.getId());
						}
						mAdapter.addAll(temp.getList());
					}
				}
			}, new Action1<Throwable>() {
				// On error the refresh stops and the load-more view shows the error. The list stays
				// empty after the clear that came before the call.
				@Override
				public void call(Throwable throwable) {
					mListView.onRefreshComplete();
					mListView.setLoadMoreViewTextError();
				}
			});
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Both fields are set in onCreate, so this also performs the first load. Because each
		// resume clears the adapter first, returning to the screen shows only fresh results.
		if (mListView != null && mAdapter != null) {
			mAdapter.clear();
			getHeadList();
		}
		Picasso.with(this).resumeTag(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Image requests tagged with this activity are paused while it is not in the foreground;
		// onDestroy cancels them.
		Picasso.with(this).pauseTag(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Picasso.with(this).cancelTag(this);
	}
}
