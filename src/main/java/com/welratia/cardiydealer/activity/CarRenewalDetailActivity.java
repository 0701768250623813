/*
 * Shows an order's renewal items with their prices, and either lets the user edit item prices and
 * save them or lets them confirm the order, depending on a boolean intent extra. onCreate reads
 * the token, order and flag, then initView, initRenewalView and initData wire the header, the list
 * adapter and the summary, in that order. The field totalPrice is shared: initData seeds it from
 * the order, inputDailog changes it as prices are edited, and updateOrderContentCall sends it.
 * Success paths set CLOSE_RETURNCODE and finish, and a matching result in onActivityResult reloads
 * the order and redraws it.
 */
package com.welratia.cardiydealer.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.common.AppContext;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.OrderDetail;
import com.welratia.cardiydealer.common.model.OrderInfo;
import com.welratia.cardiydealer.common.model.Renewal;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.StringUtils;
import com.welratia.cardiydealer.common.utils.Utils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

//续保项目列表
public class CarRenewalDetailActivity extends SwipeBackActivity {
    /**
     * Both codes come from Utils.setCodeId when the class loads; onActivityResult reloads only
     * when the request code and the result code both match these.
     */
    public static final int CLOSE_REQUESTCODE = Utils.setCodeId();
    public static final int CLOSE_RETURNCODE = Utils.setCodeId();
    public static final String KEY_ORDER = "key_order";
    public static final String KEY_FLAG = "key_flag";
    /**
     * Order being shown; it is replaced by loadOrderDetail and has its status changed locally by
     * beginPayOrder.
     */
    private OrderDetail mOrder;
    private String token;
    private AppContext ac;

    private Button mBtnBack;
    private TextView textHeadTitle;
    private TextView textHeadModify;
    private TextView mSave;
    private TextView textBx;
    private TextView textJqxDate;

