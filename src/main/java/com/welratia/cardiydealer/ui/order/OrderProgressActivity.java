/*
 * Shows up to five order progress steps from a list of time strings passed in the time extra.
 * initData makes one row visible per time, fills in its time text, and highlights the last row it
 * made visible. The back arrow closes the screen.
 */
package com.welratia.cardiydealer.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseActivity;

import java.util.ArrayList;

public class OrderProgressActivity extends BaseActivity {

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
    @BindView(R.id.iv_oval5)
    ImageView ivOval5;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.tv_title5)
    TextView tvTitle5;
    @BindView(R.id.tv_time5)
    TextView tvTime5;
    @BindView(R.id.cl5)
    ConstraintLayout cl5;
    @BindView(R.id.iv_oval4)
    ImageView ivOval4;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.tv_time4)
    TextView tvTime4;
    @BindView(R.id.cl4)
    ConstraintLayout cl4;
    @BindView(R.id.iv_oval3)
    ImageView ivOval3;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.cl3)
    ConstraintLayout cl3;
    @BindView(R.id.iv_oval2)
    ImageView ivOval2;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.cl2)
    ConstraintLayout cl2;
    @BindView(R.id.iv_oval1)
    ImageView ivOval1;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.cl1)
    ConstraintLayout cl1;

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
        toolbarTitle.setText("订单进度");
        // A null or empty list leaves every row as the layout defines it and highlights nothing.
        ArrayList<String> times = getIntent().getStringArrayListExtra("time");
        if (times == null || times.size() == 0) {
            return;
        }
        // These parallel arrays index the five rows from step 1 to step 5, so one loop index
        // reaches a row's container, oval, title and time together; the list may therefore hold at
        // most five times.
        ConstraintLayout[] cls = new ConstraintLayout[]{cl1, cl2, cl3, cl4, cl5};
        ImageView[] ivs = new ImageView[]{ivOval1, ivOval2, ivOval3, ivOval4, ivOval5};
        TextView[] tvs = new TextView[]{tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5};
        TextView[] tvs2 = new TextView[]{tvTime1, tvTime2, tvTime3, tvTime4, tvTime5};
        for (int i = 0; i < times.size(); i++) {
            cls[i].setVisibility(View.VISIBLE);
            // Times are read from the end of the list: with three entries a, b and c, row 1 shows
            // c, row 2 shows b and row 3 shows a.
            tvs2[i].setText("系统自动生成：" + times.get(times.size() - 1 - i));
        }
        // The row at index size minus one, the last one made visible, gets the purple oval and
        // purple title and time text; for three times that is row 3.
        ivs[times.size() -1].setBackground(getResources().getDrawable(R.drawable.oval50dp_purple));
        tvs[times.size() -1].setTextColor(getResources().getColor(R.color.purple));
        tvs2[times.size() -1].setTextColor(getResources().getColor(R.color.purple));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_progress;
    }
}
