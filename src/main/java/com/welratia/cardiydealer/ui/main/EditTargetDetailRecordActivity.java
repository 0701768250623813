/*
 * Screen for adding one target or record entry. initData reads a list of TargetSecond items and a
 * tId from the intent. The type picker fills position, whose meaning depends on hasPermission.
 * With permission, 0 is the first-level monthly target, 1 is the second-level monthly target,
 * which also needs a TargetSecond picked in the target row, and 2 and up map to list entries
 * offset by 2; without permission, position indexes the list directly. The time picker chooses
 * month or day granularity from that position, and save validates the fields, asks for
 * confirmation and posts to one of two server URLs chosen the same way.
 */
package com.welratia.cardiydealer.ui.main;

import com.welratia.cardiydealer.net.ServerUrl;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.TargetSecond;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.ui.dialog.SingleSelectDialog;
import com.welratia.cardiydealer.utils.AlertUtils;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.TimeUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class EditTargetDetailRecordActivity extends BaseActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_sell_num)
    EditText etSellNum;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.ll_target)
    LinearLayout llTarget;
    /**
     * Selected type index, 0 until the picker reports a choice; the save check on the type uses
     * tvType's text, not this value.
     */
    private int position = 0;
    /**
     * Parent target id from the intent, 0 if absent, sent as tId for the first-level type.
     */
    private int tId;
    /**
     * Time in server format: "yyyy-MM" for the two monthly types, "yyyy-MM-dd" otherwise; null
     * until picked and after a type change clears it.
     */
    private String time;
    /**
     * Read once when the activity is created, so this screen keeps the permission it started with.
     */
    private boolean hasPermission = AppApplication.hasTargetPermission();
    private List<TargetSecond> list;
    /**
     * Set by the target-row picker and used as tId when position is 1.
     */
    private TargetSecond secondTarget;// 二级指标

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right_text:
                // Ignores rapid repeated taps so confirm alerts don't stack up.
                if (Utils.isFastClick()) return;
                if (StringUtils.isEmpty(etSellNum.getText().toString().trim())) {
                    showToast("请先设置数量");
                    return;
                }
                if (StringUtils.isEmpty(tvType.getText().toString().trim())) {
                    showToast("请先设置类别");
                    return;
                }
                // Only the second-level type requires a chosen target.
                if (hasPermission && position == 1) {
                    if (StringUtils.isEmpty(tvTarget.getText().toString().trim())) {
                        showToast("请先设置指标");
                        return;
                    }
                }
                if (StringUtils.isEmpty(time)) {
                    showToast("请先设置时间");
                    return;
                }
                // Submission runs only from the confirm button of this alert.
                AlertUtils.showConfirmAlert("是否保存？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doSubmit();
                    }
                });
                break;
            case R.id.ll_time:
                if (StringUtils.isEmpty(tvType.getText().toString().trim())) {
                    showToast("请先设置类型");
                    return;
                }
                // The two target types get a month picker and list entries get a day picker; e.g.
                // with permission and position 2, a picked date is stored as "yyyy-MM-dd".
                if (hasPermission && (position == 0 || position == 1)) {
                    // The second-level type needs its target picked before a time can be set.
                    if (position == 1) {
                        if (StringUtils.isEmpty(tvTarget.getText().toString().trim())) {
                            showToast("请先设置指标");
                            return;
                        }
                    }
                    AlertUtils.showMonthSelectAlert(activity, (date, view) -> {
                        time = TimeUtils.dateToTime(date, "yyyy-MM");
                        tvTime.setText(TimeUtils.dateToTime(date, "yyyy年MM月"));
                    });
                } else {
                    AlertUtils.showTimeSelectAlert(activity, (date, view) -> {
                        time = TimeUtils.dateToTime(date, "yyyy-MM-dd");
                        tvTime.setText(TimeUtils.dateToTime(date, "yyyy年MM月dd日"));
                    });
                }
                break;
            case R.id.ll_type:
                if (Utils.isFastClick()) return;
                List<String> list2 = new ArrayList<>();
                // The two fixed options come first, so list entries start at picker index 2.
                if (hasPermission) {
                    list2.add("设定一级月度目标");
                    list2.add("设定二级月度目标");
                }
                if (list != null && list.size() > 0) {
                    for (TargetSecond targetSecond : list) {
                        list2.add(targetSecond.getName());
                    }
                }
                SingleSelectDialog.newInstance(list2, new SingleSelectDialog.InnerListener() {
                    @Override
                    public void dismiss(int pos) {
                        // Leaving the second-level option clears time and hides the target row,
                        // except when moving to the first-level option, which is also monthly.
                        // Moving to second-level from elsewhere, or between the first-level
                        // (monthly) and a list entry (daily), clears the time too.
                        if (hasPermission) {
                            if (position == 1) {
                                if (pos != 0) {
                                    time = null;
                                    tvTime.setText("");
                                    llTarget.setVisibility(View.GONE);
                                    tvTarget.setText("");
                                }
                            } else {
                                // Example: going from position 0 to pos 3 gives true != false and
                                // clears the time (monthly to daily); going from position 3 to pos
                                // 2 keeps it, since both are daily and pos is not 1.
                                if (pos == 1 || (pos == 0) != (position == 0)) {
                                    time = null;
                                    tvTime.setText("");
                                }
                            }
                            if (pos == 0) {
                                tvType.setText("设定一级月度目标");
                            } else if (pos == 1) {
                                llTarget.setVisibility(View.VISIBLE);
                                tvType.setText("设定二级月度目标");
                            } else {
                                // Picker index minus the two fixed options, e.g. pos 2 selects
                                // list item 0.
                                tvType.setText(list.get(pos - 2).getName());
                            }
                        } else {
                            // Without permission the picker and list indexes are the same.
                            tvType.setText(list.get(pos).getName());
                        }
                        // Stored only after the checks above, which compare the old position with
                        // the new pos.
                        position = pos;
                    }
                }).show(getSupportFragmentManager());
                break;
            case R.id.ll_target:
                if (Utils.isFastClick()) return;
                List<String> list1 = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (TargetSecond targetSecond : list) {
                        list1.add(targetSecond.getName());
                    }
                }
                SingleSelectDialog.newInstance(list1, new SingleSelectDialog.InnerListener() {
                    @Override
                    public void dismiss(int pos) {
                        // The picker is built from the same list in the same order, so pos indexes
                        // list directly.
                        secondTarget = list.get(pos);
                        tvTarget.setText(secondTarget.getName());
                    }
                }).show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Builds the POST form from the current fields. Target types post to ADD_TARGET_DETAIL with
     * the target amount and a tId, while list types post to ADD_TARGET_DETAIL_RECORD with the type
     * name, the sell number and that entry's id. A non-zero error code shows the server message;
     * success sets RESULT_OK and finishes.
     */
    private void doSubmit() {
        HashMap<String, String> map = new HashMap<>();
        String url;
        map.put("time", time);
        map.put("eId", AppApplication.getUserId() + "");
        map.put("userguid", AppApplication.getUserGuid());
        map.put("detail", etDesc.getText().toString().trim());
        if (hasPermission && (position == 0 || position == 1)) {
            url = ServerUrl.ADD_TARGET_DETAIL;
            // Position 0 uses the intent's tId; position 1 uses the target picked in the target
            // row, which the save checks require before reaching here.
            map.put("tId", (position == 0 ? tId : secondTarget.getId()) + "");
            map.put("target", etSellNum.getText().toString().trim());
        } else {
            url = ServerUrl.ADD_TARGET_DETAIL_RECORD;
            // The same offset of 2 as the type picker when permission is present, e.g. position 4
            // uses list item 2.
            map.put("typeName", list.get(position - (hasPermission ? 2 : 0)).getName());
            map.put("sellnum", etSellNum.getText().toString().trim());
            map.put("tId", list.get(position - (hasPermission ? 2 : 0)).getId() + "");
        }
        showProgress();
        getDataFromServer(Request.Method.POST, url, map, JSONObject.class,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject result) {
                        hideProgress();
                        // optInt gives 0 when "error" is absent, so such a response counts as
                        // success; any non-zero value keeps the screen open.
                        if (result.optInt("error") != 0) {
                            showToast(result.optString("message"));
                            return;
                        }
                        showToast("添加成功");
                        // Tells the opening screen that an entry was added.
                        setResult(RESULT_OK);
                        finish();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgress();
                        showToast(Utils.getErrorMessage(error));
                    }
                });
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        llTime.setOnClickListener(this);
        llType.setOnClickListener(this);
        llTarget.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("新增一笔");
        toolbarRightText.setText("保存");
        // May be absent, in which case the pickers list no entries.
        list = getIntent().getParcelableArrayListExtra("list");
        if (list != null && list.size() > 0) {
            // The unit of the first entry becomes the hint of the amount field.
            etSellNum.setHint(list.get(0).getDanwei());
        }
        tId = getIntent().getIntExtra("tId", 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard when a touch lands outside these two fields; normal dispatch
        // continues afterwards.
        hideInputWhenTouchOtherView(activity, ev,
                etSellNum, etDesc);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_target_record_detail;
    }
}
