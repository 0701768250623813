/*
 * Polls the server for this dealer's orders on a repeating alarm and posts a notification when an
 * order is new or its status has changed. onCreate schedules an inexact one-minute RTC alarm whose
 * PendingIntent starts this same service, so each firing lands in onStartCommand, which rereads
 * the token and runs loadOrder on a new thread. loadOrder fetches the whole order list and queues
 * each order to saveToOrderDB. saveToOrderDB compares the order with the rows in OrderContentDao
 * on one shared executor, and a stored status change leads on to loadOrderDetail, which fetches
 * the detail and notifies. The token field is written by onStartCommand and read by all three
 * loaders.
 */
package com.welratia.cardiydealer.activity;

import com.welratia.cardiydealer.ui.main.TabbarActivity;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import androidx.core.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.common.AppContext;
import com.welratia.cardiydealer.common.db.dao.OrderContentDao;
import com.welratia.cardiydealer.common.db.entity.OrderContent;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.Order;
import com.welratia.cardiydealer.common.model.OrderAllList;
import com.welratia.cardiydealer.common.model.OrderDetail;
import com.welratia.cardiydealer.common.model.OrderInfo;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.LogUtils;
import com.welratia.cardiydealer.common.utils.Utils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrderManageService extends Service {

    AlarmManager mAlarmManager = null;
    PendingIntent mPendingIntent = null;
    private AppContext ac;
    private OrderDetail mOrder;
    private OrderContentDao mOrderDao;
    private String token;
    /**
     * Static single-thread executor, so DAO reads and writes from overlapping polls run one at a
     * time in submission order; being static, it is shared by every instance of the service.
     */
    private static final ExecutorService DB_EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * 消息通知ID
     */
    public static final int NOTICE_ID = 101;
    /**
     * 推送通知渠道ID、NAME
     */
    private static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID_ORDER";
    private static final String PUSH_CHANNEL_NAME = "PUSH_NOTIFY_NAME_ORDER";

    /**
     * 推送通知ID
     */
    private static final int PUSH_NOTIFICATION_ID_ORDER = 2;

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: binding is not supported.
        return null;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate() {
        LogUtils.LOGD("OrderManageService onCreate");
        Log.i("devuser", "MessageService");
        ac = (AppContext) getApplication();
        // Intent aimed at this service; the alarm fires it to deliver onStartCommand again.
        Intent intent = new Intent(getApplicationContext(), OrderManageService.class);

        mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // FLAG_CANCEL_CURRENT drops any existing PendingIntent for this intent and request code 0,
        // so a recreated service schedules with a fresh one.
        mPendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long start = System.currentTimeMillis();
        // First firing is now, then roughly every 60,000 ms (1 * 60 * 1000); RTC does not wake the
        // device, so firings during sleep wait until it wakes, and the inexact form lets the
        // system shift them.
        mAlarmManager.setInexactRepeating(AlarmManager.RTC, start, 1 * 60 * 1000, mPendingIntent);
        // The DAO must exist before any saveToOrderDB task runs; onCreate always precedes
        // onStartCommand, so it does.
        mOrderDao = new OrderContentDao(OrderManageService.this.getApplicationContext());
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.LOGD("OrderManageService onStartCommand");
        // Reread on every start so a login or logout between polls takes effect; the empty default
        // makes every loader return early.
        token = FacilitySharedPreferences.getInstance().getString("token", "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadOrder();
            }
        }).start();
        // START_STICKY asks the system to recreate the service after it is killed; the intent may
        // then be null, which this method never reads.
        return START_STICKY;
    }

    /**
     * Notification path below Android 8.0: builds the message from the status, and a tap opens
     * CarOrderCommitActivity with the order under "key_order". The value from Utils.setNoticeId()
     * serves as both the PendingIntent request code and the notification id, tying each tap intent
     * to its notification.
     */
    private void notification(Context context, OrderDetail content) {
        LogUtils.LOGD("OrderManageService notification");
        Notification.Builder builder2 = new Notification.Builder(context);
        Notification.Builder builder = new Notification.Builder(this);

        String title = "车我行-服务";
        // Default text is "订单 " plus the number; status 1 replaces it entirely, 2 to 8 append a
        // phrase, any other status leaves the default. Example: status 5 with number "A12" gives
        // "订单 A12用户已支付".
        String msg = "订单 " + content.getBianhao();
        switch (content.getStatus()) {
            case 1:
                msg = "你有新订单等待处理,订单ID:" + content.getBianhao() + " 感谢使用车合历";
                break;
            case 2:
                msg += "状态变为服务中";
                break;
            case 3:
                msg += "已处理等待用户支付";
                break;
            case 4:
                msg += "用户正在支付";
                break;
            case 5:
                msg += "用户已支付";
                break;
            case 6:
                msg += "用户已交易成功";
                break;
            case 7:
                msg += "已取消";
                break;
            case 8:
                msg += "已评论";
                break;
        }

        Intent intent = new Intent(context, CarOrderCommitActivity.class);
        intent.putExtra("key_order", content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int noticeId = Utils.setNoticeId();
        // FLAG_UPDATE_CURRENT makes an existing PendingIntent with the same request code carry
        // this order's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, noticeId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.tubiao);
        builder.setContentTitle(title);
        builder.setContentText(msg);
        builder.setAutoCancel(true);

        Notification notification = null;

        if (Build.VERSION.SDK_INT >= 16) {
            notification = builder.build();
        }

        NotificationManager notifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notifyManager.notify(noticeId, notification);
    }

    /**
     * Notification path for Android 8.0 and later. A notification needs a channel there, so the
     * channel is created on every call; the system keeps one channel per ID.
     */
    private void notification2(Context context, OrderDetail content) {
        LogUtils.LOGD("OrderManageService notification2");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        String title = "车我行-服务";
        String msg = "订单 " + content.getBianhao();
        switch (content.getStatus()) {
            case 1:
                msg = "你有新订单等待处理,订单ID:" + content.getBianhao() + " 感谢使用车合历";
                break;
            case 2:
                msg += "状态变为服务中";
                break;
            case 3:
                msg += "已处理等待用户支付";
                break;
            case 4:
                msg += "用户正在支付";
                break;
            case 5:
                msg += "用户已支付";
                break;
            case 6:
                msg += "用户已交易成功";
                break;
            case 7:
                msg += "已取消";
                break;
            case 8:
                msg += "已评论";
                break;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Unlike the older path, the tap carries no order data.
        Intent notificationIntent = new Intent(context, TabbarActivity.class);    // 点击跳转到主界面
        // SINGLE_TOP with CLEAR_TOP reuses an existing TabbarActivity instead of stacking a new
        // one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with no extras, so every notification from this path shares one
        // PendingIntent.
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        builder.setContentTitle(title).setContentIntent(intent).setContentText(msg)
                .setTicker(msg).setWhen(System.currentTimeMillis()).setSmallIcon(R.drawable.tubiao)
                .setChannelId(PUSH_CHANNEL_ID).setDefaults(NotificationCompat.DEFAULT_ALL);
        Notification notification = builder.build();
        // Set on the built object so the notification is dismissed when tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        if (notificationManager != null) {
            notificationManager.notify(PUSH_NOTIFICATION_ID_ORDER, notification);
        }
    }

    /**
     * Fetches the full detail for one order and notifies only if ac.isNotiction() allows it. It is
     * called from the DB executor thread; the request runs on the io scheduler and both callbacks
     * run on the main thread.
     */
    private void loadOrderDetail(final Order content) {
        LogUtils.LOGD("============= OrderManageService loadOrderDetail ==============");
        if (token == null || token.isEmpty())
            return;
        CarRetrofitManager retrofitManager = CarRetrofitManager.builder();

        if (retrofitManager == null) {
            // The Toast is posted to the main looper because this method runs on the executor
            // thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(OrderManageService.this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            retrofitManager.getOrderDetailbyId(token, content.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Action1<OrderInfo>() {
                                @Override
                                public void call(OrderInfo orderInfo) {
                                    LogUtils.LOGD("OrderManageService orderInfo ---->" + orderInfo);
                                    if(orderInfo != null) {
                                        LogUtils.LOGD("============= OrderManageService orderInfo != null ==============");
                                        // Converted through AppContext and kept in mOrder, which
                                        // holds only the latest successful detail.
                                        mOrder = OrderManageService.this.ac.setOrderInfo(orderInfo);
                                        if(getApplicationContext() != null) {
                                            AppContext ac = (AppContext) getApplication();
                                            if(ac.isNotiction()) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)//SDK 8.0
                                                    notification2(getApplicationContext(), mOrder);
                                                else //SDK <8.0
                                                    notification(getApplicationContext(), mOrder);
                                            }
                                        }
                                    } else {
                                        LogUtils.LOGD("============= OrderManageService orderInfo ==== null ==============");
                                    }
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // When the detail request fails, a minimal OrderDetail is
                                    // built from the list entry so the user is still notified; the
                                    // number falls back to the id as text, e.g. id 57 gives "57".
                                    OrderDetail orderDetail = new OrderDetail();
                                    orderDetail.setStatus(content.getStatus());
                                    orderDetail.setOrderId(content.getId());
                                    orderDetail.setBianhao(content.getBianHao() != null ? content.getBianHao() : String.valueOf(content.getId()));
                                    if (((AppContext) getApplication()).isNotiction()) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)//SDK 8.0
                                            notification2(getApplicationContext(), orderDetail);
                                        else //SDK <8.0
                                            notification(getApplicationContext(), orderDetail);
                                    }
                                }
                            }
                    );
        }
    }
    /**
     * Runs database work on one shared worker thread, one task per order in each poll. With a stored
     * row, only a status change updates the first row and, once stored, triggers a detail fetch.
     * With zero rows, a new row is added and a notification is posted at once without checking
     * ac.isNotiction().
     */
    private void saveToOrderDB(final Order content) {

        DB_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                LogUtils.LOGD("saveToOrderDB >>>>> getStatus :" + content.getStatus() + " id:" + content.getId());
                List<OrderContent> list = mOrderDao.getOrderByOrderId(content.getId());
                if (list != null && !list.isEmpty()) {
                    OrderContent item = list.get(0);
                    LogUtils.LOGD("OrderManageService content.getStatus():" + content.getStatus() + " item getStatus:" + item.getStatus());
                    if (content.getStatus() != item.getStatus()) {
                        item.setStatus(content.getStatus());
                        // A failed update is retried on the next poll rather than notified now.
                        if (mOrderDao.update(item)) {
                            loadOrderDetail(content);
                        }
                    }
                } else {
                    LogUtils.LOGD("saveToOrderDB ------ getStatus :" + content.getStatus() + " id:" + content.getId());
                    OrderContent item = new OrderContent();
                    item.setOrderId(content.getId());
                    item.setStatus(content.getStatus());
                    // The row records the token in use when the order was first seen.
                    item.setToken(token);
                    item.setChepai(content.getChepai());
                    item.setType(content.getType());
                    mOrderDao.add(item);
                    OrderDetail orderDetail = new OrderDetail();
                    orderDetail.setStatus(content.getStatus());
                    orderDetail.setOrderId(content.getId());
                    if (content.getBianHao() != null) {
                        orderDetail.setBianhao(content.getBianHao());
                    } else {
                        // No order number from the server: the numeric id is used instead, as in
                        // the failure path of loadOrderDetail.
                        orderDetail.setBianhao(String.valueOf(content.getId()));
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)//SDK 8.0
                        notification2(getApplicationContext(), orderDetail);
                    else //SDK <8.0
                        notification(getApplicationContext(), orderDetail);
                }
            }
        });
    }

    /**
     * Requests every order (the list call is passed -1) and receives the list on the main thread,
     * queueing each order to saveToOrderDB in list order. Errors are dropped; the next alarm
     * firing polls again.
     */
    private void loadOrder() {
        if (token == null || token.isEmpty())
            return;
        CarRetrofitManager retrofitManager = CarRetrofitManager.builder();

        if (retrofitManager != null) {
            retrofitManager.getAllOrderList(token, -1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<OrderAllList>() {
                                   @Override
                                   public void call(OrderAllList list) {
                                       List<Order> l = list.getOrder();
                                       LogUtils.LOGD("OrderManageService loadOrder" + (l != null ? l.size() : 0));

                                       // A null or empty list queues nothing.
                                       if (l != null && l.size() > 0) {
                                           LogUtils.LOGD("OrderManageService loadOrder list size:" + l.size());
                                           for (int i = 0; i < l.size(); i++) {
                                               saveToOrderDB(l.get(i));
                                           }
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                }
                            }
                    );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.LOGD("DaemonService---->onDestroy，前台service被杀死");
        //重启自己
        Intent intent = new Intent(getApplicationContext(), OrderManageService.class);
        // Restarts itself only below Android 8.0, because from 8.0 on the system restricts
        // startService calls from the background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startService(intent);
        }
    }

}