    private TextView currentPrice;
    /**
     * Running total shown in currentPrice; inputDailog edits it one item at a time, so it can
     * drift from the order's own total until it is saved.
     */
    private double totalPrice;
    private PullToRefreshListView mListView;
    private QuickAdapter<Renewal> mAdapter;
    /**
     * True selects the confirm mode (submit button, visible modify link, read-only prices); false
     * selects the price-edit mode.
     */
    private boolean flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_renewal_edit);
        ac = (AppContext) getApplication();
        // An empty token is allowed here, but loadOrderDetail then returns without fetching
        // anything.
        token = FacilitySharedPreferences.getInstance().getString("token","");
        mOrder = getIntent().getParcelableExtra(KEY_ORDER);
        flag = getIntent().getBooleanExtra(KEY_FLAG, false);
        // initView must run before initData, which changes mSave's visibility; initRenewalView
        // must create mAdapter before initData fills it.
        initView();
        initRenewalView();
        initData();
    }

    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText(R.string.home_nav_xub);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textHeadModify = (TextView) findViewById(R.id.head_modify);
        // The modify link exists only in confirm mode and passes the same order with false, so the
        // screen it opens works in edit mode.
        if (flag) {
            textHeadModify.setVisibility(View.VISIBLE);
            textHeadModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showCarRenewalDetailActivity(CarRenewalDetailActivity.this, mOrder, false);
                }
            });
        } else {
            textHeadModify.setVisibility(View.GONE);
        }

        textBx = (TextView) findViewById(R.id.renewal_bx_text);
        textJqxDate = (TextView) findViewById(R.id.renewal_jqx_data_text);
        currentPrice = (TextView) findViewById(R.id.current_price);
        mSave = (TextView) findViewById(R.id.edit_save);
        // In edit mode the button keeps the text from the layout; in confirm mode that text also
        // becomes the prompt shown by askDailog.
        if (flag) {
            mSave.setText("提交报价");
        }
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm mode with status 3 or higher closes with the order attached and no
                // request; below 3 it asks first and then calls beginPayOrder. Edit mode sends the
                // edited prices instead.
                if (flag) {
                    if (mOrder.getStatus() >= 3) {
                        Intent returnIntent = new Intent();
                        setResult(CLOSE_RETURNCODE, returnIntent);
                        returnIntent.putExtra("order", mOrder);
                        finish();
                    } else {
                        String askTip = mSave.getText().toString();
                        askDailog(askTip);
                    }
                } else {
                    updateOrderContent();
                }
            }
        });
    }

    private void initRenewalView() {
        mListView = (PullToRefreshListView) findViewById(R.id.listView);
        mAdapter = new QuickAdapter<Renewal>(this, R.layout.list_item_program) {
            @Override
            protected void convert(BaseAdapterHelper helper, final Renewal item) {
                // Every row is shown as selected and cannot be toggled, so the list only displays
                // items and cannot change which ones are chosen.
                CheckBox check = helper.getView(R.id.item_cb);
                check.setChecked(true);
                check.setClickable(false);
                TextView serviceTitle = (TextView) helper.getView(R.id.name);
                // A null or empty value shows the name alone; otherwise the value is added in
                // brackets, e.g. "A(B)".
                if (item.getValue() == null || item.getValue().isEmpty()) {
                    serviceTitle.setText(item.getName());
                } else {
                    serviceTitle.setText(item.getName() + "(" + item.getValue() + ")");
                }
                View selectLableService = helper.getView(R.id.select);
                selectLableService.setVisibility(View.INVISIBLE);
                // Prices can be edited only in edit mode with status 2, 3 or 4; any other case
                // shows the plain price label.
                if (mOrder.getStatus() > 1 && mOrder.getStatus() <= 4 && !flag) {
                    TextView editPrice = helper.getView(R.id.price_edit);
                    editPrice.setVisibility(View.VISIBLE);
                    TextView itemPrice = helper.getView(R.id.price);
                    itemPrice.setVisibility(View.GONE);
                    // The cast drops the fraction, so 299.9 shows as ￥299, while the stored price
                    // keeps its decimals.
                    editPrice.setText("￥" + (int) item.getPrice());
                    editPrice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passing 3 picks the per-item branch of inputDailog, which moves this
                            // item's price in and out of totalPrice.
                            inputDailog((TextView) v, 3, item);
                        }
                    });
                } else {
                    TextView itemPrice = helper.getView(R.id.price);
                    itemPrice.setText("￥" + (int) item.getPrice());
                }
            }
        };
        mListView.setAdapter(mAdapter);
        // Pull-to-refresh is turned off; the list is filled only by initData.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * Called again after every reload, so it must fully redraw: the adapter is cleared before
     * items are added back.
     */
    void initData() {
        if (mOrder != null) {
            textBx.setText(mOrder.getBaoxiangongsi());
            String date = null;
            // The date starts from getJiaoqiang; getShangye is only weighed when that date exists,
            // so a non-empty getShangye alone leaves the date label untouched.
            if (mOrder.getJiaoqiang() != null && mOrder.getJiaoqiang().length() > 0) {
                date = mOrder.getJiaoqiang();
            }
            if (mOrder.getShangye() != null && mOrder.getShangye().length() > 0 && date != null) {
                // When StringUtils.compareTime(date, getShangye) is true, the getShangye date is
                // shown instead.
                if (StringUtils.compareTime(date, mOrder.getShangye())) {
                    date = mOrder.getShangye();
                }
            }
            if (date != null) {
                textJqxDate.setText(StringUtils.getDate(date));
            }
            // For other statuses the button keeps whatever visibility it already had; it is never
            // hidden here.
            if (mOrder.getStatus() > 1 && mOrder.getStatus() <= 4) {
                mSave.setVisibility(View.VISIBLE);
            }
            // Resets the running total from the order, which drops any price edits not yet saved.
            totalPrice = mOrder.getPriceTotal();
            String priceTip = getString(R.string.program_price_tip) + "  ￥" + (int) totalPrice;
            currentPrice.setText(priceTip);

            mAdapter.clear();
            mAdapter.addAll(mOrder.getRenewalItem());
        }
    }

    private Call<ResponseBody> updateOrderContentCall()
    {
        Call<ResponseBody> call = null;

        CarRetrofitManager objRfMgr = CarRetrofitManager.builder();
        // With no manager a toast is shown and null is returned, and updateOrderContent then does
        // nothing.
        if (objRfMgr == null) {
            Toast.makeText(CarRenewalDetailActivity.this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            JSONArray itemArray = new JSONArray();
            // With no items the content is "[]" and the request is still built.
            if (mOrder.getRenewalItem() != null) {
                for (Renewal renewal : mOrder.getRenewalItem()) {
                    JSONObject orderItemObject = new JSONObject();
                    orderItemObject.put("item_id", renewal.getId());
                    orderItemObject.put("title", renewal.getName());
                    orderItemObject.put("desc", renewal.getValue());
                    // price_now and price_ori both get the item's current price, which may already
                    // have been changed through inputDailog.
                    orderItemObject.put("price_now", renewal.getPrice());
                    orderItemObject.put("price_ori", renewal.getPrice());
                    itemArray.add(orderItemObject);
                }
            }
            String content = itemArray.toString();
            // Sends the literal status 4 and the running totalPrice, not the order's stored total,
            // along with the current mileage.
            call = objRfMgr.updateOrderContent(token, mOrder.getOrderId(), 4, content, totalPrice, mOrder.getCurMileage(), null, 0, 0);
        }

        return  call;
    }
    private void updateOrderContent() {
        Call<ResponseBody> call = updateOrderContentCall();
        if( call != null ) {
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if( response.body() != null ) {
                            String result = response.body().string();
                            com.alibaba.fastjson.JSONObject object = JSON.parseObject(result);
                            String errno = object.getString("error");
                            // Only the string "0" in the error field counts as success; a missing
                            // field or any other value shows a toast and keeps the screen open.
                            if (errno != null && errno.equals("0")) {
                                Intent returnIntent = new Intent();
                                setResult(CLOSE_RETURNCODE, returnIntent);
                                finish();
                            }
                            else {
                                Toast.makeText(CarRenewalDetailActivity.this, "error", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(CarRenewalDetailActivity.this, "error", Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(CarRenewalDetailActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A transport failure closes the screen without setting a result, so the
                    // caller does not reload.
                    Toast.makeText(CarRenewalDetailActivity.this, "onFailure:" + t.toString(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }

    private void beginPayOrder() {
        CarRetrofitManager objRfMgr = CarRetrofitManager.builder();
        if (objRfMgr == null) {
            Toast.makeText(CarRenewalDetailActivity.this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            // Unlike updateOrderContentCall, the call is made and queued in one place, without a
            // null check on the call.
            Call<ResponseBody> call = objRfMgr.beginPayOrder(token, mOrder.getOrderId());
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if( response.body() != null ) {
                            String result = response.body().string();
                            com.alibaba.fastjson.JSONObject object = JSON.parseObject(result);
                            String errno = object.getString("error");
                            // When the error field is missing or the body is null, nothing is
                            // shown and the screen stays open.
                            if( errno != null ) {
                                if (errno.equals("0")) {
                                    // Status is set to 3 on the local copy before it is returned,
                                    // so a later tap on the button takes the close-only path.
                                    mOrder.setStatus(3);
                                    Intent returnIntent = new Intent();
                                    setResult(CLOSE_RETURNCODE, returnIntent);
                                    returnIntent.putExtra("order", mOrder);
                                    finish();
                                } else {
                                    // The server's message field is shown as is; a null message
                                    // gives an empty toast.
                                    String message = object.getString("message");
                                    Toast.makeText(CarRenewalDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(CarRenewalDetailActivity.this, "begin pay error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(CarRenewalDetailActivity.this, "begin pay error", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Builds the confirmation with the button text as its prompt; only the positive button calls
     * beginPayOrder.
     */
    private void askDailog(String askTip) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 5);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_text, null);
        TextView textView = (TextView) v.findViewById(R.id.text);
        textView.setText(askTip);
        builder.setView(v);
        builder.setPositiveButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        beginPayOrder();
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        Dialog dialog = builder.create();
        // Done after create and before show so the dialog window appears without a title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * Returns false when the service is missing or the keyboard was not showing, and in that case
     * dispatchTouchEvent leaves the event alone.
     */
    public static Boolean hideInputMethod(Context context, View window) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(window.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * window bounds; the checks are strict, so a touch exactly on an edge counts as outside.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击位置如果是EditText的区域，忽略它，不收起键盘。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked. If the keyboard really was hidden, the
        // event is consumed, so that tap does not reach the view beneath it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                if (hideInputMethod(this, v)) {
                    v.clearFocus();
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 自定义对话框
    private void inputDailog(final TextView editTextView, final int flag, final Renewal editItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 5);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_edittext, null);
        final EditText textView = (EditText) v.findViewById(R.id.edit_text);
        String price = editTextView.getText().toString();
        float value = 0;
        // For mode 3 with a price text such as "￥300", the item's old price leaves the total while
        // the dialog is open; e.g. 1000 becomes 700.
        if (price.length() > 0) {
            if (price.contains("￥")) {
                // Drops the leading ￥ so that "￥300" fills the field as "300".
                price = price.substring(1);
                if (flag == 3) {
                    value = (float) editItem.getPrice();
                    totalPrice -= value;
                }
            }
        } else {
            price = "";
        }
        // 取消编辑时把已扣除的原价加回总价
        final float oldValue = value;
        // An old value of 0 starts the field empty instead of showing "0".
        if (value == 0) {
            textView.setText("");
        } else {
            textView.setText(price);
            textView.setSelection(price.length());
        }
        builder.setView(v);
        builder.setPositiveButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String inputPrice = textView.getText().toString();
                        if (inputPrice.length() > 0) {
                            float lastPrice;
                            try {
                                lastPrice = Float.parseFloat(inputPrice);
                            } catch (NumberFormatException e) {
                                // An unparsable entry puts the old price back (700 back to 1000)
                                // and closes with the row unchanged.
                                if (flag == 3) {
                                    totalPrice += oldValue;
                                }
                                Toast.makeText(CarRenewalDetailActivity.this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                dialog.dismiss();
                                return;
                            }
                            // Mode 1 replaces the whole total, mode 2 caps the entry at the total,
                            // and mode 3 adds the new item price back into the total.
                            if (flag == 1) {
                                totalPrice = lastPrice;
                            } else if (flag == 2) {
                                // The cap compares to the total truncated to whole units; e.g.
                                // with a total of 500.7 an entry of 600 shows a 500 limit and
                                // stores 500.7.
                                if (lastPrice > (int) totalPrice) {
                                    Toast.makeText(CarRenewalDetailActivity.this, "现金最大可以填写￥" + (int) totalPrice + "元", Toast.LENGTH_SHORT).show();
                                    lastPrice = (float) totalPrice;
                                }
                            } else if (flag == 3) {
                                // From the example above, entering 450 makes the total 700 + 450 =
                                // 1150, and the label and the item's stored price follow.
                                totalPrice = totalPrice + lastPrice;
                                String priceTip = getString(R.string.program_price_tip) + "  ￥" + (int) totalPrice;
                                currentPrice.setText(priceTip);
                                editItem.setPrice(lastPrice);
                            }
                            editTextView.setText("￥" + (int) lastPrice);
                        } else {
                            // With an empty entry the row shows ￥0, and only mode 1 changes the
                            // total; in mode 3 the item's stored price stays as it was.
                            editTextView.setText("￥" + 0);
                            if (flag == 1) {
                                totalPrice = 0;
                            }
                        }
                        // Hides the keyboard for the activity, since the dialog asked for it to
                        // stay visible.
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Buttons dismiss the dialog rather than cancel it, so the old price is
                        // added back only once: here, or in onCancel for the back key or an
                        // outside touch.
                        if (flag == 3) {
                            totalPrice += oldValue;
                        }
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        dialog.dismiss();
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (flag == 3) {
                    totalPrice += oldValue;
                }
            }
        });
        Dialog dialog = builder.create();
        dialog.setTitle("请输入金额");
        // Keeps the keyboard open as soon as the dialog shows, so a price can be typed right away.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CLOSE_REQUESTCODE && resultCode == CLOSE_RETURNCODE ) {
            // Redraws with server data after a child screen closes with CLOSE_RETURNCODE.
            loadOrderDetail();
        }
    }

    private void loadOrderDetail() {
        if( token == null || token.isEmpty() )
            return;

        CarRetrofitManager objRfMgr = CarRetrofitManager.builder();
        if( objRfMgr != null ) {
            // The request runs on an io thread and its result arrives on the main thread, where
            // initData can touch views.
            objRfMgr.getOrderDetailbyId(token, mOrder.getOrderId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<OrderInfo>() {
                        @Override
                        public void call(OrderInfo object) {
                            if (object != null) {
                                // The value returned by ac.setOrderInfo becomes the shown order,
                                // and initData then resets totalPrice and the list from it. A null
                                // result is ignored.
                                mOrder = ac.setOrderInfo(object);
                                initData();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Toast.makeText(CarRenewalDetailActivity.this, "error", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * These lifecycle overrides only call the superclass and add no behavior.
     */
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
