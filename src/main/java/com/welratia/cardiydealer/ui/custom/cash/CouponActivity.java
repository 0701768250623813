/*
 * Screen with two tabbed coupon lists for one user. initData builds a CouponFragment and a
 * CouponOrderFragment, each with its own argument bundle holding only "userid". It puts them in a
 * ViewPager through SectionsPagerAdapter and links the tab strip to that pager. The back arrow is
 * the only click handled.
 */
package com.welratia.cardiydealer.ui.custom.cash;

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
import com.welratia.cardiydealer.ui.custom.cash.coupon.CouponOrderFragment;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.psts.PagerSlidingTabStrip;

public class CouponActivity extends BaseActivity {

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
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tab_strip)
    PagerSlidingTabStrip tabStrip;
    @BindView(R.id.pager_coupon)
    ViewPager pagerCoupon;

    /**
     * Both fragments are created once per initData and live in the pager. These fields only keep a
     * reference to them.
     */
    private CouponFragment couponFragment;
    private CouponOrderFragment couponOrderFragment;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("代金券");
        // Insertion order sets the tab order: CouponFragment first, CouponOrderFragment second.
        List<Fragment> list = new ArrayList<>();
        couponFragment = new CouponFragment();
        // Only "userid" is passed. Without "total", CouponFragment skips its bottom total line,
        // and this intent's "carQRCode" does not reach either fragment.
        Bundle bundle = new Bundle();
        bundle.putString("userid", getIntent().getStringExtra("userid"));
        couponFragment.setArguments(bundle);
        list.add(couponFragment);
        couponOrderFragment = new CouponOrderFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("userid", getIntent().getStringExtra("userid"));
        couponOrderFragment.setArguments(bundle1);
        list.add(couponOrderFragment);

        mSectionsPagerAdapter = new SectionsPagerAdapter(
                getSupportFragmentManager(), list);
        pagerCoupon.setAdapter(mSectionsPagerAdapter);
        // With two pages the limit is 1, which keeps both fragments alive while switching tabs.
        // Adding fragments to the list raises the limit to match.
        pagerCoupon.setOffscreenPageLimit(list.size() - 1);
        // Linked after the pager holds its adapter, so the strip has the pages to build tabs from.
        tabStrip.setViewPager(pagerCoupon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_coupon_list;
    }
}
