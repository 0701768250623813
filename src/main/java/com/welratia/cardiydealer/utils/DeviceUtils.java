/*
 * Reads device facts through Android system services: the telephony device identifier and the
 * pixel width and height of the default display.
 */
package com.welratia.cardiydealer.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 获取设备信息
 */

public class DeviceUtils {
	/**
	 * TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission.
	 */
	public static String getDeviceId(Context context) {
		TelephonyManager teleManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return teleManager.getDeviceId();
	}

	/**
	 * Both size methods fill a fresh DisplayMetrics from the default display, so the results are
	 * physical pixels, not dp.
	 */
	public static int getWindowWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	public static int getWindowHeigh(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}
}
