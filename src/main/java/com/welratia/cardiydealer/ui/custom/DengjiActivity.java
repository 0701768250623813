/*
 * Shows a customer's level breakdown. Counts from a StoreUser, passed as a JSON string extra, plus
 * a separate integer recharge count are written into paired value and description labels.
 * getLayoutId names the layout, and the toolbar back button closes the screen. initData reads the
 * bound views, so binding must be done before it runs.
 */
package com.welratia.cardiydealer.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.StoreUser;
import com.welratia.cardiydealer.ui.BaseActivity;

public class DengjiActivity extends BaseActivity {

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
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.tv_huiyuan)
    TextView tvHuiyuan;
    @BindView(R.id.tv_fuwu)
    TextView tvFuwu;
    @BindView(R.id.tv_baoyang)
    TextView tvBaoyang;
    @BindView(R.id.tv_weixiu)
    TextView tvWeixiu;
    @BindView(R.id.tv_shigu)
    TextView tvShigu;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_xubao)
    TextView tvXubao;
    @BindView(R.id.tv_meizhuang)
    TextView tvMeizhuang;
    @BindView(R.id.tv_chongzhi)
    TextView tvChongzhi;
    @BindView(R.id.tv_zidian)
    TextView tvZidian;
    @BindView(R.id.tv_zidian_desc)
    TextView tvZidianDesc;
    @BindView(R.id.tv_chongzhi_desc)
    TextView tvChongzhiDesc;
    @BindView(R.id.tv_meizhuang_desc)
    TextView tvMeizhuangDesc;
    @BindView(R.id.tv_xubao_desc)
    TextView tvXubaoDesc;
    @BindView(R.id.tv_order_desc)
    TextView tvOrderDesc;
    @BindView(R.id.tv_shigu_desc)
    TextView tvShiguDesc;
    @BindView(R.id.tv_weixiu_desc)
    TextView tvWeixiuDesc;
    @BindView(R.id.tv_baoyang_desc)
    TextView tvBaoyangDesc;
    @BindView(R.id.tv_fuwu_desc)
    TextView tvFuwuDesc;
    @BindView(R.id.tv_huiyuan_desc)
    TextView tvHuiyuanDesc;

    /**
     * Parsed once in initData and only read there afterwards.
     */
    private StoreUser storeUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_level;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbar_left) {
            finish();
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("客户等级");
        // Gson maps the JSON text onto StoreUser. For a missing extra, fromJson receives null and
        // returns null, so the next line requires the launching intent to carry storeUser.
        storeUser = new Gson().fromJson(getIntent().getStringExtra("storeUser"), StoreUser.class);
        tvHuiyuan.setText(storeUser.getvType());
        tvHuiyuanDesc.setText("VIP会员");
        // The service-years value and its description are fixed text here, not taken from
        // storeUser.
        tvFuwu.setText("1");
        tvFuwuDesc.setText("历史服务1年");
        // Appending an empty string turns each count into text; setText given a bare int would
        // instead treat it as a string resource id.
        tvBaoyang.setText(storeUser.getBaoyangNum() + "");
        tvBaoyangDesc.setText("历史保养" + storeUser.getBaoyangNum() + "次");
        tvWeixiu.setText(storeUser.getWeixiuNum() + "");
        tvWeixiuDesc.setText("历史维修" + storeUser.getWeixiuNum() + "次");
        tvShigu.setText(storeUser.getShiguNum() + "");
        tvShiguDesc.setText("历史事故" + storeUser.getShiguNum() + "次");
        tvOrder.setText(storeUser.getOrderNum() + "");
        tvOrderDesc.setText("近两年非充值订单" + storeUser.getOrderNum() + "个");
        tvXubao.setText(storeUser.getXubaoNum() + "");
        tvXubaoDesc.setText("历史续保" + storeUser.getXubaoNum() + "次");
        tvMeizhuang.setText(storeUser.getMeizhuangNum() + "");
        tvMeizhuangDesc.setText("历史美装" + storeUser.getMeizhuangNum() + "次");
        // The recharge count comes from its own int extra, not from storeUser, and defaults to 0
        // when absent, so a launch without chongzhiNum shows 0 in both labels. It is read twice,
        // once for each label.
        tvChongzhi.setText(getIntent().getIntExtra("chongzhiNum", 0) + "");
        tvChongzhiDesc.setText("历史充值" + getIntent().getIntExtra("chongzhiNum", 0) + "次");
        tvZidian.setText(storeUser.getZidianNum() + "");
        tvZidianDesc.setText("自店销售");
    }
}
