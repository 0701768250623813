/*
 * Shows one status tab of a dealer's order list inside ShopOrderActivity, which it casts its host
 * to for the date range, the type filter and the tab counts. onActivityCreated reads the token,
 * builds the adapter and listeners, then requests every order for the sales user in the host's
 * start and end time. A non-empty response is kept whole in mOrderList and filtered locally by the
 * status tab and type, which also reports the tab's count back to the host. Pull-to-refresh and
 * update() both clear isLoadAll before reloading, because getAllOrderList does nothing while it is
 * true. Tapping a row fetches that order's detail and opens the commit screen.
 */
package com.welratia.cardiydealer.common.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.activity.ShopOrderActivity;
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
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.LogUtils;
import com.welratia.cardiydealer.common.utils.StringUtils;
import com.welratia.cardiydealer.common.view.BaseFragmentPagerAdapter;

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

@SuppressLint("ValidFragment")
public class OrderFragment extends Fragment implements BaseFragmentPagerAdapter.UpdateAble {

    /**
     * Detail built by ac.setOrderInfo for the last tapped order and handed to the commit activity.
     */
    private OrderDetail mOrderDetail;
    /**
     * Row last tapped; loadOrderDetail reads its id, so it must be set before that call.
     */
    private Order mOrder;
    private PullToRefreshListView mListView;
    /**
     * Host activity, set in onActivityCreated; it is null before then, and the adapter and toasts
     * depend on it.
     */
    private Activity context;
    private AppContext ac;

    /**
     * Created in initOrderView; update() checks it for null, so an update before the view exists
     * only resets isLoadAll.
     */
    private QuickAdapter<Order> mOrderAdapter;
    /**
     * Set true only after a non-empty response; an empty or failed response leaves it false, so
     * the next refresh asks the server again.
     */
    private boolean isLoadAll;
    /**
     * Full unfiltered list from the last non-empty response, ordered by getAllOrderByLatestDate;
     * every filter pass starts from it.
     */
    private List<Order> mOrderList;

    private int mType = 0; // order type filter, 0 means all types

    private int mOrderStatus = -1; // booked=0, serving=1, complete=2, expired or cancelled=3, all=-1
    /**
     * Read from shared preferences with an empty default; loadOrderDetail skips the request when
     * it is empty, but the list request sends it as it is.
     */
    private String token;
    /**
     * Holds only the list request; detail requests are not kept and are not cancelled in
     * onDestroy.
     */
    private Subscription mSubscription;

    /**
     * The argument is the status tab index (0 to 3, or -1 for all), not an order type; the type
     * filter mType is set only in update(). It is kept in the arguments, so a fragment that the
     * system re-creates through the no-arg constructor gets it back in onCreate.
     */
    public OrderFragment(int type) {
        mOrderStatus = type;
        Bundle args = new Bundle();
        args.putInt("status", type);
        setArguments(args);
    }

