/*
 * Shows how an order's total is split into payment parts and, when allowed, lets the user confirm
 * payment. onCreate reads the order and a flag from the launching Intent plus the stored token,
 * then initView fills the header and starting totals and calls getPayInfo, whose reply overwrites
 * the amounts, the marked pay type and the bonus fields. The fields cash, daijinquanCash,
 * hongBaoCash and zhifuCash are shared by every response handler, and several handlers subtract
 * from zhifuCash, so the order in which replies arrive decides the shown amount.
 * getOrderHongBaoList leads into getOrderDefaultDikou, which then calls getZengSongInfo with the
 * amount left. Confirming in the dialog runs confirmPayOrder, which on success sets the order
 * status to 6 and finishes with CLOSE_RETURNCODE.
 */
package com.welratia.cardiydealer.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.common.AppManager;
import com.welratia.cardiydealer.common.common.SystemBarTintManager;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.DaiJinQuanUse;
import com.welratia.cardiydealer.common.model.HongBaoList;
import com.welratia.cardiydealer.common.model.Hongbao;
import com.welratia.cardiydealer.common.model.OrderDetail;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.Utils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The launcher must put an OrderDetail under KEY_ORDER, because getPayInfo and the other requests
 * read its order id without a null check.
 */
public class CarOrderCashActivity extends Activity {

    /**
     * Intent extra keys read in onCreate: KEY_ORDER holds the parcelable order and KEY_ORDER_FLAG
     * decides whether the pay button is shown.
     */
    public final static String KEY_ORDER = "key_order";
    public final static String KEY_ORDER_FLAG = "key_order_flag";
    /**
     * Both codes come from Utils.setCodeId() when the class loads; confirmPayOrder passes
     * CLOSE_RETURNCODE to setResult on success.
     */
    public final static int CLOSE_REQUESTCODE = Utils.setCodeId();
    public final static int CLOSE_RETURNCODE = Utils.setCodeId();
    /**
     * Sorts by djqUseValue from low to high: 5.0 against 8.0 gives -1 and 8.0 against 5.0 gives 1;
     * any pair where the first is not larger, equal values included, gives -1.
     */
    static class DaiJinQuanUseComparator implements Comparator<Object> {
        /***
         * 实现Compare方法
         */
        public int compare(Object object1, Object object2) {// 实现接口中的方法
            DaiJinQuanUse item1 = (DaiJinQuanUse) object1;
            DaiJinQuanUse item2 = (DaiJinQuanUse) object2;
            double d1 = item1.getdjqUseValue();
            double d2 = item2.getdjqUseValue();
            if (d1 > d2) {
                return 1;
            } else {
                return -1;
            }
        }

    }

