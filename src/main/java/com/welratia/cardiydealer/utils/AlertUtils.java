/*
 * Shows confirm and hint alerts on the activity AppApplication reports, and day or month pickers
 * on an activity the caller passes. The alert methods first ask currentActivity and return null,
 * showing nothing, when there is no live activity, so callers must allow for a null dialog. Picked
 * dates reach the caller through OnTimeSelectListener as a Date at the start of the chosen day in
 * the default time zone.
 */
package com.welratia.cardiydealer.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.welratia.cardiydealer.AppApplication;

import java.util.Calendar;
import java.util.Date;

/**
 * Alerts and date pickers shown on the current activity (the one AppApplication tracks).
 */
public class AlertUtils {

    private static final String TAG = "AlertUtils";

    /** Told the date the user picked and the picker view. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /**
     * Null when no activity is tracked or the tracked one is finishing, since a dialog on a
     * closing window would go with it.
     */
    private static Activity currentActivity() {
        Activity activity = AppApplication.getInstance().getCurretActivity();
        if (activity == null || activity.isFinishing()) {
            Log.w(TAG, "no activity to show the alert on");
            return null;
        }
        return activity;
    }

    /** Asks "提示" + msg; 确定 calls listener with the button, 取消 only closes. */
    public static AlertDialog showConfirmAlert(String msg, View.OnClickListener listener) {
        return showConfirmAlert("提示", msg, listener);
    }

    public static AlertDialog showConfirmAlert(String title, String msg, final View.OnClickListener listener) {
        Activity activity = currentActivity();
        if (activity == null) {
            return null;
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        // The positive button exists only once the dialog is shown, so its click handler is set in
        // the show listener; replacing it drops the builder's automatic dismiss.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismiss comes first because the replaced handler no longer closes the
                        // dialog; the listener then gets the button as v.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                });
            }
        });
        dialog.show();
        return dialog;
    }

    /** Shows a hint with one 知道了 button. */
    public static AlertDialog showHintAlert(String msg) {
        Activity activity = currentActivity();
        if (activity == null) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("知道了", null)
                .create();
        dialog.show();
        return dialog;
    }

    /** Picks a day, starting at today. */
    public static void showTimeSelectAlert(Activity activity, final OnTimeSelectListener listener) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // clear zeroes hour, minute, second and millisecond, so the Date is midnight of
                // the picked day; the month from DatePicker is already zero-based as Calendar
                // wants.
                calendar.clear();
                calendar.set(year, month, dayOfMonth);
                listener.onTimeSelect(calendar.getTime(), view);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /** Picks a year and month, starting at this month; the date is the month's first day. */
    public static void showMonthSelectAlert(Activity activity, final OnTimeSelectListener listener) {
        Calendar now = Calendar.getInstance();
        final LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        final NumberPicker yearPicker = new NumberPicker(activity);
        // The year wheel spans ten years either side of the current one and does not wrap, so
        // scrolling stops at its ends instead of jumping from the last year to the first.
        yearPicker.setMinValue(now.get(Calendar.YEAR) - 10);
        yearPicker.setMaxValue(now.get(Calendar.YEAR) + 10);
        yearPicker.setValue(now.get(Calendar.YEAR));
        yearPicker.setWrapSelectorWheel(false);
        final NumberPicker monthPicker = new NumberPicker(activity);
        // Months are shown as 1 to 12, one more than Calendar's zero-based months; in March, for
        // example, Calendar.MONTH is 2 and the wheel starts on 3.
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        layout.addView(yearPicker);
        layout.addView(monthPicker);
        new AlertDialog.Builder(activity)
                .setTitle("选择月份")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.clear();
                        // Back to zero-based: wheel value 3 becomes month 2, day 1, time cleared
                        // to midnight. The listener gets the layout as its view since the choice
                        // comes from both wheels.
                        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
                        listener.onTimeSelect(calendar.getTime(), layout);
                    }
                })
                .show();
    }
}
