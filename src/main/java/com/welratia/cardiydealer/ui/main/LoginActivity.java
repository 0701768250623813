/*
 * Login screen. initData asks MobPush for the device registration id, which arrives through a
 * callback and is stored. The login button checks that phone and password are not empty and posts
 * them with that id to the login URL. On error code 0 it stores the returned employee, its user
 * guid and its authority permissions in application state, then opens the main tab screen and
 * finishes. The agreement link opens ContentActivity with type 0.
 */
package com.welratia.cardiydealer.ui.main;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.result.EmployeeResult;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.ui.center.ContentActivity;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;
import com.mob.pushsdk.MobPush;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {

    /** Request code of the other version's screens that open the login (UIHelper.showLogin). */
    public static final int LOGIN_REQUESTCODE = 0x401;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.bt_login)
    Button btLogin;
    /**
     * Set only when the MobPush callback arrives; sent as registId with the login request.
     */
    private String registrationId;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agreement:
                Intent intent = new Intent(activity, ContentActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.bt_login:
                // Both fields are trimmed before the checks and before sending, so input that is
                // only whitespace counts as empty.
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    showToast("用户名不能为空!");
                    return;
                }
                if (StringUtils.isEmpty(etPass.getText().toString().trim())) {
                    showToast("密码不能为空!");
                    return;
                }
                // Both the response path and the error path hide this progress indicator.
                showProgressDialog();
                HashMap<String, String> map = new HashMap<>();
                map.put("username", etPhone.getText().toString().trim());
                map.put("password", etPass.getText().toString().trim());
                map.put("registId", registrationId);
                getDataFromServer(Request.Method.POST, ServerUrl.LOGIN, map, EmployeeResult.class,
                        new Response.Listener<EmployeeResult>() {
                            @Override
                            public void onResponse(EmployeeResult response) {
                                hideProgress();
                                // Application state is filled before TabbarActivity starts, so the
                                // next screen can read the user, guid and permissions.
                                if (response.getError() == 0) {
                                    AppApplication.setUserInfo(response.getResults());
                                    AppApplication.setUserGuid(response.getResults().getUserguid());
                                    Utils.setPermission(response.getResults().getAuthority());
                                    showToast("登录成功");
                                    startActivity(new Intent(activity, TabbarActivity.class));
                                    // Finishing takes the login screen off the back stack, so Back
                                    // from the tab screen doesn't return here.
                                    finish();
                                } else {
                                    // A non-zero error shows the server's message and keeps the
                                    // user on this screen.
                                    showToast(response.getMessage());
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                hideProgress();
                                showToast(Utils.getErrorMessage(error));
                            }
                        });
                break;
        }
    }

    @Override
    public void bindListener() {
        btLogin.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The id comes back later through the callback, not as a return value.
        MobPush.getRegistrationId(id -> registrationId = id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
}
