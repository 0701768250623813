/*
 * Shows a list of cash entries (payments and cash-backs) for the id passed in the launching
 * intent, with their sum in a bottom bar. onCreate reads that id, the token and the shop name,
 * then builds the views and the list adapter. onResume calls getCashList, which fetches two lists
 * over the network, merges them, sorts them newest first with DateComparator, fills the adapter
 * and sums the total. The isLoadAll flag gates fetching: onResume and pull-to-refresh reset it,
 * and a received list response sets it. Tapping a row calls loadOrderDetail for that entry's
 * order, and both network subscriptions are kept in fields so they can be cancelled.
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
import com.welratia.cardiydealer.common.model.CashInfo;
import com.welratia.cardiydealer.common.model.CashList;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserXianJinActivity extends SwipeBackActivity {
    /**
     * Intent extra key for the int id that getCashList sends with the request; onCreate uses -1
     * when the extra is absent.
     */
    public static final String KEQING_ID = "keqing_id";
    /**
     * Row most recently tapped; loadOrderDetail reads its order id, so it must be set before that
     * call.
     */
    private CashInfo mCash;
    private List<CashInfo> mCashInfoList = new ArrayList<>();
    private QuickAdapter<CashInfo> mCashInfoAdapter;
    private PullToRefreshListView mListView;
    private Button mBtnBack;
    private TextView textHeadTitle;
    private TextView textIns;
    private LinearLayout orderCommitBottom;
    private TextView textTotleCash;
    /**
     * Fetch gate: getCashList does nothing while it is true. It turns true when a list response
     * arrives and back to false on resume and on pull-to-refresh.
     */
    private boolean isLoadAll;
    private AppContext ac;
    private OrderDetail mOrderDetail;
    private String shopName;
    /**
     * The "0.00" pattern always prints two decimals and at least one integer digit. 12.5 gives
     * "12.50", 0.5 gives "0.50" and 0 gives "0.00".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Read once in onCreate with an empty default. loadOrderDetail skips the request when it is
     * empty, while getCashList sends it as is.
     */
    private String token;
    private int mId;
    /**
     * Kept so that a new fetch or onDestroy can cancel a request still in flight.
     */
    private Subscription mCashSubscription;
    private Subscription mOrderSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        // Missing extra gives -1, which is still passed to the request unchanged.
        mId = getIntent().getIntExtra(KEQING_ID, -1);
        ac = (AppContext) getApplication();
        // Shop name is shown on every row; it and the token are read only here, so later
        // preference changes are not seen until the screen is recreated.
        shopName = FacilitySharedPreferences.getInstance().getString("shop_name", "");
        token = FacilitySharedPreferences.getInstance().getString("token", "");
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
        textIns.setText("说明");
        textIns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shop id is read at click time, not in onCreate, and -1 is used if it is
                // unset; the page address adds it as fours_id with type=1.
                Toutiao news = new Toutiao();
                int id = FacilitySharedPreferences.getInstance().getInt("shop_id", -1);
                news.setAddress(CarRetrofitManager.SRC_URL + "/Car/mobilepages/huiyuanlexiang/?fours_id=" + id + "&type=1");
                news.setTitle("会员乐享");
                UIHelper.showHeadLineDetailActivity(UserXianJinActivity.this, news, false);
            }
        });
        mListView = (PullToRefreshListView) findViewById(R.id.listView);
        orderCommitBottom = (LinearLayout) findViewById(R.id.order_commit_bottom);
        // The total bar starts at "￥0" and keeps that text until a successful fetch writes the
        // formatted sum.
        orderCommitBottom.setVisibility(View.VISIBLE);
        textTotleCash = (TextView) findViewById(R.id.order_total_cash);
        textTotleCash.setText("可用现金总计：￥0");
    }

    private void initOrderView() {
        // convert fills one row per entry: the type code picks a label prefix, and the sign of the
        // value picks the payment or cash-back styling.
        mCashInfoAdapter = new QuickAdapter<CashInfo>(this, R.layout.list_item_user_order) {
            @Override
            protected void convert(BaseAdapterHelper helper, CashInfo cash) {
                String orderType = "";
                // Codes 1 to 5 and 7 have labels; any other code, such as 6, leaves the prefix
                // empty, so the row shows only the order number.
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
                helper.setText(R.id.order_id, orderType + cash.getOrderBianhao());
                helper.setText(R.id.order_fours_name, shopName);
                TextView orderSub = helper.getView(R.id.order_sub);
                // Guarded because this row layout may not contain the view; the other three views
                // are used without a check.
                if (orderSub != null) {
                    orderSub.setText("金额说明：" + cash.getAction());
                }
                TextView orderStatus = helper.getView(R.id.order_status);
                TextView orderPrice = helper.getView(R.id.order_price);
                TextView orderDate = helper.getView(R.id.order_date);
                // Only strictly negative values count as payments; zero falls into the cash-back
                // branch. For -12.5, the sign is flipped before formatting, giving "12.50", and
                // the text becomes "-￥12.50" in gray.
                if (cash.getValue() < 0) {
                    orderStatus.setText("支付");
                    String temp = decimalFormat.format(-cash.getValue());
                    orderPrice.setText("-￥" + temp);
                    orderDate.setText("支付时间：" + cash.getTime());
                    orderStatus.setTextColor(getResources().getColor(R.color.text_color_gray_light));
                    orderPrice.setTextColor(getResources().getColor(R.color.text_color_gray_light));
                } else {
                    orderStatus.setText("返现");
                    orderPrice.setText("￥" + decimalFormat.format(cash.getValue()));
                    orderDate.setText("返现时间：" + cash.getTime());
                    orderStatus.setTextColor(getResources().getColor(R.color.text_color_blue));
                    orderPrice.setTextColor(getResources().getColor(R.color.text_color_red));
                }
            }
        };
        // Starts false so the first onResume after onCreate performs the initial load.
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
                // Position 0 is ignored. The item is read through the parent so any header offset
                // in the wrapped list is resolved by the adapter view rather than by indexing
                // mCashInfoList.
                if (position == 0 || parent == null) {
                    return;
                }
                mCash = (CashInfo) parent.getItemAtPosition(position);
                if (mCash != null) {
                    loadOrderDetail();
                }
            }
        });
    }

    private void loadOrderDetail() {
        // With an empty token, a tap does nothing and shows no message.
        if (token != null && !token.isEmpty()) {
            CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
            // A null manager is treated as having no connection and only shows a toast.
            if (carRetrofitManager == null) {
                Toast.makeText(UserXianJinActivity.this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            } else {
                // Runs on the io scheduler and delivers on the main thread, so the callbacks can
                // touch views and start the next activity.
                mOrderSubscription = carRetrofitManager.getOrderDetailbyId(token, mCash.getOrderId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<OrderInfo>() {
                            @Override
                            public void call(OrderInfo orderInfo) {
                                if (orderInfo != null) {
                                    // The detail built from the response is kept in a field and
                                    // passed to the order screen; a null response opens nothing.
                                    mOrderDetail = ac.setOrderInfo(orderInfo);
                                    UIHelper.showCarOrderCommitActivity(UserXianJinActivity.this, mOrderDetail);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Toast.makeText(UserXianJinActivity.this, "error", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
    }

    @Override
    public void onResume() {
        // onResume also runs right after onCreate, when both are already built, so this is where
        // the first fetch happens as well as each refetch on return to the screen.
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
        // Cancelling both requests stops their callbacks from touching views after the activity is
        // gone.
        if (mCashSubscription != null) {
            mCashSubscription.unsubscribe();
        }
        if (mOrderSubscription != null) {
            mOrderSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void getCashList() {
        if (!isLoadAll) {
            // The adapter is emptied before the request, so the list stays blank while loading and
            // after a failure.
            mCashInfoAdapter.clear();
            CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
            if (carRetrofitManager == null) {
                Toast.makeText(UserXianJinActivity.this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            } else {
                // Cancels any earlier request so an older response cannot overwrite the list after
                // a newer fetch starts.
                if (mCashSubscription != null) {
                    mCashSubscription.unsubscribe();
                }
                mCashSubscription = carRetrofitManager.getCashList(token, mId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                mListView.setLoadMoreViewTextLoading();
                            }
                        }).map(new Func1<CashList, CashList>() {
                    @Override
                    public CashList call(CashList CashList) {
                        return CashList;
                    }
                })
                        .subscribe(new Action1<CashList>() {
                            @Override
                            public void call(CashList cashList) {
                                // Set on every response, even an error code, so only a reset from
                                // resume or refresh allows another fetch.
                                isLoadAll = true;
                                mListView.onRefreshComplete();
                                // An error field of "0" is the only case that fills the list; any
                                // other value shows the no-data text.
                                if (cashList.getError().equals("0")) {
                                    mCashInfoList.clear();
                                    mListView.setLoadMoreViewTextNoMoreData();
                                    // The two lists from one response are concatenated and then
                                    // re-sorted together, so entries from both interleave by time.
                                    mCashInfoList.addAll(cashList.getCashList());
                                    mCashInfoList.addAll(cashList.getListKetixian());
                                    mCashInfoList = getCashByTime();
                                    mCashInfoAdapter.clear();
                                    mCashInfoAdapter.addAll(mCashInfoList);
                                    // The total is the signed sum of every entry, so payments
                                    // reduce it. For example 50 and -12.5 give 37.5, shown as
                                    // "37.50".
                                    double value = 0;
                                    for (CashInfo item : mCashInfoList) {
                                        value += item.getValue();
                                    }
                                    textTotleCash.setText("可用现金总计：￥" + decimalFormat.format(value));
                                } else {
                                    mListView.setLoadMoreViewTextNoData();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The refresh spinner is stopped here too, otherwise a failed
                                // pull-to-refresh would keep spinning; isLoadAll stays as it was.
                                mListView.onRefreshComplete();
                                mListView.setLoadMoreViewTextError();
                            }
                        });
            }
        }
    }

    /**
     * Sorts the field list in place and returns a new list with the same order; the caller then
     * replaces the field with this copy.
     */
    public List<CashInfo> getCashByTime() {
        List<CashInfo> list = new ArrayList<>();
        Collections.sort(mCashInfoList, new DateComparator());
        list.addAll(mCashInfoList);
        return list;
    }

    // Orders newest first; entries without a parsable time go last.
    static class DateComparator implements Comparator<Object> {

        /**
         * Arguments are cast to CashInfo, so comparing any other type throws ClassCastException.
         */
        public int compare(Object object1, Object object2) {// 实现接口中的方法
            CashInfo item1 = (CashInfo) object1; // 强制转换
            CashInfo item2 = (CashInfo) object2;

            Date d1 = StringUtils.toDateTime(item1.getTime());
            Date d2 = StringUtils.toDateTime(item2.getTime());
            if (d1 == null && d2 == null) {
                return 0;
            } else if (d1 == null) return 1;
            else if (d2 == null) return -1;

            // The arguments are swapped so a later time compares as smaller and sorts first.
            return d2.compareTo(d1);
        }
    }
}
