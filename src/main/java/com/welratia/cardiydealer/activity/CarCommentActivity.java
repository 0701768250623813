/*
 * Shows car-model comments in tabs, one CarCommentFragment per entry of the comment_status array,
 * with the tab's position mapped to a status code. Selecting a tab, and every resume, calls
 * adapter.update with the visible page's index. What update does is up to
 * BaseFragmentPagerAdapter.
 */
package com.welratia.cardiydealer.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.fragment.CarCommentFragment;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.ui.tabstrip.PagerSlidingTabStrip;
import com.welratia.cardiydealer.common.view.BaseFragmentPagerAdapter;
import com.welratia.cardiydealer.common.view.NoScrollViewPager;

/**
 * 车型点评列表: the car-model comments in the same status tabs as CommentActivity.
 */
public class CarCommentActivity extends SwipeBackActivity {

    private NoScrollViewPager viewPager;
    private CarCommentAdapter adapter;
    private String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_comment);
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.textHeadTitle)).setText(R.string.car_comment_title);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        titles = getResources().getStringArray(R.array.comment_status);
        adapter = new CarCommentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Converts a 3dp gap between pages into pixels for this screen's density.
        viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics()));
        // Keeps up to two pages on each side created. With the three statuses, every page stays
        // alive while the tabs are switched.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setNoScroll(true);
        tabs.setViewPager(viewPager);
        // The page-change listener is registered on the tab strip rather than on the pager. Each
        // newly selected index is passed to update.
        tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                adapter.update(i);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate. The first page therefore gets an update call
        // even though no page change has happened.
        adapter.update(viewPager.getCurrentItem());
    }

    class CarCommentAdapter extends BaseFragmentPagerAdapter {

        CarCommentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 2 is passed as 10, and any other position passes itself, so a fourth page would
         * get status 3.
         */
        @Override
        public Fragment getItem(int position) {
            // The same statuses as CommentActivity's pages: 0, 1 and 10.
            return new CarCommentFragment(position == 2 ? 10 : position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Because getCount is titles.length, the modulo leaves position unchanged. An empty
            // array yields no pages, so this never divides by zero.
            return titles[position % titles.length];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
