/*
 * Shows the refund details of one coupon order and lets the dealer approve or reject the refund
 * request. The order arrives as JSON in the intent extra "data" and is parsed in initData into
 * couponOrder, which both the display code and the submit handler read. A switch picks approve or
 * reject and its label follows the switch state. Tapping submit shows a confirm dialog; only after
 * confirmation is a POST sent with the order id and a state code, and on a success reply the
 * approval controls are hidden.
 */
package com.welratia.cardiydealer.ui.coupon;

import com.welratia.cardiydealer.net.ServerUrl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.CouponOrder;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.AlertUtils;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;
import com.welratia.cardiydealer.view.switchview.ShSwitchView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CouponBackActivity extends BaseActivity {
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
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_discount_rate)
    TextView tvDiscountRate;
    @BindView(R.id.tv_real_pay)
    TextView tvRealPay;
    @BindView(R.id.tv_ticket_money)
    TextView tvTicketMoney;
    @BindView(R.id.tv_can_back_money)
    TextView tvCanBackMoney;
    @BindView(R.id.tv_approval)
    TextView tvApproval;
    @BindView(R.id.sv_change)
    ShSwitchView svChange;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_approval)
    LinearLayout llApproval;
    private int id;
    /**
     * Parsed from the "data" extra; stays null when the extra is missing, and then nothing is
     * displayed and submit does nothing.
     */
    private CouponOrder couponOrder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_back;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_submit:
                // Repeated quick taps are dropped so that only one confirm dialog opens.
                if (Utils.isFastClick()) {
                    return;
                }
                if (couponOrder == null) {
                    return;
                }
                String tip;
                // The dialog text depends on the switch position at the moment submit is tapped.
                if (!svChange.isOn()) {
                    tip = "确定退订不通过吗？";
                } else {
                    tip = "请核实客户的退订信息，确认后需将该笔退款原渠道返还给客户。";
                }
                // The request is built inside the confirm callback, so the switch is read again at
                // confirmation time and the sent state matches the switch when the user confirms.
                AlertUtils.showConfirmAlert(tip, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String, String> params = new HashMap<>();
                        // The numeric user id is turned into a string by concatenating it with an
                        // empty string, as every value in params is a String.
                        params.put("eId", AppApplication.getUserId() + "");
                        params.put("userguid", AppApplication.getUserGuid());
                        params.put("coId", couponOrder.getId() + "");
                        params.put("state", svChange.isOn() ? "4" : "1");//状态 1没通过  4确认退订
                        getDataFromServer(Request.Method.POST, ServerUrl.COUPON_UNSUBSCRIBE_CONFIRM, params, JSONObject.class, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // optInt yields 0 when the key "error" is absent, so a reply
                                // without that key is handled as success.
                                int error = response.optInt("error");
                                if (error != 0) {
                                    showToast(response.optString("message"));
                                } else {
                                    showToast("审核成功");
                                    // Hiding the switch row and the submit button keeps the same
                                    // order from being reviewed a second time on this screen.
                                    llApproval.setVisibility(View.GONE);
                                    tvSubmit.setVisibility(View.GONE);
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // Transport or HTTP failures are shown as a toast, and the
                                // controls stay visible so the user can retry.
                                showToast(Utils.getErrorMessage(volleyError));
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        // Keeps the label in step with the switch: on shows the approve text, off the reject text.
        svChange.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                tvApproval.setText(isOn ? "通过" : "不通过");
            }
        });
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("退订信息");
        // Approval is the preselected choice. Its label is set here, since the switch's listener
        // comes later (bindListener).
        svChange.setOn(true);
        tvApproval.setText("通过");
        String json = getIntent().getStringExtra("data");
        // Gson returns null for a null string, which is why couponOrder is checked before use.
        couponOrder = new Gson().fromJson(json, CouponOrder.class);
        if (couponOrder != null) {
            // Ticket value appears twice (tvMoney and tvTicketMoney), and the paid price is shown
            // both as real pay and as the refundable amount, so the refund equals the full price
            // paid.
            tvMoney.setText(StringUtils.formatRMB2D(couponOrder.getMoney()));
            String typeStr = "";
            // Types 1 to 4 map to a scope label; any other value leaves the range text empty.
            switch (couponOrder.getType()) {
                case 1:
                    typeStr += "维修、保养";
                    break;
                case 2:
                    typeStr += "续保";
                    break;
                case 3:
                    typeStr += "买车";
                    break;
                case 4:
                    typeStr += "美装";
                    break;
            }
            tvRange.setText(typeStr);
            tvDiscountRate.setText(StringUtils.formatPercent2(couponOrder.getDiscount()));
            tvRealPay.setText(StringUtils.formatRMB2D(couponOrder.getPrice()));
            tvTicketMoney.setText(StringUtils.formatRMB2D(couponOrder.getMoney()));
            tvCanBackMoney.setText(StringUtils.formatRMB2D(couponOrder.getPrice()));
            // The approval switch and submit button are made visible only for state 3; for other
            // states they keep the visibility the layout gives them.
            if (couponOrder.getState() == 3) {
                llApproval.setVisibility(View.VISIBLE);
                tvSubmit.setVisibility(View.VISIBLE);
            }
        }
    }
}
