/*
 * Shows the payment breakdown of an order passed in as JSON and lets the user confirm payment for
 * an order in state 3. initData parses the orderinfo extra into the order field and fills the
 * price views from the order's getters. The submit button appears only for state 3 when isShow is
 * not true. A tap on submit opens a confirm dialog; accepting it sends the order id with state 4
 * to the server, and on success a list refresh is broadcast and the screen closes.
 */
package com.welratia.cardiydealer.ui.order;

import com.welratia.cardiydealer.net.ServerUrl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.Order;
import com.welratia.cardiydealer.model.event.RefreshListEvent;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.AlertUtils;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OrderPayActivity extends BaseActivity {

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
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_no_discount_price)
    TextView tvNoDiscountPrice;
    @BindView(R.id.tv_dikou_money)
    TextView tvDikouMoney;
    @BindView(R.id.ll_cash)
    LinearLayout llCash;
    @BindView(R.id.tv_daijinquan)
    TextView tvDaijinquan;
    @BindView(R.id.ll_daijinquan)
    LinearLayout llDaijinquan;
    @BindView(R.id.tv_redpaper)
    TextView tvRedpaper;
    @BindView(R.id.ll_redpaper)
    LinearLayout llRedpaper;
    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @BindView(R.id.tv_leijizhe)
    TextView tvLeijizhe;
    @BindView(R.id.tv_fanxian)
    TextView tvFanxian;
    @BindView(R.id.tv_bean)
    TextView tvBean;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    /**
     * Parsed once in initData from the orderinfo extra; the submit callback later reads its id, so
     * initData must have run before submit is tapped.
     */
    Order order;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.bt_submit:
                // Ignores the tap when Utils.isFastClick returns true, before any dialog is shown
                // or request is built.
                if (Utils.isFastClick()) {
                    return;
                }
                AlertUtils.showConfirmAlert("提示", "确认已付款？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This runs only after the user accepts the confirm dialog; the request
                        // identifies the user by id and guid and asks the server to set this
                        // order's state to 4.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("eId", AppApplication.getUserId() + "");
                        params.put("userguid", AppApplication.getUserGuid());
                        params.put("orderid", order.getId() + "");
                        params.put("state", "4");
                        // The progress indicator shown here is hidden again in both the success
                        // and the error callback, so every outcome clears it.
                        showProgress();
                        getDataFromServer(1, ServerUrl.UPDATE_ORDER_STATE, params, JSONObject.class, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                hideProgress();
                                // A non-zero error field means the server refused the update: its
                                // message is shown and the screen stays open so the user can try
                                // again.
                                if (response.optInt("error") != 0) {
                                    showToast(response.optString("message"));
                                    return;
                                }
                                // Posting RefreshListEvent(10) before finishing lets any
                                // subscribed screen reload its list while this one closes.
                                EventBus.getDefault().post(new RefreshListEvent(10));
                                showToast("提交成功");
                                finish();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                hideProgress();
                                showToast(Utils.getErrorMessage(error));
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
        btSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("支付");
        // Gson builds the order from the JSON string in the orderinfo extra; the caller must
        // supply it, because every line below dereferences order.
        order = new Gson().fromJson(getIntent().getStringExtra("orderinfo"), Order.class);
        tvTotalPrice.setText(StringUtils.formatRMB2D(order.getPrice()));
        // When getNoDiscountPrice is null the view keeps whatever text the layout gives it.
        if (order.getNoDiscountPrice() != null) {
            tvNoDiscountPrice.setText(StringUtils.formatRMB2D(order.getNoDiscountPrice().doubleValue()));
        }
        tvFinalPrice.setText(StringUtils.formatRMB2D(order.getFinalPrice()));
        // With a red paper present the view shows its price in red; without one it shows a fixed
        // notice instead of an amount.
        if (order.getRedPaper() != null) {
            tvRedpaper.setText(StringUtils.formatRMB2D(order.getRedPaper().getPrice()));
            tvRedpaper.setTextColor(getResources().getColor(R.color.red));
        } else {
            tvRedpaper.setText("未使用红包");
        }
        tvDikouMoney.setText(StringUtils.formatRMB2D(order.getCash()));
        tvDaijinquan.setText(StringUtils.formatRMB2D(order.getcPrice()));
        // The discount factor becomes a percentage by plain double arithmetic and string
        // concatenation, so 0.5 shows as 50.0% with no rounding or formatting.
        tvLeijizhe.setText(order.getGiveDiscount() * 100.0 + "%");
        tvFanxian.setText(StringUtils.formatNumber2D(order.getFanxian()));
        tvBean.setText(order.getBean() + "豆");
        // The submit button is made visible only for state 3 when the caller has not passed isShow
        // as true; in every other case it keeps its layout visibility.
        if (order.getState() == 3 && !getIntent().getBooleanExtra("isShow", false)) {
            btSubmit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_pay;
    }
}
