/*
 * Bottom-sheet dialog that lets the user either pick a preset order period or, with the custom
 * switch on, pick a start and end date on three linked year, month and day wheels. A factory
 * method sets the mode, the preset index or the initial dates before the dialog is shown. initData
 * then highlights the preset tab, and setDate fills the wheels. The wheels, the two date text
 * views and the year, month and day fields share state: isStartTime decides which text view a
 * wheel change rewrites, and clicking a text view loads its date back onto the wheels. Results
 * leave through InnerListener, and the dialog then dismisses itself.
 */
package com.welratia.cardiydealer.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.utils.DateUtils;
import com.welratia.cardiydealer.utils.TimeUtils;
import com.welratia.cardiydealer.view.switchview.ShSwitchView;
import com.welratia.cardiydealer.view.wheelview.adapter.NumericWheelAdapter;
import com.welratia.cardiydealer.view.wheelview.widget.OnWheelChangedListener;
import com.welratia.cardiydealer.view.wheelview.widget.WheelView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 选择订单时间弹窗
 */
public class SelectOrderTimeDialog extends BaseDialog {
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_ji)
    TextView tvJi;
    @BindView(R.id.tv_year)
    TextView tvYear;

    @BindView(R.id.ll_zidingyi)
    LinearLayout llZidingyi;
    @BindView(R.id.ll_duringtime)
    LinearLayout llDuringtime;
    @BindView(R.id.tv_starttime)
    TextView tvStarttime;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.sv_is_zidingyi)
    ShSwitchView svIsZidingyi;

    /**
     * Receives the result. Every click branch that closes the dialog calls it first, so it must be
     * set before a tab or submit is clicked.
     */
    private InnerListener innerListener;
    /**
     * Custom-range dates as yyyy-MM-dd strings. They are seeded by the range factory and rewritten
     * by the wheel listeners for whichever side is active.
     */
    private String startTime;
    private String endTime;

    /**
     * Which text view the wheels are editing: true means the start date, false the end date. Only
     * clicks on the two time views change it.
     */
    private boolean isStartTime = true;
    private int type = 0; //0:日、1:周、2:月、3:季度、4:年度
    /**
     * Custom-range mode. initData and setDate read it once, and afterwards the switch listener
     * keeps it in step with the switch.
     */
    private boolean isZidingyi = false;

    public void setZidingyi(boolean zidingyi) {
        isZidingyi = zidingyi;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setInnerListener(InnerListener innerListener) {
        this.innerListener = innerListener;
    }

    /**
     * Preset mode with the default type 0, so the day tab is highlighted. The remaining calls set
     * the base dialog's animation, outside-tap cancel, bottom placement and a 0.3 dim.
     */
    public static <T> SelectOrderTimeDialog newInstance(InnerListener innerListener) {
        SelectOrderTimeDialog dialog = new SelectOrderTimeDialog();
        dialog.setInnerListener(innerListener);
        dialog.setAnimStyle(R.style.AnimationFade2);
        dialog.setOutCancel(true);
        dialog.setShowBottom(true);
        dialog.setDimAmout(0.3f);
        return dialog;
    }

    /**
     * Opens directly in custom-range mode. startTime must parse under yyyy-MM-dd, because setDate
     * reads the wheel positions from it.
     */
    public static <T> SelectOrderTimeDialog newInstance(InnerListener innerListener, String startTime, String endTime) {
        SelectOrderTimeDialog dialog = new SelectOrderTimeDialog();
        dialog.setZidingyi(true);
        dialog.setStartTime(startTime);
        dialog.setEndTime(endTime);
        dialog.setInnerListener(innerListener);
        dialog.setAnimStyle(R.style.AnimationFade2);
        dialog.setOutCancel(true);
        dialog.setShowBottom(true);
        dialog.setDimAmout(0.3f);
        return dialog;
    }


    /**
     * Preset mode with the given tab highlighted. A type outside 0–4 matches no case in initData,
     * so the tabs keep the look the layout gives them.
     */
    public static <T> SelectOrderTimeDialog newInstance(InnerListener innerListener, int type) {
        SelectOrderTimeDialog dialog = new SelectOrderTimeDialog();
        dialog.setType(type);
        dialog.setInnerListener(innerListener);
        dialog.setAnimStyle(R.style.AnimationFade2);
        dialog.setOutCancel(true);
        dialog.setShowBottom(true);
        dialog.setDimAmout(0.3f);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_search_order;
    }

    /**
     * Reads isZidingyi and type, so both must be set before this runs. Custom mode shows the two
     * range panels and turns the switch on. Preset mode hides them and paints exactly one tab
     * white on purple, while the other four get light text and an empty background.
     */
    @Override
    public void initData() {
        if (isZidingyi) {
            llZidingyi.setVisibility(View.VISIBLE);
            llDuringtime.setVisibility(View.VISIBLE);
            svIsZidingyi.setOn(true);
        } else {
            llZidingyi.setVisibility(View.GONE);
            llDuringtime.setVisibility(View.GONE);
            switch (type) {
                case 0:
                    tvDay.setTextColor(getResources().getColor(R.color.white));
                    tvDay.setBackgroundResource(R.drawable.round18dp_purple);
                    tvWeek.setTextColor(getResources().getColor(R.color.blackLight));
                    tvWeek.setBackgroundResource(R.drawable.none_color);
                    tvMonth.setTextColor(getResources().getColor(R.color.blackLight));
                    tvMonth.setBackgroundResource(R.drawable.none_color);
                    tvJi.setTextColor(getResources().getColor(R.color.blackLight));
                    tvJi.setBackgroundResource(R.drawable.none_color);
                    tvYear.setTextColor(getResources().getColor(R.color.blackLight));
                    tvYear.setBackgroundResource(R.drawable.none_color);
                    break;
                case 1:
                    tvDay.setTextColor(getResources().getColor(R.color.blackLight));
                    tvDay.setBackgroundResource(R.drawable.none_color);
                    tvWeek.setTextColor(getResources().getColor(R.color.white));
                    tvWeek.setBackgroundResource(R.drawable.round18dp_purple);
                    tvMonth.setTextColor(getResources().getColor(R.color.blackLight));
                    tvMonth.setBackgroundResource(R.drawable.none_color);
                    tvJi.setTextColor(getResources().getColor(R.color.blackLight));
                    tvJi.setBackgroundResource(R.drawable.none_color);
                    tvYear.setTextColor(getResources().getColor(R.color.blackLight));
                    tvYear.setBackgroundResource(R.drawable.none_color);
                    break;
                case 2:
                    tvDay.setTextColor(getResources().getColor(R.color.blackLight));
                    tvDay.setBackgroundResource(R.drawable.none_color);
                    tvWeek.setTextColor(getResources().getColor(R.color.blackLight));
                    tvWeek.setBackgroundResource(R.drawable.none_color);
                    tvMonth.setTextColor(getResources().getColor(R.color.white));
                    tvMonth.setBackgroundResource(R.drawable.round18dp_purple);
                    tvJi.setTextColor(getResources().getColor(R.color.blackLight));
                    tvJi.setBackgroundResource(R.drawable.none_color);
                    tvYear.setTextColor(getResources().getColor(R.color.blackLight));
                    tvYear.setBackgroundResource(R.drawable.none_color);
                    break;
                case 3:
                    tvDay.setTextColor(getResources().getColor(R.color.blackLight));
                    tvDay.setBackgroundResource(R.drawable.none_color);
                    tvWeek.setTextColor(getResources().getColor(R.color.blackLight));
                    tvWeek.setBackgroundResource(R.drawable.none_color);
                    tvMonth.setTextColor(getResources().getColor(R.color.blackLight));
                    tvMonth.setBackgroundResource(R.drawable.none_color);
                    tvJi.setTextColor(getResources().getColor(R.color.white));
                    tvJi.setBackgroundResource(R.drawable.round18dp_purple);
                    tvYear.setTextColor(getResources().getColor(R.color.blackLight));
                    tvYear.setBackgroundResource(R.drawable.none_color);
                    break;
                case 4:
                    tvDay.setTextColor(getResources().getColor(R.color.blackLight));
                    tvDay.setBackgroundResource(R.drawable.none_color);
                    tvWeek.setTextColor(getResources().getColor(R.color.blackLight));
                    tvWeek.setBackgroundResource(R.drawable.none_color);
                    tvMonth.setTextColor(getResources().getColor(R.color.blackLight));
                    tvMonth.setBackgroundResource(R.drawable.none_color);
                    tvJi.setTextColor(getResources().getColor(R.color.blackLight));
                    tvJi.setBackgroundResource(R.drawable.none_color);
                    tvYear.setTextColor(getResources().getColor(R.color.white));
                    tvYear.setBackgroundResource(R.drawable.round18dp_purple);
                    break;
            }
        }
        // Runs in both modes, so the wheels and date views are filled even while the range panels
        // are hidden and are ready if the switch is turned on.
        setDate();
    }


    /**
     * Seeds year, month and day, builds the three wheel adapters, then scrolls the wheels to that
     * date. The day adapter needs year and month first because its length depends on them.
     */
    private void setDate() {
        if (isZidingyi) {
            tvStarttime.setText(startTime);
            tvEndtime.setText(endTime);
            // Splits the seeded start date into its parts; for example, 2024-03-05 gives year
            // 2024, month 3 and day 5.
            year = TimeUtils.getYear(startTime, "yyyy-MM-dd");
            month = TimeUtils.getMonth(startTime, "yyyy-MM-dd");
            day = TimeUtils.getday(startTime, "yyyy-MM-dd");

            initYear();
            initMonth();
            initDay(year, month);

            // A wheel index is the value minus the adapter's first value: year 2024 becomes item
            // 74, month 3 becomes item 2, and day 5 becomes item 4.
            wvYear.setCurrentItem(year - 1950);
            wvMonth.setCurrentItem(month - 1);
            wvDay.setCurrentItem(day - 1);

            wvYear.setVisibleItems(7);
            wvMonth.setVisibleItems(7);
            wvDay.setVisibleItems(7);
        } else {
            // Without a seeded range, both views show today, and startTime and endTime stay unset
            // until a wheel moves. Submit reads the text views, not these fields.
            Calendar c = Calendar.getInstance();
            tvStarttime.setText(TimeUtils.dateToTime(new Date(), "yyyy-MM-dd"));
            tvEndtime.setText(TimeUtils.dateToTime(new Date(), "yyyy-MM-dd"));
            year = c.get(Calendar.YEAR);
            // Calendar months run 0–11, so one is added to match the 1–12 month wheel.
            month = c.get(Calendar.MONTH) + 1;
            day = c.get(Calendar.DATE);

            initYear();
            initMonth();
            initDay(year, month);

            wvYear.setCurrentItem(year - 1950);
            wvMonth.setCurrentItem(month - 1);
            wvDay.setCurrentItem(day - 1);

            wvYear.setVisibleItems(7);
            wvMonth.setVisibleItems(7);
            wvDay.setVisibleItems(7);
        }
    }

    @BindView(R.id.wv_year)
    WheelView wvYear;
    /**
     * Selected date parts, shared by the wheel listeners and the time-view clicks; each time-view
     * click reloads them from the clicked side.
     */
    int year;
    @BindView(R.id.wv_month)
    WheelView wvMonth;
    int month;
    @BindView(R.id.wv_day)
    WheelView wvDay;
    int day;

    private void initYear() {
        // Covers years 1950 through 2050 inclusive, 101 entries. Every year-to-index conversion in
        // this class adds or subtracts 1950 to match.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(activity, 1950, 2050);
        numericWheelAdapter1.setLabel(" 年");
        numericWheelAdapter1.setTextSize(25);
        numericWheelAdapter1.setTextColor(getResources().getColor(R.color.black));
        wvYear.setViewAdapter(numericWheelAdapter1);
        wvYear.setCyclic(true);// 是否可循环滑动
    }

    private void initMonth() {
        // Labels are zero-padded, so month 3 is shown as 03.
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(activity, 1, 12, "%02d");
        numericWheelAdapter2.setLabel(" 月");
        numericWheelAdapter2.setTextSize(25);
        numericWheelAdapter2.setTextColor(getResources().getColor(R.color.black));
        wvMonth.setViewAdapter(numericWheelAdapter2);
        wvMonth.setCyclic(true);
    }

    /**
     * Rebuilds the day wheel with one entry per day of the given month. It is called again after
     * each year or month change, so February, for example, shows 28 or 29 items.
     */
    private void initDay(int arg1, int arg2) {
        System.out.println("getDay:" + getDay(arg1, arg2));
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(activity, 1, getDay(arg1, arg2), "%02d");
        numericWheelAdapter.setLabel(" 日");
        numericWheelAdapter.setTextSize(25);
        numericWheelAdapter.setTextColor(getResources().getColor(R.color.black));
        wvDay.setViewAdapter(numericWheelAdapter);
        wvDay.setCyclic(true);
    }

    /**
     * Returns the days in a month: 31 for months 1, 3, 5, 7, 8, 10 and 12, 28 or 29 for February,
     * and 30 for the rest. A year divisible by 4 counts as leap, so 2024 gives 29 and 2023 gives
     * 28.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }


    @Override
    public void bindListener() {
        // The dialog itself handles clicks on the five tabs, the two time views and submit; see
        // onClick.
        tvDay.setOnClickListener(this);
        tvWeek.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        tvJi.setOnClickListener(this);
        tvYear.setOnClickListener(this);
        tvStarttime.setOnClickListener(this);
        tvEndtime.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        wvYear.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is the wheel index, so index 74 becomes 2024.
                year = newValue + 1950;
                System.out.println("curYear:" + year);
                // Rebuilds the day range for the new year and clamps the day if it no longer
                // exists. For example, 2024-02-29 moved to 2023 becomes day 28 at item 27.
                initDay(year, month);
                if (day > getDay(year, month)) {
                    day = getDay(year, month);
                    wvDay.setCurrentItem(day - 1);
                }
                // Writes the date to whichever side is active. The parts are joined unpadded, e.g.
                // 2024-3-5, read with pattern yyyy-M-d and re-expressed as yyyy-MM-dd, so both
                // views keep one format.
                if (isStartTime) {
                    startTime = TimeUtils.timeToTime(year + "-" + month + "-" + day, "yyyy-M-d", "yyyy-MM-dd");
                    tvStarttime.setText(startTime);
                } else {
                    endTime = TimeUtils.timeToTime(year + "-" + month + "-" + day, "yyyy-M-d", "yyyy-MM-dd");
                    tvEndtime.setText(endTime);
                }
            }
        });
        wvMonth.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Follows the same steps as the year wheel. For example, day 31 with the month
                // moved to 4 is clamped to 30, and the day wheel moves to item 29.
                month = newValue + 1;
                System.out.println("curMonth:" + month);
                initDay(year, month);
                if (day > getDay(year, month)) {
                    day = getDay(year, month);
                    wvDay.setCurrentItem(day - 1);
                }
                if (isStartTime) {
                    startTime = TimeUtils.timeToTime(year + "-" + month + "-" + day, "yyyy-M-d", "yyyy-MM-dd");
                    tvStarttime.setText(startTime);
                } else {
                    endTime = TimeUtils.timeToTime(year + "-" + month + "-" + day, "yyyy-M-d", "yyyy-MM-dd");
                    tvEndtime.setText(endTime);
                }
            }
        });
        wvDay.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Day changes need no clamp, because the day adapter offers only the days of the
                // current month.
                day = newValue + 1;
                System.out.println("curDate:" + day);
                if (isStartTime) {
                    startTime = TimeUtils.timeToTime(year + "-" + month + "-" + day, "yyyy-M-d", "yyyy-MM-dd");
                    tvStarttime.setText(startTime);
                } else {
                    endTime = TimeUtils.timeToTime(year + "-" + month + "-" + day, "yyyy-M-d", "yyyy-MM-dd");
                    tvEndtime.setText(endTime);
                }
            }
        });
        // Changes custom mode and the panels' visibility only; the tab highlight and the date
        // views keep their state.
        svIsZidingyi.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                isZidingyi = isOn;
                if (isOn) {
                    llZidingyi.setVisibility(View.VISIBLE);
                    llDuringtime.setVisibility(View.VISIBLE);
                } else {
                    llZidingyi.setVisibility(View.GONE);
                    llDuringtime.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tab clicks report indices 0–4 in the same order as type and close the dialog at
            // once, whatever the custom switch shows.
            case R.id.tv_day:
                innerListener.dismiss(0);
                dismiss();
                break;
            case R.id.tv_week:
                innerListener.dismiss(1);
                dismiss();
                break;
            case R.id.tv_month:
                innerListener.dismiss(2);
                dismiss();
                break;
            case R.id.tv_ji:
                innerListener.dismiss(3);
                dismiss();
                break;
            case R.id.tv_year:
                innerListener.dismiss(4);
                dismiss();
                break;
            // Makes the start date the wheels' target and highlights it. It then parses the view's
            // text back into year, month and day and moves the wheels there; for example,
            // 2024-03-05 selects items 74, 2 and 4.
            case R.id.tv_starttime:
                isStartTime = true;
                tvStarttime.setTextColor(getResources().getColor(R.color.purple));
                tvEndtime.setTextColor(getResources().getColor(R.color.blackLight));
                year = TimeUtils.getYear(tvStarttime.getText().toString().trim(), "yyyy-MM-dd");
                month = TimeUtils.getMonth(tvStarttime.getText().toString().trim(), "yyyy-MM-dd");
                day = TimeUtils.getday(tvStarttime.getText().toString().trim(), "yyyy-MM-dd");
                wvYear.setCurrentItem(year - 1950);
                wvMonth.setCurrentItem(month - 1);
                wvDay.setCurrentItem(day - 1);
                break;
            // Mirrors the start branch for the end date. Afterwards, wheel changes rewrite
            // tvEndtime and endTime.
            case R.id.tv_endtime:
                isStartTime = false;
                tvStarttime.setTextColor(getResources().getColor(R.color.blackLight));
                tvEndtime.setTextColor(getResources().getColor(R.color.purple));
                year = TimeUtils.getYear(tvEndtime.getText().toString().trim(), "yyyy-MM-dd");
                month = TimeUtils.getMonth(tvEndtime.getText().toString().trim(), "yyyy-MM-dd");
                day = TimeUtils.getday(tvEndtime.getText().toString().trim(), "yyyy-MM-dd");
                wvYear.setCurrentItem(year - 1950);
                wvMonth.setCurrentItem(month - 1);
                wvDay.setCurrentItem(day - 1);
                break;
            case R.id.tv_submit:
                try {
                    // Compares the two texts under yyyy-MM-dd. A result of 1 is treated as the end
                    // lying before the start: a toast appears and the method returns with the
                    // dialog still open.
                    boolean isCompare = 1 == DateUtils.compareDate(tvStarttime.getText().toString().trim(), tvEndtime.getText().toString().trim(), "yyyy-MM-dd");
                    if (isCompare) {
                        showToast("结束日期不能早于开始日期");
                        return;
                    }
                } catch (ParseException e) {
                    // If either text fails to parse, the trace is printed and execution continues,
                    // so the range is still reported.
                    e.printStackTrace();
                }

                innerListener.dismiss(tvStarttime.getText().toString().trim(), tvEndtime.getText().toString().trim());
                dismiss();
                break;
        }
    }

    /**
     * Result callback: dismiss(int) carries a preset index from 0 to 4, and dismiss(String,
     * String) carries the custom range as the trimmed texts of the two date views.
     */
    public interface InnerListener {
        void dismiss(int position);

        void dismiss(String startTime, String endTime);
    }
}
