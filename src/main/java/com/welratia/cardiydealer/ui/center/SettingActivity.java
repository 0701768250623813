/*
 * Settings screen that sends taps on its rows to other screens, to a Bugly upgrade check, or to
 * logout. initData shows the app version and hides the logout button when nobody is logged in.
 * bindListener routes the rows and the back icon to onClick, which switches on the view id. The
 * user-info row requires login, while the password row opens without any check.
 */
package com.welratia.cardiydealer.ui.center;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.ui.main.LoginActivity;
import com.welratia.cardiydealer.utils.AppUtils;
import com.tencent.bugly.beta.Beta;

public class SettingActivity extends BaseActivity {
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
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_userinfo)
    LinearLayout llUserinfo;
    @BindView(R.id.ll_yinsi)
    LinearLayout llYinsi;
    @BindView(R.id.ll_guanyu)
    LinearLayout llGuanyu;
    @BindView(R.id.ll_xieyi)
    LinearLayout llXieyi;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.ll_phone:
                startActivity(new Intent(context, UpdatePasswordActivity.class));
                break;
            case R.id.ll_userinfo:
                // Login is checked at tap time, so a user who is not logged in gets a toast and
                // stays on this screen.
                if (AppApplication.isLogin()) {
                    startActivity(new Intent(context, UpdateUserInfoActivity.class));
                } else {
                    showToast("请先登录!");
                }
                break;
            case R.id.ll_yinsi:
                // ContentActivity is told which text to show by the type extra: 1 for this privacy
                // row, 0 for the agreement row below.
                Intent intent1 = new Intent(context, ContentActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.ll_guanyu:
                startActivity(new Intent(context, AboudActivity.class));
                break;
            case R.id.ll_xieyi:
                Intent intent = new Intent(context, ContentActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.ll_version:
                // Starts a manual, non-silent Bugly upgrade check, so the result is shown to the
                // user.
                Beta.checkUpgrade(true,false);
                break;
            case R.id.tv_logout: // 退出登录
                // Logout order: clear the login state, open LoginActivity, ask the application to
                // finish the other activities, then finish this one, leaving the login screen in
                // front.
                showToast("退出成功");
                AppApplication.logout();
                startActivity(new Intent(context, LoginActivity.class));
                AppApplication.getInstance().finishOtherActivity();
                finish();
                break;
        }
    }

    @Override
    public void bindListener() {
        // The right toolbar text and image get no listener, so only these eight views react in
        // onClick.
        llPhone.setOnClickListener(this);
        llUserinfo.setOnClickListener(this);
        llYinsi.setOnClickListener(this);
        llGuanyu.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        toolbarLeft.setOnClickListener(this);
        llXieyi.setOnClickListener(this);
        llVersion.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("设置");
        tvVersion.setText(AppUtils.getVersion());
        // Logout is shown only when logged in; every other row stays visible, and the user-info
        // row checks login again when tapped.
        if (!AppApplication.isLogin()) {
            tvLogout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

}
