/*
 * Hosts a two-page goods screen: page 0 is an ItemGoodsInfoFragment and page 1 is a
 * GoodsQAFragment, shown in a ViewPager with a tab strip. initData copies the launching intent's
 * extras into each fragment's arguments. It also connects the goods fragment's question callback
 * to a page switch.
 */
package com.welratia.cardiydealer.ui.order.tire;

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

public class ItemGoodsInfoActivity extends BaseActivity {
    @BindView(R.id.pager_goods)
    ViewPager pagerGoods;
    @BindView(R.id.tab_strip)
    PagerSlidingTabStrip tabStrip;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_qa)
    TextView tvQa;
    ItemGoodsInfoFragment goodsInfoFragment;
    GoodsQAFragment qaFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_info;
    }

    /**
     * Only the toolbar back arrow is handled, and it closes the screen. Any other view that
     * reaches this handler is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
        }
    }

    @Override
    public void bindListener() {
        // Only the back arrow is registered, so tvGoods and tvQa get no click handling from this
        // class.
        toolbarLeft.setOnClickListener(this);
    }

    @Override
    public void initData() {
        List<Fragment> fragments = new ArrayList<>();
        goodsInfoFragment = new ItemGoodsInfoFragment();
        // Index 1 is the Q&A page, because qaFragment is added to the list second. Changing the
        // add order would break this jump.
        goodsInfoFragment.setQaListener(() -> {
            pagerGoods.setCurrentItem(1);
        });
        Bundle bundle = new Bundle();
        // These defaults matter downstream. The fragment treats oType 11 as the tire request and
        // any other value as battery. It treats diff 2 as plain pricing, with no discount block.
        bundle.putInt("id", getIntent().getIntExtra("id", 0));
        bundle.putInt("buyNum", getIntent().getIntExtra("buyNum", 1));
        bundle.putInt("oType", getIntent().getIntExtra("oType", 11));
        bundle.putString("userid", getIntent().getStringExtra("userid"));
        bundle.putString("phone", getIntent().getStringExtra("phone"));
        bundle.putString("ctCode", getIntent().getStringExtra("ctCode"));
        bundle.putString("carQRCode", getIntent().getStringExtra("carQRCode"));
        bundle.putBoolean("isShow", getIntent().getBooleanExtra("isShow", false));
        bundle.putInt("diff", getIntent().getIntExtra("diff", 2));
        bundle.putDouble("discountPrice", getIntent().getDoubleExtra("discountPrice", -1));
        bundle.putInt("surplusOneNum", getIntent().getIntExtra("surplusOneNum", 0));
        bundle.putInt("surplusAllNum", getIntent().getIntExtra("surplusAllNum", 0));
        goodsInfoFragment.setArguments(bundle);
        fragments.add(goodsInfoFragment);
        qaFragment = new GoodsQAFragment();
        // A fresh Bundle is used so the Q&A page receives only gType and none of the goods extras.
        bundle = new Bundle();
        bundle.putString("gType", getIntent().getStringExtra("gType"));
        qaFragment.setArguments(bundle);
        fragments.add(qaFragment);

        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragments);
        pagerGoods.setAdapter(adapter);
        // With two pages the limit is 1, so both fragments stay alive while the user swipes.
        pagerGoods.setOffscreenPageLimit(fragments.size() - 1);
        // Attached after setAdapter because the strip builds its tabs from the pager's adapter.
        tabStrip.setViewPager(pagerGoods);
    }
}
