/*
 * Shows a static about screen. The base activity inflates the layout named by getLayoutId,
 * initData fills in the logo, title and version label, and bindListener wires up the back arrow.
 */
package com.welratia.cardiydealer.ui.center;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.AppUtils;

public class AboudActivity extends BaseActivity {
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
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.sd_logo)
    SimpleDraweeView sdLogo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * Only the left toolbar icon is registered in bindListener, so this single case closes the
     * screen and any other id falls through doing nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
    }

    @Override
    public void initData() {
        sdLogo.setImageURI(Uri.parse("res:///2131623951"));
        toolbarTitle.setText("关于我们");
        // The version label is rebuilt on each initData call by joining a fixed prefix with
        // AppUtils.getVersion().
        tvVersion.setText("版本号：" + AppUtils.getVersion());
    }
}
