// Stand-in for xiaopan's PagerSlidingTabStrip (me.xiaopan.psts), which the Maven registry does not
// serve. A horizontally scrolling row of tabs, one per page of the ViewPager: the tabs are the
// children the layout file puts in it (in one LinearLayout, or directly), or, when it has none,
// one TextView per page title. Tapping a tab shows its page; the current page's tab is selected
// (setSelected) and underlined.
package me.xiaopan.psts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    private LinearLayout mTabsLayout;
    private ViewPager mViewPager;
    private int mCurrentPosition;
    private float mCurrentOffset;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        // The attributes go only to HorizontalScrollView. The library's own layout attributes,
        // such as its sliding block drawable, are not read here, and the indicator is always the
        // 2dp bar drawn in onDraw in the current tab's text color.
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The row holding the tabs, made on first use when the layout gave none. */
    private LinearLayout tabsLayout() {
        if (mTabsLayout == null) {
            mTabsLayout = new LinearLayout(getContext());
            mTabsLayout.setOrientation(LinearLayout.HORIZONTAL);
            super.addView(mTabsLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return mTabsLayout;
    }

    // A LinearLayout given as the only child is the tab row; any other child becomes a tab in it.
    @Override
    public void addView(View child) {
        addView(child, -1, child.getLayoutParams());
    }

    @Override
    public void addView(View child, int index) {
        addView(child, index, child.getLayoutParams());
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mTabsLayout == null && getChildCount() == 0 && child instanceof LinearLayout) {
            mTabsLayout = (LinearLayout) child;
            super.addView(child, index, params);
            return;
        }
        if (params == null) {
            tabsLayout().addView(child, index);
        } else {
            tabsLayout().addView(child, index, params);
        }
    }

    /** Shows the pager's pages as tabs and keeps the selected tab in step with the pager. */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        LinearLayout tabs = tabsLayout();
        PagerAdapter adapter = viewPager.getAdapter();
        if (tabs.getChildCount() == 0 && adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                TextView tab = new TextView(getContext());
                tab.setText(title == null ? String.valueOf(i + 1) : title);
                tab.setGravity(Gravity.CENTER);
                tab.setPadding(dp(12), 0, dp(12), 0);
                tab.setTextColor(Color.DKGRAY);
                tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
        }
        for (int i = 0; i < tabs.getChildCount(); i++) {
            final int position = i;
            tabs.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(position);
                    }
                }
            });
        }
        viewPager.addOnPageChangeListener(mPageListener);
        mCurrentOffset = 0f;
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        mCurrentPosition = position;
        LinearLayout tabs = tabsLayout();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
        }
        if (position >= 0 && position < tabs.getChildCount()) {
            View tab = tabs.getChildAt(position);
            int target = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
            smoothScrollTo(Math.max(0, target), 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LinearLayout tabs = mTabsLayout;
        if (tabs == null || mCurrentPosition < 0 || mCurrentPosition >= tabs.getChildCount()) {
            return;
        }
        View tab = tabs.getChildAt(mCurrentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (mCurrentOffset > 0f && mCurrentPosition + 1 < tabs.getChildCount()) {
            View next = tabs.getChildAt(mCurrentPosition + 1);
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        int color = tab instanceof TextView ? ((TextView) tab).getCurrentTextColor() : Color.DKGRAY;
        mIndicatorPaint.setColor(color);
        float bottom = getHeight();
        canvas.drawRect(left + tabs.getLeft(), bottom - dp(2), right + tabs.getLeft(), bottom, mIndicatorPaint);
    }
}
