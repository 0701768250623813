/*
 * Lists the orders matching an OrderSearch passed in the intent: the search's name becomes the
 * title, its fields become the query for one request that fills a pull-to-refresh list, and
 * tapping a row fetches that order's detail and opens the commit screen. Both pull-down and
 * onResume reset isLoadAll, clear the adapter and call getAllOrderList, which returns at once
 * while isLoadAll is set, so each pass loads at most one batch. getStatusValue turns the search's
 * status label into a JSON array of numeric status codes sent with the query. The token read in
 * onCreate gates the detail request.
 */
package com.welratia.cardiydealer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.common.AppContext;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.Order;
import com.welratia.cardiydealer.common.model.OrderAllList;
import com.welratia.cardiydealer.common.model.OrderDetail;
import com.welratia.cardiydealer.common.model.OrderInfo;
import com.welratia.cardiydealer.common.model.OrderSearch;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.Utils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@SuppressWarnings("deprecation")
public class OrderListActivity extends SwipeBackActivity {

    private String token;
    private AppContext ac;
    private PullToRefreshListView mListView;
    private QuickAdapter<Order> mOrderAdapter;
    /**
     * Set to true after a non-empty list is added; getAllOrderList does nothing while it is true,
     * and every reload resets it to false first.
     */
    private boolean isLoadAll;
    private TextView textHeadTitle;
    private Button mBtnBack;
    /**
     * Intent extra key for the Parcelable OrderSearch that drives the title and the query.
     */
    public static final String KEY_ORDERSEARCH = "key_ordersearch";
    private OrderSearch orderSearch;
    /**
     * Row last tapped; loadOrderDetail reads its id.
     */
    private Order mOrder;
    /**
     * Detail built by AppContext.setOrderInfo from the server reply and handed to the commit
     * screen.
     */
    private OrderDetail mOrderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Application context cast, used only to turn an OrderInfo reply into an OrderDetail.
        ac = (AppContext) getApplication();
        setContentView(R.layout.activity_car_order_list);
        orderSearch = getIntent().getParcelableExtra(KEY_ORDERSEARCH);
        token = FacilitySharedPreferences.getInstance().getString("token", "");
        initView();
    }

    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText(orderSearch.getName());
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView = (PullToRefreshListView) findViewById(R.id.listView);
        initOrderView();
    }

    private void initOrderView() {
        // Binds one Order to a list row: a type label plus order number, a status label, owner,
        // waiter, price, plate and time.
        mOrderAdapter = new QuickAdapter<Order>(this, R.layout.list_item_order) {
            @Override
            protected void convert(BaseAdapterHelper helper, Order item) {
                String orderType = "";
                // Type codes 1, 2, 3, 4, 5 and 7 map to labels; any other code leaves the prefix
                // empty so only the order number shows.
                switch (item.getType()) {
                    case 1:
                        orderType = getString(R.string.order_maintain);
                        break;
                    case 5:
                        orderType = getString(R.string.order_buycar);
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
                    case 7:
                        orderType = getString(R.string.order_chongzhi);
                        break;
                }
                helper.setText(R.id.order_id, orderType + item.getBianHao());
                TextView orderStatus = helper.getView(R.id.order_status);
                // Status codes 1 to 8 set a label; any other code leaves the view's text
                // unchanged.
                switch (item.getStatus()) {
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
                }
                helper.setText(R.id.order_fours_name, item.getOwnerName() + " " + item.getOwnerMobile());
                helper.setText(R.id.order_server, item.getWaiterName());
                // The int cast cuts the fraction, so a price of 99.9 shows "￥99".
                helper.setText(R.id.order_price, "￥" + (int) item.getPrice());

                TextView chepai = helper.getView(R.id.order_chepai);
                // The plate view is looked up with a null check, so a row layout without it still
                // binds.
                if (chepai != null) {
                    chepai.setText(item.getChepai());
                }
                helper.setText(R.id.order_date, item.getTime());

                TextView mCargoP=helper.getView(R.id.order_meidou);

                // The meidou view is hidden on every row.
                mCargoP.setVisibility(View.GONE);
            }
        };

        // Start unlocked so the first getAllOrderList call is allowed to run.
        isLoadAll = false;
        mListView.withLoadMoreView();
        mListView.setAdapter(mOrderAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Do work to refresh the list here.
                isLoadAll = false;
                // Clearing before the reload keeps rows from the last load from being shown twice.
                mOrderAdapter.clear();
                getAllOrderList();
            }
        });
        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
            }
        });
        //点击订单列表跳转到订单详情
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 never opens a detail; the item is read through parent.getItemAtPosition
                // rather than by adapter index.
                if (position != 0) {
                    if (parent != null) {
                        mOrder = (Order) parent.getItemAtPosition(position);
                        if (mOrder != null) {
                            loadOrderDetail();
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取订单详情
     */
    private void loadOrderDetail() {
        // No detail request is made without a token.
        if (token == null || token.isEmpty()) return;
        CarRetrofitManager mRetrofitManager = CarRetrofitManager.builder();
        if (mRetrofitManager != null) {
            // Fetches on an io thread and handles the reply on the main thread; error "0" opens
            // the commit screen, any other error shows a dialog, and a failed call shows a toast.
            mRetrofitManager.getOrderDetailbyId(token, mOrder.getId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<OrderInfo>() {
                        @Override
                        public void call(OrderInfo orderInfo) {
                            if (orderInfo != null) {
                                if (orderInfo.getError().equals("0")) {
                                    mOrderDetail = ac.setOrderInfo(orderInfo);
                                    UIHelper.showCarOrderCommitActivity(OrderListActivity.this, mOrderDetail);
                                } else {
                                    Utils.showDailog(OrderListActivity.this, "无法获取订单详情！");
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Toast.makeText(OrderListActivity.this, "error", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }


    private void getAllOrderList() {
        if (isLoadAll) return;
        CarRetrofitManager mRetrofitManager = CarRetrofitManager.builder();
        if (mRetrofitManager != null) {

            String value = getStatusValue();

            // Arguments go in the order getCountOrderList takes them, end time before start time,
            // with the status filter from getStatusValue.
            mRetrofitManager.getCountOrderList(token, orderSearch.getEndTime(), orderSearch.getStartTime(), orderSearch.getType(),
                    orderSearch.getWaiterId(), value, orderSearch.getStyle()
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            mListView.setLoadMoreViewTextLoading();
                        }
                    })
                    .map(new Func1<OrderAllList, OrderAllList>() {
                        @Override
                        public OrderAllList call(OrderAllList mOrderAllList) {
                            return mOrderAllList;
                        }
                    })
                    .subscribe(new Action1<OrderAllList>() {
                        @Override
                        public void call(OrderAllList mOrderAllList) {
                            // Called on both the success and error paths so the pull-down spinner
                            // always stops.
                            mListView.onRefreshComplete();
                            // Emptiness is checked on getOrder, while the rows added come from
                            // getAllOrderByCreateDate; an empty reply leaves isLoadAll false so a
                            // later call can retry.
                            if (mOrderAllList.getOrder().isEmpty()) {
                                mListView.setLoadMoreViewTextNoData();
                            } else {
                                isLoadAll = true;
                                mListView.setLoadMoreViewTextNoMoreData();
                                mOrderAdapter.addAll(mOrderAllList.getAllOrderByCreateDate());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mListView.onRefreshComplete();
                            mListView.setLoadMoreViewTextError();
                        }
                    });

        }
    }

    /**
     * Returns null when the search has no status; otherwise a JSON array of {"status": n} objects:
     * "预约" gives 1; "跟进" gives 2, 3, 4 and 5; "完成" gives 6 and 8; "失败" gives 7 and 9; "全部" or any
     * other label gives "[]". For example "完成" yields [{"status":6},{"status":8}].
     */
    private String getStatusValue() {
        JSONArray mJsonArray = new JSONArray();
        String value = null;
        if (orderSearch.getStatus() != null) {
            if (!orderSearch.getStatus().equalsIgnoreCase("全部")) {
                if (orderSearch.getStatus().equalsIgnoreCase("预约")) {
                    JSONObject mJsonObject = new JSONObject();
                    mJsonObject.put("status", 1);
                    mJsonArray.add(mJsonObject);
                } else if (orderSearch.getStatus().equalsIgnoreCase("跟进")) {
                    JSONObject mJsonObject = new JSONObject();
                    mJsonObject.put("status", 2);
                    mJsonArray.add(mJsonObject);

                    JSONObject mJsonObject1 = new JSONObject();
                    mJsonObject1.put("status", 3);
                    mJsonArray.add(mJsonObject1);

                    JSONObject mJsonObject2 = new JSONObject();
                    mJsonObject2.put("status", 4);
                    mJsonArray.add(mJsonObject2);

                    JSONObject mJsonObject3 = new JSONObject();
                    mJsonObject3.put("status", 5);
                    mJsonArray.add(mJsonObject3);
                } else if (orderSearch.getStatus().equalsIgnoreCase("完成")) {
                    JSONObject mJsonObject1 = new JSONObject();
                    mJsonObject1.put("status", 6);
                    mJsonArray.add(mJsonObject1);

                    JSONObject mJsonObject2 = new JSONObject();
                    mJsonObject2.put("status", 8);
                    mJsonArray.add(mJsonObject2);

                } else if (orderSearch.getStatus().equalsIgnoreCase("失败")) {
                    JSONObject mJsonObject1 = new JSONObject();
                    mJsonObject1.put("status", 7);
                    mJsonArray.add(mJsonObject1);

                    JSONObject mJsonObject2 = new JSONObject();
                    mJsonObject2.put("status", 9);
                    mJsonArray.add(mJsonObject2);
                }
            }
            value = mJsonArray.toString();
        }
        return value;
    }

    @Override
    public void onResume() {
        // Reloads on every resume, including the first one after onCreate, once the list and
        // adapter exist; the reload is started before super.onResume runs.
        if (mListView != null) {
            if (mOrderAdapter != null) {
                isLoadAll = false;
                mOrderAdapter.clear();
                getAllOrderList();
            }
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
