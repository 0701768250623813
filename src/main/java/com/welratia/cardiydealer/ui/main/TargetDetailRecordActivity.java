/*
 * Shows a single record read-only, taken from the JSON string in the intent's "data" extra.
 * initData parses that string with Gson, clears the hints, disables both edit fields and hides the
 * two icons. It then fills the sales number, type, time and description when the record and its
 * target are present. The toolbar's left button closes the screen.
 */
package com.welratia.cardiydealer.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.TargetDetailRecord;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.StringUtils;

public class TargetDetailRecordActivity extends BaseActivity {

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
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    /**
     * Parsed from the "data" extra in initData. It is null when the extra is missing, since Gson
     * returns null for a null JSON string.
     */
    TargetDetailRecord targetDetailRecord;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("数据详情");

        // Malformed JSON in the extra makes Gson throw here, before any view is filled.
        targetDetailRecord = new Gson().fromJson(getIntent().getStringExtra("data"), TargetDetailRecord.class);

        // Hints are cleared so that fields left unfilled, as when the record is absent, show no
        // hint text.
        etSellNum.setHint("");
        tvTarget.setHint("");
        tvTime.setHint("");
        etDesc.setHint("");
        tvType.setHint("");

        // Disabling the two EditTexts keeps the record read-only; the hidden icons are the only
        // other inputs changed.
        etSellNum.setEnabled(false);
        etDesc.setEnabled(false);
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);

        // If the record or its target is null, every field stays empty.
        if (targetDetailRecord != null && targetDetailRecord.getTarget() != null) {
            // The number and unit are joined with no separator. For example, a sell number of 12
            // and a unit of "kg" show as "12kg".
            etSellNum.setText(targetDetailRecord.getSellnum() + targetDetailRecord.getTarget().getDanwei());
            tvType.setText(targetDetailRecord.getTarget().getName());
            tvTime.setText(targetDetailRecord.getTime());
            // An empty detail shows a fixed placeholder text instead of a blank field.
            if (StringUtils.isEmpty(targetDetailRecord.getDetail())) {
                etDesc.setText("无");
            } else {
                etDesc.setText(targetDetailRecord.getDetail());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_target_record_detail;
    }

}
