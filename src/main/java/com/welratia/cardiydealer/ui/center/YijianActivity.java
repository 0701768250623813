/*
 * Sends the user's feedback text to the server. A submit tap is dropped when Utils.isFastClick()
 * flags it; otherwise the trimmed text is checked. A POST then carries the text along with the
 * user and store ids from AppApplication. The progress dialog covers the request and both reply
 * paths hide it. The screen closes only when the reply's error field is 0.
 */
package com.welratia.cardiydealer.ui.center;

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
import com.welratia.cardiydealer.net.ServerUrl;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 意见反馈: sends the typed text to the server. An empty text is refused before any request.
 */
public class YijianActivity extends BaseActivity {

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
    @BindView(R.id.bt_submit)
    Button btSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yijian;
    }

    @Override
    public void initData() {
        toolbarTitle.setText("意见反馈");
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.bt_submit:
                if (Utils.isFastClick()) {
                    return;
                }
                // The text is trimmed first, so text made only of spaces counts as empty and is
                // refused below.
                String content = etContent.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    showToast("请输入反馈内容");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                // String concatenation turns each id into the text that the params map holds.
                params.put("eId", "" + AppApplication.getUserId());
                params.put("userguid", AppApplication.getUserGuid());
                params.put("sId", "" + AppApplication.getStoreId());
                params.put("content", content);
                showProgress();
                // A POST with a map makes BaseActivity send params as a form body. The reply is
                // parsed as a raw JSONObject rather than a BaseResult, so error and message are
                // read by hand below.
                getDataFromServer(Request.Method.POST, ServerUrl.ADD_FEEDBACK, params, JSONObject.class, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideProgress();
                        // A non-zero error means the server refused the feedback. The screen stays
                        // open with the text kept, so the user can submit again.
                        if (response.optInt("error") != 0) {
                            showToast(response.optString("message"));
                            return;
                        }
                        showToast("提交成功，感谢您的反馈");
                        finish();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request ends up here. The dialog is hidden so the screen stays
                        // usable, and the typed text remains.
                        hideProgress();
                        showToast(Utils.getErrorMessage(error));
                    }
                });
                break;
            default:
                break;
        }
    }
}
