/*
 * Shows the vouchers of one customer, whose id comes from the launching intent. On every resume
 * and every pull-to-refresh, the activity clears the list and fetches the vouchers through
 * CarRetrofitManager with RxJava. It fills the rows through a QuickAdapter and sums the values per
 * voucher type and overall into the bottom total label. The isLoadAll flag lets only one fetch
 * through per clear, and tapping a row opens the voucher's flow screen.
 */
package com.welratia.cardiydealer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.DaiJinQuan;
import com.welratia.cardiydealer.common.model.DaiJinQuanList;
import com.welratia.cardiydealer.common.model.DaijinQuanValue;
import com.welratia.cardiydealer.common.model.Toutiao;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserDaiJinQuanActivity extends SwipeBackActivity {
    /**
     * Intent extra key for the customer id; onCreate reads it with -1 as the default when the
     * extra is absent, and that value is sent to the request unchanged.
     */
    public static final String KEQING_ID = "keqing_id";

    private int mId;
    private String shopName;
    private String token;
    private Button mBtnBack;
    private TextView textHeadTitle;
    private TextView textIns;

    private PullToRefreshListView mListView;
    private QuickAdapter<DaiJinQuan> mDaijinqianAdapter;

    /**
     * Set to true once a response arrives and checked at the top of getDaiJinQuanList, so every
     * caller that wants fresh data must reset it to false first; the error path leaves it
     * unchanged.
     */
    private boolean isLoadAll;

    private LinearLayout orderCommitBottom;
    private TextView textTotleCash;
    private TextView textDaiJinQuan;

    /**
     * Per-type sums, zeroed and recomputed on each non-empty response and then copied into
     * daijinQuanValue.
     */
    private double weibaoValue = 0;
    private double maicheValue = 0;
    private double xubaoValue = 0;
    private double meizhuangValue = 0;

    /**
     * Replaced with a new object after each non-empty response.
     */
    DaijinQuanValue daijinQuanValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_list);
        mId = getIntent().getIntExtra(KEQING_ID, -1);
        // Shop name and token are read once here, so preference changes made later are only seen
        // after the activity is created again.
        shopName = FacilitySharedPreferences.getInstance().getString("shop_name", "");
        token = FacilitySharedPreferences.getInstance().getString("token", "");

        initView();
        initOrderView();
    }

    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText(R.string.user_voucher);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDaiJinQuanActivity.this.finish();
            }
        });
        textIns = (TextView) findViewById(R.id.head_add);
        textIns.setText("说明");
        textIns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toutiao news = new Toutiao();
                // The shop id is read at click time, not in onCreate, and goes into the fours_id
                // query parameter together with type=3.
                int id = FacilitySharedPreferences.getInstance().getInt("shop_id", -1);
                news.setAddress(CarRetrofitManager.SRC_URL + "/Car/mobilepages/huiyuanlexiang/?fours_id="
                        + id + "&type=3");
                news.setTitle("会员乐享");
                UIHelper.showHeadLineDetailActivity(UserDaiJinQuanActivity.this, news, false);
            }
        });

        mListView = (PullToRefreshListView) findViewById(R.id.listView);

        orderCommitBottom = (LinearLayout) findViewById(R.id.order_commit_bottom);

        // The bottom bar shows only the total: the commit button is hidden, and the label starts
        // at zero until the first response arrives.
        orderCommitBottom.setVisibility(View.VISIBLE);
        textTotleCash = (TextView) findViewById(R.id.order_total_cash);
        textDaiJinQuan = (TextView) findViewById(R.id.btn_order_commit);
        textDaiJinQuan.setVisibility(View.GONE);
        textTotleCash.setText("可用代金券总计：￥" + 0);
    }

    private void initOrderView() {
        // convert runs for each row the list draws, filling shop name, value, type label,
        // used/available state and top-up time from one DaiJinQuan.
        mDaijinqianAdapter = new QuickAdapter<DaiJinQuan>(this, R.layout.list_item_user_order) {
            @Override
            protected void convert(BaseAdapterHelper helper, DaiJinQuan daiJinQuan) {
                helper.setText(R.id.order_fours_name, shopName);
                TextView priceView = helper.getView(R.id.order_price);
                // The int cast truncates the value, so 12.9 is shown as ￥12.
                priceView.setText("￥" + (int) daiJinQuan.getValue());
                TextView orderSub = helper.getView(R.id.order_sub);
                // For a type outside 1 to 4, no case sets the order_id text and this stays null,
                // which string concatenation below renders as the word null.
                String daijinquanType = null;
                switch (daiJinQuan.getType()) {
                    case 1://维保
                        helper.setText(R.id.order_id, "维保代金券");
                        daijinquanType = getString(R.string.daijinquan_type1);
                        break;
                    case 2://美装
                        helper.setText(R.id.order_id, "美装代金券");
                        daijinquanType = getString(R.string.daijinquan_type2);
                        break;
                    case 3://续保
                        helper.setText(R.id.order_id, "续保代金券");
                        daijinquanType = getString(R.string.daijinquan_type3);
                        break;
                    case 4://买车
                        helper.setText(R.id.order_id, "买车代金券");
                        daijinquanType = getString(R.string.daijinquan_type4);
                        break;
                }
                daijinquanType = "适用范围：不限车牌（" + daijinquanType + "）";
                orderSub.setText(daijinquanType);
                TextView orderStatus = helper.getView(R.id.order_status);
                // A value of exactly zero marks the voucher as used in gray; any other value,
                // negative included, is shown as available with a red price.
                if (daiJinQuan.getValue() == 0) {
                    orderStatus.setText("已用");
                    orderStatus.setTextColor(getResources().getColor(R.color.text_color_gray));
                    priceView.setTextColor(getResources().getColor(R.color.text_color_gray));
                } else {
                    orderStatus.setText("可用");
                    orderStatus.setTextColor(getResources().getColor(R.color.text_color_blue));
                    priceView.setTextColor(getResources().getColor(R.color.text_color_red));
                }
                helper.setText(R.id.order_date, "充值时间：" + daiJinQuan.getChongzhitime());
            }
        };

        isLoadAll = false;
        mListView.withLoadMoreView();
        mListView.setAdapter(mDaijinqianAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both resets are needed: with isLoadAll still true the fetch would return at
                // once, and without clear the addAll in the response handler would append a second
                // copy of the rows.
                isLoadAll = false;
                mDaijinqianAdapter.clear();
                getDaiJinQuanList();
            }
        });
        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is ignored; for other positions the item is fetched through the
                // parent view, and a null item opens nothing.
                if (position != 0 && parent != null) {
                    DaiJinQuan daiJinQuan = (DaiJinQuan) parent.getItemAtPosition(position);
                    if (daiJinQuan != null) {
                        UIHelper.showUserDaiJinQuanFlowActivity(UserDaiJinQuanActivity.this, daiJinQuan);
                    }
                }
            }

        });

    }

    @Override
    public void onResume() {
        // Both are set in onCreate, so each resume, including the first one and every return from
        // the flow screen, clears the rows and fetches again.
        if (mListView != null && mDaijinqianAdapter != null) {
            isLoadAll = false;
            mDaijinqianAdapter.clear();
            getDaiJinQuanList();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void getDaiJinQuanList() {

        // Blocks repeat requests after a response has arrived until a refresh or resume resets the
        // flag.
        if (isLoadAll) {
            return;
        }
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        // A null manager is treated as no network: a toast is shown and nothing else changes, so
        // the list stays cleared.
        if (carRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            return;
        }

        // The request runs on the io scheduler and results arrive on the main thread, where the
        // views are touched; doOnSubscribe switches the footer to its loading text first.
        carRetrofitManager.getDaiJinQuanList(token, mId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mListView.setLoadMoreViewTextLoading();
                    }
                }).map(new Func1<DaiJinQuanList, DaiJinQuanList>() {
            @Override
            public DaiJinQuanList call(DaiJinQuanList DaiJinQuanList) {
                return DaiJinQuanList;
            }
        }).subscribe(new Action1<DaiJinQuanList>() {
            @Override
            public void call(DaiJinQuanList daiJinQuanList) {
                // The flag is set before the emptiness check, so an empty response also stops
                // further loads until the next refresh or resume.
                isLoadAll = true;
                mListView.onRefreshComplete();
                // When the list is empty, the total label goes back to ￥0 and daijinQuanValue
                // keeps whatever it held before; at first that is null.
                if (daiJinQuanList.getDaiJinQuanlist().isEmpty()) {
                    mListView.setLoadMoreViewTextNoData();
                    textTotleCash.setText("可用代金券总计：￥" + 0);
                } else {
                    mListView.setLoadMoreViewTextNoMoreData();
                    // Rows come from getAllDaiJinQuanByDate while the sums below walk
                    // getDaiJinQuanlist; the totals do not depend on the order of the items.
                    mDaijinqianAdapter.addAll(daiJinQuanList.getAllDaiJinQuanByDate());
                    double value = 0;
                    weibaoValue = 0;
                    maicheValue = 0;
                    xubaoValue = 0;
                    meizhuangValue = 0;
                    // Example: items of type 1 worth 50 and 30 and one of type 4 worth 100 give
                    // weibaoValue 80 and maicheValue 100, and the label shows ￥180. A type outside
                    // 1 to 4 adds only to the grand total, and used vouchers add nothing because
                    // their value is zero.
                    for (DaiJinQuan daiJinQuan : daiJinQuanList.getDaiJinQuanlist()) {
                        switch (daiJinQuan.getType()) {
                            case 1://维保
                                // The category totals are fields reset to zero before this loop.
                                // The grand total below is a local that starts at zero for each
                                // response.
                                weibaoValue += daiJinQuan.getValue();
                                break;
                            case 2://美装
                                meizhuangValue += daiJinQuan.getValue();
                                break;
                            case 3://续保
                                xubaoValue += daiJinQuan.getValue();
                                break;
                            case 4://买车
                                maicheValue += daiJinQuan.getValue();
                                break;
                        }
                        value += daiJinQuan.getValue();
                    }
                    daijinQuanValue = new DaijinQuanValue();
                    daijinQuanValue.setMaicheValue(maicheValue);
                    daijinQuanValue.setMeizhuangValue(meizhuangValue);
                    daijinQuanValue.setWeibaoValue(weibaoValue);
                    daijinQuanValue.setXubaoValue(xubaoValue);
                    // The total is cast to int after summing, so 10.5 plus 20.7 gives 31.2, shown
                    // as ￥31.
                    textTotleCash.setText("可用代金券总计：￥" + (int) value);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the spinner stops and the footer shows its error text; isLoadAll
                // stays false, so the next refresh or resume can try again, while the rows cleared
                // before the request stay empty.
                mListView.onRefreshComplete();
                mListView.setLoadMoreViewTextError();
            }
        });
    }
}
