/*
 * Lets the user edit a personal introduction and hands the text back to the screen that opened
 * this one. initData fills the EditText from the incoming "content" extra. bindListener routes the
 * back icon and the right toolbar text to onClick. On the right text, onClick checks the trimmed
 * input and either shows a prompt or returns it under "content" with result code 111.
 */
package com.welratia.cardiydealer.ui.center;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.StringUtils;

public class EditContentActivity extends BaseActivity {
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
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right_text:
                // Trimming first means input made only of spaces counts as empty, so it shows the
                // prompt instead of returning a blank introduction.
                if (StringUtils.isEmpty(etContent.getText().toString().trim())) {
                    showToast("请输入个人简介");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("content", etContent.getText().toString().trim());
                    // The caller has to check for result code 111; leaving through the back icon
                    // finishes without setting a result, which the platform reports as cancelled.
                    setResult(111, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("设置个人简介");
        toolbarRightText.setText("完成");
        // If the caller sent no "content" extra, this passes null, and the field starts empty.
        etContent.setText(getIntent().getStringExtra("content"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_content;
    }

}
