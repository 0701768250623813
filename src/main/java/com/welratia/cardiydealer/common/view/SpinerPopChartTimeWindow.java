/*
 * Popup for choosing a time range: one of five preset periods (today, week, month, season, year)
 * or a custom pair of start and end dates. The current choice lives in defalut as the matching
 * localized label string. Each row's click handler moves the visible check mark, tracked in
 * curremtImg, and updates defalut. The custom row also enables the two date texts, whose date
 * pickers write startData and endData. Pressing the finish text turns defalut into a start and end
 * string, using DateUtils for presets or the picked strings for custom. It passes them with
 * defalut to the handler registered through setFinishHandle.
 */
package com.welratia.cardiydealer.common.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SpinerPopChartTimeWindow extends PopupWindow {

    private Context context;
    private LayoutInflater inflater;
    private TextView selectFinish;
    private RelativeLayout todaySelect;
    private RelativeLayout weekSelect;
    private RelativeLayout seasonSelect;
    private RelativeLayout monthSelect;
    private RelativeLayout yearSelect;
    private RelativeLayout defineSelect;
    private ImageView todayImg;
    private ImageView weekImg;
    private ImageView seasonImg;
    private ImageView monthImg;
    private ImageView yearImg;
    private ImageView defineImg;
    private TextView startTime;
    private TextView endTime;
    /**
     * Range bounds reported on finish in custom mode. They stay null until a custom preselection
     * or a picked date sets them, so finish can report null bounds.
     */
    private String startData = null;
    private String endData = null;

    /**
     * Check mark of the chosen preset. It is null when nothing or the custom option is selected,
     * so every click handler null-checks it before hiding it.
     */
    private ImageView curremtImg = null;

    /**
     * Selected option as a localized label, compared case-insensitively with the today to define
     * strings. A null or unmatched value shows no mark and yields null bounds on finish.
     */
    private String defalut;
    /**
     * Last date seeded or picked; month is zero-based, as Calendar and DatePicker give it.
     */
    private int year;
    private int month;
    private int day;

    private FinishHandle mFinishHandle;

    /**
     * start and end are read only when defalut matches the custom label. Then both must be
     * non-null and at least 10 characters long, because their first 10 characters are shown as the
     * dates.
     */
    public SpinerPopChartTimeWindow(Context context, String defalut, String start, String end, View.OnClickListener clickListener) {
        super(context);

        inflater = LayoutInflater.from(context);
        this.context = context;
        this.defalut = defalut;

        // init must run first, since it looks up the image views and date texts that the
        // preselection below touches.
        init(clickListener);

        if (defalut != null) {
            if (defalut.equalsIgnoreCase(context.getString(R.string.today))) {
                todayImg.setVisibility(View.VISIBLE);
                curremtImg = todayImg;
            } else if (defalut.equalsIgnoreCase(context.getString(R.string.week))) {
                weekImg.setVisibility(View.VISIBLE);
                curremtImg = weekImg;
            } else if (defalut.equalsIgnoreCase(context.getString(R.string.month))) {
                monthImg.setVisibility(View.VISIBLE);
                curremtImg = monthImg;
            } else if (defalut.equalsIgnoreCase(context.getString(R.string.season))) {
                seasonImg.setVisibility(View.VISIBLE);
                curremtImg = seasonImg;
            } else if (defalut.equalsIgnoreCase(context.getString(R.string.year))) {
                yearImg.setVisibility(View.VISIBLE);
                curremtImg = yearImg;
            } else if (defalut.equalsIgnoreCase(context.getString(R.string.define))) {
                // A custom preselection fills the two date texts and keeps the given start and end
                // as the range, and curremtImg stays null.
                defineImg.setImageResource(R.drawable.btn_kongjian_s);
                startTime.setText(start.substring(0, 10));
                endTime.setText(end.substring(0, 10));
                startData = start;
                endData = end;
            }
        }
    }

    /**
     * Builds a full-width, content-height popup and wires the finish text, the six option rows and
     * the two date texts. Every handler shares state through this object's fields rather than
     * through the views.
     */
    private void init(View.OnClickListener clickListener) {
        View view = inflater.inflate(R.layout.spiner_window_chart_time_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00);
        // A non-null background, even a transparent one, together with focus lets the popup close
        // on a back press or a touch outside it.
        setBackgroundDrawable(dw);

        selectFinish = (TextView) view.findViewById(R.id.time_finish);
        selectFinish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no handler registered, the finish press does nothing. This listener never
                // dismisses the popup.
                if (null != mFinishHandle) {
                    String start = null;
                    String end = null;
                    if (defalut != null) {
                        if (defalut.equalsIgnoreCase(context.getString(R.string.today))) {
                            // The day string from DateUtils gets fixed clock times appended, so
                            // the range covers the whole current day.
                            start = DateUtils.toTodayString(new Date()) + " 00:00:00";
                            end = DateUtils.toTodayString(new Date()) + " 23:59:59";
                        } else if (defalut.equalsIgnoreCase(context.getString(R.string.week))) {
                            start = DateUtils.getWeekStartString();
                            end = DateUtils.getWeekEndString();
                        } else if (defalut.equalsIgnoreCase(context.getString(R.string.month))) {
                            start = DateUtils.getMonthStartString();
                            end = DateUtils.getMonthEndString();
                        } else if (defalut.equalsIgnoreCase(context.getString(R.string.season))) {
                            start = DateUtils.getSeasonStartString();
                            end = DateUtils.getSeasonEndString();
                        } else if (defalut.equalsIgnoreCase(context.getString(R.string.year))) {
                            start = DateUtils.getYearStartString();
                            end = DateUtils.getYearEndString();
                        } else if (defalut.equalsIgnoreCase(context.getString(R.string.define))) {
                            // Custom hands over whatever was preselected or picked, which is still
                            // null for a side never chosen.
                            start = startData;
                            end = endData;
                        }
                    }
                    // defalut goes back as the third argument so the caller learns which option
                    // produced the range.
                    mFinishHandle.FinishSelectTime(start, end, defalut);
                }
            }

        });

        todaySelect = (RelativeLayout) view.findViewById(R.id.today_select);
        todayImg = (ImageView) view.findViewById(R.id.today_img);
        todaySelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each preset row hides the previous mark, shows its own, records its label and
                // resets the custom icon to the unselected drawable. The date texts stay enabled
                // if custom was chosen earlier, but finish ignores startData and endData while a
                // preset is selected.
                if (curremtImg != null) {
                    curremtImg.setVisibility(View.GONE);
                }
                todayImg.setVisibility(View.VISIBLE);
                curremtImg = todayImg;
                defalut = context.getString(R.string.today);
                defineImg.setImageResource(R.drawable.btn_kongjian_n);
            }
        });
        weekSelect = (RelativeLayout) view.findViewById(R.id.week_select);
        weekImg = (ImageView) view.findViewById(R.id.week_img);
        weekSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (curremtImg != null) {
                    curremtImg.setVisibility(View.GONE);
                }
                weekImg.setVisibility(View.VISIBLE);
                curremtImg = weekImg;
                defalut = context.getString(R.string.week);
                defineImg.setImageResource(R.drawable.btn_kongjian_n);
            }
        });
        monthSelect = (RelativeLayout) view.findViewById(R.id.month_select);
        monthImg = (ImageView) view.findViewById(R.id.month_img);
        monthSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (curremtImg != null) {
                    curremtImg.setVisibility(View.GONE);
                }
                monthImg.setVisibility(View.VISIBLE);
                curremtImg = monthImg;
                defalut = context.getString(R.string.month);
                defineImg.setImageResource(R.drawable.btn_kongjian_n);
            }
        });
        seasonSelect = (RelativeLayout) view.findViewById(R.id.season_select);
        seasonImg = (ImageView) view.findViewById(R.id.season_img);
        seasonSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (curremtImg != null) {
                    curremtImg.setVisibility(View.GONE);
                }
                seasonImg.setVisibility(View.VISIBLE);
                curremtImg = seasonImg;
                defalut = context.getString(R.string.season);
                defineImg.setImageResource(R.drawable.btn_kongjian_n);
            }
        });
        yearSelect = (RelativeLayout) view.findViewById(R.id.year_select);
        yearImg = (ImageView) view.findViewById(R.id.year_img);
        yearSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (curremtImg != null) {
                    curremtImg.setVisibility(View.GONE);
                }
                yearImg.setVisibility(View.VISIBLE);
                curremtImg = yearImg;
                defalut = context.getString(R.string.year);
                defineImg.setImageResource(R.drawable.btn_kongjian_n);
            }
        });

        defineSelect = (RelativeLayout) view.findViewById(R.id.define_select);
        defineImg = (ImageView) view.findViewById(R.id.define_img);
        defineSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides any preset check mark and selects the custom option. This is the only
                // place the date fields get enabled.
                if (curremtImg != null) {
                    curremtImg.setVisibility(View.GONE);
                }
                defineImg.setImageResource(R.drawable.btn_kongjian_s);
                defalut = context.getString(R.string.define);
                startTime.setClickable(true);
                startTime.setEnabled(true);
                endTime.setClickable(true);
                endTime.setEnabled(true);
                // Cleared because the custom option has no check mark of its own, so the next
                // preset click has nothing to hide.
                curremtImg = null;
            }
        });

        startTime = (TextView) view.findViewById(R.id.time_start_text);
        // Disabled until the custom row is clicked, so a date picker can't open while a preset is
        // selected.
        startTime.setClickable(false);
        startTime.setEnabled(false);
        startTime.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("InlinedApi")
            @Override
            public void onClick(View v) {
                // 自动弹出键盘问题解决
                InputMethodManager imm = (InputMethodManager) ((Activity) context)
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                // The Activity casts mean this window must be built with an Activity context, or
                // the click throws ClassCastException. Focus can be absent, so the keyboard is
                // hidden only when some view holds it.
                if (((Activity) context).getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // The picker always opens on today's date, not on a previously picked one, because
                // the fields are reset from a fresh Calendar each time.
                Calendar mycalendar = Calendar.getInstance(Locale.CHINA);
                year = mycalendar.get(Calendar.YEAR);
                month = mycalendar.get(Calendar.MONTH);
                day = mycalendar.get(Calendar.DAY_OF_MONTH);
                // The chosen date is delivered to StartDatelistener, which fills the start text
                // and startData.
                DatePickerDialog dpd = new DatePickerDialog(context,
                        AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, StartDatelistener,
                        year, month, day);
                dpd.show();
            }
        });
        endTime = (TextView) view.findViewById(R.id.time_end_text);
        endTime.setClickable(false);
        endTime.setEnabled(false);
        endTime.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("InlinedApi")
            @Override
            public void onClick(View v) {
                // 自动弹出键盘问题解决
                InputMethodManager imm = (InputMethodManager) ((Activity) context)
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                // Same keyboard handling as the start text, with the same need for an Activity
                // context.
                if (((Activity) context).getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

                Calendar mycalendar = Calendar.getInstance(Locale.CHINA);
                year = mycalendar.get(Calendar.YEAR);
                month = mycalendar.get(Calendar.MONTH);
                day = mycalendar.get(Calendar.DAY_OF_MONTH);
                // The chosen date is delivered to EndDatelistener instead, so only the end side
                // changes.
                DatePickerDialog dpd = new DatePickerDialog(context,
                        AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, EndDatelistener,
                        year, month, day);
                dpd.show();
            }
        });
    }

    /**
     * Created as a field initializer, which runs before the constructor body, so it already exists
     * when init hands it to the picker.
     */
    private DatePickerDialog.OnDateSetListener StartDatelistener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker dp, int myyear, int monthOfYear,
                              int dayOfMonth) {
            year = myyear;
            month = monthOfYear;
            day = dayOfMonth;
            // 更新TextView控件日期 小于10加0
            startTime.setText(String.format("%d-%02d-%02d", year, month + 1, day));
            // The start bound gets midnight appended, so Y-01-05 is stored as Y-01-05 00:00:00.
            startData = String.format("%d-%02d-%02d", year, month + 1, day) + " 00:00:00";
        }
    };

    /**
     * Mirrors StartDatelistener for the end date, writing the end text and endData.
     */
    private DatePickerDialog.OnDateSetListener EndDatelistener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker dp, int myyear, int monthOfYear,
                              int dayOfMonth) {
            year = myyear;
            month = monthOfYear;
            day = dayOfMonth;
            // 更新TextView控件日期 小于10加0
            endTime.setText(String.format("%d-%02d-%02d", year, month + 1, day));
            // The end bound gets 23:59:59 appended so the whole picked day falls inside the range.
            endData = String.format("%d-%02d-%02d", year, month + 1, day) + " 23:59:59";
        }
    };

    /**
     * Must be called before the finish press for the selection to be reported; a later call
     * replaces the earlier handler.
     */
    public void setFinishHandle(FinishHandle finishHandle) {
        mFinishHandle = finishHandle;
    }

    /**
     * Receives the start and end strings, which are null when the selection maps to no range, and
     * the selected label.
     */
    public interface FinishHandle {
        public void FinishSelectTime(String starttime, String endtime, String datetime);
    }
}
