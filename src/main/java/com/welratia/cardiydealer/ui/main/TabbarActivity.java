/*
 * Hosts four fragments, each in its own LinearLayout container, and switches between them by
 * changing container visibility when a radio button in the menu group is checked. On creation, a
 * user who is not logged in is sent to LoginActivity and this activity finishes. For a logged-in
 * user, the extras of the launching intent go to PlayloadDelegate, and so do the extras of every
 * later intent delivered through onNewIntent. initData reuses any fragment the FragmentManager
 * already holds in a container and adds a new one only when that container is empty. Back must be
 * pressed twice within 2000 ms to finish all activities.
 */
package com.welratia.cardiydealer.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.ui.center.CenterFragment;
import com.welratia.cardiydealer.ui.custom.CustomFragment;
import com.welratia.cardiydealer.ui.tongji.TongjiFragment;
import com.welratia.cardiydealer.utils.PlayloadDelegate;

public class TabbarActivity extends BaseActivity {

    @BindView(R.id.main_ll_1)
    LinearLayout mainLl1;
    @BindView(R.id.rb_center)
    RadioButton rbCenter;
    @BindView(R.id.rb_home_page)
    RadioButton rbHomePage;
    @BindView(R.id.rb_near)
    RadioButton rbNear;
    @BindView(R.id.rb_recommend)
    RadioButton rbRecommend;
    @BindView(R.id.rg_menu)
    RadioGroup rgMenu;
    @BindView(R.id.main)
    RelativeLayout main;
    /**
     * Each fragment field holds the instance living in its container, either found by container id
     * or newly created in initData.
     */
    MainFragment mainFragment;
    TongjiFragment tongjiFragment;
    CustomFragment customFragment;
    CenterFragment centerFragment;
    @BindView(R.id.main_ll_2)
    LinearLayout mainLl2;
    @BindView(R.id.main_ll_3)
    LinearLayout mainLl3;
    @BindView(R.id.main_ll_4)
    LinearLayout mainLl4;
    /**
     * Assigned only in initData, so it stays null when the user is not logged in.
     */
    FragmentManager fragmentManager = null;
    /**
     * Time of the last back press in milliseconds. Starting at 0 makes the first press always show
     * the toast, because the current clock is far more than 2000 ms past 0.
     */
    private long lastBackTime = 0;

    /**
     * Clicks are not handled here; tab changes arrive through the radio group listener set in
     * bindListener.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The push extras are handled only for a logged-in user; otherwise the login screen
        // replaces this one.
        if (AppApplication.isLogin()) {
            dealPushResponse(this.getIntent());
        } else {
            startActivity(new Intent(context, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent instead of the one that
        // first started the activity.
        setIntent(intent);
        dealPushResponse(intent);
    }

    /**
     * A new PlayloadDelegate is made on each call and given the intent's extras, which may be null
     * if the intent carries none; a null intent is ignored.
     */
    private void dealPushResponse(Intent intent) {
        Log.w(TAG, "dealPushResponse: ");
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            PlayloadDelegate playloadDelegate = new PlayloadDelegate();
            playloadDelegate.playload(this, bundle);
        }

    }

    @Override
    public void bindListener() {
        // Each known button id makes exactly one container VISIBLE and sets the other three to
        // GONE. For example, rb_near shows main_ll_2 only. Any other id leaves all visibility as
        // it was.
        rgMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_center:
                        mainLl1.setVisibility(View.GONE);
                        mainLl2.setVisibility(View.GONE);
                        mainLl3.setVisibility(View.GONE);
                        mainLl4.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_home_page:
                        mainLl1.setVisibility(View.VISIBLE);
                        mainLl2.setVisibility(View.GONE);
                        mainLl3.setVisibility(View.GONE);
                        mainLl4.setVisibility(View.GONE);
                        break;
                    case R.id.rb_near:
                        mainLl1.setVisibility(View.GONE);
                        mainLl2.setVisibility(View.VISIBLE);
                        mainLl3.setVisibility(View.GONE);
                        mainLl4.setVisibility(View.GONE);
                        break;
                    case R.id.rb_recommend:
                        mainLl1.setVisibility(View.GONE);
                        mainLl2.setVisibility(View.GONE);
                        mainLl3.setVisibility(View.VISIBLE);
                        mainLl4.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Returns early when logged out, so the fragment fields and fragmentManager stay null.
        if (!AppApplication.isLogin()) {
            return;
        }

        // home
        mainLl1.setVisibility(View.VISIBLE);
        fragmentManager = getSupportFragmentManager();
        // Looking up the container first reuses a fragment the FragmentManager already restored,
        // for example after the activity is recreated, so a second copy is not stacked on top.
        mainFragment = (MainFragment) fragmentManager.findFragmentById(R.id.main_ll_1);
        if (mainFragment == null) {
            mainFragment = new MainFragment();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.add(R.id.main_ll_1, mainFragment);
            // commit schedules the transaction, so the fragment is attached after this method
            // returns, not during it.
            fragmentTransaction.commit();
        }

        // The other containers start INVISIBLE rather than GONE, so they still take layout space
        // until the first tab change sets them GONE.
        mainLl2.setVisibility(View.INVISIBLE);
        tongjiFragment = (TongjiFragment) fragmentManager.findFragmentById(R.id.main_ll_2);
        if (tongjiFragment == null) {
            tongjiFragment = new TongjiFragment();
            FragmentTransaction fragmentTransaction1 = fragmentManager
                    .beginTransaction();
            fragmentTransaction1.add(R.id.main_ll_2, tongjiFragment);
            fragmentTransaction1.commit();
        }

        mainLl3.setVisibility(View.INVISIBLE);
        customFragment = (CustomFragment) fragmentManager.findFragmentById(R.id.main_ll_3);
        if (customFragment == null) {
            customFragment = new CustomFragment();
            FragmentTransaction fragmentTransaction2 = fragmentManager
                    .beginTransaction();
            fragmentTransaction2.add(R.id.main_ll_3, customFragment);
            fragmentTransaction2.commit();
        }

        // center
        mainLl4.setVisibility(View.INVISIBLE);
        centerFragment = (CenterFragment) fragmentManager.findFragmentById(R.id.main_ll_4);
        if (centerFragment == null) {
            centerFragment = new CenterFragment();
            FragmentTransaction fragmentTransaction3 = fragmentManager
                    .beginTransaction();
            fragmentTransaction3.add(R.id.main_ll_4, centerFragment);
            fragmentTransaction3.commit();
        }


    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Worked example: a press at 10000 ms shows the toast and records 10000. A second press at
        // 11500 gives a difference of 1500, which is not over 2000, so every activity is finished.
        // A second press at 12500 instead gives 2500, which shows the toast again and restarts the
        // window.
        if ((currentTime - lastBackTime) > 2000) {
            showToast("再按一次退出示例商户端");
            lastBackTime = currentTime;
        } else {
            // Finishes every activity through the application instance, not just this one.
            AppApplication.getInstance().finishAllActivity();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tabbar;
    }

}
