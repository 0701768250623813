/*
 * Shows one goods item as a two-page swipeable screen, with a detail page at index 0 and a
 * question-and-answer page at index 1, and a tab strip that follows the pager. The launching
 * intent supplies the values: "id", "buyNum" and "isShow" go to the detail fragment, and "gType"
 * goes to the Q&A fragment. The detail fragment gets a callback that switches the pager to the Q&A
 * page. The back arrow finishes the activity.
 */
package com.welratia.cardiydealer.ui.order.battery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.center.SectionsPagerAdapter;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.ui.order.baoyang.GoodsQAFragment;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.psts.PagerSlidingTabStrip;

/**
 * Description: 商品信息界面
 */

public class BatteryGoodsInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_qa)
    TextView tvQa;
    @BindView(R.id.tab_strip)
    PagerSlidingTabStrip tabStrip;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pager_goods)
    ViewPager pagerGoods;

    /**
     * The detail page, held as a field so its Q&A callback can be set before it is placed in the
     * pager.
     */
    BatteryGoodsInfoFragment infoFragment;
    GoodsQAFragment qaFragment;//问答

    @Override
    public void onClick(View view) {
        // Only the back arrow is handled; clicks on any other registered view fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
    }

    @Override
    public void initData() {
        List<Fragment> fragments = new ArrayList<>();
        infoFragment = new BatteryGoodsInfoFragment();
        // Index 1 is the Q&A page only because qaFragment is added to the list second, so
        // reordering the list breaks this jump.
        infoFragment.setQaListener(() -> pagerGoods.setCurrentItem(1));
        Bundle bundle = new Bundle();
        // When an extra is missing, the defaults apply: id 0, buyNum 1 and isShow false.
        bundle.putInt("id", getIntent().getIntExtra("id",0));
        bundle.putInt("buyNum", getIntent().getIntExtra("buyNum",1));
        bundle.putBoolean("isShow", getIntent().getBooleanExtra("isShow",false));
        infoFragment.setArguments(bundle);
        fragments.add(infoFragment);
        qaFragment = new GoodsQAFragment();
        Bundle bundle1 = new Bundle();
        // getStringExtra returns null when "gType" is absent, so the Q&A fragment can receive a
        // null type.
        bundle1.putString("gType", getIntent().getStringExtra("gType"));
        qaFragment.setArguments(bundle1);
        fragments.add(qaFragment);

        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragments);
        pagerGoods.setAdapter(sectionsPagerAdapter);
        // With two pages the limit is 2 - 1 = 1, so both fragments stay alive and neither is
        // rebuilt when the user swipes between them.
        pagerGoods.setOffscreenPageLimit(fragments.size() - 1);
        tabStrip.setViewPager(pagerGoods);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_info;
    }

}
