/*
 * Shows a vehicle's maintenance reminder: the last service distance, the last service date and the
 * next due date. All three come from string extras of the launching intent, and a back button
 * closes the screen. Nothing is fetched; initData only copies the extras into the text views.
 */
package com.welratia.cardiydealer.ui.custom;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.StringUtils;

public class BaoyangNoticActivity extends BaseActivity {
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
    @BindView(R.id.tv_last_distance)
    TextView tvLastDistance;
    @BindView(R.id.tv_last_date)
    TextView tvLastDate;
    @BindView(R.id.tv_next_date)
    TextView tvNextDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_baoyang_notic;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        toolbarTitle.setText("保养到期");
        String str = getIntent().getStringExtra("lastDistance");
        // The " KM" suffix is added only when the distance passes StringUtils.notEmpty; otherwise
        // the view keeps its layout text, so no bare unit is shown.
        if (StringUtils.notEmpty(str))
            tvLastDistance.setText(str + " KM");
        // Dates are shown as given, with no formatting; a missing extra is passed to setText as
        // null.
        tvLastDate.setText(getIntent().getStringExtra("lastTime"));
        tvNextDate.setText(getIntent().getStringExtra("nextTime"));
    }
}
