/*
 * Shows one item in two swipeable pages, an info page and a Q&A page, under a tab strip. initData
 * builds both fragments and passes each its values from the launching intent as arguments. It then
 * puts them in a ViewPager through SectionsPagerAdapter. The info fragment reaches the Q&A page
 * through a callback that moves the pager to index 1, so that page must stay second in the list.
 * Tapping the toolbar's left image closes the screen.
 */
package com.welratia.cardiydealer.ui.order.baoyang;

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

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.psts.PagerSlidingTabStrip;

public class GoodsInfoActivity extends BaseActivity {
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
    private SectionsPagerAdapter mSectionsPagerAdapter;
    GoodsInfoFragment goodsInfoFragment;
    GoodsQAFragment goodsQAFragment;

    /**
     * Only toolbar_left is registered with this listener in bindListener, so any other id falls
     * through with no action.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_left) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_info;
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
    }

    @Override
    public void initData() {
        List<Fragment> fragmentList = new ArrayList<>();
        goodsInfoFragment = new GoodsInfoFragment();
        // Switch to the Q&A page when the info page asks for it
        goodsInfoFragment.setQaListener(() -> pagerGoods.setCurrentItem(1));
        Bundle bundle = new Bundle();
        // Missing extras fall back to fixed defaults: 0 for id, the last-distance and last-time
        // values and both surplus counts, 1 for buyNum, 2 for diff, -1.00 for discountPrice, and
        // false for both flags. Missing string extras become null.
        bundle.putInt("id", getIntent().getIntExtra("id", 0));
        bundle.putString("ctCode", getIntent().getStringExtra("ctCode"));
        bundle.putString("carQRCode", getIntent().getStringExtra("carQRCode"));
        bundle.putString("userid", getIntent().getStringExtra("userid"));
        bundle.putString("phone", getIntent().getStringExtra("phone"));
        bundle.putInt("buyNum", getIntent().getIntExtra("buyNum", 1));
        bundle.putInt("projectLastDistance", getIntent().getIntExtra("projectLastDistance", 0));
        bundle.putInt("projectLastTime", getIntent().getIntExtra("projectLastTime", 0));
        bundle.putBoolean("isShow", getIntent().getBooleanExtra("isShow", false));
        bundle.putBoolean("isFromActivity", getIntent().getBooleanExtra("isFromActivity", false));
        bundle.putInt("diff", getIntent().getIntExtra("diff", 2));
        bundle.putDouble("discountPrice", getIntent().getDoubleExtra("discountPrice", -1.00));
        bundle.putInt("surplusOneNum", getIntent().getIntExtra("surplusOneNum", 0));
        bundle.putInt("surplusAllNum", getIntent().getIntExtra("surplusAllNum", 0));
        goodsInfoFragment.setArguments(bundle);
        fragmentList.add(goodsInfoFragment);
        goodsQAFragment = new GoodsQAFragment();
        // The Q&A page receives only gType, separate from the info page's bundle.
        Bundle bundle1 = new Bundle();
        bundle1.putString("gType", getIntent().getStringExtra("gType"));
        goodsQAFragment.setArguments(bundle1);
        fragmentList.add(goodsQAFragment);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragmentList);
        pagerGoods.setAdapter(mSectionsPagerAdapter);
        // With two pages this is 1, so both fragments stay attached and the info page keeps its
        // state while the user is on Q&A.
        pagerGoods.setOffscreenPageLimit(fragmentList.size() - 1);
        // Attached after setAdapter, so the strip is linked to a pager that already has both
        // pages.
        tabStrip.setViewPager(pagerGoods);
    }
}
