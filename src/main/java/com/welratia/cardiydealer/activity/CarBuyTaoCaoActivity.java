/*
 * Shows each package of a car-sale offer as a tabbed page, one CarBuyTaoCanFragment each, all
 * bound to the same order. onCreate reads the two parcelable extras, turns a missing offer or list
 * into an empty list, and then sets the adapter, the offscreen limit, the starting page and the
 * tab strip, in that order. The inner adapter reads packages and mOrder from the activity, so both
 * must be set before setAdapter is called.
 */
package com.welratia.cardiydealer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.fragment.CarBuyTaoCanFragment;
import com.welratia.cardiydealer.common.model.CarBuyTaoCan;
import com.welratia.cardiydealer.common.model.CarBuyTaoCanInfo;
import com.welratia.cardiydealer.common.model.OrderDetail;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.ui.tabstrip.PagerSlidingTabStrip;
import com.welratia.cardiydealer.common.utils.Utils;
import com.welratia.cardiydealer.common.view.BaseFragmentPagerAdapter;
import com.welratia.cardiydealer.common.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 购车套餐: one page per package of the car-sale offer ("key_carbuy_taocan") for the order
 * ("key_order"), opening at the order's current package. A saved package closes the screen with
 * CLOSE_RETURNCODE (see CarBuyTaoCanFragment).
 */
public class CarBuyTaoCaoActivity extends SwipeBackActivity {

    /**
     * Both codes come from Utils.setCodeId when the class is initialised. Callers should compare
     * against these fields, not against fixed numbers.
     */
    public static final int CLOSE_REQUESTCODE = Utils.setCodeId();
    public static final int CLOSE_RETURNCODE = Utils.setCodeId();

    private List<CarBuyTaoCanInfo> packages;
    private OrderDetail mOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carbuy_taocan);
        CarBuyTaoCan taocan = getIntent().getParcelableExtra("key_carbuy_taocan");
        mOrder = getIntent().getParcelableExtra("key_order");
        // A null offer and a null list both become an empty list. getCount then returns 0, so
        // getItem and getPageTitle are never asked for a position.
        packages = taocan == null || taocan.getList() == null
                ? new ArrayList<CarBuyTaoCanInfo>() : taocan.getList();
        ((Button) findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.textHeadTitle)).setText(R.string.car_buy_taocan_title);
        NoScrollViewPager viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager.setAdapter(new TaoCanAdapter(getSupportFragmentManager()));
        // Keeps every package page alive: with 4 packages the limit is 4. An empty list still
        // passes 1, the smallest limit ViewPager accepts.
        viewPager.setOffscreenPageLimit(Math.max(1, packages.size()));
        // Ignores an index past the end: a current package of 3 with 3 packages leaves the pager
        // on page 0.
        if (taocan != null && taocan.getCurrentTaocan() < packages.size()) {
            viewPager.setCurrentItem(taocan.getCurrentTaocan());
        }
        tabs.setViewPager(viewPager);
    }

    class TaoCanAdapter extends BaseFragmentPagerAdapter {

        TaoCanAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a fresh fragment from the order shared by all pages and the package at this
            // position.
            return new CarBuyTaoCanFragment(mOrder, packages.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab label is the package's own name.
            return packages.get(position).getName();
        }

        @Override
        public int getCount() {
            return packages.size();
        }
    }
}
