/*
 * Lists the discount entries for the id in the starting intent, shows each row's share as a
 * percent, and keeps a footer with the shares summed and capped at 15%. getLeiJiZheList clears the
 * rows and fetches the whole list. It runs on every onResume and on each pull-down, and both
 * callers reset isLoadAll so the guard inside it lets the call through. Tapping a row fetches that
 * entry's order, stores it on the application object and opens the order screen with it. The token
 * is read once in onCreate and used by both requests, and onDestroy unsubscribes both.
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
import com.welratia.cardiydealer.common.model.LeiJiZhe;
import com.welratia.cardiydealer.common.model.LeiJiZheList;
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

import java.text.DecimalFormat;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserLeiJiZheActivity extends SwipeBackActivity {
	
	private Button mBtnBack;
	private TextView textHeadTitle, textIns, textTotleLeijizhe;
	
	/**
	 * Detail built from the last tapped row's order, set just before the order screen is opened.
	 */
	private OrderDetail mOrderDetail;
	
	private PullToRefreshListView mListView;
	private QuickAdapter<LeiJiZhe> mLeiJiZheAdapter;
	
	/**
	 * One decimal with at least one integer digit: 5 formats as "5.0" and 0 as "0.0".
	 */
	private DecimalFormat decimalFormat=new DecimalFormat("0.0");
	
	private int mId;
	
	private String token;
	
	private LinearLayout orderCommitBottom;
	
	/**
	 * Row last tapped; loadOrderDetail reads its order id, so it must be set before that call.
	 */
	private LeiJiZhe mLeijizhe;
	
	 public final static String KEQING_ID = "keqing_id";
	
	/**
	 * Application object, used to turn a fetched OrderInfo into the OrderDetail passed to the next
	 * screen.
	 */
	private AppContext ac;

    /**
     * Guards getLeiJiZheList; both of its callers in this class clear it first, so each of their
     * calls does fetch.
     */
    private boolean isLoadAll;

    private Subscription mDetailSubscription;

    private Subscription mListSubscription;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ac = (AppContext) getApplication();
		// mId is -1 when the extra is missing and is sent unchanged with the list request.
		mId = getIntent().getIntExtra(KEQING_ID, -1);
		setContentView(R.layout.activity_user_list);
		// The token is read only here, so a token stored later is seen only after the activity is
		// created again.
		token = FacilitySharedPreferences.getInstance().getString("token", "");
		initView();
		initOrderView();
	}
	
	private void initView() {
		mBtnBack = (Button) findViewById(R.id.btnBack);
		textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
		textHeadTitle.setText(R.string.user_discount);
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
		      Toutiao news=new Toutiao();
              // The explanation page address carries the shop id from preferences, or -1 when none
              // is stored, plus a fixed type of 2.
              int id=FacilitySharedPreferences.getInstance().getInt("shop_id", -1);
              news.setAddress(CarRetrofitManager.SRC_URL + "/Car/mobilepages/huiyuanlexiang/?fours_id="+id+
            		  "&type=2");
              news.setTitle("会员乐享");
              UIHelper.showHeadLineDetailActivity(UserLeiJiZheActivity.this, news, false);
			}
		});
		
		mListView = (PullToRefreshListView) findViewById(R.id.listView);
		orderCommitBottom = (LinearLayout) findViewById(R.id.order_commit_bottom);
		orderCommitBottom.setVisibility(View.VISIBLE);
		textTotleLeijizhe = (TextView) findViewById(R.id.order_total_cash);
		// The footer starts at zero until the first successful list response replaces it.
		textTotleLeijizhe.setText("可用累积折合计： 0%");
	}
	
	private void initOrderView() {
        mLeiJiZheAdapter = new QuickAdapter<LeiJiZhe>(this, R.layout.list_item_user_order) {
            @Override
            protected void convert(BaseAdapterHelper helper, LeiJiZhe leijizhe) {
            	String orderType = "";
            	// Order type codes map to labels; 6 and any unlisted code leave the prefix empty,
            	// so the row starts with a space before the number.
            	switch (leijizhe.getType()) {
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
                helper.setText(R.id.order_id, orderType + " " + leijizhe.getOrderBianhao());
                TextView orderStatus = helper.getView(R.id.order_status);
                String time = leijizhe.getValidTime();
				// Status depends only on the sign of the comparison: a positive result shows the
				// entry as valid, zero or negative as expired.
				if (StringUtils.getDayCompareNowTime(time)>0) {
					orderStatus.setText("有效");
				}else {
					orderStatus.setText("已过期");
				}
                
                // Every row shows the same shop name from preferences, or an empty string when
                // none is stored.
                String shopName = FacilitySharedPreferences.getInstance().getString("shop_name", "");
                helper.setText(R.id.order_fours_name, shopName);
                
                TextView price = helper.getView(R.id.order_price);
                // Converts the fraction to a percent with one decimal: 0.05 is shown as "5.0%",
                // 0.856 as "85.6%" and 0 as "0.0%".
                price.setText((decimalFormat.format(leijizhe.getValue()*100)) + "%");
                price.setTextColor(getResources().getColor(R.color.text_color_red));
                TextView orderSub = helper.getView(R.id.order_sub);
                // The scope line is filled only when the row layout contains that view.
                if (orderSub != null) {
					orderSub.setText("适用范围：" + leijizhe.getChepai()+ "（参照会员乐享规则）");
				}
                helper.setText(R.id.order_date, "有效期至：" + leijizhe.getValidTime());
            }
        };

        isLoadAll = false;
        mListView.withLoadMoreView();
        mListView.setAdapter(mLeiJiZheAdapter);
        
        // The adapter is not cleared here because getLeiJiZheList clears it itself before each
        // fetch.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                isLoadAll = false;
                getLeiJiZheList();
            }
        });

        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            	// Position 0 is skipped; other positions are resolved through getItemAtPosition on
            	// the list view rather than by indexing the adapter.
            	if (position == 0) {
					return;
				}
                if (adapterView == null) {
                    return;
                }
                mLeijizhe = (LeiJiZhe) adapterView.getItemAtPosition(position);
                // Only a row that resolves to an entry starts the order lookup.
                if(mLeijizhe != null){
                    loadOrderDetail();
                }
            }
        });


    }
	
	private void loadOrderDetail(){
    	// Without a stored token no order request is made and the tap does nothing visible.
    	if(token == null || token.isEmpty()){
    		return;
    	}

        CarRetrofitManager retrofitManager = CarRetrofitManager.builder();
        if(retrofitManager == null){
            Toast.makeText(UserLeiJiZheActivity.this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        }else {
            // Fetches the tapped entry's order on the io scheduler and handles the result on the
            // main thread.
            mDetailSubscription = retrofitManager.getOrderDetailbyId(token, mLeijizhe.getOrderId()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Action1<OrderInfo>() {
                        @Override
                        public void call(OrderInfo result) {
                            if(result != null){
                                // The application object converts the order into a detail, which
                                // is kept in mOrderDetail and handed to the order screen; a null
                                // result opens nothing.
                                mOrderDetail = ac.setOrderInfo(result);
                                UIHelper.showCarOrderCommitActivity(UserLeiJiZheActivity.this, mOrderDetail);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Toast.makeText(UserLeiJiZheActivity.this, "error", Toast.LENGTH_SHORT).show();
                        }
                    });
        }

    }
	
	@Override
	public void onResume() {
        // Both are set in onCreate, so every resume resets the guard and reloads the whole list.
        if(mListView != null && mLeiJiZheAdapter != null){
            isLoadAll=false;
            getLeiJiZheList();
        }
	    super.onResume();
	}

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Both requests are unsubscribed before super.onDestroy, so no callback updates the views
        // of a destroyed activity.
        if (mDetailSubscription != null) {
            mDetailSubscription.unsubscribe();
        }
        if (mListSubscription != null) {
            mListSubscription.unsubscribe();
        }
        super.onDestroy();
    }
    
    private void getLeiJiZheList() {
    	
        if (!isLoadAll) {
        	// Rows are cleared before the connection check, so with no connection the list is left
        	// empty and only the toast appears.
        	mLeiJiZheAdapter.clear();
        	
            CarRetrofitManager retrofitManager = CarRetrofitManager.builder();
            if(retrofitManager == null){
                Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
                return;
            }
            
            // Cancels the previous list request so only the newest response fills the adapter.
            if (mListSubscription != null) {
                mListSubscription.unsubscribe();
            }
            mListSubscription = retrofitManager.
            		getLeiJiZheList(token, mId).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            mListView.setLoadMoreViewTextLoading();
                        }
                    }).map(new Func1<LeiJiZheList, LeiJiZheList>() {
                        @Override
                        public LeiJiZheList call(LeiJiZheList LeiJiZheList) {
                        	// Identity mapping: the response is passed on unchanged.
                        	return LeiJiZheList;
                        }
                    }).
                    subscribe(new Action1<LeiJiZheList>() {
                        @Override
                        public void call(LeiJiZheList leijizheList) {
                        	// Any response marks the list loaded, whatever its error code.
                        	isLoadAll=true;
                            mListView.onRefreshComplete();
                            // An error code of "0" counts as success; any other value shows the
                            // no-data footer and leaves the total as it was.
                            if (leijizheList.getError().equals("0")) {
                                mListView.setLoadMoreViewTextNoMoreData();
                                // The rows come from getAllLeiJiZheByDate, while the total below
                                // sums getLeiJiZheList; the two lists are read separately.
                                mLeiJiZheAdapter.addAll(leijizheList.getAllLeiJiZheByDate());
                                
                                //累积折叠合计
                                double totleLeijizhe = 0;
                                List<LeiJiZhe> leijizheLists = leijizheList.getLeiJiZheList();
                                for (LeiJiZhe leiJiZhe : leijizheLists) {
                                	totleLeijizhe += leiJiZhe.getValue();
								}
                                // The summed fractions become a percent, are capped at 15 and
                                // shown truncated to an int. A single 0.125 gives 12%, and 0.125
                                // plus 0.125 gives 25, which is capped to 15 and shown with the
                                // capped label.
                                totleLeijizhe = totleLeijizhe*100;
                                if (totleLeijizhe > 15) {
                                	totleLeijizhe = 15;
                                	textTotleLeijizhe.setText("可用累积折合计（已封顶）： " + (int)totleLeijizhe + "%");
								}else {
									textTotleLeijizhe.setText("可用累积折合计： " + (int)totleLeijizhe + "%");
								}
                            } else {
                                mListView.setLoadMoreViewTextNoData();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure the footer shows the error text, the rows stay cleared
                            // from the start of the load, and the total keeps its previous value.
                            mListView.onRefreshComplete();
                            mListView.setLoadMoreViewTextError();
                        }
                    });
        }
    
    }
}
