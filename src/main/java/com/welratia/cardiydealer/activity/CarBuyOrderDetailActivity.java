/*
 * Shows the package items of an order passed in through the intent, with the package's price, a
 * total of the selected items and an optional confirm button. onCreate reads the order and its
 * package info before initView and initBuyOrderView, which both read mItem, so the intent must
 * carry an order whose package info is present. When KEY_FLAG is true, confirming asks through a
 * dialog and then sends a pay request with the stored token. On success the order is marked status
 * 3, a result with CLOSE_RETURNCODE is set and the screen closes. The item list is read-only:
 * checkboxes are disabled and pull-to-refresh is off.
 */
package com.welratia.cardiydealer.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.CarBuyTaoCanInfo;
import com.welratia.cardiydealer.common.model.CarBuyTaoCanItem;
import com.welratia.cardiydealer.common.model.OrderDetail;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.Utils;

import java.io.IOException;
import java.math.BigDecimal;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarBuyOrderDetailActivity extends SwipeBackActivity {

    private Button mBtnBack;
    private Button mSave;
    private PullToRefreshListView mListView;
    private QuickAdapter<CarBuyTaoCanItem> mAdapter;
    private TextView textHeadTitle, textTip, textPrice, textYouhuiPrice;
    private String token;
    /**
     * Set from KEY_FLAG; only when it is true is the confirm button shown and wired to the pay
     * flow.
     */
    private boolean flag;
    private OrderDetail mOrder;
    private CarBuyTaoCanInfo mItem = null;
    /**
     * Sum of the selected items' prices, computed once in initView.
     */
    private double totalPrice;
    public static final String KEY_ORDER = "key_order";
    public static final String KEY_FLAG = "key_flag";
    public final static int CLOSE_REQUESTCODE = Utils.setCodeId();
    public final static int CLOSE_RETURNCODE = Utils.setCodeId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_order_detail);
        // getParcelableExtra yields null when the caller passed no order, and mItem then stays
        // null.
        mOrder = getIntent().getParcelableExtra(KEY_ORDER);

        if (mOrder != null) {
            mItem = mOrder.getCarBuyTaoCanInfo();
        }

        // The login token sent with the pay request, read from shared preferences with an
        // empty-string default.
        token = FacilitySharedPreferences.getInstance().getString("token", "");
        flag = getIntent().getBooleanExtra(KEY_FLAG, false);

        initView();
        initBuyOrderView();
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarBuyOrderDetailActivity.this.finish();
            }
        });

        mListView = (PullToRefreshListView) findViewById(R.id.listView);
        textTip = (TextView) findViewById(R.id.taocan_explain);
        textYouhuiPrice = (TextView) findViewById(R.id.current_price_youhui);
        textPrice = (TextView) findViewById(R.id.current_price);
        mSave = (Button) findViewById(R.id.btn_car_edit_save);
        if (flag) {
            mSave.setVisibility(View.VISIBLE);
            // askDailog later shows this same button text as the dialog's question.
            mSave.setText("确认");
            mSave.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (flag) {
                        // Status 3 is what a successful pay request sets, so at status 3 or above
                        // the button only closes the screen instead of asking again.
                        if (mOrder.getStatus() >= 3) {
                            CarBuyOrderDetailActivity.this.finish();
                        } else {
                            askDailog(mSave.getText().toString());
                        }
                    }
                }
            });
        } else {
            mSave.setVisibility(View.GONE);
        }

        textHeadTitle.setText(mItem.getName());
        textTip.setText(mItem.getComment());
        // The package's own price is shown as given, while textPrice below shows the sum over the
        // selected items.
        textYouhuiPrice.setText("￥" + mItem.getTaocanPrice());
        totalPrice = 0.0;
        // Summing in BigDecimal avoids binary rounding drift: 0.1 plus 0.2 as doubles gives
        // 0.30000000000000004, while BigDecimal.valueOf gives 0.3. isYouhuiFlag picks getItemPrice
        // when set and getItemPriceOri otherwise. Unselected items add nothing, so with none
        // selected the total is 0.0.
        BigDecimal sum = BigDecimal.ZERO;
        for (CarBuyTaoCanItem taocanItem : mItem.getList()) {
            if (taocanItem.isSelected()) {
                if (mItem.isYouhuiFlag()) {
                    sum = sum.add(BigDecimal.valueOf(taocanItem.getItemPrice()));
                } else {
                    sum = sum.add(BigDecimal.valueOf(taocanItem.getItemPriceOri()));
                }
            }
        }
        totalPrice = sum.doubleValue();
        textPrice.setText("￥" + totalPrice);
    }

    private void beginPayOrder() {
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            // enqueue runs the call off the main thread, and Retrofit on Android delivers both
            // callbacks on the main thread, so they can show toasts and finish the activity
            // directly.
            Call<ResponseBody> call = carRetrofitManager.beginPayOrder(token, mOrder.getOrderId());
            // asynchronous
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            String content = response.body().string();
                            JSONObject object = JSON.parseObject(content);
                            // The error field must be the string 0 for success. A missing error
                            // field or a null body does nothing, and any other value shows the
                            // server's message field.
                            String err = object.getString("error");
                            if (err != null) {
                                if (err.equals("0")) {
                                    // The caller receives CLOSE_RETURNCODE, and the intent carries
                                    // the updated order under the key order.
                                    mOrder.setStatus(3);
                                    Intent intent = new Intent();
                                    setResult(CLOSE_RETURNCODE, intent);
                                    intent.putExtra("order", mOrder);
                                    CarBuyOrderDetailActivity.this.finish();
                                } else {
                                    String msg = object.getString("message");
                                    Toast.makeText(CarBuyOrderDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (IOException e) {
                        // A failed body read is logged and reported, and the screen stays open.
                        e.printStackTrace();
                        Toast.makeText(CarBuyOrderDetailActivity.this, "begin pay error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(CarBuyOrderDetailActivity.this, "begin pay error", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 询问对话框
     */
    private void askDailog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 5);
        LayoutInflater inflaterDl = LayoutInflater.from(this);
        View layout = inflaterDl.inflate(R.layout.dialog_text, null);
        TextView textView = (TextView) layout.findViewById(R.id.text);
        textView.setText(msg);
        builder.setView(layout);
        // Only the positive button starts the pay request; the dialog is dismissed as soon as
        // beginPayOrder returns, because the request itself is asynchronous.
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                beginPayOrder();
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
        // This call must come before show, because window features can only be requested before
        // the dialog installs its content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    private void initBuyOrderView() {
        mListView = (PullToRefreshListView) findViewById(R.id.listView);
        mAdapter = new QuickAdapter<CarBuyTaoCanItem>(this, R.layout.list_item_program) {
            @Override
            protected void convert(BaseAdapterHelper helper, final CarBuyTaoCanItem item) {
                CheckBox item_cb = (CheckBox) helper.getView(R.id.item_cb);
                TextView price = (TextView) helper.getView(R.id.price);
                TextView name = (TextView) helper.getView(R.id.name);
                if (item.getId() == -1) {
                    item_cb.setClickable(false);
                    item_cb.setEnabled(false);
                }

                // Selected items show a blue price and a gray name, and unselected ones are light
                // gray, matching which items count toward totalPrice.
                if (item.isSelected()) {
                    item_cb.setChecked(true);
                    price.setTextColor(getResources().getColor(R.color.text_color_blue));
                    name.setTextColor(getResources().getColor(R.color.text_color_gray));
                } else {
                    item_cb.setChecked(false);
                    price.setTextColor(getResources().getColor(R.color.text_color_gray_light));
                    name.setTextColor(getResources().getColor(R.color.text_color_gray_light));
                }

                // A non-empty getCatlog value is put before the name with a full-width colon, e.g.
                // A：B.
                if (item.getCatlog() != null && item.getCatlog().length() > 0) {
                    name.setText(item.getCatlog() + "：" + item.getName());
                } else {
                    name.setText(item.getName());
                }

                // The row price follows the same isYouhuiFlag rule as the total in initView, so
                // the prices of the selected rows add up to textPrice.
                if (mItem.isYouhuiFlag()) {
                    price.setText("￥" + item.getItemPrice());
                } else {
                    price.setText("￥" + item.getItemPriceOri());
                }
                // Every row's checkbox is made unclickable and disabled, so the list only shows
                // the selection stored in the order.
                item_cb.setClickable(false);
                item_cb.setEnabled(false);
            }
        };

        mListView.setAdapter(mAdapter);
        // Pull-to-refresh is off because the items come only from the intent's order and there is
        // nothing to fetch.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // Clearing before addAll keeps the rows to exactly the package's list.
        mAdapter.clear();
        mAdapter.addAll(mItem.getList());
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