    public OrderFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the status back here makes a fragment built by the argument constructor and one
        // re-created by the system agree on the tab.
        mOrderStatus = getArguments().getInt("status");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The container is passed only for layout parameters; the fragment manager attaches the
        // view itself.
        View view = inflater.inflate(R.layout.order_list, container, false);
        mListView = (PullToRefreshListView) view.findViewById(R.id.listView);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        ac = (AppContext) context.getApplication();
        token = FacilitySharedPreferences.getInstance().getString("token", "");
        // initOrderView must run first, since the list response ends in getAllOrderByStatusOrType,
        // which fills mOrderAdapter.
        initOrderView();
        getAllOrderList();
    }

    private void initOrderView() {
        mOrderAdapter = new QuickAdapter<Order>(context,
                R.layout.list_item_order) {

            @Override
            protected void convert(BaseAdapterHelper helper, Order order) {
                String str = "";
                switch (order.getType()) {
                    case 1: // 小保养
                        str = getString(R.string.order_maintain);
                        break;
                    case 2:
                        str = getString(R.string.order_repair);
                        break;
                    case 3:
                        str = getString(R.string.order_accident);
                        break;
                    case 4:
                        str = getString(R.string.order_xub);
                        break;
                    case 5:
                        str = getString(R.string.order_buycar);
                        break;
                    case 7: // 添加账户充值订单类型
                        str = getString(R.string.order_chongzhi);
                        break;
                }
                helper.setText(R.id.order_id, str + order.getBianHao());

                TextView orderStatus = helper.getView(R.id.order_status);
                // Status codes 1 to 8 each set a label; any other value sets no text here.
                switch (order.getStatus()) {
                    case 1: {
                        orderStatus.setText(R.string.order_success);
                    }
                    break;
                    case 2: {
                        orderStatus.setText(R.string.order_server);
                    }
                    break;
                    case 3: {
                        orderStatus.setText(R.string.order_served);
                    }
                    break;
                    case 4: {
                        orderStatus.setText(R.string.order_balance);
                    }
                    break;
                    case 5: {
                        orderStatus.setText(R.string.order_paid);
                    }
                    break;
                    case 6: {
                        orderStatus.setText(R.string.order_finish);
                    }
                    break;
                    case 7: {
                        orderStatus.setText(R.string.order_status_cancel);
                    }
                    break;
                    case 8: {
                        orderStatus.setText(R.string.order_commented);
                    }
                    break;
                }

                helper.setText(R.id.order_fours_name, "" + order.getOwnerName() + " " + order.getOwnerMobile());
                helper.setText(R.id.order_server, order.getWaiterName());
                // The cast drops the fraction, so a price of 99.9 shows as ￥99.
                helper.setText(R.id.order_price, "￥" + (int) order.getPrice());
                TextView chepai = helper.getView(R.id.order_chepai);
                if (chepai != null) {
                    chepai.setText(order.getChepai());
                }
                // Update time is the default date line; status 1 and 7 overwrite it with the
                // booking time below.
                helper.setText(R.id.order_date, "更新:" + StringUtils.friendly_time((order.getTime())));

                // This view shows day counts and durations; it is made visible only for status 1,
                // status 7, or orders with a start time. A recycled row starts hidden.
                TextView orderDate = helper.getView(R.id.order_meidou);
                orderDate.setVisibility(View.GONE);

                // isExpireNowDay gives days past the booking day as positive and days left as
                // negative; for example -3 becomes "还剩3天到期", 0 is "today", and 2 marks the row
                // expired with "已过期 2天", the same split the tab filter uses.
                if (order.getStatus() == 1) {
                    helper.setText(R.id.order_date, "预约：" + order.getYuyuetime());
                    orderDate.setVisibility(View.VISIBLE);
                    orderDate.setTextColor(getResources().getColor(R.color.text_color_red));
                    int daysleft = StringUtils.isExpireNowDay(order.getYuyuetime());
                    if (daysleft > 0) {
                        orderStatus.setText(R.string.order_expired);
                        orderDate.setText("已过期 " + daysleft + "天");
                    } else {
                        daysleft = -daysleft;
                        if (daysleft == 0) {
                            orderDate.setText("今天到期");
                        } else {
                            orderDate.setText("还剩" + daysleft + "天到期");
                        }
                    }

                } else if (order.getStatus() == 7) {
                    helper.setText(R.id.order_date, "预约：" + order.getYuyuetime());
                    // A cancelled order shows its day count only when it has a latest time and
                    // that day is today or earlier; otherwise the view stays hidden from the reset
                    // above.
                    if (order.getLatesttime() != null && order.getLatesttime().length() > 0) {
                        int daysleft = StringUtils.isExpireNowDay(order.getLatesttime());
                        if (daysleft >= 0) {
                            orderDate.setVisibility(View.VISIBLE);
                            orderDate.setTextColor(getResources().getColor(R.color.text_color_red));
                            orderDate.setText("已取消 " + daysleft + "天");
                        }
                    }
                } else if (order.getStarttime() != null && order.getStarttime().length() > 0) {
                    orderDate.setVisibility(View.VISIBLE);
                    orderDate.setTextColor(getResources().getColor(R.color.text_color_red));
                    // Statuses 2 to 5 reach here: types 3 and 4 show overdue days against the
                    // start time and hide the view when not overdue, and other types show time
                    // elapsed since start.
                    if (order.getStatus() <= 5) {
                        if (order.getType() == 4 || order.getType() == 3) {
                            int daysleft = StringUtils.isExpireNowDay(order.getStarttime());
                            if (daysleft > 0) {
                                orderDate.setText("已过期 " + daysleft + "天");
                            } else {
                                orderDate.setVisibility(View.GONE);
                            }
                        } else {
                            orderDate.setText("服务已用时" + StringUtils.getDateDiff(order.getStarttime()));
                        }
                    } else if (order.getStatus() >= 6 && order.getStatus() != 7) {
                        // Finished orders show total time from start to finish, and only when both
                        // times are non-empty.
                        if (order.getFinishtime().length() > 0 && order.getStarttime().length() > 0) {
                            orderDate.setText("服务总用时"
                                    + StringUtils.getTwoDateDiff(order.getStarttime(), order.getFinishtime()));
                        } else {
                            orderDate.setVisibility(View.GONE);
                        }
                    } else {
                        orderDate.setVisibility(View.GONE);
                    }
                } else {
                    orderDate.setVisibility(View.GONE);
                }
            }
        };
        isLoadAll = false;
        // Adds the footer whose text the list request switches between loading, no data, no more
        // data and error.
        mListView.withLoadMoreView();
        mListView.setAdapter(mOrderAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The flag and the rows must be cleared before reloading, otherwise
                // getAllOrderList returns at once and stale rows remain.
                isLoadAll = false;
                mOrderAdapter.clear();// 清除原有数据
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
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long l) {
                if (position == 0)
                    return; // 过滤掉切换栏的点击事件
                if (adapterView != null) {
                    // Stored in mOrder so loadOrderDetail can read its id.
                    mOrder = (Order) adapterView.getItemAtPosition(position);
                    if (mOrder != null) {
                        loadOrderDetail();
                    }
                }
            }
        });

    }

    /**
     * Fetches one order's detail off the main thread and delivers it on the main thread; a null
     * result does nothing, and any error shows a short "error" toast.
     */
    private void loadOrderDetail() {
        if (token != null && !token.isEmpty()) {
            CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
            if (carRetrofitManager != null) {
                carRetrofitManager.getOrderDetailbyId(token, mOrder.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<OrderInfo>() {
                            @Override
                            public void call(OrderInfo orderInfo) {
                                if (orderInfo != null) {
                                    mOrderDetail = ac.setOrderInfo(orderInfo);
                                    UIHelper.showCarOrderCommitActivity(context, mOrderDetail);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
    }

    /**
     * 根据状态或类型查询
     */
    private void getAllOrderByStatusOrType() {
        LogUtils.LOGD("test mOrderStatus:" + mOrderStatus);
        //app客户端这里需要区分状态类型进行数据显示
        List<Order> tempList = new ArrayList<>();
        // Four cases per order: status tab and type both set (type must match, then the status
        // rule), status only, type only, or neither (all orders); the status rules are repeated in
        // the first two branches, so a change to one must be copied to the other.
        for (Order item : mOrderList) {
            // Tab 0 takes status 1 orders booked for today or later, tab 1 statuses 2 to 5, tab 2
            // statuses 6 and 8, tab 3 status 1 orders past their booking day plus status 7; for
            // example a status 1 order booked 2 days ago gives daysleft 2 and lands in tab 3, not
            // tab 0.
            if (mOrderStatus > -1 && mType > 0) {
                if (item.getType() == mType) {
                    if (mOrderStatus == 0 && item.getStatus() == 1) {// 预约:status为1
                        int daysleft = StringUtils.isExpireNowDay(item.getYuyuetime());
                        if (daysleft <= 0)
                            tempList.add(item);
                    } else if (mOrderStatus == 1 // 服务中
                            && item.getStatus() >= 2 && item.getStatus() <= 5) {
                        tempList.add(item);
                    } else if (mOrderStatus == 2 // 服务完成
                            && (item.getStatus() == 6 || item.getStatus() == 8)) {
                        tempList.add(item);
                    } else if (mOrderStatus == 3) { // 预约过期已失效 包括取消
                        if (item.getStatus() == 1) {
                            int daysleft = StringUtils.isExpireNowDay(item.getYuyuetime());
                            if (daysleft > 0)
                                tempList.add(item);
                        } else if (item.getStatus() == 7)
                            tempList.add(item);
                    }
                }
            } else if (mOrderStatus > -1) {
                if (mOrderStatus == 0 && item.getStatus() == 1) {// 预约:status为1
                    int daysleft = StringUtils.isExpireNowDay(item.getYuyuetime());
                    if (daysleft <= 0)
                        tempList.add(item);
                } else if (mOrderStatus == 1 // 服务中
                        && item.getStatus() >= 2 && item.getStatus() <= 5) {
                    tempList.add(item);
                } else if (mOrderStatus == 2 // 服务完成
                        && (item.getStatus() == 6 || item.getStatus() == 8)) {
                    tempList.add(item);
                } else if (mOrderStatus == 3) { // 预约过期已失效 包括取消
                    if (item.getStatus() == 1) {
                        int daysleft = StringUtils.isExpireNowDay(item.getYuyuetime());
                        if (daysleft > 0)
                            tempList.add(item);
                    } else if (item.getStatus() == 7) {
                        tempList.add(item);
                    }
                }
            } else if (mType > 0) {
                if (item.getType() == mType) {
                    tempList.add(item);
                }
            } else {
                tempList.add(item);
            }
        }

        // Only the booked and expired tabs are re-sorted by booking time; the others keep the
        // latest-date order of mOrderList.
        if (mOrderStatus == 0)
            tempList = getAllOrderByYuyueDateSmall(tempList);
        else if (mOrderStatus == 3)
            tempList = getAllOrderByYuyueDateBig(tempList);

        LogUtils.LOGD("polo tempList.size():" + tempList.size());
        // The filtered count goes to the host's setter for this tab and the tab strip is redrawn;
        // status -1 reports no count.
        ShopOrderActivity activity = (ShopOrderActivity) getActivity();
        if (mOrderStatus == 0)
            activity.setSize0(tempList.size());
        else if (mOrderStatus == 1)
            activity.setSize1(tempList.size());
        else if (mOrderStatus == 2)
            activity.setSize2(tempList.size());
        else if (mOrderStatus == 3)
            activity.setSize3(tempList.size());
        activity.getTabs().notifyDataSetChanged();
        // Rows are replaced as a whole, so filtering the same list again never duplicates them.
        mOrderAdapter.clear();// 清除原有数据
        mOrderAdapter.addAll(tempList);
    }

    private void getAllOrderList() {
        if (!isLoadAll) {
            CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
            if (carRetrofitManager != null) {
                // The request always covers the host's current date range; the list is re-fetched
                // rather than cached across tabs.
                mSubscription = carRetrofitManager.getOrdersForSalesUser(token, ((ShopOrderActivity) getActivity()).getStartTime(), ((ShopOrderActivity) getActivity()).getEndTime(), -1).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                mListView.setLoadMoreViewTextLoading();
                            }
                        })
                        .map(new Func1<OrderAllList, OrderAllList>() {
                            @Override
                            public OrderAllList call(OrderAllList orderAllList) {
                                return orderAllList;
                            }
                        })
                        .subscribe(new Action1<OrderAllList>() {
                            @Override
                            public void call(OrderAllList orderAllList) {
                                mListView.onRefreshComplete();
                                // An empty response only changes the footer: mOrderList, the rows
                                // and the tab count keep their previous values.
                                if (orderAllList.getOrder().isEmpty()) {
                                    mListView.setLoadMoreViewTextNoData();
                                } else {
                                    isLoadAll = true;
                                    mListView.setLoadMoreViewTextNoMoreData();
                                    mOrderList = orderAllList.getAllOrderByLatestDate();

                                    getAllOrderByStatusOrType();
                                }

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Ends the refresh spinner and shows the error footer; isLoadAll
                                // stays false so a later refresh retries.
                                mListView.onRefreshComplete();
                                mListView.setLoadMoreViewTextError();
                            }
                        });
            }
        }

    }


    public List<Order> getAllOrderByYuyueDateBig(List<Order> order_list) {
        List<Order> list = new ArrayList<Order>();
        // Sorts the caller's list in place and returns a copy, so both lists end up in the same
        // order.
        Collections.sort(order_list, new DateComparatorBig()); //按订单日期大的
        list.addAll(order_list);
        return list;
    }

    public List<Order> getAllOrderByYuyueDateSmall(List<Order> order_list) {
        List<Order> list = new ArrayList<Order>();
        Collections.sort(order_list, new DateComparatorSmall()); //按订单日期小的
        list.addAll(order_list);
        return list;
    }


    /**
     * Orders with no latest time sort last; others compare by parsed booking time, newest first,
     * so bookings on the 12th come before the 10th. A null from toDateTime is treated the same
     * way.
     */
    static class DateComparatorBig implements Comparator<Object> {
        @Override
        public int compare(Object obj1, Object obj2)
        {
            Order item1 = (Order) obj1;
            Order item2 = (Order) obj2;
            Date d1;
            if (item1.getLatesttime() == null)
                d1 = null;
            else
            {
                LogUtils.LOGD("item1.getYuyuetime():"+item1.getYuyuetime());
                d1 = StringUtils.toDateTime(item1.getYuyuetime());
            }
            Date d2 ;
            if (item2.getLatesttime() == null) {
                d2 = null;
            }
            else {
                d2 = StringUtils.toDateTime(item2.getYuyuetime());
            }
            return (d1 == null && d2 == null) ? 0 : (d1 == null) ? 1 :
                    (d2 == null) ? -1 : d2.compareTo(d1);
        }
    }

    /**
     * Reads item2 into d1 and item1 into d2, so booking times sort oldest first; because of that
     * swap, orders with no latest time come first here, the opposite of the descending comparator.
     */
    static class DateComparatorSmall implements Comparator<Object> {
        @Override
        public int compare(Object obj1, Object obj2)
        {
            Order item1 = (Order) obj1;
            Order item2 = (Order) obj2;
            Date d1;
            if (item2.getLatesttime() == null)
            {
                d1 = null;
            }
            else
            {
                d1 = StringUtils.toDateTime(item2.getYuyuetime());
            }

            Date d2;
            if (item1.getLatesttime() == null)
            {
                d2 = null;
            }
            else
            {
                d2 = StringUtils.toDateTime(item1.getYuyuetime());
            }
            return (d1 == null && d2 == null) ? 0 : (d1 == null) ? 1 :
                    (d2 == null) ? -1 : d2.compareTo(d1);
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
        // A list that arrives after the screen is gone has no activity to count its tabs on.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void update() {
        isLoadAll = false;

        if (mOrderAdapter != null) {
            mType = ((ShopOrderActivity) getActivity()).getType();

            mOrderAdapter.clear();
            getAllOrderList();
        }
    }
}
