/*
 * Shows one voucher order passed in the intent under KEY_ORDER, filling the header, range, value,
 * discount rate, time and amount to pay from it, and for status 1 letting the confirm button send
 * a confirmation request that closes the screen on success. The session token and shop name come
 * from shared preferences. setWaiterInfo fetches a waiter in the background by the order's owner
 * id and stores it in mCarShopWaiter, which the contact text then uses to place a call. onCreate
 * must set mDaiJinQuanOrder and token before initView, because initView starts the waiter request
 * and wires click handlers that read both.
 */
package com.welratia.cardiydealer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.CarShopWaiter;
import com.welratia.cardiydealer.common.model.DaiJinQuanOrder;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 订单详情
 */

public class OrderDaiJinQuandetailActivity extends SwipeBackActivity {

    private TextView textHeadTitle;
    private Button mBtnBack;
    /**
     * Intent extra key under which callers put the Parcelable DaiJinQuanOrder; onCreate reads it
     * back with getParcelableExtra.
     */
    public static final String KEY_ORDER = "key_order";
    private DaiJinQuanOrder mDaiJinQuanOrder;
    /**
     * Set only by setWaiterInfo's success callback, so it stays null until the lookup returns and
     * for good if it fails; the contact click does nothing while it is null.
     */
    private CarShopWaiter mCarShopWaiter;
    /**
     * Session token from shared preferences, "" when none is stored; sent with the confirm and
     * cancel requests.
     */
    private String token;
    private TextView orderShop;
    private TextView orderServer;
    private TextView orderFanwei;
    private TextView orderCash;
    private TextView orderZhekoulv;
    private TextView orderCreateTime;

