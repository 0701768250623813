package com.welratia.cardiydealer.utils;

import android.widget.TextView;

import org.json.JSONObject;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Emptiness checks and the number, money and percent formats the screens show.
 * Suffix "2" means at most two decimals, "2D" exactly two.
 */
public class StringUtils {

    /** True for null, blank text or the text "null" (a JSON null read as a string). */
    public static boolean isEmpty(CharSequence text) {
        if (text == null) {
            return true;
        }
        String s = text.toString().trim();
        return s.length() == 0 || "null".equals(s);
    }

    public static boolean isEmpty(TextView view) {
        return view == null || isEmpty(view.getText());
    }

    public static boolean notEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean notEmpty(TextView view) {
        return !isEmpty(view);
    }

    /** The text, or "" when it is null. */
    public static String getString(String text) {
        return text == null ? "" : text;
    }

    /** A string value of a JSON object, or "" when the key is missing or JSON null. */
    public static String optText(JSONObject object, String key) {
        return object.isNull(key) ? "" : object.optString(key);
    }

    private static String format(double value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        String s = format.format(value);
        return "-0".equals(s) ? "0" : s;
    }

    /** At most two decimals, no grouping: 12 → "12", 12.5 → "12.5", 12.345 → "12.35". */
    public static String formatNumber(double value) {
        return format(value, "0.##");
    }

    /** Exactly two decimals: 12 → "12.00". */
    public static String formatNumber2D(double value) {
        return format(value, "0.00");
    }

    /** A number sent as text, with two decimals; text that is no number counts as 0. */
    public static String formatNumber2D(String value) {
        return formatNumber2D(Utils.parseDouble(value));
    }

    /** Money: "¥ 12.5". */
    public static String formatRMB(double value) {
        return "¥ " + formatNumber(value);
    }

    /** Money with at most two decimals: "¥ 12.5". */
    public static String formatRMB2(double value) {
        return formatRMB(value);
    }

    /** Money with two decimals: "¥ 12.50". */
    public static String formatRMB2D(double value) {
        return "¥ " + formatNumber2D(value);
    }

    /** Money sent as text, with two decimals; text that is no number counts as 0. */
    public static String formatRMB2D(String value) {
        return formatRMB2D(Utils.parseDouble(value));
    }

    /** A ratio as a whole percent: 0.125 → "13%". */
    public static String formatPercent(double ratio) {
        return format(ratio * 100, "0") + "%";
    }

    /** A ratio as a percent with at most two decimals: 0.125 → "12.5%". */
    public static String formatPercent2(double ratio) {
        return format(ratio * 100, "0.##") + "%";
    }

    /** A ratio as a percent with two decimals: 0.125 → "12.50%". */
    public static String formatPercent2D(double ratio) {
        return format(ratio * 100, "0.00") + "%";
    }
}
