/*
 * Shows customer reviews as a swipeable pager with one CommentFragment per review state, and each
 * fragment gets its state as the "state" int argument. initData walks STATES by index: it labels
 * the matching tab view from TITLES and builds the matching fragment, so tab order, titles and
 * fragment order line up. It then hands the fragments to SectionsPagerAdapter and attaches the tab
 * strip last. The toolbar back arrow finishes the activity.
 */
package com.welratia.cardiydealer.ui.comment;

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

/**
 * 客户点评: one CommentFragment tab per comment state (0 未审核, 1 等待复核, 2 通过, 3 撤回,
 * 4 不通过); the tab labels tv1..tv5 sit in the layout.
 */
public class CommentActivity extends BaseActivity {

    /**
     * STATES, TITLES and the five tab views in initData are read by the same index, so all three
     * must keep the same length. A sixth state would run past the tabs array.
     */
    private static final int[] STATES = {0, 1, 2, 3, 4};
    private static final String[] TITLES = {"未审核", "等待复核", "通过", "撤回", "不通过"};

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
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tab_strip)
    PagerSlidingTabStrip tabStrip;
    @BindView(R.id.pager_comment)
    ViewPager pagerComment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void initData() {
        toolbarTitle.setText("客户点评");
        // Index order fixes the labels: tv1 gets 未审核 and state 0, and tv5 gets 不通过 and state 4.
        TextView[] tabs = {tv1, tv2, tv3, tv4, tv5};
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < STATES.length; i++) {
            tabs[i].setText(TITLES[i]);
            CommentFragment fragment = new CommentFragment();
            Bundle bundle = new Bundle();
            // The state goes in through arguments, so the fragment can read it again when it is
            // recreated.
            bundle.putInt("state", STATES[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pagerComment.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager(), fragments));
        // Every tab stays alive; each one reloads itself on RefreshListEvent(11).
        pagerComment.setOffscreenPageLimit(fragments.size() - 1);
        // Attached only after setAdapter, so the strip meets a pager that already holds all five
        // pages.
        tabStrip.setViewPager(pagerComment);
    }

    @Override
    public void bindListener() {
        // Only the back arrow is registered, which is why onClick handles no other id.
        toolbarLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            default:
                break;
        }
    }
}
