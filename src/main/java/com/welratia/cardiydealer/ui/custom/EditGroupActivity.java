/*
 * Hosts a six-page tabbed filter editor. A JSON filter object passed in the "data" extra is split
 * by key into arguments for six search fragments shown in a ViewPager. Tapping the right toolbar
 * text collects each fragment's getResult string back into the same object, returns it to the
 * caller under "data" with result code 101 and closes the screen. The back icon closes without
 * setting a result in this class. The fragments are kept in fields that doSave reads, so doSave
 * depends on initData having created them.
 */
package com.welratia.cardiydealer.ui.custom;

import android.content.Intent;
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
import com.welratia.cardiydealer.ui.custom.search.SearchAddressFragment;
import com.welratia.cardiydealer.ui.custom.search.SearchCarTypeFragment;
import com.welratia.cardiydealer.ui.custom.search.SearchDengjiFragment;
import com.welratia.cardiydealer.ui.custom.search.SearchHuiyuanFragment;
import com.welratia.cardiydealer.ui.custom.search.SearchRegisterFragment;
import com.welratia.cardiydealer.ui.custom.search.SearchTixingFragment;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.psts.PagerSlidingTabStrip;

import org.json.JSONException;
import org.json.JSONObject;

public class EditGroupActivity extends BaseActivity {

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
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tab_strip)
    PagerSlidingTabStrip tabStrip;
    @BindView(R.id.pager_order)
    ViewPager pagerOrder;
    /**
     * Created in initData and read back in doSave; the order they are added to fragmentList fixes
     * the tab order.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private SearchDengjiFragment fragmentDengji;
    private SearchAddressFragment fragmentAddress;
    private SearchHuiyuanFragment fragmentHuiyuan;
    private SearchRegisterFragment fragmentRegetster;
    private SearchCarTypeFragment fragmentCarType;
    private SearchTixingFragment fragmentTixing;
    /**
     * Starts empty so that a launch without the extra, or with unparsable JSON, still yields a
     * usable object. doSave writes six keys into it and sends the whole object back, so keys the
     * fragments do not handle pass through unchanged.
     */
    private JSONObject data = new JSONObject();

    @Override
    public int getLayoutId() {
        return R.layout.activity_custome_edit_group;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right_text:
                doSave();
                break;
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("筛选设置（售后）");
        toolbarRightText.setText("保存");
        // On a JSONException the assignment never happens and the initial empty object stays, so
        // every fragment opens without arguments.
        if (getIntent().hasExtra("data")) {
            try {
                data = new JSONObject(getIntent().getStringExtra("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        List<Fragment> fragmentList = new ArrayList<>();

        //车型
        fragmentCarType = new SearchCarTypeFragment();
        // A fragment gets arguments only if its key is present. The Bundle key equals the JSON
        // key, and the value is the nested object serialized back to a string.
        if (data.has("carType")) {
            Bundle bundle = new Bundle();
            bundle.putString("carType", data.optJSONObject("carType").toString());
            fragmentCarType.setArguments(bundle);
        }
        fragmentList.add(fragmentCarType);

        //注册时间
        fragmentRegetster = new SearchRegisterFragment();
        if (data.has("registTime")) {
            Bundle bundle = new Bundle();
            bundle.putString("registTime", data.optJSONObject("registTime").toString());
            fragmentRegetster.setArguments(bundle);
        }
        fragmentList.add(fragmentRegetster);

        //等级
        fragmentDengji = new SearchDengjiFragment();
        if (data.has("level")) {
            Bundle bundle = new Bundle();
            bundle.putString("level", data.optJSONObject("level").toString());
            fragmentDengji.setArguments(bundle);
        }
        fragmentList.add(fragmentDengji);

        //所在地
        fragmentAddress = new SearchAddressFragment();
        if (data.has("address")) {
            Bundle bundle = new Bundle();
            bundle.putString("address", data.optJSONObject("address").toString());
            fragmentAddress.setArguments(bundle);
        }
        fragmentList.add(fragmentAddress);

        //会员乐享
        fragmentHuiyuan = new SearchHuiyuanFragment();
        if (data.has("lexiang")) {
            Bundle bundle = new Bundle();
            bundle.putString("lexiang", data.optJSONObject("lexiang").toString());
            fragmentHuiyuan.setArguments(bundle);
        }
        fragmentList.add(fragmentHuiyuan);

        //提醒标记
        fragmentTixing = new SearchTixingFragment();
        if (data.has("tixing")) {
            Bundle bundle = new Bundle();
            bundle.putString("tixing", data.optJSONObject("tixing").toString());
            fragmentTixing.setArguments(bundle);
        }
        fragmentList.add(fragmentTixing);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragmentList);
        pagerOrder.setAdapter(mSectionsPagerAdapter);
        // With six pages the limit is 5, so every page stays retained once created instead of
        // being torn down when the user swipes away. This keeps each fragment and its state alive
        // until doSave reads it.
        pagerOrder.setOffscreenPageLimit(fragmentList.size() - 1);
        tabStrip.setViewPager(pagerOrder);
    }

    /**
     * Each key is rebuilt in its own try, so a fragment whose result is not a JSON object skips
     * only that key. The previous value, loaded from the extra or absent, stays in data while the
     * other five are still written. For example, if the address result fails to parse, "address"
     * keeps whatever the caller sent.
     */
    public void doSave() {
        try {
            data.put("carType", new JSONObject(fragmentCarType.getResult()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            data.put("registTime", new JSONObject(fragmentRegetster.getResult()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            data.put("level", new JSONObject(fragmentDengji.getResult()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            data.put("address", new JSONObject(fragmentAddress.getResult()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            data.put("lexiang", new JSONObject(fragmentHuiyuan.getResult()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            data.put("tixing", new JSONObject(fragmentTixing.getResult()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The caller receives the whole object as a string under the same "data" key it passed in.
        Intent intent = new Intent();
        intent.putExtra("data", data.toString());
        setResult(101, intent);
        // Closes the screen right after the result is set, so this intent with code 101 is what
        // the caller gets back.
        super.finish();
    }
}
