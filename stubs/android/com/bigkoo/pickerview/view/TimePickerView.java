// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view), which the Maven
// registry does not serve. A dialog at the bottom of the screen with one wheel for each part of
// the date the builder's type asks for (year, month, day, hour, minute, second), starting at now.
// Turning a wheel tells the OnTimeSelectChangeListener the new time; "确定" tells the
// OnTimeSelectListener the picked time and closes, "取消" only closes.
// As with the library, an app can give the picker its own look with a layout named
// "pickerview_time": its views named "btnSubmit" and "btnCancel" confirm and cancel, the wheels
// go into its "timepicker" group (or are its WheelViews named year, month, day, hour, min and
// second), and its other views can be found through getDialog().findViewById().
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final String[] WHEEL_NAMES = {"year", "month", "day", "hour", "min", "second"};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final Context mContext;
    private final OnTimeSelectListener mSelectListener;
    private final OnTimeSelectChangeListener mChangeListener;
    private final boolean[] mType;
    private final Dialog mDialog;
    private ViewGroup mContainer;
    private final WheelView[] mWheels = new WheelView[6];
    /** The picked time, kept in step with the wheels. */
    private final Calendar mCalendar = Calendar.getInstance();

    /**
     * isDialog is ignored: the picker always opens in a Dialog, and getDialog() never returns
     * null. In the library, unless the builder asks for a dialog, the picker is added to the
     * activity's decor view and no dialog exists.
     */
    public TimePickerView(Context context, OnTimeSelectListener selectListener,
                          OnTimeSelectChangeListener changeListener, boolean[] type, boolean isDialog) {
        mContext = context;
        mSelectListener = selectListener;
        mChangeListener = changeListener;
        mType = type == null || type.length < 6 ? new boolean[]{true, true, true, false, false, false} : type;
        mCalendar.set(Calendar.MILLISECOND, 0);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(buildContent());
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        fillWheels();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    private int id(String name, String kind) {
        return mContext.getResources().getIdentifier(name, kind, mContext.getPackageName());
    }

    private View buildContent() {
        int layout = id("pickerview_time", "layout");
        View submit = null;
        View cancel = null;
        ViewGroup wheelRow = null;
        if (layout != 0) {
            View root = LayoutInflater.from(mContext).inflate(layout, null, false);
            mContainer = root instanceof ViewGroup ? (ViewGroup) root : wrap(root);
            submit = find("btnSubmit");
            cancel = find("btnCancel");
            View row = find("timepicker");
            wheelRow = row instanceof ViewGroup ? (ViewGroup) row : null;
            for (int i = 0; i < 6; i++) {
                View wheel = find(WHEEL_NAMES[i]);
                mWheels[i] = wheel instanceof WheelView ? (WheelView) wheel : null;
            }
        } else {
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(mContext);
            bar.setBackgroundColor(Color.rgb(245, 245, 245));
            cancel = barButton("取消");
            submit = barButton("确定");
            bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
            bar.addView(new View(mContext), new LinearLayout.LayoutParams(0, dp(44), 1f));
            bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mContainer = root;
        }
        if (wheelRow == null) {
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setBackgroundColor(Color.WHITE);
            mContainer.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            wheelRow = row;
        }
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] == null) {
                mWheels[i] = new WheelView(mContext);
                wheelRow.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            mWheels[i].setVisibility(mType[i] ? View.VISIBLE : View.GONE);
        }
        if (submit != null) {
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectListener != null) {
                        mSelectListener.onTimeSelect(mCalendar.getTime(), v);
                    }
                    dismiss();
                }
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        return mContainer;
    }

    private ViewGroup wrap(View view) {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(view);
        return root;
    }

    private View find(String name) {
        int viewId = id(name, "id");
        return viewId == 0 ? null : mContainer.findViewById(viewId);
    }

    private TextView barButton(String text) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.rgb(5, 125, 255));
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    /** The field of Calendar each wheel sets. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private void fillWheels() {
        setItems(0, START_YEAR, END_YEAR);
        setItems(1, 1, 12);
        setItems(2, 1, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        setItems(3, 0, 23);
        setItems(4, 0, 59);
        setItems(5, 0, 59);
        for (int i = 0; i < 6; i++) {
            final int wheel = i;
            // The month, day, hour, minute and second wheels wrap around here. In the library,
            // wheels do not wrap unless the builder asks for it.
            mWheels[i].setCyclic(i != 0);
            mWheels[i].setCurrentItem(wheelValue(i) - firstValue(i));
            mWheels[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    onWheelTurned(wheel, index);
                }
            });
        }
    }

    private int firstValue(int wheel) {
        return wheel == 0 ? START_YEAR : (wheel == 1 || wheel == 2 ? 1 : 0);
    }

    private int wheelValue(int wheel) {
        int value = mCalendar.get(FIELDS[wheel]);
        return wheel == 1 ? value + 1 : value;
    }

    private void setItems(int wheel, int from, int to) {
        List<String> items = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            items.add(v + UNITS[wheel]);
        }
        mWheels[wheel].setAdapter(new ArrayWheelAdapter<>(items));
    }

    private void onWheelTurned(int wheel, int index) {
        int value = firstValue(wheel) + index;
        if (wheel == 0 || wheel == 1) {
            // A new year or month can shorten the month: the day is kept within it.
            int day = mCalendar.get(Calendar.DAY_OF_MONTH);
            mCalendar.set(Calendar.DAY_OF_MONTH, 1);
            mCalendar.set(FIELDS[wheel], wheel == 1 ? value - 1 : value);
            int days = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, days));
            setItems(2, 1, days);
            mWheels[2].setCurrentItem(mCalendar.get(Calendar.DAY_OF_MONTH) - 1);
        } else {
            mCalendar.set(FIELDS[wheel], value);
        }
        if (mChangeListener != null) {
            mChangeListener.onTimeSelectChanged(mCalendar.getTime());
        }
    }

    public void show() {
        mDialog.show();
    }

    private void dismiss() {
        mDialog.dismiss();
    }

    public Dialog getDialog() {
        return mDialog;
    }

    /** The picker's content, inside the dialog's FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }
}