    /**
     * mOrderCash and payCash both show the computed amount to pay; payCash and the payL layout are
     * shown or hidden in opposite ways by order status.
     */
    private TextView mOrderCash;
    private TextView mOrderDetail;
    private TextView mOrderWait;
    private TextView payCash;
    private RelativeLayout payL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daijinquan_detail);
        // Null when the extra is missing; initView then skips every order-dependent field, so the
        // views keep their layout defaults and no waiter lookup starts.
        mDaiJinQuanOrder = getIntent().getParcelableExtra(KEY_ORDER);
        token = FacilitySharedPreferences.getInstance().getString("token", "");
        initView();
    }

    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        orderShop = (TextView) findViewById(R.id.order_shop);
        // Shop name saved in preferences, "" if none was saved.
        String shopName = FacilitySharedPreferences.getInstance().getString("shop_name", "");
        orderShop.setText(shopName);
        orderServer = (TextView) findViewById(R.id.contact_text);
        orderServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCarShopWaiter != null) {
                    // ACTION_CALL dials at once and needs the CALL_PHONE permission, which the
                    // manifest does not ask for; without it the dialer opens instead.
                    Intent mIntent = new Intent(Intent.ACTION_CALL);
                    mIntent.setData(Uri.parse("tel:" + mCarShopWaiter.getMobile()));
                    try {
                        startActivity(mIntent);
                    } catch (SecurityException e) {
                        mIntent.setAction(Intent.ACTION_DIAL);
                        startActivity(mIntent);
                    }
                }
            }
        });
        orderFanwei = (TextView) findViewById(R.id.fanwei_text);
        orderCash = (TextView) findViewById(R.id.cash_text);
        orderZhekoulv = (TextView) findViewById(R.id.zhekoulv_text);
        orderCreateTime = (TextView) findViewById(R.id.order_time_text);

        mOrderCash = (TextView) findViewById(R.id.order_wait_cash);
        mOrderDetail = (TextView) findViewById(R.id.order_wait_detail);
        mOrderWait = (TextView) findViewById(R.id.order_wait_commit);
        payCash = (TextView) findViewById(R.id.order_cash);
        payL = (RelativeLayout) findViewById(R.id.order_pay);
        if (mDaiJinQuanOrder != null) {
            // The order number is appended to the title label only when it is non-null and
            // non-empty, so a blank number shows just the label.
            if (mDaiJinQuanOrder.getBianHao() != null && mDaiJinQuanOrder.getBianHao().length() > 0) {
                textHeadTitle.setText(getString(R.string.order_daijinquan) + mDaiJinQuanOrder.getBianHao());
            } else {
                textHeadTitle.setText(getString(R.string.order_daijinquan));
            }
            // The order's owner id is passed as the waiter id; the reply arrives later and fills
            // the contact text.
            setWaiterInfo(mDaiJinQuanOrder.getOwnerId());
            String dayin_fanwei = "";
            // Types other than 1 to 4 match no case and leave the range text empty.
            switch (mDaiJinQuanOrder.getDaijinquanType()) {
                case 1:
                    dayin_fanwei += getString(R.string.daijinquan_type1);
                    break;
                case 2:
                    dayin_fanwei += getString(R.string.daijinquan_type2);
                    break;
                case 3:
                    dayin_fanwei += getString(R.string.daijinquan_type3);
                    break;
                case 4:
                    dayin_fanwei += getString(R.string.daijinquan_type4);
                    break;
            }
            orderFanwei.setText(dayin_fanwei);
            orderCash.setText("￥" + mDaiJinQuanOrder.getDaijinquanValue());
            // zhekoulv is a fraction and is shown as a percentage by double-to-string
            // concatenation, so 0.5 shows "50.0%".
            orderZhekoulv.setText(mDaiJinQuanOrder.getZhekoulv() * 100.0 + "%");
            orderCreateTime.setText(mDaiJinQuanOrder.getTime());

            // The discount part is rounded to a whole number before subtracting (cutting it would
            // turn 1000 * (1.0 - 0.9) = 99.99... into 99), and the payable amount is cut. With
            // value 100 and zhekoulv 0.5, 100 * (1.0 - 0.5) = 50, so both amount views show "￥50".
            int day_order = (int) Math.round(mDaiJinQuanOrder.getDaijinquanValue() * (1.0 - mDaiJinQuanOrder.getZhekoulv()));
            mOrderCash.setText("￥" + (int) (mDaiJinQuanOrder.getDaijinquanValue() - day_order));
            payCash.setText("￥" + (int) (mDaiJinQuanOrder.getDaijinquanValue() - day_order));
            // Only status 1 gets a click handler on the confirm button; for every other status the
            // button does nothing.
            if (mDaiJinQuanOrder.getStatus() == 1) {
                mOrderWait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        okPayOrder();
                    }
                });
            }
            // Below 1, only the plain amount shows; from 1 up, the pay layout shows instead, and
            // above 1 the button is relabelled "已确认".
            if (mDaiJinQuanOrder.getStatus() < 1) {
                payCash.setVisibility(View.VISIBLE);
                payL.setVisibility(View.GONE);
            } else {
                payCash.setVisibility(View.GONE);
                payL.setVisibility(View.VISIBLE);
                if (mDaiJinQuanOrder.getStatus() > 1) {
                    mOrderWait.setText("已确认");
                }
            }
        }
    }

    /**
     * A null CarRetrofitManager from builder() is treated as no network and only shows a toast;
     * otherwise the order id and token are sent asynchronously.
     */
    private void okPayOrder() {
        CarRetrofitManager mRetrofitManager = CarRetrofitManager.builder();
        if (mRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            // The screen closes only when the reply's "error" field is the string "0". Any other
            // reply or a missing body leaves it open with no message, and a network failure
            // leaves it open with a short message.
            mRetrofitManager.confirmPaychongzhiOrder(token, mDaiJinQuanOrder.getId()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            String result = response.body().string();
                            // fastjson's getString returns null when the "error" key is absent,
                            // which the null check below covers.
                            String error = JSON.parseObject(result).getString("error");
                            if (error != null && error.equals("0")) {
                                OrderDaiJinQuandetailActivity.this.finish();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(OrderDaiJinQuandetailActivity.this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * On error "0" only the in-memory order's status becomes 7; any other error toasts the
     * server's "message" field, and a failed call toasts a fixed text.
     */
    private void cancelOrder() {
        CarRetrofitManager mRetrofitManager = CarRetrofitManager.builder();
        if (mRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            mRetrofitManager.cancelOrder(token, mDaiJinQuanOrder.getId()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            String result = response.body().string();
                            JSONObject order = JSON.parseObject(result);
                            String error = order.getString("error");
                            if (error != null) {
                                if (error.equals("0")) {
                                    mDaiJinQuanOrder.setStatus(7);
                                } else {
                                    String message = order.getString("message");
                                    Toast.makeText(OrderDaiJinQuandetailActivity.this, message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(OrderDaiJinQuandetailActivity.this, "cancel pay error", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Runs the lookup on an io thread and delivers the result on the main thread so the TextView
     * can be updated; a null waiter is ignored.
     */
    private void setWaiterInfo(int waiterId) {
        CarRetrofitManager mRetrofitManager = CarRetrofitManager.builder();
        if (mRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            mRetrofitManager.getUserInfo(waiterId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CarShopWaiter>() {
                        @Override
                        public void call(CarShopWaiter carShopWaiter) {
                            if (carShopWaiter != null) {
                                mCarShopWaiter = carShopWaiter;
                                orderServer.setText(carShopWaiter.getRealName());
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Errors are swallowed, leaving mCarShopWaiter null and the contact text
                        // at its layout default.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    @Override
    public void onResume() {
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
}
