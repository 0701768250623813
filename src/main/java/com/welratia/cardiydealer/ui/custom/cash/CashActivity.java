/*
 * Shows the signed-in user's wallet summary and opens a detail screen for each entry. initData
 * styles the toolbar and posts one request. A successful response fills the text views and stores
 * two percentages. onClick later forwards those percentages, or the text now on screen, to the
 * detail activities. Every destination gets "userid" and "carQRCode", copied unchanged from the
 * intent that opened this activity. The click targets only do what the user expects once
 * bindListener has registered them.
 */
package com.welratia.cardiydealer.ui.custom.cash;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.result.CashResult;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;

public class CashActivity extends BaseActivity {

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
    @BindView(R.id.tv_xianjin)
    TextView tvXianjin;
    @BindView(R.id.rl_xianjin)
    RelativeLayout rlXianjin;
    @BindView(R.id.tv_leijizhe)
    TextView tvLeijizhe;
    @BindView(R.id.rl_leijizhe)
    RelativeLayout rlLeijizhe;
    @BindView(R.id.tv_daijinquan)
    TextView tvDaijinquan;
    @BindView(R.id.ll_daijinquan)
    LinearLayout llDaijinquan;
    @BindView(R.id.tv_hongbao)
    TextView tvHongbao;
    @BindView(R.id.ll_hongbao)
    LinearLayout llHongbao;
    @BindView(R.id.tv_meidou)
    TextView tvMeidou;
    @BindView(R.id.ll_meidou)
    LinearLayout llMeidou;
    @BindView(R.id.ll_xianjin_more)
    LinearLayout llXianjinMore;
    @BindView(R.id.ll_leijizhe_more)
    LinearLayout llLeijizheMore;

    /**
     * Holds the response's fraction times 100, so 0.15 becomes 15.0. It stays 0.0 until a
     * successful response, and tapping rl_leijizhe before then forwards 0.0 as "total".
     */
    double cumulativeDiscountPercent;
    /**
     * Scaled the same way as cumulativeDiscountPercent and forwarded as "max". It is never shown
     * on this screen.
     */
    double maxDiscountPercent;

    /**
     * Dispatches on the clicked view's id. String extras are read from this activity's own intent
     * each time, so a key the caller left out arrives at the destination as null. Ids not listed
     * fall through to default and are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.rl_leijizhe:
                // Both numbers go out as doubles already in percent, not as the raw fractions from
                // the server.
                startActivity(new Intent(context, CumulativeDiscountActivity.class)
                        .putExtra("userid", getIntent().getStringExtra("userid"))
                        .putExtra("carQRCode", getIntent().getStringExtra("carQRCode"))
                        .putExtra("carCode", getIntent().getStringExtra("carCode"))
                        .putExtra("total", cumulativeDiscountPercent)
                        .putExtra("max", maxDiscountPercent));
                break;
            case R.id.rl_xianjin:
                // Here "total" is a String, the trimmed text currently in tvXianjin, so it
                // reflects whatever initData last wrote there.
                startActivity(new Intent(context, XianjinListActivity.class)
                        .putExtra("userid", getIntent().getStringExtra("userid"))
                        .putExtra("carQRCode", getIntent().getStringExtra("carQRCode"))
                        .putExtra("total", tvXianjin.getText().toString().trim()));
                break;
            case R.id.ll_daijinquan:
                startActivity(new Intent(context, CouponActivity.class)
                        .putExtra("userid", getIntent().getStringExtra("userid"))
                        .putExtra("carQRCode", getIntent().getStringExtra("carQRCode")));
                break;
            case R.id.ll_hongbao:
                startActivity(new Intent(context, RedPaperActivity.class)
                        .putExtra("userid", getIntent().getStringExtra("userid"))
                        .putExtra("carCode", getIntent().getStringExtra("carCode"))
                        .putExtra("carQRCode", getIntent().getStringExtra("carQRCode")));
                break;
            case R.id.ll_meidou:
                // Forwards the bean count as the text shown in tvMeidou, not as a number.
                startActivity(new Intent(context, BeanRecordActivity.class)
                        .putExtra("userid", getIntent().getStringExtra("userid"))
                        .putExtra("carQRCode", getIntent().getStringExtra("carQRCode"))
                        .putExtra("total", tvMeidou.getText().toString().trim()));
                break;
            default:
                break;
        }
    }

    /**
     * Registers exactly the six views that onClick handles. A new case in onClick also needs a
     * matching registration here.
     */
    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        rlXianjin.setOnClickListener(this);
        rlLeijizhe.setOnClickListener(this);
        llDaijinquan.setOnClickListener(this);
        llHongbao.setOnClickListener(this);
        llMeidou.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("钱包");
        toolbarTitle.setTextColor(getResources().getColor(R.color.black));
        toolbarLeft.setImageResource(R.drawable.icon_arrow_gray_left);
        toolbarRightText.setText("安全设置");
        toolbarRightText.setVisibility(View.VISIBLE);
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));

        // userid and carQRCode come from the launching intent. userguid and the store id come from
        // AppApplication, and the store id is turned into a String by concatenation.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", getIntent().getStringExtra("userid"));
        params.put("userguid", AppApplication.getUserGuid());
        params.put("sId", AppApplication.getStoreId() + "");
        params.put("carQRCode", getIntent().getStringExtra("carQRCode"));
        getDataFromServer(Request.Method.POST, ServerUrl.GET_MY_CASH_INFO, params, CashResult.class,
                new Response.Listener<CashResult>() {
                    @Override
                    public void onResponse(CashResult cashResult) {
                        // A nonzero error code shows the server's message and returns. No view is
                        // updated and both percent fields keep their earlier values.
                        if (cashResult.getError() != 0) {
                            showToast(cashResult.getMessage());
                            return;
                        }
                        // Multiplying by 100.0 turns the fraction into a percent. For example,
                        // 0.085 becomes 8.5, and that value is what onClick forwards.
                        cumulativeDiscountPercent = cashResult.getResults().getCumulativeDiscount() * 100.0;
                        maxDiscountPercent = cashResult.getResults().getMax_discount() * 100.0;
                        tvLeijizhe.setText(Utils.setInt(cumulativeDiscountPercent) + "%");
                        tvHongbao.setText(StringUtils.formatRMB2(cashResult.getResults().getRedPaper()));
                        // onClick forwards this exact text as "total" for rl_xianjin, so changing
                        // the format here also changes that extra.
                        tvXianjin.setText(Utils.setDecimalStr(cashResult.getResults().getMoney(), 2));
                        tvDaijinquan.setText(StringUtils.formatRMB2(cashResult.getResults().getCoupon()));
                        tvMeidou.setText(cashResult.getResults().getBean() + "");
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        showToast(Utils.getErrorMessage(volleyError));
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash;
    }
}
