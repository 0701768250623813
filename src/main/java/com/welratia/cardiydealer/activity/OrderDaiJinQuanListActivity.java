/*
 * Shows the shop's voucher orders in a pull-to-refresh list, filtered on the device by two
 * spinners for voucher type and order status. Each fetch starts in onResume or on pull-to-refresh:
 * the adapter is cleared and getAllDaiJinQuanOrderList requests the orders for the stored token
 * with RxJava. The reply runs on the main thread, where it is cached in mDaiJinQuanOrderList.
 * getAllOrderByStatusOrType then copies the cached orders that match the current filters into the
 * adapter. Changing a spinner only clears the adapter and filters the cache again, without a new
 * request. The isLoadAll flag blocks further requests once a non-empty reply has arrived, until
 * something resets it.
 */
package com.welratia.cardiydealer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.DaiJinQuanOrder;
import com.welratia.cardiydealer.common.model.DaiJinQuanOrderList;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OrderDaiJinQuanListActivity extends SwipeBackActivity {
    private Button mBtnBack;
    private TextView textHeadTitle;
    private PullToRefreshListView mListView;
    private Spinner mOrderTypeSpinner;
    private Spinner mOrderStatusSpinner;
    private String token;
    /**
     * Voucher type filter: -1 means any type, and the type spinner sets 1 to 4.
     */
    private int mType = -1;
    /**
     * Status filter: -1 means any status, and the status spinner sets 0 to 6, the same codes the
     * row switch in convert turns into labels.
     */
    private int mStatus = -1;
    private DaiJinQuanOrder mDaiJinQuanOrder;
    /**
     * Set to true only after a non-empty reply; while true, getAllDaiJinQuanOrderList sends no
     * request. onRefresh and onResume set it back to false.
     */
    private boolean isLoadAll;
    private QuickAdapter<DaiJinQuanOrder> mDaiJinQuanOrderAdapter;
    /**
     * Full, unfiltered result of the last non-empty fetch; it stays null until one arrives. The
     * spinners filter this list rather than the server data.
     */
    private List<DaiJinQuanOrder> mDaiJinQuanOrderList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_list);
        // The stored token, or an empty string if none is stored, is the only argument of the
        // order request.
        token = FacilitySharedPreferences.getInstance().getString("token", "");
        // initView runs first because it creates the adapter through initOrderView, and both
        // spinner listeners call mDaiJinQuanOrderAdapter.clear().
        initView();
        initOrderTypeData();
        initOrderStatusData();
    }

    private void initView (){
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText(getString(R.string.order_daijinquan));
        mBtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                OrderDaiJinQuanListActivity.this.finish();
            }
        });
        mOrderTypeSpinner = (Spinner) findViewById(R.id.spn_order_type);
        mOrderStatusSpinner = (Spinner) findViewById(R.id.spn_order_status);
        mListView = (PullToRefreshListView) findViewById(R.id.listView);
        initOrderView();
    }

    /**
     * The first entry is a prompt label; it falls into the final else below and maps to -1, the
     * no-filter value.
     */
    private void initOrderTypeData() {
        List<String> data_list = new ArrayList<>();
        data_list.add(getString(R.string.order_type));
        data_list.add(getString(R.string.daijinquan_type1));
        data_list.add(getString(R.string.daijinquan_type2));
        data_list.add(getString(R.string.daijinquan_type3));
        data_list.add(getString(R.string.daijinquan_type4));
        ArrayAdapter<String> arrAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, data_list);
        mOrderTypeSpinner.setAdapter(arrAdapter);
        mOrderTypeSpinner.setSelection(0, true);
        mOrderTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {
                if (parent != null) {
                    // The type is chosen by comparing the selected row's text with the same string
                    // resources, not by position. For example, picking the row showing
                    // daijinquan_type3 sets mType to 3.
                    String type = ((TextView) arg1).getText().toString();
                    if (type.equalsIgnoreCase(getString(R.string.daijinquan_type1))) {
                        mType = 1;
                    } else if (type.equalsIgnoreCase(getString(R.string.daijinquan_type2))) {
                        mType = 2;
                    } else if (type.equalsIgnoreCase(getString(R.string.daijinquan_type3))) {
                        mType = 3;
                    } else if (type.equalsIgnoreCase(getString(R.string.daijinquan_type4))) {
                        mType = 4;
                    } else {
                        mType = -1;
                    }
                    // The adapter is emptied before the filtered list is added again; otherwise
                    // addAll would append the matches after the rows already shown.
                    mDaiJinQuanOrderAdapter.clear();
                    getAllOrderByStatusOrType();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * The first entry is the all-statuses prompt and maps to -1. The other seven map to status
     * codes 0 to 6 by matching their displayed text.
     */
    private void initOrderStatusData() {
        List<String> data_list = new ArrayList<>();
        data_list.add(getString(R.string.order_all_status));
        data_list.add(getString(R.string.order_success));
        data_list.add(getString(R.string.order_paid));
        data_list.add(getString(R.string.order_finish));
        data_list.add(getString(R.string.order_tuikuan));
        data_list.add(getString(R.string.order_tuikuaned));
        data_list.add(getString(R.string.order_tuikuan_confirm));
        data_list.add(getString(R.string.order_status_cancel));
        ArrayAdapter<String> arrAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, data_list);
        mOrderStatusSpinner.setAdapter(arrAdapter);
        mOrderStatusSpinner.setSelection(mStatus, true);
        mOrderStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {
                if (parent != null) {
                    String type = ((TextView) arg1).getText().toString();
                    if (type.equalsIgnoreCase(getString(R.string.order_success))) {
                        mStatus = 0;
                    } else if (type.equalsIgnoreCase(getString(R.string.order_paid))) {
                        mStatus = 1;
                    } else if (type.equalsIgnoreCase(getString(R.string.order_finish))) {
                        mStatus = 2;
                    } else if (type.equalsIgnoreCase(getString(R.string.order_tuikuan))) {
                        mStatus = 3;
                    } else if (type.equalsIgnoreCase(getString(R.string.order_tuikuaned))) {
                        mStatus = 4;
                    } else if (type.equalsIgnoreCase(getString(R.string.order_tuikuan_confirm))) {
                        mStatus = 5;
                    } else if (type.equalsIgnoreCase(getString(R.string.order_status_cancel))) {
                        mStatus = 6;
                    } else {
                        mStatus = -1;
                    }
                    // Same sequence as the type spinner: empty the adapter, then rebuild it from
                    // the cached list with both current filters.
                    mDaiJinQuanOrderAdapter.clear();
                    getAllOrderByStatusOrType();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    private void initOrderView() {
        // convert fills one list row from one order: a fixed prefix plus the order number, a
        // status label, the voucher value, a scope line and a relative time.
        mDaiJinQuanOrderAdapter = new QuickAdapter<DaiJinQuanOrder>(this, R.layout.list_item_order) {
            @Override
            protected void convert(BaseAdapterHelper helper, DaiJinQuanOrder daiJinQuanOrder) {
                String orderType = "代金券订单";
                helper.setText(R.id.order_id, orderType + daiJinQuanOrder.getBianHao());
                TextView orderStatus = (TextView) helper.getView(R.id.order_status);
                // Status codes 0 to 6 use the same string resources as the status spinner. Any
                // other code does not set the status text here.
                switch (daiJinQuanOrder.getStatus()) {
                    case 0:
                        orderStatus.setText(R.string.order_success);
                        break;
                    case 1:
                        orderStatus.setText(R.string.order_paid);
                        break;
                    case 2:
                        orderStatus.setText(R.string.order_finish);
                        break;
                    case 3:
                        orderStatus.setText(R.string.order_tuikuan);
                        break;
                    case 4:
                        orderStatus.setText(R.string.order_tuikuaned);
                        break;
                    case 5:
                        orderStatus.setText(R.string.order_tuikuan_confirm);
                        break;
                    case 6:
                        orderStatus.setText(R.string.order_status_cancel);
                        break;
                    default:
                        break;
                }
                // Concatenating "" turns the voucher value into the text passed to setText.
                helper.setText(R.id.order_price, daiJinQuanOrder.getDaijinquanValue() + "");
                TextView orderSub = (TextView) helper.getView(R.id.order_chepai);
                // The scope line is this fixed prefix plus the type name for types 1 to 4. For any
                // other type only the prefix is shown.
                String daijinquanType = "适用范围：";
                switch (daiJinQuanOrder.getDaijinquanType()) {
                    case 1:
                        daijinquanType += OrderDaiJinQuanListActivity.this.getString(R.string.daijinquan_type1);
                        break;
                    case 2:
                        daijinquanType += OrderDaiJinQuanListActivity.this.getString(R.string.daijinquan_type2);
                        break;
                    case 3:
                        daijinquanType += OrderDaiJinQuanListActivity.this.getString(R.string.daijinquan_type3);
                        break;
                    case 4:
                        daijinquanType += OrderDaiJinQuanListActivity.this.getString(R.string.daijinquan_type4);
                        break;
                    default:
                        break;
                }
                orderSub.setText(daijinquanType);
                // The order time is passed through StringUtils.friendly_time before display.
                helper.setText(R.id.order_date, StringUtils.friendly_time(daiJinQuanOrder.getTime()));
            }
        };
        isLoadAll = false;
        mListView.withLoadMoreView();
        mListView.setAdapter(mDaiJinQuanOrderAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the flag is needed for the refresh to reach the network, because
                // getAllDaiJinQuanOrderList returns at once while isLoadAll is true.
                isLoadAll = false;
                mDaiJinQuanOrderAdapter.clear();
                getAllDaiJinQuanOrderList();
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
                // Position 0 is skipped, so only positions after the first are read back as orders
                // through getItemAtPosition and opened in the detail screen.
                if ((position != 0) && (parent != null)) {
                    mDaiJinQuanOrder = (DaiJinQuanOrder)parent.getItemAtPosition(position);
                    if (mDaiJinQuanOrder != null) {
                        UIHelper.showOrderDaiJinQuandetailActivity(OrderDaiJinQuanListActivity.this, mDaiJinQuanOrder);
                    }
                }
            }
        });
    }

    // Shows the loaded orders matching the selected status and type (-1 means any)
    private void getAllOrderByStatusOrType() {
        List<DaiJinQuanOrder> tempList = new ArrayList<>();
        if (mDaiJinQuanOrderList != null) {
            Iterator<DaiJinQuanOrder> iterator = mDaiJinQuanOrderList.iterator();
            while (iterator.hasNext()) {
                DaiJinQuanOrder item = iterator.next();
                // Each order is checked against the active filters. For example, with mStatus 2
                // and mType -1 only the status branch applies, so every cached order with status 2
                // is kept whatever its type.
                if ((mStatus > -1) && (mType > -1)) {
                    if ((item.getDaijinquanType() == mType) && item.getStatus() == mStatus) {
                        tempList.add(item);
                    }
                } else if (mStatus > -1) {
                    if (item.getStatus() == mStatus) {
                        tempList.add(item);
                    }
                } else if (mType > -1) {
                    if (item.getDaijinquanType() == mType) {
                        tempList.add(item);
                    }
                } else {
                    tempList.add(item);
                }
            }
        }
        // A null or empty cache adds nothing, which leaves the list empty after a spinner change.
        mDaiJinQuanOrderAdapter.addAll(tempList);
    }

    private void getAllDaiJinQuanOrderList() {
        // Once a non-empty list has been cached, further calls return without a request until
        // onRefresh or onResume clears the flag.
        if (!isLoadAll) {
            CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
            // The manager is checked for null; if builder returns null, no request is made and the
            // refresh indicator is not completed here.
            if (carRetrofitManager != null) {
                // The request is subscribed on the io scheduler and observed on the Android main
                // thread, so the callbacks below can update the list views directly.
                carRetrofitManager.getMyShopChongzhiOrders(token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Runs when the subscription starts, switching the footer to its
                                // loading text before any reply arrives.
                                mListView.setLoadMoreViewTextLoading();
                            }
                        })
                        .map(new Func1<DaiJinQuanOrderList, DaiJinQuanOrderList>() {
                            @Override
                            public DaiJinQuanOrderList call(DaiJinQuanOrderList DaiJinQuanOrderList) {
                                return DaiJinQuanOrderList;
                            }
                        })
                        .subscribe(new Action1<DaiJinQuanOrderList>() {
                            @Override
                            public void call(DaiJinQuanOrderList daiJinQuanOrderList) {
                                mListView.onRefreshComplete();
                                // An empty reply only shows the no-data footer. isLoadAll stays
                                // false and the cache is not replaced, so the next refresh or
                                // resume requests again.
                                if (daiJinQuanOrderList.getDaiJinQuanOrderList().isEmpty()) {
                                    mListView.setLoadMoreViewTextNoData();
                                } else {
                                    isLoadAll = true;
                                    mListView.setLoadMoreViewTextNoMoreData();
                                    // The list returned by getDaiJinQuanOrderListByDate becomes
                                    // the new cache, and getAllOrderByStatusOrType filters it into
                                    // the adapter.
                                    mDaiJinQuanOrderList = daiJinQuanOrderList.getDaiJinQuanOrderListByDate();
                                    getAllOrderByStatusOrType();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On error the refresh indicator is still completed, so the pull
                                // gesture ends, and the footer shows its error text.
                                mListView.onRefreshComplete();
                                mListView.setLoadMoreViewTextError();
                            }
                        });
            }
        }
    }

    @Override
    public void onResume() {
        // onCreate has set both fields before the first onResume, so this path also does the first
        // load. Each return to the screen clears the list and fetches again.
        if ((mListView != null) && (mDaiJinQuanOrderAdapter != null)) {
            isLoadAll = false;
            mDaiJinQuanOrderAdapter.clear();
            getAllDaiJinQuanOrderList();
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
}
