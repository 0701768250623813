package com.welratia.cardiydealer.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.welratia.cardiydealer.R;

/**
 * Hides the foreground notification of MessageManageService: it posts a notification under the
 * same id in the foreground itself and then leaves the foreground and stops, which removes it.
 */
public class CancelNoticeService extends Service {

    /** The id MessageManageService shows while in the foreground. */
    private static final int NOTICE_ID = 100;
    /** The channel MessageManageService posts its notifications under. */
    private static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";
    private static final String PUSH_CHANNEL_NAME = "PUSH_NOTIFY_NAME";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Notification.Builder builder = new Notification.Builder(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager channelManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                channelManager.createNotificationChannel(new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH));
                builder.setChannelId(PUSH_CHANNEL_ID);
            }
            builder.setSmallIcon(R.drawable.tubiao);
            startForeground(NOTICE_ID, builder.build());
            stopForeground(true);
        }
        stopSelf();
        return START_NOT_STICKY;
    }
}
