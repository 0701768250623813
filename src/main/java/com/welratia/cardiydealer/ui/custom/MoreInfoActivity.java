/*
 * Displays a title and a block of text passed in through the intent's "title" and "content"
 * extras, with a back action as the only control. Nothing is loaded or edited; initData copies the
 * extras once into the toolbar title and tvContent.
 */
package com.welratia.cardiydealer.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseActivity;

public class MoreInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Only the back arrow has a listener, so only that id needs a case.
     */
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
        // A missing extra yields null, which TextView shows as empty text.
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        tvContent.setText(getIntent().getStringExtra("content"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_info;
    }
}
