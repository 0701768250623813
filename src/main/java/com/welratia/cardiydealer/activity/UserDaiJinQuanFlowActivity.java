/*
 * Shows the movement history of one voucher passed in by the launching screen, as a
 * pull-to-refresh list. The voucher parcel arrives in the intent, and the token and shop name come
 * from shared preferences in onCreate. initOrderView then builds the row adapter and listeners.
 * onResume and pull-to-refresh both reset the isLoadAll guard and call getCashList, which fetches
 * the whole flow for the voucher id on an IO thread and fills the adapter on the main thread. A
 * successful response sets isLoadAll, so later calls do nothing until one of those two paths
 * clears it again.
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
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.CashInfo;
import com.welratia.cardiydealer.common.model.DaiJinQuan;
import com.welratia.cardiydealer.common.model.DaiJinQuanFlowList;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserDaiJinQuanFlowActivity extends SwipeBackActivity {
    /**
     * Intent extra key for the DaiJinQuan parcel; its getId() is what getCashList sends with the
     * request, so starting without this extra leaves mDaiJinQuan null.
     */
    public static final String KEY_DAIJINQUANINFO = "key_daijinquanInfo";

    private TextView textHeadTitle;
    private TextView textIns;
    private Button mBtnBack;
    private LinearLayout orderCommitBottom;
    private CashInfo mCash;
    private String token;
    /**
     * Holds the rows of the last successful response; it is cleared and refilled before being
     * copied into the adapter, so rows never pile up across refreshes.
     */
    private List<CashInfo> mCashInfoList = new ArrayList<>();
    private QuickAdapter<CashInfo> mCashInfoAdapter;
    private PullToRefreshListView mListView;
    /**
     * When true, getCashList returns at once. Only a successful response sets it, and it is
     * cleared by refresh and onResume, so a failed request can be retried.
     */
    private boolean isLoadAll;
    private String shopName;
    private DaiJinQuan mDaiJinQuan;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        mDaiJinQuan = getIntent().getParcelableExtra(KEY_DAIJINQUANINFO);
        // Defaults to an empty string when nothing is stored; every row shows this same shop name.
        shopName = FacilitySharedPreferences.getInstance().getString("shop_name", "");
        token = FacilitySharedPreferences.getInstance().getString("token", "");
        // initView must run first because initOrderView attaches the adapter and listeners to
        // mListView.
        initView();
        initOrderView();
    }

    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText(R.string.user_cash);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textIns = (TextView) findViewById(R.id.head_add);
        textIns.setVisibility(View.GONE);
        orderCommitBottom = (LinearLayout) findViewById(R.id.order_commit_bottom);
        orderCommitBottom.setVisibility(View.GONE);

        mListView = (PullToRefreshListView) findViewById(R.id.listView);
    }

    private void initOrderView() {
        mCashInfoAdapter = new QuickAdapter<CashInfo>(this, R.layout.list_item_user_order) {
            @Override
            protected void convert(BaseAdapterHelper helper, CashInfo cash) {
                // Type codes map to order labels: 1 maintenance, 2 repair, 3 accident, 4 the xub
                // label, 5 car purchase, 7 top-up. Any other code, 6 included, leaves an empty
                // prefix, so the row shows only the order number.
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
                // For example, type 2 with order number "A1" shows the repair label followed
                // directly by "A1", with no separator.
                helper.setText(R.id.order_id, orderType + cash.getOrderBianhao());
                helper.setText(R.id.order_fours_name, shopName);
                TextView orderSub = helper.getView(R.id.order_sub);
                // The null check lets row layouts that lack this view still bind.
                if (orderSub != null) {
                    orderSub.setText("适用范围：不限车牌（全场通用）");
                }

                TextView orderStatus = helper.getView(R.id.order_status);
                TextView orderPrice = helper.getView(R.id.order_price);
                TextView orderDate = helper.getView(R.id.order_date);
                String action = cash.getAction();
                // A consumption row gets grey status and price with a payment-time label. Every
                // other action gets a blue status, a red price with no sign and a cashback-time
                // label.
                if (action.equalsIgnoreCase("消费")) {
                    orderStatus.setText(action);
                    if (cash.getValue() != 0) {
                        // A spent amount is negated for display, so a value of -20 shows as
                        // "-￥20".
                        orderPrice.setText("-￥" + (-cash.getValue()));
                    } else {
                        // A zero value is written directly as "-￥0" rather than through the
                        // negation.
                        orderPrice.setText("-￥" + 0);
                    }
                    orderDate.setText("支付时间：" + cash.getTime());
                    orderStatus.setTextColor(getResources().getColor(R.color.text_color_gray_light));
                    orderPrice.setTextColor(getResources().getColor(R.color.text_color_gray_light));
                } else {
                    orderStatus.setText(action);
                    orderPrice.setText("￥" + cash.getValue());
                    orderDate.setText("返现时间：" + cash.getTime());
                    orderStatus.setTextColor(getResources().getColor(R.color.text_color_blue));
                    orderPrice.setTextColor(getResources().getColor(R.color.text_color_red));
                }

            }
        };
        isLoadAll = false;
        mListView.withLoadMoreView();
        mListView.setAdapter(mCashInfoAdapter);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                isLoadAll = false;
                getCashList();
            }
        });

        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 and a null parent are ignored. Otherwise the tapped row is only
                // stored in mCash.
                if (position == 0 || parent == null)
                    return;
                mCash = (CashInfo) parent.getItemAtPosition(position);
                if (mCash == null)
                    return;
            }
        });
    }

    @Override
    public void onResume() {
        //刷新
        if (mListView != null && mCashInfoAdapter != null) {
            isLoadAll = false;
            getCashList();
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

    private void getCashList() {
        if (isLoadAll) return;
        // The adapter is emptied before the network check, so with no connection the list stays
        // blank and only the toast appears.
        mCashInfoAdapter.clear();
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        Observable<DaiJinQuanFlowList> cashList = carRetrofitManager.getdaijinquanflow(token,mDaiJinQuan.getId());
        // The request runs on the IO scheduler, and results and errors are delivered on the main
        // thread, where the list views are touched.
        cashList.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mListView.setLoadMoreViewTextLoading();
                    }
                })
                .map(new Func1<DaiJinQuanFlowList, DaiJinQuanFlowList>() {
                    @Override
                    public DaiJinQuanFlowList call(DaiJinQuanFlowList flowList) {
                        return flowList;
                    }
                })
                .subscribe(new Action1<DaiJinQuanFlowList>() {
                    @Override
                    public void call(DaiJinQuanFlowList daiJinQuanFlowList) {
                        // The guard is set before the error code is checked, so a non-"0" response
                        // also blocks further loads until the next refresh or resume.
                        isLoadAll = true;
                        mListView.onRefreshComplete();
                        // An error code of "0" means success. The whole flow arrives in one
                        // response, so the footer switches straight to no-more-data.
                        if (daiJinQuanFlowList.getError().equals("0")) {
                            mCashInfoList.clear();
                            mListView.setLoadMoreViewTextNoMoreData();
                            mCashInfoList.addAll(daiJinQuanFlowList.getDaiJinQuanFlowList());
                            mCashInfoAdapter.addAll(mCashInfoList);
                        } else {
                            mListView.setLoadMoreViewTextNoData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Ends the refresh spinner and shows the error footer. isLoadAll stays
                        // false here.
                        mListView.onRefreshComplete();
                        mListView.setLoadMoreViewTextError();
                    }
                });
    }
}
