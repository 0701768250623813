/*
 * Hosts a five-tab pager of a customer's benefits, in this order: coin list, coupons, cumulative
 * discount, red packets and bean records. initData reads the customer id, the car codes and a JSON
 * summary from the intent, and builds one argument bundle per fragment. It then attaches the
 * fragments to the pager and tab strip, and may jump to a starting tab. The state mapping at the
 * end relies on the tab order fixed here.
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

import com.google.gson.Gson;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.center.SectionsPagerAdapter;
import com.welratia.cardiydealer.model.Cash;
import com.welratia.cardiydealer.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.psts.PagerSlidingTabStrip;

public class CustomCashListActivity extends BaseActivity {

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
    @BindView(R.id.tab_strip)
    PagerSlidingTabStrip tabStrip;
    @BindView(R.id.pager_order)
    ViewPager pagerOrder;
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
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private CoinListFragment fragment1;
    private CouponFragment fragment2;
    private CumulativeDiscountFragment fragment3;
    private RedPaperFragment fragment4;
    private BeanRecordFragment fragment5;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custome_cash_list;
    }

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
        toolbarLeft.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("会员乐享");
        String carQRCode = getIntent().getStringExtra("carQRCode");
        String userid = getIntent().getStringExtra("userid");
        // Gson returns null for a null string. So without a cash extra, no fragment receives total
        // or max arguments.
        Cash cash = new Gson().fromJson(getIntent().getStringExtra("cash"), Cash.class);
        List<Fragment> fragments = new ArrayList<>();
        fragment1 = new CoinListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("userid", userid);
        if (cash != null) {
            bundle1.putDouble("total", cash.getMoney());
        }
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);
        fragment2 = new CouponFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("userid", userid);
        if (cash != null) {
            bundle2.putDouble("total", cash.getCoupon());
        }
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);
        fragment3 = new CumulativeDiscountFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("userid", userid);
        bundle3.putString("carQRCode", carQRCode);
        if (cash != null) {
            // The cumulative-discount tab also gets max, which CumulativeDiscountFragment uses to
            // cap the displayed total.
            bundle3.putDouble("total", cash.getCumulativeDiscount());
            bundle3.putDouble("max", cash.getMax_discount());
        }
        fragment3.setArguments(bundle3);
        fragments.add(fragment3);
        fragment4 = new RedPaperFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("userid", userid);
        // The red-packet tab is the only one given both carCode and carQRCode, and it gets no
        // total.
        bundle4.putString("carCode", getIntent().getStringExtra("carCode"));
        bundle4.putString("carQRCode", carQRCode);
        fragment4.setArguments(bundle4);
        fragments.add(fragment4);
        fragment5 = new BeanRecordFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putString("userid", userid);
        if (cash != null) {
            // The bean total is stored as an int, unlike the double totals of the other tabs, so
            // the receiving fragment has to read it with getInt.
            bundle5.putInt("total", cash.getBean());
        }
        fragment5.setArguments(bundle5);
        fragments.add(fragment5);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragments);
        pagerOrder.setAdapter(mSectionsPagerAdapter);
        // A limit of size minus one, here 4, keeps all five pages attached instead of destroying
        // the off-screen ones.
        pagerOrder.setOffscreenPageLimit(fragments.size() - 1);
        tabStrip.setViewPager(pagerOrder);
        // A missing state extra reads as -1 and leaves the pager on tab 0. Otherwise, state 0
        // opens coupons (tab 1), 1 opens cumulative discount (tab 2) and 4 opens bean records (tab
        // 4). Any other value also stays on tab 0.
        if (getIntent().getIntExtra("state", -1) != -1) {
            switch (getIntent().getIntExtra("state", 0)) {
                case 0:
                    pagerOrder.setCurrentItem(1);
                    break;
                case 1:
                    pagerOrder.setCurrentItem(2);
                    break;
                case 4:
                    pagerOrder.setCurrentItem(4);
                    break;
            }
        }

    }
}
