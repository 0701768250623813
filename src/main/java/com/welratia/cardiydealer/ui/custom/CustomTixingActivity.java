/*
 * Shows a customer reminder screen: it names its layout, wires the toolbar back button to close
 * the activity, and fills two labels from string extras of the launching intent. The annotated
 * fields must be bound before bindListener and initData use them.
 */
package com.welratia.cardiydealer.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.StringUtils;

public class CustomTixingActivity extends BaseActivity {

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
    @BindView(R.id.tv_nianjian)
    TextView tvNianjian;
    @BindView(R.id.tv_xubao)
    TextView tvXubao;
    @BindView(R.id.tv_baoyang)
    TextView tvBaoyang;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_tixing;
    }

    /**
     * Only toolbarLeft registers this listener, so in practice only its id arrives here, and a
     * click on it closes the screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbar_left) {
            finish();
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("客户提醒");
        String nianjian = getIntent().getStringExtra("nianjian");
        // A missing extra comes back from getStringExtra as null. If isEmpty treats that as empty,
        // the label shows only its fixed prefix instead of the word null.
        if (StringUtils.isEmpty(nianjian)){
            nianjian = "";
        }
        tvNianjian.setText("年检"+nianjian);
        String xubao = getIntent().getStringExtra("xubao");
        if (StringUtils.isEmpty(xubao)){
            xubao = "";
        }
        tvXubao.setText("每年"+xubao);
    }
}
