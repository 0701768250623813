/*
 * Lets the user tick car styles for a Group passed in the intent and sends that group back with
 * its new style list. Each onResume fetches a brand style list through CarRetrofitManager on an IO
 * thread. selectList pre-ticks the styles the group already holds before the adapter shows them,
 * and onPause cancels the fetch through the shared mSubscription. Checkbox clicks write straight
 * into the BrandStyle objects, and the finish action reads them back from mBrandStyleList to build
 * the result.
 */
package com.welratia.cardiydealer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.common.AppManager;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.BrandStyle;
import com.welratia.cardiydealer.common.model.BrandStyleList;
import com.welratia.cardiydealer.common.model.Group;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserGroupSettingStyleActivity extends Activity {
    public final static String KEY_GROUP = "key_group";
    /**
     * Styles from the latest load that returned a style list; the adapter is filled from this same
     * list, so ticks made in rows show up here.
     */
    private List<BrandStyle> mBrandStyleList;

    public final static int SETTING_STYLE_REQUESTCODE = 1054;
    /**
     * Result code passed to setResult when the user confirms; the edited group travels in the
     * "group" extra.
     */
    public final static int SETTING_STYLE_RETURNCODE = 1055;

    private Button mBtnBack;
    private TextView textAdd;
    private PullToRefreshListView mListView;
    private TextView textHeadTitle;

    private QuickAdapter<BrandStyle> mAdapter;
    private Group mGroupInfo;
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);

        setContentView(R.layout.activity_confirm_list);

        // Null when the intent lacks the extra; selectList then ticks nothing.
        mGroupInfo = getIntent().getParcelableExtra(KEY_GROUP);

        mListView = (PullToRefreshListView) findViewById(R.id.listView);
        initData();
    }

    void initData(){
        mBtnBack = (Button)findViewById(R.id.btnBack);
        textHeadTitle = (TextView)findViewById(R.id.textHeadTitle);
        textHeadTitle.setText("车型筛选");

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        textAdd = (TextView)findViewById(R.id.head_add);
        textAdd.setText(R.string.finish);

        textAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mBrandStyleList is assigned only by a load that returned a non-null style list;
                // before that there is nothing to pick from, and the group's styles are kept.
                if (mBrandStyleList == null) {
                    return;
                }
                Intent intent = new Intent();

                setResult(SETTING_STYLE_RETURNCODE, intent);
                ArrayList<String> styleList = new ArrayList<String>();

                // Only ticked styles are kept. With styles A, B and C shown and only B ticked, the
                // group's style list becomes [B] and replaces whatever it held before.
                for(BrandStyle item : mBrandStyleList){
                    if (item.isSelected()) {
                        styleList.add(item.getStyle());
                    }
                }
                mGroupInfo.setStyle(styleList);
                intent.putExtra("group", mGroupInfo);
                finish();
            }
        });

        mAdapter = new QuickAdapter<BrandStyle>(this, R.layout.list_item_select) {
            @Override
            protected void convert(BaseAdapterHelper helper, final BrandStyle brandStyle) {
                helper.setText(R.id.name, brandStyle.getStyle());
                CheckBox check = helper.getView(R.id.select);
                // The checkbox is set from the model on every bind, because the adapter rebinds
                // rows as they scroll and the view alone does not hold the choice.
                if (brandStyle.isSelected()) {
                    check.setChecked(true);
                } else {
                    check.setChecked(false);
                }
                // Writing the box's new state back into the BrandStyle is what the finish action
                // later reads.
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox cb = (CheckBox) v;
                        brandStyle.setSelected(cb.isChecked());
                    }
                });
            }
        };

        mListView.withLoadMoreView();
        mListView.setAdapter(mAdapter);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                mAdapter.clear();
                loadInfo();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignore clicks on the header view
                if (position == 0 || parent == null)
                    return;

                BrandStyle style = (BrandStyle) parent.getItemAtPosition(position);

                if (style == null) {
                    return;
                }
            }
        });
    }

    private void loadInfo() {
        // The list stays empty if there is no network manager, because the early return below
        // comes after this clear.
        mAdapter.clear();
        final CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager == null) {
            Toast.makeText(UserGroupSettingStyleActivity.this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            return;
        }

        // Cancels a fetch still in flight, so two responses cannot both append to the adapter.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = carRetrofitManager.getBrandStyleList("本田（广汽本田）").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BrandStyleList>() {
            @Override
            public void call(BrandStyleList brandStyleList) {
                // The refresh indicator is stopped on every outcome: a style list, an empty reply
                // or an error.
                mListView.onRefreshComplete();
                if (brandStyleList == null || brandStyleList.getStyleList() == null) {
                    // A null body or null style list leaves mBrandStyleList as it was, so finish
                    // still works from an earlier load even though the adapter was cleared.
                    mListView.setLoadMoreViewTextNoData();
                } else {
                    mListView.setLoadMoreViewTextNoMoreData();
                    mBrandStyleList = selectList(brandStyleList.getStyleList());

                    mAdapter.addAll(mBrandStyleList);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mListView.onRefreshComplete();
                mListView.setLoadMoreViewTextNoData();
                Toast.makeText(UserGroupSettingStyleActivity.this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Ticks each style whose name matches one of the group's styles, ignoring case: a group
     * holding "abc" gets a fetched "ABC" back selected. Nothing is unticked here, the same list
     * object is returned; a group without styles ticks nothing.
     */
    private List<BrandStyle> selectList(List<BrandStyle> list) {
        if (mGroupInfo != null && mGroupInfo.getStyle() != null) {
            for(BrandStyle item : list){
                for (String s : mGroupInfo.getStyle()) {
                    if (item.getStyle().equalsIgnoreCase(s)) {
                        item.setSelected(true);
                        break;
                    }

                }
            }
        }

        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, so coming back to this screen fetches the styles again and
        // re-ticks them from the group's stored styles.
        loadInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the pending fetch so its callbacks do not touch the list while the screen is
        // paused.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }
}
