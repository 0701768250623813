/*
 * Shows a screen with a fixed service title over the activity_image layout, and a back arrow that
 * closes it.
 */
package com.welratia.cardiydealer.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseActivity;

public class WuYouActivity extends BaseActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Only the back arrow is registered in bindListener, so it is the single case handled here.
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
        toolbarTitle.setText("无忧理赔服务");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image;
    }
}
