/*
 * Starts the order and message background services once the device finishes booting.
 */
package com.welratia.cardiydealer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // boot broadcast
    	Log.i("tracelog","BootBroadcastReceiver");
        // Every broadcast is logged, but only the boot-completed action starts OrderManageService
        // and then MessageManageService; any other action does nothing further.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Log.i("tracelog","BootBroadcastReceiver ACTION_BOOT_COMPLETED");
            Intent orderIntent = new Intent(context, OrderManageService.class);
            orderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);;
            context.startService(orderIntent);
            
            Intent messageIntent = new Intent(context, MessageManageService.class);
            messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);;
            context.startService(messageIntent);
        }
    }

}
