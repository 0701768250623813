/*
 * Shows a read-only customer-level breakdown. A StoreUser arrives as a JSON string in the
 * launching intent's "storeUser" extra and is parsed with Gson. Its counters fill pairs of text
 * views: a one-digit code capped at 9 and the raw count. The recharge count comes from a separate
 * "chongzhiNum" int extra instead of from StoreUser. Tapping one of the three section headers pops
 * a hint explaining how that column's codes read, and the toolbar back icon closes the screen.
 */
package com.welratia.cardiydealer.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.StoreUser;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.AlertUtils;
import com.welratia.cardiydealer.utils.Utils;

public class DengjiNewActivity extends BaseActivity {

    /**
     * Each bound field below pairs an id in activity_custom_level_new with a view of the declared
     * type, and the views must be injected before bindListener or initData touch them.
     */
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
    @BindView(R.id.ll_level_title)
    RelativeLayout llLevelTitle;
    @BindView(R.id.tv_level_code)
    TextView tvLevelCode;
    @BindView(R.id.tv_level_num)
    TextView tvLevelNum;
    @BindView(R.id.ll_services_title)
    RelativeLayout llServicesTitle;
    @BindView(R.id.tv_services_code)
    TextView tvServicesCode;
    @BindView(R.id.tv_services_num)
    TextView tvServicesNum;
    @BindView(R.id.tv_baoyang_code)
    TextView tvBaoyangCode;
    @BindView(R.id.tv_baoyang_num)
    TextView tvBaoyangNum;
    @BindView(R.id.tv_weixiu_code)
    TextView tvWeixiuCode;
    @BindView(R.id.tv_weixiu_num)
    TextView tvWeixiuNum;
    @BindView(R.id.tv_shigu_code)
    TextView tvShiguCode;
    @BindView(R.id.tv_shigu_num)
    TextView tvShiguNum;
    @BindView(R.id.tv_near_year_code)
    TextView tvNearYearCode;
    @BindView(R.id.tv_near_year_num)
    TextView tvNearYearNum;
    @BindView(R.id.tv_xubao_code)
    TextView tvXubaoCode;
    @BindView(R.id.tv_xubao_num)
    TextView tvXubaoNum;
    @BindView(R.id.tv_meizhuang_code)
    TextView tvMeizhuangCode;
    /**
     * The id and field here are spelled t_meizhuang_num and tMeizhuangNum, not with the tv prefix
     * their neighbours use, and both spellings must be kept exactly.
     */
    @BindView(R.id.t_meizhuang_num)
    TextView tMeizhuangNum;
    @BindView(R.id.tv_chongzhi_code)
    TextView tvChongzhiCode;
    @BindView(R.id.tv_chongzhi_num)
    TextView tvChongzhiNum;
    @BindView(R.id.ll_sell_title)
    RelativeLayout llSellTitle;
    @BindView(R.id.tv_sell_code)
    TextView tvSellCode;
    @BindView(R.id.tv_sell_num)
    TextView tvSellNum;
    @BindView(R.id.tv_dianping_code)
    TextView tvDianpingCode;
    @BindView(R.id.tv_dianping_num)
    TextView tvDianpingNum;
    @BindView(R.id.tv_luntai_code)
    TextView tvLuntaiCode;
    @BindView(R.id.tv_luntai_num)
    TextView tvLuntaiNum;
    @BindView(R.id.tv_banpen_code)
    TextView tvBanpenCode;
    @BindView(R.id.tv_banpen_num)
    TextView tvBanpenNum;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.tv_services_name)
    TextView tvServicesName;
    @BindView(R.id.tv_sell_name)
    TextView tvSellName;

    /**
     * Parsed from the intent in initData; it stays null when the extra is absent, which leaves
     * every value view unfilled.
     */
    private StoreUser storeUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_level_new;
    }

    /**
     * Dispatches by view id the four listeners registered in bindListener; ids without a case,
     * such as the right toolbar items, fall through and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.ll_level_title:
                // The hint opens only when Utils.isFastClick() returns false, so rapid repeated
                // taps on a header are filtered by that check.
                if (!Utils.isFastClick()) {
                    AlertUtils.showHintAlert("G：新注册或无订单用户；\n" +
                            "P：批量导入客户；\n" +
                            "V：有订单后转换为VIP客户。");
                }
                break;
            case R.id.ll_services_title:
                if (!Utils.isFastClick()) {
                    AlertUtils.showHintAlert("具体订单次数及服务年数超过9则用9表示");
                }
                break;
            case R.id.ll_sell_title:
                if (!Utils.isFastClick()) {
                    AlertUtils.showHintAlert("0:非自店销售车辆；\n" +
                            "1:自店销售车辆。");
                }
                break;
        }
    }

    /**
     * Only the back icon and the three header rows get listeners; all value views are
     * display-only.
     */
    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        llLevelTitle.setOnClickListener(this);
        llServicesTitle.setOnClickListener(this);
        llSellTitle.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("客户等级");
        Gson gson = new Gson();
        // A missing extra hands Gson a null string, and Gson returns null for it, so the check
        // below keeps the screen blank instead of dereferencing null.
        storeUser = gson.fromJson(getIntent().getStringExtra("storeUser"), StoreUser.class);
        if (storeUser != null) {
            tvLevelCode.setText(storeUser.getvType());
            tvLevelNum.setText(storeUser.getvType());
            // The services row always shows a fixed "1" in both cells, whatever the StoreUser
            // holds.
            tvServicesCode.setText("1");
            tvServicesNum.setText("1");
            // Each code cell caps its count at 9 while the num cell beside it shows the raw value:
            // a baoyangNum of 12 shows "9" and "12", and a baoyangNum of 4 shows "4" in both.
            // String concatenation binds tighter than ?:, so the false branch is the whole "" +
            // count.
            tvBaoyangCode.setText(storeUser.getBaoyangNum() > 9 ? "9" : "" + storeUser.getBaoyangNum());
            tvBaoyangNum.setText("" + storeUser.getBaoyangNum());
            tvWeixiuCode.setText(storeUser.getWeixiuNum() > 9 ? "9" : "" + storeUser.getWeixiuNum());
            tvWeixiuNum.setText("" + storeUser.getWeixiuNum());
            tvShiguCode.setText(storeUser.getShiguNum() > 9 ? "9" : "" + storeUser.getShiguNum());
            tvShiguNum.setText("" + storeUser.getShiguNum());
            tvNearYearCode.setText(storeUser.getOrderNum() > 9 ? "9" : "" + storeUser.getOrderNum());
            tvNearYearNum.setText("" + storeUser.getOrderNum());
            tvXubaoCode.setText(storeUser.getXubaoNum() > 9 ? "9" : "" + storeUser.getXubaoNum());
            tvXubaoNum.setText("" + storeUser.getXubaoNum());
            tvBanpenCode.setText(storeUser.getBanpenNum() > 9 ? "9" : "" + storeUser.getBanpenNum());
            tvBanpenNum.setText("" + storeUser.getBanpenNum());
            tvLuntaiCode.setText(storeUser.getLuntaiNum() > 9 ? "9" : "" + storeUser.getLuntaiNum());
            tvLuntaiNum.setText("" + storeUser.getLuntaiNum());
            tvDianpingCode.setText(storeUser.getDianpingNum() > 9 ? "9" : "" + storeUser.getDianpingNum());
            tvDianpingNum.setText("" + storeUser.getDianpingNum());
            tvMeizhuangCode.setText(storeUser.getMeizhuangNum() > 9 ? "9" : "" + storeUser.getMeizhuangNum());
            tMeizhuangNum.setText("" + storeUser.getMeizhuangNum());
            // Reads the int extra three times with default 0, so a launch without "chongzhiNum"
            // shows "0" in both cells, and 15 shows "9" and "15".
            tvChongzhiCode.setText(getIntent().getIntExtra("chongzhiNum", 0) > 9 ? "9" : "" + getIntent().getIntExtra("chongzhiNum", 0));
            tvChongzhiNum.setText("" + getIntent().getIntExtra("chongzhiNum", 0));
            // The self-sold count uses the same cap at 9 as the service counts above.
            tvSellCode.setText(storeUser.getZidianNum() > 9 ? "9" : "" + storeUser.getZidianNum());
            tvSellNum.setText("" + storeUser.getZidianNum());
        }
    }
}
