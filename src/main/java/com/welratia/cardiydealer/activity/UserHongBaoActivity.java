/*
 * Shows the red packets (Hongbao) returned for the id passed in KEQING_ID, together with the total
 * value of the usable ones. getHongBaoList fetches a HongBaoList with the stored token on an IO
 * thread. It fills the adapter from getAllHongbaoByDate and writes the total of status-1 packets
 * into the bottom bar. The isLoadAll flag gates that fetch: any response sets it, and
 * pull-to-refresh and onResume reset it before reloading. convert maps each packet's numeric type
 * and status to labels and colours, while the header action opens an information page in the
 * headline detail screen.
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
import com.welratia.cardiydealer.common.model.HongBaoList;
import com.welratia.cardiydealer.common.model.Hongbao;
import com.welratia.cardiydealer.common.model.Toutiao;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserHongBaoActivity extends SwipeBackActivity{
    public final static String KEQING_ID = "keqing_id";

    private LinearLayout orderCommitBottom;
    private TextView textIns;
    private TextView textHeadTitle;
    private Button mBtnBack;
    private PullToRefreshListView mListView;
    private TextView textTotleCash;

    /**
     * Falls back to -1 when the intent lacks KEQING_ID and is sent unchanged with the request.
     */
    private int mId;
    private String shopName;
    private String token;

    private QuickAdapter<Hongbao> mHongbaoAdapter;
    /**
     * True once a response has arrived. While it is set, getHongBaoList returns at once, so every
     * reload path clears it first.
     */
    private boolean isLoadAll;
    /**
     * Holds the packet from the most recent row tap.
     */
    private Hongbao mCash;
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);

        mId = getIntent().getIntExtra(KEQING_ID, -1);
        // Both fall back to an empty string when nothing is stored; shopName is printed on every
        // row.
        shopName = FacilitySharedPreferences.getInstance().getString("shop_name", "");
        token  = FacilitySharedPreferences.getInstance().getString("token", "");

        initView();
        initOrderView();
    }

    private void initView() {
        mBtnBack = (Button)findViewById(R.id.btnBack);
        textHeadTitle = (TextView)findViewById(R.id.textHeadTitle); textHeadTitle.setText(R.string.user_redpacket);

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        textIns = (TextView) findViewById(R.id.head_add);
        textIns.setText("说明");
        textIns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toutiao news = new Toutiao();
                // The shop id falls back to -1 when unset. It and a fixed type parameter go into
                // the query of the page address built from SRC_URL.
                int id = FacilitySharedPreferences.getInstance().getInt("shop_id", -1);
                news.setAddress(CarRetrofitManager.SRC_URL + "/Car/mobilepages/huiyuanlexiang/?fours_id=" + id + "&type=4");
                news.setTitle("会员乐享");
                UIHelper.showHeadLineDetailActivity(UserHongBaoActivity.this, news, false);
            }
        });

        mListView = (PullToRefreshListView) findViewById(R.id.listView);
        orderCommitBottom = (LinearLayout)findViewById(R.id.order_commit_bottom);
        // The bottom bar is shown here, and its total reads zero until a successful load replaces
        // it.
        orderCommitBottom.setVisibility(View.VISIBLE);

        textTotleCash = (TextView) findViewById(R.id.order_total_cash);
        textTotleCash.setText("可用红包总计：￥0");
    }

    private void initOrderView() {
        mHongbaoAdapter = new QuickAdapter<Hongbao>(this, R.layout.list_item_user_order) {
            @Override
            protected void convert(BaseAdapterHelper helper, final Hongbao hongbao) {
                TextView orderStatus = helper.getView(R.id.order_status);
                helper.setText(R.id.order_fours_name, shopName);

                TextView price = helper.getView(R.id.order_price);
                price.setText("￥" + hongbao.getValue());

                TextView orderSub = helper.getView(R.id.order_sub);
                String daijinquanType = null;
                // Types 1, 2, 4, 5 and 6 each set a scope label and a row title; any other type,
                // including 3, blanks both.
                switch (hongbao.getType()) {
                    case 1:
                        daijinquanType = "保养专用";
                        helper.setText(R.id.order_id, "保养红包");
                        break;
                    case 2:
                        daijinquanType = "事故专用";
                        helper.setText(R.id.order_id, "事故红包");
                        break;
                    case 4:
                        daijinquanType = "续保专用";
                        helper.setText(R.id.order_id, "续保红包");
                        break;
                    case 5:
                        daijinquanType = "买车专用";
                        helper.setText(R.id.order_id, "买车红包");
                        break;
                    case 6:
                        daijinquanType = "美装专用";
                        helper.setText(R.id.order_id, "美装红包");
                        break;
                    default:
                        daijinquanType = "";
                        helper.setText(R.id.order_id, "");
                        break;
                }

                // Joins the scope label and the packet's minimum spend into one line; a condition
                // of 100 puts 100 inside the brackets after the currency sign.
                daijinquanType = "适用范围："+daijinquanType+"（满￥" + hongbao.getCondition() + "可用）";
                orderSub.setText(daijinquanType);

                // Colours are reset to gray before the status switch. Only status 1 then turns the
                // texts blue and red, even when a row view is reused.
                orderStatus.setTextColor(getResources().getColor(R.color.text_color_gray));
                price.setTextColor(getResources().getColor(R.color.text_color_gray));

                // Statuses outside 1 to 4 set no status text and keep the gray colours.
                switch (hongbao.getStatus()) {
                    case 1:
                        orderStatus.setText("可用");
                        orderStatus.setTextColor(getResources().getColor(R.color.text_color_blue));
                        price.setTextColor(getResources().getColor(R.color.text_color_red));
                        break;
                    case 2:
                        orderStatus.setText("未激活");

                        break;
                    case 3:
                        orderStatus.setText("过期");

                        break;
                    case 4:
                        orderStatus.setText("已用");

                        break;
                }

                helper.setText(R.id.order_date, "有效期至："+ hongbao.getValid_time());
            }
        };

        isLoadAll = false;
        mListView.withLoadMoreView();
        mListView.setAdapter(mHongbaoAdapter);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Cleared so getHongBaoList is not skipped by its isLoadAll guard.
                isLoadAll = false;
                getHongBaoList();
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
                // Ignore clicks on the header view
                if (position == 0 || parent == null)
                    return;

                // getItemAtPosition counts the header row, so position needs no shifting here.
                mCash = (Hongbao) parent.getItemAtPosition(position);
                if (mCash == null) {
                    return;
                }

            }
        });
    }

    @Override
    public void onResume() {
        // The views and adapter are created in onCreate, so in practice the list reloads on every
        // resume, not only after creation.
        if (mListView != null && mHongbaoAdapter != null) {
            isLoadAll = false;
            getHongBaoList();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancels a fetch that is still running when the screen is destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void getHongBaoList() {
        if (isLoadAll) {
            return;
        }

        // The adapter is emptied before the request, so the list stays blank until a response
        // arrives, or for good when there is no network manager.
        mHongbaoAdapter.clear();
        final CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            return;
        }

        // The subscription is kept so that onDestroy can cancel it.
        mSubscription = carRetrofitManager.getHongBaoList(token, mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs when the request is subscribed and shows the loading text until a
                        // response or error replaces it.
                        mListView.setLoadMoreViewTextLoading();
                    }
                })
                .map(new Func1<HongBaoList, HongBaoList>() {
                    @Override
                    public HongBaoList call(HongBaoList hongBaoList) {
                        return hongBaoList;
                    }
                })
                .subscribe(new Action1<HongBaoList>() {
                    @Override
                    public void call(HongBaoList hongBaoList) {
                        // Set on every reply, including a non-"0" error value, so later calls are
                        // blocked until a refresh or resume clears the flag.
                        isLoadAll = true;
                        mListView.onRefreshComplete();
                        // Only an error value of "0" fills the list and the total; any other value
                        // shows the no-data text and leaves the total as it was.
                        if (hongBaoList.getError().equals("0")) {
                            mListView.setLoadMoreViewTextNoMoreData();

                            mHongbaoAdapter.addAll(hongBaoList.getAllHongbaoByDate());
                            // The total counts only status-1 packets from getHongBaolist. Usable
                            // packets of 20 and 30 plus an expired 50 give 50.0, printed with a
                            // decimal because value is a double.
                            double value = 0;
                            for (Hongbao hongbao : hongBaoList.getHongBaolist()) {
                                if (hongbao.getStatus() == 1) {
                                    value += hongbao.getValue();
                                }

                            }
                            textTotleCash.setText("可用红包总计：￥" + value);
                        } else {
                            mListView.setLoadMoreViewTextNoData();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a failed request the refresh indicator stops and the error text
                        // shows. isLoadAll stays false, so the next call retries.
                        mListView.onRefreshComplete();
                        mListView.setLoadMoreViewTextError();
                    }
                });
    }
}
