/*
 * Shows a maintenance item's details in tabbed pages that cannot be swiped. onCreate reads the
 * item and its options from the launching intent, then initView wires the back button, the pager,
 * the inner adapter and the tab strip. The adapter builds the first three pages: a detail
 * fragment, then two network content fragments fed by the item's xiangqing and qa values. Both tab
 * selection and onResume call adapter.update with a page index.
 */
package com.welratia.cardiydealer.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.fragment.ContentDetailFragment;
import com.welratia.cardiydealer.common.fragment.NetworkContentFragment;
import com.welratia.cardiydealer.common.model.Maintain;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.ui.tabstrip.PagerSlidingTabStrip;
import com.welratia.cardiydealer.common.view.BaseFragmentPagerAdapter;
import com.welratia.cardiydealer.common.view.NoScrollViewPager;

public class CarMaintainItemDetailActivity extends SwipeBackActivity {

    /**
     * Intent extra keys read in onCreate; KEY_ITEMDETAIL must carry a parcelable Maintain.
     */
    public static final String KEY_ITEMDETAIL = "key_itemdetail";
    public static final String KEY_ITEMSELECT = "key_itemselect";
    public static final String KEY_ITEMPOSE = "key_itempose";
    public static final String KEY_ITEMCHEJIAHAO = "key_itemchejiahao";
    public static final int CLOSE_REQUESTCODE = 1040;
    public static final int CLOSE_RETURNCODE = 1041;

    private Button mBtnBack;
    private NoScrollViewPager viewPager;
    private PagerSlidingTabStrip tabs;
    /**
     * Static, so every instance shares it; it is filled in initView and drives both page count and
     * titles.
     */
    private static String[] TITLES;
    private CarMaintainItemDetailAdapter adapter;

    private Maintain maintain;
    private int pose;
    private boolean flag;
    private String chejiahao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_item);

        Intent intent = getIntent();
        maintain = intent.getParcelableExtra(KEY_ITEMDETAIL);
        // pose falls back to -1 and flag to false when the caller omits these extras.
        pose = intent.getIntExtra(KEY_ITEMPOSE, -1);
        flag = intent.getBooleanExtra(KEY_ITEMSELECT, false);
        chejiahao = intent.getStringExtra(KEY_ITEMCHEJIAHAO);
        // Extras are read before initView because the adapter's fragments capture these fields
        // when the pager creates them.
        initView();
        initData();
    }

    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);

        // Must be loaded before setAdapter, since getCount reads its length.
        TITLES = getResources().getStringArray(R.array.maintainitem);
        adapter = new CarMaintainItemDetailAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Converts 3 dp to pixels for the current screen, e.g. 6 px at density 2.0.
        final int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3, getResources()
                        .getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        // Keeps two pages on each side of the current one alive, so three pages stay created
        // together.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setNoScroll(true);
        tabs.setViewPager(viewPager);
        // The listener is registered on the tab strip, which was bound to the pager on the line
        // above.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                if (adapter != null && viewPager != null) {
                    adapter.update(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initData() {
    }

    /**
     * Uses the pager's current page; the null checks skip the call if the views are not set up
     * yet.
     */
    public void refreshList() {
        if (adapter != null && viewPager != null) {
            adapter.update(viewPager.getCurrentItem());
        }
    }

    void setTaoCanInfo() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the visible page each time the activity comes back to the foreground.
        refreshList();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class CarMaintainItemDetailAdapter extends BaseFragmentPagerAdapter {

        public CarMaintainItemDetailAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {

            // Index 0 gives the detail page, 1 and 2 the content pages, and any higher index null;
            // maintain must be non-null here, since its getters are called directly.
            return i == 0 ? new ContentDetailFragment(maintain, pose, chejiahao, flag)
                    : (i == 1 ? new NetworkContentFragment(maintain.getXiangqing())
                    : (i == 2 ? new NetworkContentFragment(maintain.getQa()) : null));
        }

        @Override
        public CharSequence getPageTitle(int i) {
            // The modulo keeps the index in range, e.g. with 3 titles index 4 gets title 1.
            return TITLES[i % TITLES.length];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }
}
