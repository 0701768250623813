/*
 * Lists one customer's orders and filters them on the device by type and status. Each onResume,
 * and each pull-to-refresh, clears the adapter and calls getAllOrderList, which fetches the whole
 * list for mId. It caches the result in mOrderList and then runs getAllOrderByStatusOrType, which
 * copies the matching cached orders into mOrderAdapter. Changing either spinner only updates mType
 * or mStatus, clears the adapter and re-filters the cache, with no network call. Tapping a row
 * fetches that order's detail, stores it through AppContext and opens the order screen. The
 * isLoadAll flag blocks a refetch once a non-empty list has loaded, until a resume or refresh
 * resets it.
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
import android.widget.Toast;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.common.AppContext;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.Order;
import com.welratia.cardiydealer.common.model.OrderAllList;
import com.welratia.cardiydealer.common.model.OrderDetail;
import com.welratia.cardiydealer.common.model.OrderInfo;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserAllOrderActivity extends SwipeBackActivity {

    /**
     * Intent extra key for the customer id that getKeQingOrderList is queried with.
     */
    public static final String KEQING_ID = "keqing_id";

    private Button mBtnBack;
    private TextView textHeadTitle;
    private Spinner mOrderTypeSpinner;
    private Spinner mOrderStatusSpinner;
    /**
     * Customer id from the intent, or -1 when the extra is absent.
     */
    private int mId;
    /**
     * Type filter code from the type spinner (1–5); -1 means no type filter.
     */
    private int mType = -1;
    /**
     * Status filter group from the status spinner (1–5); -1 means no status filter.
     */
    private int mStatus = -1;
    private String token;
    private QuickAdapter<Order> mOrderAdapter;
    private PullToRefreshListView mListView;
    /**
     * True after a non-empty list has loaded; getAllOrderList returns at once while it is set.
     */
    private boolean isLoadAll;
    /**
     * Cache of the last fetched list that every filter pass reads; it stays null until the first
     * non-empty fetch.
     */
    private List<Order> mOrderList = null;
    private Order mOrder;
    /**
     * The value AppContext.setOrderInfo returns, which is what gets passed to the next screen.
     */
    private OrderDetail mOrderInfo;
    private AppContext ac;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_list);
        // With no extra, -1 is sent to the server as the id.
        mId = getIntent().getIntExtra(KEQING_ID, -1);
        ac =  (AppContext) getApplication();
        // Token read from shared preferences; an empty string makes loadOrderDetail do nothing.
        token = FacilitySharedPreferences.getInstance().getString("token","");
        // initView must run first, since the two spinner setups and initOrderView use the views it
        // looks up.
        initView();
        initOrderTypeData();
        initOrderStatusData();
        initOrderView();
    }

    private void initView() {
        mOrderTypeSpinner = (Spinner)findViewById(R.id.spn_order_type);
        mOrderStatusSpinner = (Spinner)findViewById(R.id.spn_order_status);
        mBtnBack = (Button)findViewById(R.id.btnBack);
        textHeadTitle = (TextView)findViewById(R.id.textHeadTitle);
        textHeadTitle.setText(R.string.user_order);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        mListView = (PullToRefreshListView)findViewById(R.id.listView);
    }

    private void initOrderTypeData(){
        List<String> data_list = new ArrayList<>();
        data_list.add(getString(R.string.order_type));
        data_list.add(getString(R.string.order_maintain));
        data_list.add(getString(R.string.order_repair));
        data_list.add(getString(R.string.order_accident));
        data_list.add(getString(R.string.order_xub));
        data_list.add(getString(R.string.order_buycar));

        // Item layout's root must be a TextView, because both selection listeners cast
        // selectedView to TextView to read the label.
        ArrayAdapter arrAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, data_list);
        mOrderTypeSpinner.setAdapter(arrAdapter);
        mOrderTypeSpinner.setSelection(0, true);
        mOrderTypeSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                if(parent != null) {
                    // The type is chosen by comparing the shown label with each string resource
                    // rather than by position; the first "order type" label matches none of them
                    // and falls through to -1.
                    String type = (String) ((TextView) selectedView).getText().toString();
                    if(type.equalsIgnoreCase(getString(R.string.order_maintain))) {
                        mType = 1;// 保养
                    } else if(type.equalsIgnoreCase(getString(R.string.order_repair))) {
                        mType = 2;// 维修
                    } else if(type.equalsIgnoreCase(getString(R.string.order_accident))) {
                        mType = 3;// 事故
                    } else if(type.equalsIgnoreCase(getString(R.string.order_xub))) {
                        mType = 4;// 续保
                    } else if(type.equalsIgnoreCase(getString(R.string.order_buycar))) {
                        mType = 5;// 购车
                    } else {
                        mType = -1;// 全部
                    }
                    // Clearing first is required because getAllOrderByStatusOrType only appends;
                    // without it, rows would duplicate. For example, picking the repair label sets
                    // mType to 2, and the re-filter then keeps only orders whose getType() is 2.
                    mOrderAdapter.clear();
                    getAllOrderByStatusOrType();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void initOrderStatusData(){
        List<String> data_list = new ArrayList<>();
        data_list.add(getString(R.string.order_all_status));
        data_list.add(getString(R.string.order_no_shop));
        data_list.add(getString(R.string.order_server));
        data_list.add(getString(R.string.order_comment));
        data_list.add(getString(R.string.order_commented));
        data_list.add(getString(R.string.order_status_cancel));

        ArrayAdapter arrAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, data_list);
        mOrderStatusSpinner.setAdapter(arrAdapter);
        mOrderStatusSpinner.setSelection(mStatus, true);
        mOrderStatusSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                if(parent != null) {
                    // Status is matched by label text, as for the type spinner; the "all statuses"
                    // label falls through to -1.
                    String type = (String) ((TextView) selectedView).getText().toString();
                    // Spinner codes are filter groups, not order status codes;
                    // getAllOrderByStatusOrType maps them, so group 2 covers order statuses 2
                    // through 5.
                    if(type.equalsIgnoreCase(getString(R.string.order_no_shop))) {
                        mStatus = 1;// 未进店
                    } else if(type.equalsIgnoreCase(getString(R.string.order_server))) {
                        mStatus = 2;// 服务中
                    } else if(type.equalsIgnoreCase(getString(R.string.order_comment))) {
                        mStatus = 3;// 待点评
                    } else if(type.equalsIgnoreCase(getString(R.string.order_commented))) {
                        mStatus = 4;// 已点评
                    } else if(type.equalsIgnoreCase(getString(R.string.order_status_cancel))) {
                        mStatus = 5;// 已取消
                    } else {
                        mStatus = -1;// 全部
                    }
                    mOrderAdapter.clear();
                    getAllOrderByStatusOrType();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void initOrderView() {
        mOrderAdapter = new QuickAdapter<Order>(this, R.layout.list_item_order) {

            @Override
            protected void convert(BaseAdapterHelper helper, Order order) {
                // Type codes 1–5 and 7 get a label; any other type leaves the prefix empty, so the
                // row shows only getBianHao().
                String orderType = "";
                switch (order.getType()) {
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
                helper.setText(R.id.order_id, orderType + order.getBianHao());

                TextView orderStatus = helper.getView(R.id.order_status);
                // Order status codes 1–8 each have a label here; any other code leaves the view's
                // text as it was.
                switch (order.getStatus()) {
                    case 1:
                        orderStatus.setText(R.string.order_success);
                        break;
                    case 2:
                        orderStatus.setText(R.string.order_server);
                        break;
                    case 3:
                        orderStatus.setText(R.string.order_served);
                        break;
                    case 4:
                        orderStatus.setText(R.string.order_balance);
                        break;
                    case 5:
                        orderStatus.setText(R.string.order_paid);
                        break;
                    case 6:
                        orderStatus.setText(R.string.order_finish);
                        break;
                    case 7:
                        orderStatus.setText(R.string.order_status_cancel);
                        break;
                    case 8:
                        orderStatus.setText(R.string.order_commented);
                        break;
                    default:
                        break;
                }

                helper.setText(R.id.order_fours_name,
                        order.getOwnerName() + " " + order.getOwnerMobile());

                helper.setText(R.id.order_server, order.getWaiterName());
                // The int cast drops any fraction, so a price of 199.9 shows as ￥199.
                helper.setText(R.id.order_price,
                        "￥" + (int) order.getPrice());

                TextView orderChepai = helper.getView(R.id.order_chepai);
                // The plate view is looked up and null-checked before use, so the item layout can
                // omit it.
                if (orderChepai != null) {
                    orderChepai.setText(order.getChepai());
                }
                helper.setText(R.id.order_date, order.getTime());

                TextView orderMeiDou = helper.getView(R.id.order_meidou);
                orderMeiDou.setVisibility(View.GONE);
            }

        };
        isLoadAll = false;
        mListView.withLoadMoreView();
        mListView.setAdapter(mOrderAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Resetting isLoadAll is required; without it, getAllOrderList would return early
                // and the cleared list would stay empty.
                isLoadAll = false;
                mOrderAdapter.clear();
                getAllOrderList();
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
                // Position 0 is ignored; other rows are read through parent.getItemAtPosition.
                if(position == 0 || parent == null)
                    return;
                mOrder = (Order)parent.getItemAtPosition(position);
                // loadOrderDetail reads mOrder, so it must be assigned before that call.
                if(mOrder != null) {
                    loadOrderDetail();
                }
            }
        });
    }

    private void loadOrderDetail() {
        // With no stored token, the tap does nothing and shows no message.
        if(token == null || token.isEmpty())
            return;
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        // A null builder is treated as having no network; a toast is shown and nothing is
        // requested.
        if (null == carRetrofitManager) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        // The request runs on the IO scheduler and both callbacks run on the main thread, so they
        // can touch views and start an activity.
        carRetrofitManager.getOrderDetailbyId(token, mOrder.getId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<OrderInfo>() {
                @Override
                public void call(final OrderInfo orderInfo) {
                    if (null != orderInfo) {
                        // The detail is saved in the application object, and the returned value is
                        // what the next screen receives.
                        mOrderInfo = ac.setOrderInfo(orderInfo);
                        UIHelper.showCarOrderCommitActivity(UserAllOrderActivity.this, mOrderInfo);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Toast.makeText(UserAllOrderActivity.this, "error", Toast.LENGTH_SHORT).show();
                }
            });
    }

    @Override
    public void onResume() {
        // Each resume, including the first one right after onCreate, clears the rows and refetches
        // the whole list.
        if(mListView != null && mOrderAdapter != null) {
            isLoadAll = false;
            mOrderAdapter.clear();
            getAllOrderList();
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

    private void getAllOrderByStatusOrType() {
        // Builds the matching rows from the cached list and appends them; callers must clear the
        // adapter first. With mType 1 and mStatus 2, it keeps type-1 orders whose status is 2–5.
        // With mType -1 and mStatus 1, it keeps status-1 orders of any type. A null cache adds
        // nothing.
        List<Order> tempList = new ArrayList<>();
        if(mOrderList != null) {
            for(Order item: mOrderList) {
                // Four cases: both filters, status only, type only, or neither, in which case
                // every cached order is kept.
                if(mStatus > -1 && mType > -1) {
                    if(item.getType() == mType) {
                        if (mStatus == 1 && item.getStatus() == 1) {
                            // 全部订单->未进店(等待服务)
                            tempList.add(item);
                        } else if (mStatus == 2 && (item.getStatus() >= 2 && item.getStatus() <= 5)) {
                            // 全部订单->服务中(已服务、服务完成、已支付)
                            tempList.add(item);
                        } else if (mStatus == 3 && item.getStatus() == 6) {
                            // 全部订单->待点评
                            tempList.add(item);
                        } else if (mStatus == 4 && item.getStatus() == 8) {
                            // 全部订单->已点评
                            tempList.add(item);
                        } else if (mStatus == 5 && item.getStatus() == 7) {
                            // 全部订单->已取消
                            tempList.add(item);
                        }
                    }
                } else if (mStatus > -1) {
                    // Status groups map as follows: 1 to status 1; 2 to statuses 2–5; 3 to status
                    // 6; 4 to status 8; 5 to status 7.
                    if (mStatus == 1 && item.getStatus() == 1) {
                        // 全部订单->未进店(等待服务)
                        tempList.add(item);
                    } else if (mStatus == 2 && (item.getStatus() >= 2 && item.getStatus() <= 5)) {
                        // 全部订单->服务中(已服务、服务完成、已支付)
                        tempList.add(item);
                    } else if (mStatus == 3 && item.getStatus() == 6) {
                        // 全部订单->待点评
                        tempList.add(item);
                    } else if (mStatus == 4 && item.getStatus() == 8) {
                        // 全部订单->已点评
                        tempList.add(item);
                    } else if (mStatus == 5 && item.getStatus() == 7) {
                        // 全部订单->已取消
                        tempList.add(item);
                    }
                } else if(mType > -1) {
                    if(item.getType() == mType) {
                        tempList.add(item);
                    }
                } else {
                    tempList.add(item);
                }
            }
        }
        // Appends to whatever rows are already present; it does not replace them.
        mOrderAdapter.addAll(tempList);
    }

    private void getAllOrderList() {
        // Once a non-empty list has loaded, a fetch only happens after isLoadAll is reset by
        // onResume or a pull-to-refresh.
        if(isLoadAll) return;
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (null == carRetrofitManager) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        // The whole list comes in one response; there are no further pages.
        carRetrofitManager.getKeQingOrderList(token, mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The footer shows loading text while the request runs.
                        mListView.setLoadMoreViewTextLoading();
                    }
                })
                .map(new Func1<OrderAllList, OrderAllList>() {
                    @Override
                    public OrderAllList call(OrderAllList OrderAllList) {
                        return OrderAllList;
                    }
                })
                .subscribe(new Action1<OrderAllList>() {
                    @Override
                    public void call(final OrderAllList orderAllList) {
                        mListView.onRefreshComplete();
                        // An empty result only sets the no-data footer. isLoadAll stays false and
                        // mOrderList keeps its previous contents, although the adapter was already
                        // cleared.
                        if(orderAllList.getOrder().isEmpty()) {
                            mListView.setLoadMoreViewTextNoData();
                        }
                        else {
                            isLoadAll = true;
                            // Because the full list has arrived, the footer says there is no more
                            // data, and isLoadAll blocks repeat fetches.
                            mListView.setLoadMoreViewTextNoMoreData();
                            // Replaces the cache, then filters it with the current spinner
                            // choices.
                            mOrderList = orderAllList.getAllOrderByCreateDate();
                            getAllOrderByStatusOrType();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mListView.onRefreshComplete();
                        // isLoadAll stays false after an error, so the next resume or
                        // pull-to-refresh retries.
                        mListView.setLoadMoreViewTextError();
                    }
                });
    }
}
