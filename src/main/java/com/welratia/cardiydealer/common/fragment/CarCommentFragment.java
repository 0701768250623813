/*
 * Shows one pull-to-refresh list of car comments for a sales user, chosen by a status code given
 * at construction, and fetches them all in a single request. onActivityCreated reads the saved
 * token, builds the adapter and listeners, then starts the first load. Pull-to-refresh and
 * update() both empty the list and adapter, reset isLoadAll and load again. The request runs on
 * Schedulers.io() and its result is handled on the main thread, where rows are appended. Status 10
 * is sent to the server as -1, and the reply is then cut down to statuses 2 to 4.
 */
package com.welratia.cardiydealer.common.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.CarComment;
import com.welratia.cardiydealer.common.model.CarCommentList;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.StringUtils;
import com.welratia.cardiydealer.common.view.BaseFragmentPagerAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CarCommentFragment extends Fragment implements BaseFragmentPagerAdapter.UpdateAble {
	
	private Activity context;
    private PullToRefreshListView mListView;
    private QuickAdapter<CarComment> mCommentAdapter;
    private List<CarComment> mCommentList;
    private int mStatus = -1;
    private String token;
	/**
	 * Set to true after a successful, non-empty load, which makes getAllCommitList do nothing
	 * until a refresh or update() sets it back to false.
	 */
	private boolean isLoadAll;
	/**
	 * Gives at least one integer digit and exactly one decimal, so 87.56 shows as "87.6" and 4
	 * shows as "4.0".
	 */
	private DecimalFormat df = new DecimalFormat("######0.0");

    /**
     * The status goes into both the field and the arguments Bundle, so onCreate can restore it
     * when the system re-creates the fragment.
     */
    public CarCommentFragment(int type) {
    	mStatus = type;
    	Bundle args = new Bundle();
    	args.putInt("status", type);
    	setArguments(args);
    }

    /** The system re-creates the fragment through this one; onCreate then reads the status back. */
    public CarCommentFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	mStatus = getArguments().getInt("status");
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.order_list, container, false);
		mListView = (PullToRefreshListView) view.findViewById(R.id.listView);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity();
		// Falls back to an empty string when no token is stored; every request sends this value.
		token = FacilitySharedPreferences.getInstance().getString("token", "");
		// The adapter must exist before the load starts, because the success callback adds rows to
		// it.
		initOrderView();
		getAllCommitList();
	}
	
	private void initOrderView() {
	    mCommentAdapter = new QuickAdapter<CarComment>(context, R.layout.list_item_commit) {
	        @Override
	        protected void convert(BaseAdapterHelper helper, CarComment comments) {
	        	// A status outside 0 to 4 leaves this empty; for a value of 5 or more, the score
	        	// cell then shows blank text.
	        	String status = "";
	        	switch (comments.getStatus()) {
				case 0:
					//未处理
					status = getString(R.string.opinion_status_un);
					break;
				case 1:
					//已回复
					status = getString(R.string.opinion_status_rep);
					break;
				case 2:
					//采纳
					status = getString(R.string.opinion_status_ok);
					break;
				case 3:
					//未采纳
					status = getString(R.string.opinion_status_no);
					break;
				case 4:
					//过期
					status = getString(R.string.opinion_status_cancel);
					break;
				default:
					break;
				}
	        	helper.setText(R.id.order_id, comments.getChexingName());
	        	helper.setText(R.id.commet_date, StringUtils.getDate(comments.getPosttime()));
	        	// Statuses 2 and above show their label in place of a score; status 1 with fenzhi
	        	// 4.0 shows "4.0分".
	        	if (comments.getStatus() >= 2) {
	        		helper.setText(R.id.commet_fenshu, status);
	        	} else {
	        		helper.setText(R.id.commet_fenshu, df.format(comments.getFenzhi()) + "分");
	        	}
	        	helper.setText(R.id.commet_content, comments.getZhengtiContent());
	        	helper.setText(R.id.commet_dec, comments.getChexiName());
	        }
	    };
	    
		isLoadAll = false;
		// Adds the footer view whose text the load callbacks switch between loading, no data, no
		// more data and error.
		mListView.withLoadMoreView();
		mListView.setAdapter(mCommentAdapter);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (mCommentList != null) {
					mCommentList.clear();
				}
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
		//点击获取点评详情
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 never opens a detail screen. Other rows are read through
				// parent.getItemAtPosition, so positions count in the list view's terms rather
				// than as adapter indexes.
				if (position == 0) {
					return;
				}
				if (parent != null) {
					CarComment carComment = (CarComment) parent.getItemAtPosition(position);
					if (carComment != null) {
						UIHelper.showCarCommentDetailActivity(context, carComment.getCommentId(), carComment);
					}
				}
			}
		});
	}
	
	/**
	 * Keeps only comments with status 2, 3 or 4, in their original order. An empty input gives an
	 * empty list, and a null input throws NullPointerException in the loop.
	 */
	public List<CarComment> getCommentAdopt(List<CarComment> commentList) {
		List<CarComment> list = new ArrayList<CarComment>();
		for (CarComment carComment : commentList) {
			switch (carComment.getStatus()) {
			case 2:
			case 3:
			case 4:
				list.add(carComment);
				break;
			default:
				break;
			}
		}
		return list;
	}
	
	private void getAllCommitList() {
		if (!isLoadAll) {
			CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
			// With no manager, only a toast is shown; no request is made and the current rows
			// stay.
			if (null == carRetrofitManager) {
				Toast.makeText(context, getString(com.welratia.cardiydealer.R.string.no_network_connection), Toast.LENGTH_SHORT).show();
			} else {
				int status = mStatus;
				// The special tab code 10 asks the server for every status (-1). The adopted
				// subset is picked out locally after the reply arrives.
				if (mStatus == 10) {
					status = -1;
				}
				carRetrofitManager
					.getChexiCommentsForSalesUser(token, status)
					.subscribeOn(Schedulers.io())
	                .observeOn(AndroidSchedulers.mainThread())
	                .doOnSubscribe(new Action0() {
	
						@Override
						public void call() {
							mListView.setLoadMoreViewTextLoading();
						}
	                })
					.subscribe(new Action1<CarCommentList>() {
		                @Override
		                public void call(CarCommentList carCommentList) {
		                	mListView.onRefreshComplete();
		                	// Any error string ending in "0", such as "0" or "10", counts as
		                	// success. Any other reply only ends the refresh and leaves the footer
		                	// text as it was.
		                	if (carCommentList.getError().endsWith("0")) {
		            			if (carCommentList.getComments().isEmpty()) {
		            				mListView.setLoadMoreViewTextNoData();
		            			} else {
		            				// The whole list arrives in one reply, so further loads are
		            				// blocked and the footer shows that no more data exists.
		            				isLoadAll = true;
		            				mListView.setLoadMoreViewTextNoMoreData();
		            				mCommentList = carCommentList.getCommentsByDate();
		            				if (mStatus == 10) {
		        	        			mCommentList = getCommentAdopt(mCommentList);
		        	        		}
		            	        	mCommentAdapter.addAll(mCommentList);
		            			}
		                	}
		                }}, new Action1<Throwable>() {
		                // A failed request ends the refresh spinner and shows the error footer.
		                // isLoadAll stays false, so a later refresh or update() tries again.
		                @Override
		                public void call(Throwable throwable) {
		                	mListView.onRefreshComplete();
		                	mListView.setLoadMoreViewTextError();
		                }});
			}
		}
	}

	@Override
	public void update() {
		// Calls made before onActivityCreated built the adapter are ignored, because
		// mCommentAdapter is still null then.
		if (mCommentAdapter != null) {
			if (mCommentList != null) {
				mCommentList.clear();
			}
			isLoadAll = false;
			mCommentAdapter.clear();
			getAllCommitList();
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
}
