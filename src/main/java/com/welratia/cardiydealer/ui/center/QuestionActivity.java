/*
 * Shows a menu of five question categories and opens QuestionListActivity for the row tapped.
 * bindListener attaches this activity as click listener to the back icon and to the five rows.
 * onClick maps row n to an int "type" extra of n minus 1. QuestionListActivity uses that value
 * both to choose its title and as the category sent to the server. initData only sets the screen
 * title.
 */
package com.welratia.cardiydealer.ui.center;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseActivity;

public class QuestionActivity extends BaseActivity {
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
    @BindView(R.id.ll_question1)
    LinearLayout llQuestion1;
    @BindView(R.id.ll_question2)
    LinearLayout llQuestion2;
    @BindView(R.id.ll_question3)
    LinearLayout llQuestion3;
    @BindView(R.id.ll_question4)
    LinearLayout llQuestion4;
    @BindView(R.id.ll_question5)
    LinearLayout llQuestion5;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            // Row 1 sends type 0 and so on up to row 5 with type 4; QuestionListActivity titles
            // types 0 to 4 in that same order, so these numbers and its switch must stay in step.
            case R.id.ll_question1:
                Intent intent1 = new Intent(context, QuestionListActivity.class);
                intent1.putExtra("type", 0);
                startActivity(intent1);
                break;
            case R.id.ll_question2:
                Intent intent2 = new Intent(context, QuestionListActivity.class);
                intent2.putExtra("type", 1);
                startActivity(intent2);
                break;
            case R.id.ll_question3:
                Intent intent3 = new Intent(context, QuestionListActivity.class);
                intent3.putExtra("type", 2);
                startActivity(intent3);
                break;
            case R.id.ll_question4:
                Intent intent4 = new Intent(context, QuestionListActivity.class);
                intent4.putExtra("type", 3);
                startActivity(intent4);
                break;
            case R.id.ll_question5:
                Intent intent5 = new Intent(context, QuestionListActivity.class);
                intent5.putExtra("type", 4);
                startActivity(intent5);
                break;
        }
    }

    /**
     * Only these six views get listeners; the right toolbar text and image are bound but tapping
     * them does nothing on this screen.
     */
    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        llQuestion1.setOnClickListener(this);
        llQuestion2.setOnClickListener(this);
        llQuestion3.setOnClickListener(this);
        llQuestion4.setOnClickListener(this);
        llQuestion5.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("常见问题");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }
}
