/*
 * Runs a foreground service that polls the server for new chat messages about once a minute, saves
 * each message locally and posts a system notification for it. onCreate puts the service in the
 * foreground and registers a repeating alarm that sends a start intent back to this same service.
 * Each start reaches onStartCommand, which runs loadMessage on a fresh thread. loadMessage fetches
 * messages, passes each one to saveToMessageDB and then reports the fetched ids through
 * readMessage. saveToMessageDB writes the row and calls setWaiterInfo, which looks up the sender
 * and uses notification2 on Android O and above, or notification below it.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.CancelNoticeService;
import com.welratia.cardiydealer.common.common.AppContext;
import com.welratia.cardiydealer.common.db.dao.MessageDao;
import com.welratia.cardiydealer.common.db.entity.Message;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.CarShopWaiter;
import com.welratia.cardiydealer.common.model.MessageContent;
import com.welratia.cardiydealer.common.model.MessageContentList;
import com.welratia.cardiydealer.common.model.MessageItem;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.LogUtils;
import com.welratia.cardiydealer.common.utils.Utils;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MessageManageService extends Service {

    /**
     * Created in onCreate from the application context; every saveToMessageDB thread writes
     * through this one instance.
     */
    private MessageDao mMessageDao;

    AlarmManager mAlarmManager = null;
    PendingIntent mPendingIntent = null;

    /**
     * Logged-in user id, read from preferences on each poll; -1 means no id was stored, and then
     * saved rows get no user id. It is written on the polling thread and read on the saving
     * threads.
     */
    private int id = -1;
    private static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";
    private static final String PUSH_CHANNEL_NAME = "PUSH_NOTIFY_NAME";
    /**
     * Id of the foreground notification; onDestroy cancels by this same value, so both uses must
     * stay equal.
     */
    public static final int NOTICE_ID = 100;

    /**
     * Fixed id for message notifications on Android O and above, so each new one replaces the
     * previous one instead of stacking.
     */
    private static final int PUSH_NOTIFICATION_ID = 1;

    /**
     * Returns null, so the service can only be started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate() {
        Log.i("yanjun","SHIDAI MessageManageService onCreate");
        // From API 18 the foreground notification gets a real icon and text; older versions get an
        // empty Notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Notification.Builder builder = new Notification.Builder(this);
            // On O and above a notification must name a channel, so the channel is created before
            // the builder uses its id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager channelManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                channelManager.createNotificationChannel(new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH));
                builder.setChannelId(PUSH_CHANNEL_ID);
            }
            builder.setSmallIcon(R.drawable.tubiao);
            builder.setContentTitle("KeepAppAlive");
            builder.setContentText("MessageManageService is runing...");
            startForeground(NOTICE_ID, builder.build());
            // CancelNoticeService is started right after the service enters the foreground.
            Intent intent = new Intent(this, CancelNoticeService.class);
            startService(intent);
        } else {
            startForeground(NOTICE_ID, new Notification());
        }

        // 开启定时器
        Intent i = new Intent(getApplicationContext(), MessageManageService.class);
        // 1.得到AlarmManager
        mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // 2.创建PendingIntent
        mPendingIntent = PendingIntent.getService(this, 0,
                i, PendingIntent.FLAG_IMMUTABLE);
        // 3.设置定时
        long now = System.currentTimeMillis(), second = 1000, minute = 60 * second;
        // First fires at once, then roughly every 60000 ms (60 × 1000). The inexact variant lets
        // the system shift delivery to batch alarms, and RTC does not wake a sleeping device. Each
        // firing delivers the intent built above, which reaches onStartCommand without running
        // onCreate again while the service is alive.
        mAlarmManager.setInexactRepeating(AlarmManager.RTC, now,
                minute, mPendingIntent);
        // The DAO is ready before any start command arrives, because onStartCommand only runs
        // after onCreate returns.
        mMessageDao = new MessageDao(getApplicationContext());
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.LOGD("SHIDAI MessageManageService onStartCommand");
        // loadMessage reads preferences and starts network work, so it runs off the main thread;
        // each start command, including every alarm firing, spawns one new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadMessage();
            }
        }).start();

        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and registers the alarm again.
        return START_STICKY;
    }

    /**
     * Used on Android O and above; tapping the notification opens TabbarActivity. The channel is
     * created on every call, and recreating an existing channel leaves its importance unchanged.
     */
    private void notification2(Context context,final MessageItem content, final CarShopWaiter mWaiter) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            //创建应用的ID为“PUSH_NOTIFY_ID”的渠道。用户可以看见该渠道的名称，名称为“PUSH_NOTIFY_NAME”，然后设置优先级等等
            NotificationChannel notificationChannel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Intent notificationIntent = new Intent(context, TabbarActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running TabbarActivity instead of stacking a new one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 and a fixed target mean every message notification shares one
        // PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        builder.setContentTitle("车合历").setContentIntent(contentIntent)
                .setContentText(content.getContent())
                .setTicker(content.getContent())
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.tubiao)
                .setChannelId(PUSH_CHANNEL_ID)
                .setDefaults(Notification.DEFAULT_ALL);
        Notification notification = builder.build();
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        if (manager != null) {
            manager.notify(PUSH_NOTIFICATION_ID, notification);
        }
    }

    /**
     * Used below Android O; tapping the notification opens MessageChatActivity with the sender's
     * CarShopWaiter under the key_message extra.
     */
    private void notification(Context context,final MessageItem content, final CarShopWaiter mWaiter) {
        LogUtils.LOGD("SHIDAI MessageManageService: notification");
        int apiVers = android.os.Build.VERSION.SDK_INT;
        Notification.Builder builder = new Notification.Builder(context);
        Notification.Builder builder1 = new Notification.Builder(this);
        String contentTitle = this.getString(R.string.app_name);
        String contentText = content.getContent();
        Intent intent = new Intent(context, MessageChatActivity.class);
        intent.putExtra("key_message", mWaiter);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the sender id, so each sender gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes the extras when the same sender writes again. For example,
        // messages from senders 12 and 34 keep separate tap targets.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, content.getFromId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder1.setContentIntent(pendingIntent);
        builder1.setSmallIcon(R.drawable.tubiao);
        builder1.setContentTitle(contentTitle);
        builder1.setContentText(contentText);

        builder1.setAutoCancel(true);

        Notification nf = null;
        if (apiVers >= 16) {
            nf = builder1.build();
        }
        NotificationManager nManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id comes from Utils.setNoticeId() rather than from a constant.
        nManager.notify(Utils.setNoticeId(), nf);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the foreground notification that onCreate showed with NOTICE_ID, under the same
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            NotificationManager manager = (NotificationManager) this.getSystemService (Context.NOTIFICATION_SERVICE);
            manager.cancel(NOTICE_ID);
        }

        LogUtils.LOGD("DaemonService---->onDestroy，前台service被杀死");
        //重启自己
        Intent intent = new Intent(getApplicationContext(), MessageManageService.class);
        // Below Android O, starting the service again from onDestroy brings it straight back.
        // onCreate then runs once more and registers the repeating alarm again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startService(intent);
        }
    }

    /**
     * Runs on its own thread, so the database write and the sender lookup that follows stay off
     * the main thread, where loadMessage's subscriber calls this method. Each call writes one row
     * and then asks setWaiterInfo whether to notify.
     */
    private void saveToMessageDB(final MessageItem content) {
        LogUtils.LOGD("SHIDAI MessageManageService: saveToMessageDB");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message item = new Message();
                item.setMessageId(content.getId());
                item.setFromId(content.getFromId());
                item.setFromIcon(content.getFromIcon());
                item.setFromName(content.getFromName());
                item.setToId(content.getToId());
                item.setContent(content.getContent());
                // When the preference held no id, the user id is left unset on the row.
                if (id > -1) {
                    item.setUserId(id);
                }
                // Rows fetched by the poll are stored already marked as read.
                item.setRead(true);
                item.setSendTime(content.getSendtime());
                mMessageDao.add(item);

                // Passes the sender id that loadMessage copied onto the item from its conversation
                // group.
                setWaiterInfo(content, content.getFromId());
            }
        }).start();
    }

    /**
     * Does nothing when no login token is stored.
     */
    private void loadMessage() {
        LogUtils.LOGD("SHIDAI MessageManageService loadMessage");
        String token = FacilitySharedPreferences.getInstance()
                .getString("token", "");
        if (token != null && !token.isEmpty()) {
            // Refreshes the shared id field before any save thread is started, so every save from
            // this poll sees the current value.
            id = FacilitySharedPreferences.getInstance()
                    .getInt("id", -1);
            CarRetrofitManager retrofitManager = CarRetrofitManager.builder();
            if (retrofitManager != null) {
                // Network work runs on the io scheduler and the result is delivered on the main
                // thread, so the subscriber below runs there.
                retrofitManager.getMessages(token, -1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<MessageContentList>() {
                            @Override
                            public void call(MessageContentList messageList) {

                                LogUtils.LOGD("loadMessage call");
                                if (messageList != null
                                        && messageList.getMessage() != null
                                        && messageList.getMessage().size() > 0) {

                                    LogUtils.LOGD("loadMessage messageList.getMessage().size() > 0");
                                    // Each MessageContent groups the messages of one conversation.
                                    // Sender, recipient, icon and name live on the group and are
                                    // copied onto every item before it is saved.
                                    for (MessageContent item :
                                            messageList.getMessage()) {
                                        List<MessageItem> list = item.getMessageByDate();
                                        if (list != null && list.size() > 0) {
                                            LogUtils.LOGD("loadMessage messageList.list.size() > 0");
                                            // Collects this group's ids so they can be reported in
                                            // a single call; for example, ids 5 and 7 become
                                            // [{"msg_id":5},{"msg_id":7}].
                                            JSONArray array = new JSONArray();
                                            for (int i = 0; i < list.size(); i++) {
                                                JSONObject orderItemObject = new JSONObject();
                                                orderItemObject.put("msg_id", list.get(i).getId());
                                                array.add(orderItemObject);

                                                int fromid = item.getFromId();
                                                int toid = item.getToId();
                                                list.get(i).setFromId(fromid);
                                                list.get(i).setFromIcon(item.getIcon());
                                                list.get(i).setFromName(item.getName());
                                                list.get(i).setToId(toid);

                                                saveToMessageDB(list.get(i));
                                            }

                                            String sendto = array.toString();
                                            // One readMessage request is sent per group, after all
                                            // of its items have been handed to save threads that
                                            // may still be running.
                                            readMessage(sendto);
                                        }
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            // Errors are dropped here; the next alarm firing polls again.
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
            }
        }
    }

    /**
     * Sends the JSON id array to the server. It is called from the main-thread subscriber, so the
     * Toasts below are shown on the main thread.
     */
    private void readMessage (String ids) {
        LogUtils.LOGD("loadMessage readMessage");
        String token = FacilitySharedPreferences.getInstance()
                .getString("token", "");
        if (token.isEmpty()) {
            Toast.makeText(this, this.getString(R.string.unlogin), Toast.LENGTH_SHORT).show();
            return;
        }
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        // A null manager is treated as having no network connection.
        if (carRetrofitManager == null) {
            Toast.makeText(this, this.getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            Call<ResponseBody> responseBodyCall = carRetrofitManager.readMessage(token, ids);
            // The request runs asynchronously, and Retrofit delivers the callbacks later.
            responseBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            // string() reads the whole body and can throw IOException, which is
                            // caught below.
                            String data = response.body().string();
                            JSONObject object = JSON.parseObject(data);
                            String error = object.getString("error");
                            if (error != null) {
                                if (error.equals("0")) {
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }

    /**
     * The id parameter is the sender id and hides the user-id field of the same name.
     */
    private void setWaiterInfo(final MessageItem content, int id) {
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        // This runs on a save thread that has no looper, so the no-network Toast is posted to the
        // main looper instead.
        if (carRetrofitManager == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MessageManageService.this, MessageManageService.this.getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            carRetrofitManager.getUserInfo(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CarShopWaiter>() {
                        @Override
                        public void call(CarShopWaiter carShopWaiter) {
                            // Notifies only when the sender lookup returned data and the
                            // isNotiction() flag of the AppContext application is set.
                            if (carShopWaiter != null && MessageManageService.this.getApplicationContext() != null && ((AppContext) MessageManageService.this.getApplication()).isNotiction()) {
                                // Android O and above need the channel-aware builder, so they go
                                // to notification2.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    notification2(MessageManageService.this.getApplicationContext(), content, carShopWaiter);
                                } else {
                                    notification(MessageManageService.this.getApplicationContext(), content, carShopWaiter);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }
}
