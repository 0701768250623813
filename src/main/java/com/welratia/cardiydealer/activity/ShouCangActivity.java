/*
 * Shows the signed-in user's collected headline articles and records each opened one in a local
 * history. onCreate binds the layout and a NewDao, and initView sets up a QuickAdapter plus
 * refresh, click and scroll listeners. onResume clears the adapter and calls loadLatestNews each
 * time the screen comes forward, so the list is fetched again on every return. loadLatestNews gets
 * the whole collection in one request and sets isLoadAll, which blocks further loads until a
 * refresh or resume resets it. Tapping a row saves it through saveToDB on a background thread and
 * opens the detail screen, while Picasso requests under this activity's tag are paused during
 * flings and in onPause and cancelled on destroy.
 */
package com.welratia.cardiydealer.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase.OnLastItemVisibleListener;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase.OnRefreshListener;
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

public class ShouCangActivity extends SwipeBackActivity {

	private Button mBtnBack;
	private TextView textHeadTitle;

	private QuickAdapter<Toutiao> mAdapter;
	private PullToRefreshListView mListView;
	/**
	 * Set true once a non-empty list arrives; loadLatestNews returns at once while it is true.
	 */
	private boolean isLoadAll;
	/**
	 * The last tapped article; saveToDB copies it into a final local before starting its thread,
	 * so a later tap cannot change what that thread stores.
	 */
	private Toutiao mNews;
	private NewDao mNewDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huodong);
		// Init controls Layout
		this.mBtnBack = (Button) findViewById(R.id.btnBack);
		this.textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
		this.textHeadTitle.setText(R.string.user_collect);
		this.mBtnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mListView = (PullToRefreshListView) findViewById(R.id.listView);
		mNewDao = new NewDao(this);
		initView();
	}

	private void initView() {
		mAdapter = new QuickAdapter<Toutiao>(this,
				R.layout.list_item_headline) {
			@Override
			protected void convert(BaseAdapterHelper helper, Toutiao news) {
				// With no image URL the image view is hidden. An http or https URL is used as is;
				// any other value is prefixed with CarRetrofitManager.SRC_URL.
				if (news.getImageurl() == null || news.getImageurl().length() == 0) {
					LogUtil.d(TAG, "QuickAdapter news image url null: " + news.getId());
					helper.getView(R.id.iv_news).setVisibility(View.GONE);
				} else {
					helper.getView(R.id.iv_news).setVisibility(View.VISIBLE);
					LogUtil.d(TAG, "QuickAdapter news: " + news.getId() + news.getImageurl());
					if(news.getImageurl().startsWith("http://") || news.getImageurl().startsWith("https://")) {
						helper.setImageUrl(R.id.iv_news, news.getImageurl());
					} else {
						helper.setImageUrl(R.id.iv_news, CarRetrofitManager.SRC_URL + news.getImageurl());
					}
				}
				helper.setText(R.id.tv_title, news.getTitle());
				helper.setText(R.id.news_date, StringUtils.friendly_time(news.getPosttime()));
				// The read count is turned into text by concatenating with an empty string.
				helper.setText(R.id.news_discuss_count, "" + news.getReadTimes());
			}
		};

		isLoadAll = false;
		mListView.withLoadMoreView();
		mListView.setAdapter(mAdapter);
		// Set a listener to be invoked when the list should be refreshed.
		mListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The flag is reset and the adapter cleared before loading; otherwise
				// loadLatestNews would return early after the first successful load.
				isLoadAll = false;
				mAdapter.clear();
				loadLatestNews();
			}
		});
		mListView
				.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
					}
				});
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Position 0 is never treated as an article.
				if(position != 0) {
					if (parent != null) {
						mNews = (Toutiao) parent.getItemAtPosition(position);
						if(mNews != null) {
							saveToDB();
							UIHelper.showHeadLineDetailActivity(ShouCangActivity.this, mNews, true);
						}
					}
				}
			}
		});
		mListView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Image loading pauses only while flinging and resumes on any other scroll state.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					Picasso.with(ShouCangActivity.this).pauseTag(ShouCangActivity.this);
				} else {
					Picasso.with(ShouCangActivity.this).resumeTag(ShouCangActivity.this);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {

			}
		});
	}

	private void saveToDB() {
		// 保存历史记录
		final Toutiao item = mNews;
		new Thread(new Runnable() {
		@Override
		public void run() {
			// With no stored user id (-1) nothing is recorded.
			int userId = FacilitySharedPreferences.getInstance().getInt("id", -1);
			if (userId > -1) {
				int type = 1;
				int limit = 20;
				List<New> oldList = mNewDao.getAllHistoryNew(type, userId);
				List<New> dataList =
						mNewDao.getNew(type, item.getId(), userId);
				// History is capped at 20 per type and user. At exactly 20, the entry at index 0
				// is deleted before a new one is added (not when this entry is already stored).
				if (oldList.size() == limit && dataList.isEmpty()) {
					New old = oldList.get(0);
					mNewDao.delete(old);
				}
				if (dataList.isEmpty()) {
					New news = new New();
					news.setNewId(item.getId());
					news.setContenturl(item.getAddress());
					news.setImageurl(item.getImageurl());
					news.setPosttime(item.getPosttime());
					news.setTitle(item.getTitle());
					// The read count is stored in the row's newType field.
					news.setNewType(item.getReadTimes());
					news.setType(type);
					news.setUserId(userId);
					mNewDao.add(news);
				}

			}
		}
	}).start();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs after onCreate too, so every time the screen becomes visible the list is loaded
		// from scratch.
		isLoadAll = false;
		mAdapter.clear();
		loadLatestNews();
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
		Picasso.with(this).cancelTag(this);
	}

	private void loadLatestNews() {
		if (isLoadAll) {
			return;
		}
		String token = FacilitySharedPreferences.getInstance().getString("token", "");
		// 生成新的实例
		CarRetrofitManager httpRequest = CarRetrofitManager.builder();
		// With no request manager the user gets a no-connection toast and the refresh indicator is
		// stopped.
		if (httpRequest == null) {
			String errorStr =
					getString(R.string.no_network_connection);
			Toast.makeText(this, errorStr, Toast.LENGTH_SHORT).show();
			mListView.onRefreshComplete();
		} else {
			httpRequest
					.getShoucangList(token)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSubscribe(new Action0() {

						@Override
						public void call() {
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
							mListView.onRefreshComplete();
							// Emptiness is checked on getToutiaoList, but the rows added come from
							// getToutiaoListByDate. An empty result leaves isLoadAll false, so a
							// later load can still try again.
							if (newsList.getToutiaoList().isEmpty()) {
								mListView.setLoadMoreViewTextNoData();
							} else {
								isLoadAll = true;
								mListView.setLoadMoreViewTextNoMoreData();
								mAdapter.addAll(newsList.getToutiaoListByDate());
							}
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							// On failure isLoadAll stays as it was and an error text is shown in
							// the load-more view.
							mListView.onRefreshComplete();
							mListView.setLoadMoreViewTextError();
						}
					});

		}
	}
}
