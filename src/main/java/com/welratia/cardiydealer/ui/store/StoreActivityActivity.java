/*
 * Fetches one store activity from the server and fills the title, time, picture and web view from
 * the response's results object. initData posts the id and shows a progress indicator. Both
 * callbacks hide it again. An error code, a missing results object or a network failure ends in a
 * toast and leaves the views unfilled.
 */
package com.welratia.cardiydealer.ui.store;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.net.ServerUrl;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 活动详情: one store activity (extra "id") with its title, time, picture and HTML content.
 */
public class StoreActivityActivity extends BaseActivity {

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
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_logo)
    SimpleDraweeView ivLogo;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_activity;
    }

    @Override
    public void initData() {
        toolbarTitle.setText("活动详情");
        Map<String, String> params = new HashMap<>();
        // A missing "id" extra falls back to 0, so the request then posts "0".
        params.put("id", "" + getIntent().getIntExtra("id", 0));
        showProgress();
        getDataFromServer(Request.Method.POST, ServerUrl.GET_ACTIVITY_INFO, params, JSONObject.class, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideProgress();
                JSONObject results = response.optJSONObject("results");
                // optInt returns 0 for a missing "error" key, so a reply without it still counts
                // as success, provided results is a JSON object.
                if (response.optInt("error") != 0 || results == null) {
                    // The server's message is preferred. optString gives "" when it is absent,
                    // which falls through to 活动不存在.
                    showToast(StringUtils.notEmpty(response.optString("message")) ? response.optString("message") : "活动不存在");
                    return;
                }
                tvTitle.setText(StringUtils.optText(results, "title"));
                tvTime.setText(StringUtils.optText(results, "createtime"));
                String logo = StringUtils.optText(results, "logo");
                // An empty logo hides the picture view instead of leaving an empty frame above the
                // content.
                if (StringUtils.notEmpty(logo)) {
                    ivLogo.setVisibility(View.VISIBLE);
                    ivLogo.setImageURI(Uri.parse(logo));
                } else {
                    ivLogo.setVisibility(View.GONE);
                }
                // The content string is rendered as UTF-8 HTML. A null base URL loads it as
                // about:blank, so only absolute links and image sources in it resolve.
                webView.loadDataWithBaseURL(null, StringUtils.optText(results, "content"), "text/html", "utf-8", null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress();
                // Volley failures such as timeouts or HTTP errors end here; the toast text comes
                // from Utils.getErrorMessage.
                showToast(Utils.getErrorMessage(error));
            }
        });
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            default:
                break;
        }
    }
}
