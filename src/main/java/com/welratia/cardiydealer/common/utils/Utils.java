package com.welratia.cardiydealer.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.MimeTypeMap;

import com.welratia.cardiydealer.common.common.AppContext;

import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/** Small helpers of the other version. */
public class Utils {

    /** Colours of the chart slices and columns (at least ten). */
    public static final int[] imageRGB = {
            Color.rgb(0x3f, 0x9d, 0xf4), Color.rgb(0xf5, 0x6c, 0x6c), Color.rgb(0x67, 0xc2, 0x3a),
            Color.rgb(0xe6, 0xa2, 0x3c), Color.rgb(0x90, 0x93, 0x99), Color.rgb(0x9b, 0x59, 0xb6),
            Color.rgb(0x1a, 0xbc, 0x9c), Color.rgb(0xe6, 0x7e, 0x22), Color.rgb(0x34, 0x49, 0x5e),
            Color.rgb(0xf1, 0xc4, 0x0f)};

    // Request/result codes must fit in 16 bits for FragmentActivity.
    private static final AtomicInteger codeId = new AtomicInteger(0x100);
    private static final AtomicInteger noticeId = new AtomicInteger(1000);

    /** A new request or result code, unique in the app. */
    public static int setCodeId() {
        return codeId.incrementAndGet();
    }

    /** A new notification id. */
    public static int setNoticeId() {
        return noticeId.incrementAndGet();
    }

    public static boolean isNetWorkConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /** A "please wait" dialog, not shown yet. */
    public static ProgressDialog showDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("请稍候...");
        dialog.setCancelable(true);
        return dialog;
    }

    /** Shows a message in a dialog with an OK button. */
    public static void showDailog(Context context, String msg) {
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("确定", null).show();
    }

    public static boolean isMobileNO(String mobile) {
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The MIME type of a file extension, or null. */
    public static String getMimeType(String ext) {
        if (ext == null) {
            return null;
        }
        String e = ext.toLowerCase();
        if (e.equals("jpg") || e.equals("jpeg")) {
            return "image/jpeg";
        }
        if (e.equals("png")) {
            return "image/png";
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(e);
    }

    /** A number with at most two decimals and no trailing zeros. */
    public static String getDoubleString(double value) {
        return new DecimalFormat("0.##").format(value);
    }
}
