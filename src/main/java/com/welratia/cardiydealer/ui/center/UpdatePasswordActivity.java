/*
 * Screen for changing the signed-in user's password. getLayoutId, initData and bindListener are
 * BaseActivity overrides, and both the submit and back buttons route their clicks to onClick. On
 * submit the three fields are checked, then the old and new passwords are posted with the user's
 * id and guid. On success the user is logged out, the login screen opens, and the other activities
 * and this one are finished.
 */
package com.welratia.cardiydealer.ui.center;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.ui.main.LoginActivity;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改密码
 */
public class UpdatePasswordActivity extends BaseActivity {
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
    @BindView(R.id.et_oldpassword)
    EditText etOldpassword;
    @BindView(R.id.et_newpassword)
    EditText etNewpassword;
    @BindView(R.id.et_confirmpassword)
    EditText etConfirmpassword;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    public void initData() {
        toolbarTitle.setText("修改密码");
    }

    @Override
    public void bindListener() {
        // The activity itself is the listener, so both taps reach onClick and are told apart by
        // view id.
        btSubmit.setOnClickListener(this);
        toolbarLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_submit:
                // A tap that Utils.isFastClick flags is dropped, so a quick double tap does not
                // send two requests.
                if (Utils.isFastClick()){
                    return;
                }
                // Every field is trimmed before it is checked and before it is sent, so a password
                // made only of spaces counts as empty, and surrounding spaces never reach the
                // server.
                if (StringUtils.isEmpty(etOldpassword.getText().toString().trim())){
                    showToast("旧密码不能为空");
                    return;
                }
                if (StringUtils.isEmpty(etNewpassword.getText().toString().trim())){
                    showToast("新密码不能为空");
                    return;
                }
                // Only the new password is compared with the confirmation; for example, new "abc"
                // with confirmation "abc " passes after trimming, but an empty confirmation fails.
                if (!etNewpassword.getText().toString().trim().equals(etConfirmpassword.getText().toString().trim())){
                    showToast("两次密码输入不一致");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                // Concatenating with an empty string turns the numeric user id into text for the
                // string-only parameter map.
                params.put("eId", ""+ AppApplication.getUserId());
                params.put("userguid", AppApplication.getUserGuid());
                params.put("oldPassword",etOldpassword.getText().toString().trim());
                params.put("newPassword",etNewpassword.getText().toString().trim());
                // Both callbacks below hide the progress indicator first, so it is dismissed
                // whether the server replies or the request fails.
                showProgress();
                getDataFromServer(Request.Method.POST, ServerUrl.UPDATE_PASSWORD, params, JSONObject.class, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        hideProgress();
                        // optInt yields 0 when the error key is missing, so such a reply counts as
                        // success; any non-zero code shows the server's message and keeps the user
                        // on this screen.
                        if (jsonObject.optInt("error") != 0){
                            showToast(jsonObject.optString("message"));
                            return;
                        }
                        showToast("修改成功,请重新登录！");
                        // The session is cleared before the login screen starts, and only then are
                        // the remaining screens finished, so nothing left open still shows the old
                        // session.
                        AppApplication.logout();
                        startActivity(new Intent(context, LoginActivity.class));
                        AppApplication.getInstance().finishOtherActivity();
                        finish();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        hideProgress();
                        showToast(Utils.getErrorMessage(volleyError));
                    }
                });
                break;
            case R.id.toolbar_left:
                finish();
                break;
        }
    }
}