    /**
     * Set from KEY_ORDER_FLAG, defaulting to false; only true shows the pay button and wires the
     * confirm dialog.
     */
    private boolean flag;
    private OrderDetail mOrder;
    private Button mBtnBack;
    private TextView mOrderPay;
    private TextView cashText, noyouhuiText, daijinquanText, hongbaoText, mCashTotal;
    private TextView cashUseText, meidouText, fanxianText, zsljzText;
    private ImageView mWeixinSelectIcon;
    private ImageView mZhifuboSelectIcon;
    private ImageView mShouyintaiSelectIcon;
    private ImageView mLastSelectIcon;
    /**
     * Pay type code from getPayInfo: 1, 2 and 3 each pick one selection icon; 0 and any other
     * value leave the icon on mZhifuboSelectIcon.
     */
    private int payType = 0;
    private String payInfo;
    private TextView mOrderCash;
    private String token;
    private TextView textHeadTitle;
    /**
     * Amount still to pay. It starts as the order's total, is replaced by the server's "zongjine"
     * in getPayInfo, and each deduction handler subtracts from it.
     */
    double zhifuCash = 0;
    /**
     * Deduction amounts kept between requests: cash is held as a whole number through an int cast,
     * daijinquanCash is a running sum added to by each reply, and hongBaoCash is the hongbao
     * value.
     */
    double cash = 0, daijinquanCash = 0, hongBaoCash = 0;
    /**
     * Filled from "djq_list": getPayInfo clears it first, while getOrderDefaultDikou only appends.
     */
    private List<DaiJinQuanUse> mDaiJinQuanUseList = new ArrayList<>();
    private List<Hongbao> mHongBaoList = new ArrayList<>();
    /**
     * The first hongbao of the list from getOrderHongBaoList; it stays null until that reply has a
     * non-empty list.
     */
    private Hongbao mHongBao = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // Above API 21 the status bar colour is set directly. API 21 itself and lower use
        // SystemBarTintManager, and from API 19 the status bar is also made translucent first so
        // the tint can show under it.
        if (Build.VERSION.SDK_INT > 21) {
            setWindowStatusBarColor();
        } else {
            if (Build.VERSION.SDK_INT >= 19) {
                setTranslucentStatus(true);
            }
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.status_bar_bg);
        }
        setContentView(R.layout.activity_car_order_cash);
        // A missing flag defaults to false and a missing token to the empty string, which is then
        // sent as is with every request.
        flag = getIntent().getBooleanExtra(KEY_ORDER_FLAG, false);
        mOrder = getIntent().getParcelableExtra(KEY_ORDER);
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
        cashText = (TextView) findViewById(R.id.cash_discount_text);
        noyouhuiText = (TextView) findViewById(R.id.cash_no_text);
        daijinquanText = (TextView) findViewById(R.id.daijinquan_discount_text);
        hongbaoText = (TextView) findViewById(R.id.hongbao_use_text);
        mCashTotal = (TextView) findViewById(R.id.cash_total_text);
        cashUseText = (TextView) findViewById(R.id.cash_use_text);
        meidouText = (TextView) findViewById(R.id.meidou_use_text);
        fanxianText = (TextView) findViewById(R.id.fanxian_discount_text);
        zsljzText = (TextView) findViewById(R.id.cash_zhekou_text);
        mWeixinSelectIcon = ((ImageView) findViewById(R.id.cash_weixin_select));
        mZhifuboSelectIcon = ((ImageView) findViewById(R.id.cash_zhifubao_select));
        mShouyintaiSelectIcon = ((ImageView) findViewById(R.id.cash_shouyingtai_select));
        mOrderCash = (TextView) findViewById(R.id.maintain_order_pay_cash);

        // With no order the header title and amounts keep their layout values.
        if(mOrder != null) {
            zhifuCash = mOrder.getPriceTotal();
            cashText.setText("￥0");
            // The int cast drops the fraction, so a total of 199.8 shows as ￥199.
            mCashTotal.setText("￥" + (int)mOrder.getPriceTotal());
            mOrderCash.setText("￥"+(int)zhifuCash);
            String title = "";
            // Type codes 1 to 5 and 7 each pick a title string; 6 or any other code leaves the
            // title empty apart from the bianhao appended below.
            if (mOrder.getType() == 1) {
                title = getString(R.string.order_maintain);
            } else if (mOrder.getType() == 2) {
                title = getString(R.string.order_repair);
            } else if (mOrder.getType() == 3) {
                title = getString(R.string.order_accident);
            } else if (mOrder.getType() == 4) {
                title = getString(R.string.order_xub);
            }else if (mOrder.getType() == 5) {
                title = getString(R.string.order_buycar);
            }
            else if (mOrder.getType() == 7) {
                title =getString(R.string.order_chongzhi);
            }
            if(mOrder.getBianhao()!=null){
                title += mOrder.getBianhao();
            }
            textHeadTitle.setText(title);
        }

        // These views only display state; they are disabled so taps do nothing, and getPayInfo
        // marks the chosen pay type by changing one icon's image.
        cashText.setClickable(false);
        cashText.setEnabled(false);
        daijinquanText.setClickable(false);
        daijinquanText.setEnabled(false);
        mWeixinSelectIcon.setClickable(false);
        mWeixinSelectIcon.setEnabled(false);
        mZhifuboSelectIcon.setClickable(false);
        mZhifuboSelectIcon.setEnabled(false);
        mShouyintaiSelectIcon.setClickable(false);
        mShouyintaiSelectIcon.setEnabled(false);

        mOrderPay = (TextView) findViewById(R.id.maintain_order_pay_commit);
        // The request runs asynchronously, so the amounts shown just above remain until the reply
        // replaces them.
        getPayInfo();
        if(flag) {
            mOrderPay.setVisibility(View.VISIBLE);
            mOrderPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog text is the prompt; the real request only starts from the
                    // dialog's positive button.
                    askDailog("确认支付");
                }
            });
        }else {
            mOrderPay.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the stored payment breakdown for the order and redraws every amount and bonus field
     * from it. A null manager from builder() is treated as no network and only shows a toast.
     */
    public void getPayInfo() {
        CarRetrofitManager retrofitManager = CarRetrofitManager.builder();
        if(retrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        // Retrofit's enqueue runs the request off the main thread and delivers callbacks on the
        // Android main thread, so views are changed directly in them.
        retrofitManager.getPayInfo(token , mOrder.getOrderId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only an "error" value of "0" updates the screen; any other value, or a
                    // missing one, leaves it unchanged without a message.
                    if(response.body() != null) {
                        String body = response.body().string();
                        JSONObject jsonObject = JSON.parseObject(body);
                        String error = jsonObject.getString("error");
                        if(error != null && error.equals("0")) {
                            // The server total replaces the order total set in initView, and the
                            // deductions below are subtracted from this value.
                            zhifuCash = jsonObject.getDoubleValue("zongjine");
                            payType = jsonObject.getIntValue("pay_type");
                            // mZhifuboSelectIcon is the fallback, so an unknown payType marks the
                            // same icon as code 2.
                            mLastSelectIcon = mZhifuboSelectIcon;
                            if (payType == 1) {
                                mLastSelectIcon = mShouyintaiSelectIcon;
                            } else if (payType == 2) {
                                mLastSelectIcon = mZhifuboSelectIcon;
                            } else if (payType == 3) {
                                mLastSelectIcon = mWeixinSelectIcon;
                            }
                            mLastSelectIcon.setImageResource(R.drawable.btn_kongjian_s);

                            double noyouhui = jsonObject.getDoubleValue("noyouhui_price");
                            noyouhuiText.setText("￥"+(int)noyouhui);

                            // When "dikou_info" is missing or empty, cash, hongBaoCash and
                            // daijinquanCash keep whatever values they already held.
                            String dikou = jsonObject.getString("dikou_info");
                            if(dikou != null && dikou.length()>0) {
                                JSONObject dikouObject = JSON.parseObject(dikou);
                                // The cast drops the fraction before storing, so a cash value of
                                // 10.9 is kept and shown as 10.
                                cash = (int)dikouObject.getDoubleValue("cash");
                                cashText.setText("￥"+(int)cash);

                                String hongbao = dikouObject.getString("hongbao");
                                if(hongbao != null) {
                                    JSONObject hongbaoObject = JSON.parseObject(hongbao);
                                    hongBaoCash = hongbaoObject.getInteger("hongbao_value");
                                    hongbaoText.setText("￥"+(int)hongBaoCash);
                                }
                                // Cleared so the list holds only this reply's entries; the sum in
                                // daijinquanCash is not cleared here and keeps adding.
                                mDaiJinQuanUseList.clear();
                                String daijinquanStr = dikouObject.getString("djq_list");
                                if(daijinquanStr != null && daijinquanStr.length()>0) {
                                    JSONArray daijinquanArray = JSON.parseArray(daijinquanStr);
                                    for (int j = 0; j < daijinquanArray.size(); j++) {
                                        JSONObject daijinquanItem = daijinquanArray.getJSONObject(j);
                                        DaiJinQuanUse daiJinQuanUse = new DaiJinQuanUse();
                                        daiJinQuanUse.setdjqId(daijinquanItem.getInteger("djq_id"));
                                        daiJinQuanUse.setdjqUseValue(daijinquanItem.getDouble("djq_use_value"));
                                        daiJinQuanUse.setdjqValue(daijinquanItem.getDouble("djq_value"));
                                        // The sum uses the use value, not the full value: use
                                        // values 30 and 20 add 50.
                                        daijinquanCash += daijinquanItem.getDouble("djq_use_value");
                                        mDaiJinQuanUseList.add(daiJinQuanUse);
                                    }
                                    daijinquanText.setText("￥"+(int)daijinquanCash);
                                }
                            }
                            // Example: zongjine 500, cash 100, daijinquanCash 50 and hongBaoCash
                            // 20 leave 330 to pay, shown as ￥330; nothing here stops the result
                            // going below zero.
                            zhifuCash = zhifuCash - cash - daijinquanCash - hongBaoCash;
                            cashUseText.setText("￥"+(int)zhifuCash);
                            mOrderCash.setText("￥" + (int)zhifuCash);

                            // "zengsong" is parsed without a null check, and the rate is read here
                            // under "leijizhe", while getZengSongInfo reads it under "zsljz".
                            String zengsong = jsonObject.getString("zengsong");
                            JSONObject zengsongObject = JSON.parseObject(zengsong);
                            String zsljz = zengsongObject.getString("leijizhe");
                            double meidou = zengsongObject.getDoubleValue("meidou");
                            double fanxian = zengsongObject.getDoubleValue("fanxian");
                            meidouText.setText((int)meidou +"豆");
                            // The "0.00" pattern keeps two decimals and the leading zero. Example:
                            // 12.3 gives "12.30" and 0.5 gives "0.50". Zero is handled apart so
                            // that it shows "￥0".
                            DecimalFormat df = new DecimalFormat("0.00");
                            if(fanxian==0) {
                                fanxianText.setText("￥0");
                            }else {
                                fanxianText.setText("￥" + df.format(fanxian));
                            }
                            // An empty or missing rate clears the text rather than showing 0%.
                            if(zsljz != null && zsljz.length()>0) {
                                JSONObject jsonObject1 = JSON.parseObject(zsljz);
                                // The value is a fraction turned into a percent and truncated:
                                // 0.855 gives 85.5 and shows as 85%.
                                double zsljzValue = jsonObject1.getDoubleValue("value") * 100;
                                zsljzText.setText((int) zsljzValue + "%");
                            }else {
                                zsljzText.setText("");
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(CarOrderCashActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures show the same load_fail toast and leave all
                // amounts as they were.
                Toast.makeText(CarOrderCashActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server for the default deductions of the order, subtracts them from zhifuCash, then
     * calls getZengSongInfo with the new amount. A null manager means no network and shows a
     * toast.
     */
    public void getOrderDefaultDikou() {
        CarRetrofitManager retrofitManager = CarRetrofitManager.builder();
        if(retrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            return;
        }
         retrofitManager.getOrderDefaultDikou(token , mOrder.getOrderId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if(response.body() != null) {
                        String body = response.body().string();
                        JSONObject jsonObject = JSON.parseObject(body);
                        String error = jsonObject.getString("error");
                        if(error != null && error.equals("0")) {
                            String dikouInfo = jsonObject.getString("dikou_info");
                            // Only a "dikou_info" string longer than three characters is parsed;
                            // otherwise no deduction is applied and zhifuCash is redrawn
                            // unchanged.
                            if(dikouInfo != null && dikouInfo.length()>3) {
                                JSONObject dikouInfoObject = JSON.parseObject(dikouInfo);
                                cash = (int) dikouInfoObject.getDoubleValue("cash");
                                // Unlike other places, the text is built from the double itself,
                                // so a cash of 100 shows as ￥100.0.
                                cashText.setText("￥" + cash);
                                double noyouhui = dikouInfoObject.getDoubleValue("noyouhui_price");
                                noyouhuiText.setText("￥" + (int)noyouhui);
                                String daijinquanStr = dikouInfoObject.getString("djq_list");
                                if (daijinquanStr != null && daijinquanStr.length() > 0) {
                                    JSONArray daijinquanArray = JSON.parseArray(daijinquanStr);
                                    for (int j = 0; j < daijinquanArray.size(); j++) {
                                        JSONObject daijinquanItem = daijinquanArray.getJSONObject(j);
                                        // Only coupons with value left over after their use value
                                        // are counted: value 50 with use value 20 adds 30, while a
                                        // fully used coupon gives 0 and is skipped.
                                        float dis = (float) (daijinquanItem.getDouble("djq_value") - daijinquanItem.getDouble("djq_use_value"));
                                        if (dis > 0) {
                                            DaiJinQuanUse daiJinQuanUse = new DaiJinQuanUse();
                                            daiJinQuanUse.setdjqId(daijinquanItem.getInteger("djq_id"));
                                            daiJinQuanUse.setdjqUseValue(daijinquanItem.getDouble("djq_use_value"));
                                            daiJinQuanUse.setdjqValue(daijinquanItem.getDouble("djq_value"));
                                            daijinquanCash += dis;
                                            mDaiJinQuanUseList.add(daiJinQuanUse);
                                        }
                                    }
                                    // The coupon total is capped at what remains after cash.
                                    // Example: zhifuCash 300 and cash 100 leave 200; coupons of
                                    // 250 show ￥200 and zhifuCash becomes 0, while coupons of 150
                                    // show ￥150 and leave 50.
                                    if(daijinquanCash > (zhifuCash-cash)) {
                                        daijinquanText.setText("￥" + (int)(zhifuCash-cash));
                                        zhifuCash = 0;
                                    }else {
                                        daijinquanText.setText("￥" + (int)daijinquanCash);
                                        // cash is subtracted only inside this branch, so without a
                                        // "djq_list" the cash amount is shown but not taken off
                                        // zhifuCash.
                                        zhifuCash = zhifuCash - cash - daijinquanCash;
                                    }
                                }
                            }
                            cashUseText.setText("￥"+(int)zhifuCash);
                            mOrderCash.setText("￥" + (int)zhifuCash);
                            // Runs after zhifuCash and cash are updated, because getZengSongInfo
                            // sends their current values.
                            getZengSongInfo();
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(CarOrderCashActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(CarOrderCashActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the current zhifuCash and cash to the server and shows the meidou, fanxian and rate
     * values it returns. Because the values are read when the call is made, call it only after
     * those fields are final.
     */
    public void getZengSongInfo() {
        CarRetrofitManager retrofitManager = CarRetrofitManager.builder();
        if(retrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        retrofitManager.getZengSongInfo(token , mOrder.getOrderId(), zhifuCash, cash).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if(response.body() != null) {
                        String body = response.body().string();
                        JSONObject jsonObject = JSON.parseObject(body);
                        String error = jsonObject.getString("error");
                        if(error != null && error.equals("0")) {
                            String zengsong = jsonObject.getString("zengsong");
                            JSONObject zengsongObject = JSON.parseObject(zengsong);
                            // This reply names the rate key "zsljz"; the rest of the parsing
                            // matches getPayInfo.
                            String zsljz = zengsongObject.getString("zsljz");
                            double meidou = zengsongObject.getDoubleValue("meidou");
                            double fanxian = zengsongObject.getDoubleValue("fanxian");
                            meidouText.setText((int) meidou + "豆");
                            DecimalFormat df = new DecimalFormat("0.00");
                            if(fanxian==0) {
                                fanxianText.setText("￥0");
                            }else {
                                fanxianText.setText("￥" + df.format(fanxian));
                            }
                            // Same truncated percent as in getPayInfo: a value of 0.9 shows as
                            // 90%.
                            if(zsljz != null && zsljz.length()>0) {
                                JSONObject jsonObject1 = JSON.parseObject(zsljz);
                                double zsljzValue = jsonObject1.getDoubleValue("value") * 100;
                                zsljzText.setText((int) zsljzValue + "%");
                            }else {
                                zsljzText.setText("");
                            }
                        }
                    }
                } catch (IOException e) {
                    // Reading failures and network failures both show load_fail and leave the
                    // bonus fields as they were.
                    e.printStackTrace();
                    Toast.makeText(CarOrderCashActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(CarOrderCashActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the hongbao list for the order through RxJava. The request runs on the io scheduler
     * and the result is handled on the main thread, so views can be changed in the callback.
     */
    private void getOrderHongBaoList() {
        CarRetrofitManager retrofitManager = CarRetrofitManager.builder();
        if(retrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        // The request carries the order's type, chejiahao and full price total, not the reduced
        // zhifuCash.
        retrofitManager.getOrderHongBaoList(token, mOrder.getOrderId(), mOrder.getType(), mOrder.getChejiahao(), mOrder.getPriceTotal())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HongBaoList>() {
                    @Override
                    public void call(HongBaoList hongBaoList) {
                        if(hongBaoList != null && hongBaoList.getHongBaolist() != null && hongBaoList.getHongBaolist().size()>0) {
                            mHongBaoList = hongBaoList.getHongBaolist();
                            // The first entry is always used; mHongBaoList keeps the rest but
                            // nothing here chooses among them.
                            mHongBao = hongBaoList.getHongBaolist().get(0);
                            hongBaoCash = mHongBao.getValue();
                            // The hongbao is capped at the amount left: zhifuCash 80 with a
                            // hongbao of 100 shows ￥80 and sets zhifuCash to 0, while a hongbao of
                            // 30 leaves 50.
                            if (hongBaoCash > zhifuCash) {
                                hongbaoText.setText("￥" + (int) zhifuCash);
                                zhifuCash = 0;
                            } else {
                                hongbaoText.setText("￥" + (int) hongBaoCash);
                                zhifuCash = zhifuCash - hongBaoCash;
                            }
                            cashUseText.setText("￥"+(int)zhifuCash);
                            mOrderCash.setText("￥" + (int)zhifuCash);
                            // getZengSongInfo runs here only for a non-empty list, and runs again
                            // after getOrderDefaultDikou, so the bonus fields are first drawn for
                            // the hongbao-only amount and then redrawn.
                            getZengSongInfo();
                        }
                        // Runs after every successful reply, empty list included, so the default
                        // deductions are applied after any hongbao.
                        getOrderDefaultDikou();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Sorts mDaiJinQuanUseList in place by use value, so the field's own order changes too, then
     * returns a new ArrayList holding the same elements; adding or removing entries in the result
     * leaves the field's list alone.
     */
    public List<DaiJinQuanUse> getDaiJinQuanUseByUse() {
        List<DaiJinQuanUse> daiJinQuanUseList = new ArrayList<>();
        Collections.sort(mDaiJinQuanUseList, new DaiJinQuanUseComparator());
        daiJinQuanUseList.addAll(mDaiJinQuanUseList);
        return daiJinQuanUseList;
    }



    /**
     * Shows a title-less confirm dialog with the given text; OK starts confirmPayOrder and then
     * dismisses, and Cancel only dismisses.
     */
    private void askDailog(String text){
        AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT );
        View  view = LayoutInflater.from(this).inflate(R.layout.dialog_text,null);
        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setText(text);
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmPayOrder();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        // The no-title feature is requested on the created dialog before show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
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
        // Pairs with addActivity in onCreate on the same AppManager instance.
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * Sets or clears the translucent status bit in the window flags: on ORs it in and off clears
     * it with AND-NOT, leaving other flags unchanged. This class only calls it with true.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The changed flags take effect only when the attributes are written back to the window.
        win.setAttributes(winParams);


    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setWindowStatusBarColor() {


        Window window = getWindow();
        // The window must draw system bar backgrounds, otherwise setStatusBarColor has no visible
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int statusBarColor = getResources().getColor(R.color.status_bar_bg);
        window.setStatusBarColor(statusBarColor);
    }

    /**
     * Tells the server to confirm payment of the order. On "error" "0" the local order status
     * becomes 6, the activity sets CLOSE_RETURNCODE with an Intent holding the order under
     * "order", and then closes.
     */
    private void confirmPayOrder() {
        CarRetrofitManager retrofitManager = CarRetrofitManager.builder();
        if(retrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        retrofitManager.confirmPayOrder(token, mOrder.getOrderId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if(response.body() != null) {
                        String body = response.body().string();
                        JSONObject jsonObject = JSON.parseObject(body);
                        String error = jsonObject.getString("error");
                        if (error != null) {
                            if(error.equals("0")){
                                mOrder.setStatus(6);
                                Intent intent = new Intent();
                                setResult(CLOSE_RETURNCODE, intent);
                                intent.putExtra("order", mOrder);
                                finish();
                            }else {
                                // Any other error code shows the server's "message" text and keeps
                                // the screen open so the user can try again.
                                String message = jsonObject.getString("message");
                                Toast.makeText(CarOrderCashActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (IOException e) {
                    // Body read failures and network failures both show the same fixed English
                    // toast; the order status is left unchanged.
                    e.printStackTrace();
                    Toast.makeText(CarOrderCashActivity.this, "confirm pay error", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(CarOrderCashActivity.this, "confirm pay error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
