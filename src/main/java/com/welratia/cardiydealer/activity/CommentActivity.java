/*
 * Shows comment lists in tabs: a PagerSlidingTabStrip bound to a NoScrollViewPager, whose
 * CommentAdapter builds one CommentFragment per tab. Tab titles come from the comment_status
 * string array, which also sets the page count. Selecting a tab or resuming the activity calls
 * adapter.update with the current position. A separate text view opens the car comment screen
 * through UIHelper.
 */
package com.welratia.cardiydealer.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.fragment.CommentFragment;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.ui.tabstrip.PagerSlidingTabStrip;
import com.welratia.cardiydealer.common.view.BaseFragmentPagerAdapter;
import com.welratia.cardiydealer.common.view.NoScrollViewPager;

/**
 * 评价列表
 */
public class CommentActivity extends SwipeBackActivity {

    public static final String ORDER_STATUS = "order_status";


    private Button mBtnBack;
    private PagerSlidingTabStrip tabs;
    private NoScrollViewPager viewPager;
    private CommentAdapter adapter;
    private TextView kehuView;
    private TextView chexingView;
    /**
     * This is static, so it is shared by all instances and reloaded each time initView runs.
     * CommentAdapter reads it for titles and count, so it must be filled before the adapter is
     * attached.
     */
    private static String[] TITLES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        initView();
    }

    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        kehuView = (TextView) findViewById(R.id.kehu_dianping);
        chexingView = (TextView) findViewById(R.id.chexing_dianping);
        chexingView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UIHelper.showCarCommentActivity(CommentActivity.this);
            }
        });
        mBtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        TITLES = getResources().getStringArray(R.array.comment_status);
        adapter = new CommentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Converts 3 dp to pixels for the current display, so a density of 2.0 gives 6 px. The
        // cast drops any fraction.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                3, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        // getItem supplies at most three pages, so a limit of 2 keeps every page alive once it has
        // been created.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setNoScroll(true);
        tabs.setViewPager(viewPager);
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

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

    /**
     * Refreshes only the visible page. onResume calls this so the current list is updated each
     * time the user returns to the screen.
     */
    public void refreshList() {
        if (adapter != null && viewPager != null) {
            adapter.update(viewPager.getCurrentItem());
        }
    }

    class CommentAdapter extends BaseFragmentPagerAdapter {

        public CommentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0, 1 and 2 create fragments built with 0, 1 and 10. Any other position
            // returns null.
            return position == 0 ? new CommentFragment(0) : position == 1 ? new CommentFragment(1) : position == 2 ? new CommentFragment(10) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index in range: with three titles, position 4 maps to title 1.
            return TITLES[position % TITLES.length];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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

}
