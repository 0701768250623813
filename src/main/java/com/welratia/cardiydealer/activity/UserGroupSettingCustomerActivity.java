/*
 * Lets the user pick which shop service staff belong to a group and returns the edited group to
 * the caller. The group arrives as a Parcelable extra under KEY_GROUP. On every resume the staff
 * list for the shop id stored in preferences is fetched off the main thread, marked against the
 * group's kefu ids and shown with one checkbox per row. Checkbox clicks write straight into the
 * loaded CarShopWaiter objects. The finish button then collects the selected ids into the group
 * and sends it back under the extra "group" with result code SETTING_CUSTOMER_RETURNCODE. The
 * request held in mSubscription is cancelled in onPause.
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
import com.welratia.cardiydealer.common.model.CarShopWaiter;
import com.welratia.cardiydealer.common.model.CarShopWaiterList;
import com.welratia.cardiydealer.common.model.Group;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserGroupSettingCustomerActivity extends Activity  {
    private Button mBtnBack;
    private TextView textHeadTitle;
    private TextView textAdd;
    private PullToRefreshListView mListView;
    private Group mGroupInfo;
    private QuickAdapter<CarShopWaiter> mAdapter;
    private List<CarShopWaiter> mCarShopWaiterList;
    /**
     * Holds the running staff-list request so onPause can cancel it; each loadInfo call replaces
     * it.
     */
    private Subscription mSubscription;
    public static final int SETTING_CUSTOMER_REQUESTCODE = 1052;
    /**
     * Result code sent back with the edited group, whose kefu list then holds only the ids checked
     * when finish was tapped.
     */
    public static final int SETTING_CUSTOMER_RETURNCODE = 1053;
    public static final String KEY_GROUP = "key_group";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_confirm_list);
        // When the caller gave no extra this is null, and selectList then marks nothing.
        mGroupInfo = getIntent().getParcelableExtra(KEY_GROUP);
        mListView = (PullToRefreshListView) findViewById(R.id.listView);
        initData();
    }

    void initData() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle= (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText("客服专员筛选");
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textAdd = (TextView) findViewById(R.id.head_add);
        textAdd.setText(R.string.finish);
        textAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击完成
                if (mCarShopWaiterList == null) {
                    return;
                }
                Intent intent = new Intent();
                // The intent handed to setResult is filled with the group below and reaches the
                // caller when finish runs.
                setResult(SETTING_CUSTOMER_RETURNCODE, intent);

                // Ids are stored as decimal strings, the form selectList parses back with
                // Integer.parseInt; a checked waiter with id 12 adds "12". Unchecked waiters are
                // left out, so the group's previous kefu list is replaced rather than merged.
                ArrayList<String> kefuList = new ArrayList<>();
                for (CarShopWaiter carShopWaiter : mCarShopWaiterList) {
                    if (carShopWaiter.isSelected()) {
                        //选中的
                        kefuList.add("" + carShopWaiter.getId());
                    }
                }
                mGroupInfo.setKefu(kefuList);
                intent.putExtra("group", mGroupInfo);
                finish();
            }
        });
        mAdapter = new QuickAdapter<CarShopWaiter>(this, R.layout.list_item_select) {
            @Override
            protected void convert(BaseAdapterHelper helper, CarShopWaiter carShopWaiter) {
                // Rows show the real name with the title in parentheses when the title is
                // non-empty, so name A and title B give "A(B)"; a null or empty title shows the
                // name alone.
                if (carShopWaiter.getTitle() != null && carShopWaiter.getTitle().length() > 0) {
                    helper.setText(R.id.name, carShopWaiter.getRealName()+"("+carShopWaiter.getTitle()+")");
                } else {
                    helper.setText(R.id.name, carShopWaiter.getRealName());
                }

                CheckBox check = helper.getView(R.id.select);
                // The checkbox is set from the model on every bind, so a row always shows that
                // waiter's own selected state.
                if (carShopWaiter.isSelected()) {
                    check.setChecked(true);
                } else {
                    check.setChecked(false);
                }

                // The click handler writes the new checked state back into the waiter object, and
                // the finish button reads isSelected from these same objects in
                // mCarShopWaiterList.
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CheckBox checkBox = (CheckBox) view;
                        carShopWaiter.setSelected(checkBox.isChecked());
                    }
                });
            }
        };
        mListView.withLoadMoreView();
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-to-refresh empties the list and refetches; loadInfo clears the adapter
                // again before it sends the request.
                mAdapter.clear();
                loadInfo();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position==0){
                    //header
                }else {
                    if (parent!=null){
                        CarShopWaiter waiter = (CarShopWaiter) parent.getItemAtPosition(position);
                        if (waiter == null) return;
                    }
                }
            }
        });
    }



    private void loadInfo() {
        mAdapter.clear();
        FacilitySharedPreferences preferences = FacilitySharedPreferences.getInstance();
        // -1 is sent as the shop id when none was saved.
        int shopid = preferences.getInt("shop_id", -1);
        CarRetrofitManager retrofitManager = CarRetrofitManager.builder();
        // A null manager is treated as no network: a toast is shown and no request is made.
        if (retrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        // The request runs on the io scheduler and both callbacks run on the main thread, so they
        // can touch the list view and adapter directly.
        mSubscription = retrofitManager.getCarShopWaiterList(shopid, -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CarShopWaiterList>() {
                    @Override
                    public void call(CarShopWaiterList res) {
                        mListView.onRefreshComplete();
                        // A null response or null waiter list shows the no-data footer, and
                        // mCarShopWaiterList keeps its previous value.
                        if (res == null || res.getShopWaiterList() == null) {
                            mListView.setLoadMoreViewTextNoData();

                            return;
                        }
                        mListView.setLoadMoreViewTextNoMoreData();
                        // selectList marks the waiters whose ids are in the group's kefu list
                        // before they reach the adapter.
                        mCarShopWaiterList = selectList(res.getShopWaiterList());

                        mAdapter.addAll(mCarShopWaiterList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable err) {
                        // Errors end the refresh indicator and show the same no-network toast; the
                        // adapter stays as loadInfo cleared it.
                        mListView.onRefreshComplete();
                        Toast.makeText(UserGroupSettingCustomerActivity.this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Marks each waiter whose id appears in mGroupInfo's kefu list, changing the given list in
     * place and returning it. Every kefu entry must parse as an int. With no group or no kefu
     * list, nothing is marked.
     */
    private List<CarShopWaiter> selectList(List<CarShopWaiter> list) {
        if (mGroupInfo != null && mGroupInfo.getKefu() != null) {
            for (CarShopWaiter carPowerFunction : list) {
                for (String kefu : mGroupInfo.getKefu()) {
                    // With kefu ["7", "12"], a waiter with id 12 matches on the second entry and
                    // the inner loop stops there; a waiter with id 5 keeps the selected state it
                    // came with.
                    if (Integer.parseInt(kefu) == carPowerFunction.getId()) {
                        carPowerFunction.setSelected(true);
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

        // Reloads on every resume, so coming back to this screen refetches the staff list and
        // applies the marks from mGroupInfo again.
        loadInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing stops the callbacks from touching the list after the activity leaves the
        // foreground; the next onResume starts a new request.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        AppManager.getAppManager().finishActivity(this);
    }
}
