package com.welratia.cardiydealer.common;

import android.app.Notification;
import android.app.Service;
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

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(R.drawable.tubiao);
            startForeground(NOTICE_ID, builder.build());
            stopForeground(true);
        }
        stopSelf();
        return START_NOT_STICKY;
    }
}
