package com.welratia.cardiydealer.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Base64;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Helpers shared by the screens: tap throttling, error text, permissions, number parsing and
 * rounding, order types, phone checks, files and images.
 */
public class Utils {

    private static final String KEY_AUTHORITY = "authority";

    /** Taps closer together than this count as one. */
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern TEL = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,4})?$");

    /**
     * True when this tap follows the last accepted one within 500 ms (elapsed-realtime clock), so
     * the caller ignores it.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** The text shown to the user for a failed request. */
    public static String getErrorMessage(VolleyError error) {
        if (error instanceof TimeoutError) {
            return "网络连接超时，请稍后重试";
        }
        if (error instanceof NoConnectionError) {
            return "网络连接失败，请检查网络";
        }
        if (error instanceof AuthFailureError) {
            return "登录已失效，请重新登录";
        }
        if (error instanceof ServerError) {
            return "服务器错误" + (error.networkResponse != null ? "（" + error.networkResponse.statusCode + "）" : "");
        }
        if (error instanceof ParseError) {
            return "数据解析失败";
        }
        if (error != null && StringUtils.notEmpty(error.getMessage())) {
            return error.getMessage();
        }
        return "网络错误，请稍后重试";
    }

    //region Permissions
    /**
     * Stores the employee's authority: a comma-separated list of permission codes (see the
     * PERMISSION_ constants of AppApplication), e.g. "orderAllList,reCheck". Null clears it.
     */
    public static void setPermission(String authority) {
        PreferenceUtils.setPrefString(AppApplication.getInstance(), KEY_AUTHORITY, authority == null ? "" : authority);
    }

    /** True when the stored authority lists the permission code. */
    public static boolean hasPermission(String code) {
        String authority = PreferenceUtils.getPrefString(AppApplication.getInstance(), KEY_AUTHORITY, "");
        for (String item : authority.split(",")) {
            if (item.trim().equals(code)) {
                return true;
            }
        }
        return false;
    }
    //endregion

    //region Numbers
    /** The number in the text, 0 when it is empty or not a number. */
    public static double parseDouble(String text) {
        if (StringUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double parseDouble(TextView view) {
        return parseDouble(view.getText().toString());
    }

    /** The whole number in the text, 0 when it is empty or not a number; "12.7" gives 12. */
    public static int parseInt(String text) {
        if (StringUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return (int) parseDouble(text);
        }
    }

    public static int parseInt(TextView view) {
        return parseInt(view.getText().toString());
    }

    /** Rounds half up to scale decimals: setDecimal(2.345, 2) = 2.35. */
    public static double setDecimal(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return 0;
        }
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** Rounds half up and writes exactly scale decimals: setDecimalStr(2, 2) = "2.00". */
    public static String setDecimalStr(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            value = 0;
        }
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** Rounds to the nearest whole number: 12.5 → 13. */
    public static int setInt(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return 0;
        }
        return (int) Math.round(value);
    }

    /** True when the amount has no more than two decimals. */
    public static boolean isMoney(double value) {
        double cents = value * 100;
        return Math.abs(cents - Math.rint(cents)) < 1e-6;
    }

    /** The typed amount cut to two decimals: 12.345 → "12.34". */
    public static String formatInputMoney(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    /** A number sent as text, shown without needless decimals: "12.50" → "12.5"; empty → "0". */
    public static String getNumString(String number) {
        if (StringUtils.isEmpty(number)) {
            return "0";
        }
        try {
            return StringUtils.formatNumber(Double.parseDouble(number.trim()));
        } catch (NumberFormatException e) {
            return number;
        }
    }
    //endregion

    //region Order types
    /** The name of an order type (oType). */
    public static String getOrderType(int oType) {
        switch (oType) {
            case 0:
                return "保养";
            case 1:
                return "维修";
            case 2:
                return "事故";
            case 3:
                return "续保";
            case 4:
                return "买车";
            case 10:
                return "钣喷";
            case 11:
                return "轮胎";
            case 12:
                return "电瓶";
            case 13:
                return "救援";
            default:
                return "";
        }
    }

    /** The order type with "订单": 0 → "保养订单". */
    public static String getOrderTypeOrder(int oType) {
        return getOrderType(oType) + "订单";
    }

    /** The icon of an order type. */
    public static int getOTypeRes(int oType) {
        switch (oType) {
            case 1:
                return R.drawable.icon_type_weixiu;
            case 2:
                return R.drawable.icon_type_shigu;
            case 3:
                return R.drawable.icon_type_xubao;
            case 10:
                return R.drawable.icon_type_banpen;
            case 11:
                return R.drawable.icon_type_luntai;
            case 12:
                return R.drawable.icon_type_dianping;
            case 13:
                return R.drawable.icon_type_jiuyuan;
            default:
                return R.drawable.icon_type_baoyang;
        }
    }
    //endregion

    /** The eight colours of the chart slices, in order. */
    public static ArrayList<Integer> getChartColor() {
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#7B5CE5"));
        colors.add(Color.parseColor("#3FA4F7"));
        colors.add(Color.parseColor("#4DCB9A"));
        colors.add(Color.parseColor("#F7C244"));
        colors.add(Color.parseColor("#F27E4D"));
        colors.add(Color.parseColor("#E8566B"));
        colors.add(Color.parseColor("#A86FD9"));
        colors.add(Color.parseColor("#8C9AAE"));
        return colors;
    }

    //region Phone
    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isPhone(String text) {
        return text != null && PHONE.matcher(text.trim()).matches();
    }

    /** A landline number, with or without area code and extension, e.g. 010-12345678. */
    public static boolean isTel(String text) {
        return text != null && TEL.matcher(text.trim()).matches();
    }

    /** Opens the dialer with the number filled in. */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    //endregion

    //region Files and images
    /** A content Uri other apps (camera, crop) may write to, through the app's FileProvider. */
    public static Uri getUriFromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /** The bitmap as JPEG, in base64 without line breaks; "" for null. */
    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The file's bytes in base64 without line breaks; "" when it cannot be read. */
    public static String fileToBase64(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }
    //endregion
}
