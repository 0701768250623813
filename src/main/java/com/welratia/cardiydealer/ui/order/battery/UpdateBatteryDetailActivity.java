/*
 * Lets the user edit a battery quote for an order and save it. initData reads the intent's
 * "goodsList" JSON, shows the battery items through tireAdapter, and rebuilds one editable row per
 * extra charge. The shown total is always totalPrice plus editPrice: onItemChange fills totalPrice
 * from the battery list, and calculatePrice fills editPrice from the extra rows. The adapter and
 * the EventBus subscriber onSelectGoods both change the shared goodsList. Saving checks the
 * inputs, rebuilds addsList from the rows and posts everything to the server. On success it posts
 * the new content over EventBus and closes.
 */
package com.welratia.cardiydealer.ui.order.battery;

import com.welratia.cardiydealer.net.ServerUrl;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.order.ItemAdapter;
import com.welratia.cardiydealer.listener.OnItemChangeListener;
import com.welratia.cardiydealer.model.Goods;
import com.welratia.cardiydealer.model.ItemSimple;
import com.welratia.cardiydealer.model.event.RefreshListEvent;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.AlertUtils;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;
import com.welratia.cardiydealer.view.listview.ListViewForScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateBatteryDetailActivity extends BaseActivity implements OnItemChangeListener {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_view)
    ListViewForScrollView listView;
    @BindView(R.id.ll_tire_model)
    LinearLayout llTireModel;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_tire_model)
    TextView tvTireModel;
    @BindView(R.id.lv_tire)
    ListViewForScrollView lvTire;
    @BindView(R.id.ll_add_item)
    LinearLayout llAddItem;
    @BindView(R.id.tv_price_save)
    TextView tvPriceSave;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.ll_no_discount_price)
    LinearLayout llNoDiscountPrice;
    @BindView(R.id.et_no_discount_price)
    EditText etNoDiscountPrice;

    /**
     * Battery part of the total, set only by onItemChange.
     */
    private double totalPrice = 0;
    /**
     * Sum of the nonzero prices in the extra-charge rows, set only by calculatePrice.
     */
    private double editPrice = 0;

    private com.welratia.cardiydealer.adapter.order.ItemAdapter tireAdapter;

    /**
     * Extra charges: parsed from the intent at start-up, then rebuilt from the rows on each save
     * attempt.
     */
    private List<ItemSimple> addsList = new ArrayList<>();
    /**
     * Battery items shared with tireAdapter; each item's select flag and buy count drive
     * onItemChange and are sent as-is on save.
     */
    private List<ItemSimple> goodsList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_tire_detail_update;
    }

    @Override
    public boolean isEventBusOpen() {
        return true;
    }

    @Override
    public void initData() {
        llTireModel.setVisibility(View.GONE);
        toolbarTitle.setText("报价单");
        toolbarRightText.setText("保存");
        ivRight.setVisibility(View.VISIBLE);
        // Pre-fills the non-discount amount from the intent; the watcher is not attached yet, so
        // this text is not clamped.
        etNoDiscountPrice.setText(getIntent().getStringExtra("noDiscountPrice"));

        tireAdapter = new ItemAdapter(context, 12);
        tireAdapter.setCtCode(getIntent().getStringExtra("ctCode"));
        tireAdapter.setCarQRCode(getIntent().getStringExtra("carQRCode"));
        tireAdapter.setUserid(getIntent().getStringExtra("userid"));
        tireAdapter.setPhone(getIntent().getStringExtra("phone"));
        listView.setAdapter(tireAdapter);
        lvTire.setVisibility(View.GONE);

        try {
            // The intent extra is a JSON object whose "battery" array becomes goodsList and whose
            // optional "adds" array becomes the extra rows.
            JSONObject jsonObjext = new JSONObject(getIntent().getStringExtra("goodsList"));
            Type listType = new TypeToken<List<ItemSimple>>() {
            }.getType();
            // fastjson does the parsing, using the Gson TypeToken only to get the generic
            // List<ItemSimple> type.
            goodsList = JSON.parseObject(jsonObjext.optString("battery"), listType);
            if (goodsList != null && goodsList.size() > 0) {
                tireAdapter.setList(goodsList);
            }
            // Runs even when the battery list is empty, which sets totalPrice to 0 and shows the
            // saving and total labels.
            onItemChange();

            if (jsonObjext.has("adds")) {
                if (StringUtils.notEmpty(jsonObjext.getString("adds"))) {
                    // Each parsed charge becomes a row through addItem; calculatePrice then sums
                    // the rows into editPrice, so the total label shows both parts.
                    addsList = JSON.parseObject(jsonObjext.optString("adds"), listType);
                    if (addsList != null && addsList.size() > 0) {
                        for (ItemSimple item : addsList) {
                            addItem(item.getName(), item.getPrice());
                        }
                        calculatePrice();
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
        llNoDiscountPrice.setOnClickListener(this);
        // The adapter calls onItemChange when an item changes, so the battery total follows list
        // edits.
        tireAdapter.setOnItemChangeListener(this);
        llAddItem.setOnClickListener(this);
        etNoDiscountPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clamps to the shown total (totalPrice + editPrice) only while it is above 0. The
                // setText below fires this watcher again, but the new value equals the total, so
                // it does not clamp twice.
                if (StringUtils.notEmpty(s.toString()) &&
                        Utils.parseDouble(etNoDiscountPrice) > totalPrice + editPrice
                        && totalPrice + editPrice > 0) {
                    showToast("不参与优惠金额不能大于总金额");
                    etNoDiscountPrice.setText(StringUtils.formatNumber(totalPrice + editPrice));
                    etNoDiscountPrice.selectAll();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_item:
                addEmptyItem();
                break;
            case R.id.ll_no_discount_price:
                // Runs 100 ms after the click. It makes the field focusable and focused, then asks
                // the input method manager to show the keyboard for it.
                new Handler().postDelayed(() -> {
                    etNoDiscountPrice.setFocusable(true);
                    etNoDiscountPrice.setFocusableInTouchMode(true);
                    etNoDiscountPrice.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager)
                            etNoDiscountPrice.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etNoDiscountPrice, 0);
                }, 100);
                break;
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right_text:
                // Utils.isFastClick guards the save against rapid repeated taps.
                if (Utils.isFastClick()) {
                    return;
                }
                if (StringUtils.isEmpty(etNoDiscountPrice.getText().toString().trim())) {
                    showToast("请输入不参与优惠金额");
                    return;
                }
                // Compares against the shown total, editPrice included.
                if (Utils.parseDouble(etNoDiscountPrice) > totalPrice + editPrice) {
                    showToast("不参与优惠金额不能大于费用合计");
                    return;
                }
                if (totalPrice + editPrice < 0) {
                    showToast("费用合计不能小于0");
                    return;
                }

                // At least one battery must be selected; onItemChange prices only the first
                // selected one.
                boolean isSelect = false;
                for (ItemSimple item : goodsList) {
                    if (item.isSelect()) {
                        isSelect = true;
                        break;
                    }
                }
                if (!isSelect) {
                    showToast("请至少选择一个电瓶");
                    return;
                }

                // Rows are read in display order. A named row is kept with its price passed
                // through Utils.setDecimal(…, 2). A nameless row with a zero price is skipped. A
                // nameless row with a nonzero price stops the save and empties addsList. Example:
                // rows ("Wash", 30) and ("", 0) give one added item.
                addsList.clear();
                for (int i = 0; i < llAdd.getChildCount(); i++) {
                    ItemSimple item = new ItemSimple();
                    EditText etPrice = llAdd.getChildAt(i).findViewById(R.id.et_price);
                    EditText etAdd = llAdd.getChildAt(i).findViewById(R.id.et_add);
                    double price = Utils.parseDouble(etPrice);
                    if (StringUtils.notEmpty(etAdd)) {
                        item.setName(etAdd.getText().toString());
                        item.setPrice(Utils.setDecimal(Utils.parseDouble(etPrice), 2));
                        item.setSelect(true);
                        addsList.add(item);
                    } else {
                        if (price != 0) {
                            showToast("请输入项目名称");
                            addsList.clear();
                            return;
                        }
                    }
                }

                HashMap<String, String> params = new HashMap<>();
                // Falls back to 0 when the intent has no "orderid".
                params.put("orderid", getIntent().getIntExtra("orderid", 0) + "");
                try {
                    JSONObject content = new JSONObject();
                    // "battery" is always sent, and "adds" only when addsList has items. If
                    // building the JSON throws, the "content" parameter is left out, but the
                    // request is still sent.
                    content.put("battery", new JSONArray(new Gson().toJson(goodsList)));
                    if (addsList.size() > 0) {
                        content.put("adds", new JSONArray(new Gson().toJson(addsList)));
                    }
                    params.put("content", content.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.put("distance", "0");
                // The price sent is the shown total, totalPrice plus editPrice.
                params.put("price", Utils.setDecimal(totalPrice + editPrice, 2) + "");
                params.put("noDiscountPrice", Utils.setDecimal(Utils.parseDouble(etNoDiscountPrice), 2) + "");
                showProgress();
                getDataFromServer(1, ServerUrl.CHANGE_ORDER_CONTENT_AND_PRICE, params,
                        JSONObject.class, response -> {
                            hideProgress();
                            // An "error" of 0 means success; any other value shows the server's
                            // "message" and keeps the screen open.
                            if (response.optInt("error") == 0) {
                                try {
                                    JSONObject json = new JSONObject();
                                    JSONObject content = new JSONObject();
                                    content.put("battery", new JSONArray(new Gson().toJson(goodsList)));
                                    if (addsList.size() > 0) {
                                        content.put("adds", new JSONArray(new Gson().toJson(addsList)));
                                    }
                                    // Posts a JSONObject with the same content, price,
                                    // non-discount amount and oType 12, followed by a
                                    // RefreshListEvent(10), for EventBus subscribers to pick up.
                                    json.put("goodsList", content.toString());
                                    json.put("price", Utils.setDecimal(totalPrice + editPrice, 2) + "");
                                    json.put("noDiscountPrice", Utils.setDecimal(Utils.parseDouble(etNoDiscountPrice), 2) + "");
                                    json.put("oType", 12);
                                    EventBus.getDefault().post(json);
                                    EventBus.getDefault().post(new RefreshListEvent(10));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The screen closes after a success even if building the event
                                // JSON threw.
                                finish();
                            } else {
                                showToast(response.optString("message"));
                            }
                        }, error -> {
                            hideProgress();
                            showToast(Utils.getErrorMessage(error));
                        });
                break;
        }
    }

    @Override
    public void onItemChange() {
        // Recomputes totalPrice and the saving label from the first selected item. A surplus count
        // is the smaller of getSurplusOneNum and getSurplusAllNum, and only that many units get
        // the discounted part and work-hour prices.
        Log.i(TAG, "onItemChange: ");
        double totalP = 0;
        double surplus = 0;
        for (ItemSimple item : goodsList) {
            if (item.isSelect()) {
                if (item.getDiff() != 2) {
                    int surplusNum;
                    if (item.getSurplusOneNum() < item.getSurplusAllNum()) {
                        surplusNum = item.getSurplusOneNum();
                    } else {
                        surplusNum = item.getSurplusAllNum();
                    }
                    // Example: price 500, discountPrice 400, buyNum 3, surplusNum 2,
                    // totalWorkHours 50, singleWorkHours 20, workHoursDiscount 0.5. This takes the
                    // else branch. Parts come to 400*2 + 500*1 = 1300 and work hours to
                    // (50+90-50... (50+20*2)*0.5 + 20*1 = 65, so totalP is 1365. The saving is
                    // 100*2 + 90*0.5 = 245, and buydiscountNum becomes 2.
                    if (item.getBuyNum() < surplusNum) {
                        // When every unit bought fits within the surplus, all of them get the
                        // discount, and buydiscountNum equals buyNum.
                        totalP += (item.getDiscountPrice()) * item.getBuyNum();
                        totalP += (item.getTotalWorkHours()
                                + item.getSingleWorkHours() * item.getBuyNum()) * item.getWorkHoursDiscount();
                        surplus += (item.getPrice() - item.getDiscountPrice()) * item.getBuyNum();
                        surplus += (item.getTotalWorkHours()
                                + item.getSingleWorkHours() * item.getBuyNum()) * (1 - item.getWorkHoursDiscount());
                        item.setBuydiscountNum(item.getBuyNum());
                    } else {
                        totalP += (item.getDiscountPrice()) * surplusNum + item.getPrice() * (item.getBuyNum() - surplusNum);
                        totalP += (item.getTotalWorkHours() + item.getSingleWorkHours() * surplusNum) * item.getWorkHoursDiscount()
                                + item.getSingleWorkHours() * (item.getBuyNum() - surplusNum);
                        surplus += (item.getPrice() - item.getDiscountPrice()) * surplusNum + (item.getTotalWorkHours()
                                + item.getSingleWorkHours() * surplusNum) * (1 - item.getWorkHoursDiscount());
                        item.setBuydiscountNum(surplusNum);
                    }


                } else {
                    // When getDiff is 2, the item is priced at full price and full work hours. A
                    // buy count of 0 or 1 still adds one unit price. The saving shown is buyNum
                    // times (oldPrice - price).
                    if (item.getBuyNum() > 1) {
                        totalP += item.getBuyNum() * item.getPrice();
                    } else {
                        totalP += item.getPrice();
                    }
                    totalP += (item.getTotalWorkHours() + item.getSingleWorkHours() * item.getBuyNum());
                    surplus += item.getBuyNum() * (item.getOldPrice() - item.getPrice());
                }
                // only the first selected item is priced
                break;
            }
        }
        // editPrice is added only for display, so the battery part stays separate from the extra
        // rows.
        totalPrice = totalP;
        tvPriceSave.setText(String.format(getString(R.string.save_price), StringUtils.formatRMB2D(surplus)));
        tvTotalPrice.setText(StringUtils.formatRMB2D(totalPrice + editPrice));
    }

    /**
     * Reads the price field of every current row, so it must run after a row is added, removed or
     * edited. It updates only the total label, not the saving label.
     */
    private void calculatePrice() {
        editPrice = 0;
        for (int i = 0; i < llAdd.getChildCount(); i++) {
            EditText etPrice = llAdd.getChildAt(i).findViewById(R.id.et_price);
            double price = Utils.parseDouble(etPrice);
            if (price != 0) {
                editPrice += price;
            }
        }
        tvTotalPrice.setText(StringUtils.formatRMB2D(totalPrice + editPrice));
    }

    /**
     * Adds one blank extra-charge row. Its delete, focus and price-watcher logic matches addItem.
     */
    private void addEmptyItem() {
        final LinearLayout item = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_baoyang_add, llAdd, false);
        ImageView ivDelete = item.findViewById(R.id.iv_delete);
        final EditText etAdd = item.findViewById(R.id.et_add);
        final LinearLayout llInput = item.findViewById(R.id.ll_input);
        final EditText etPrice = item.findViewById(R.id.et_price);

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row with no name and a zero price is removed without asking; any other row
                // needs confirmation and then updates the total.
                if (StringUtils.isEmpty(etAdd.getText().toString()) && Utils.parseDouble(etPrice) == 0) {
                    llAdd.removeView(item);
                } else {
                    AlertUtils.showConfirmAlert("提示", "是否删除？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            llAdd.removeView(item);
                            calculatePrice();
                        }
                    });
                }
            }
        });

        // Tapping anywhere in the price area moves focus to the price field.
        llInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPrice.requestFocus();
            }
        });

        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // If the typed amount fails Utils.isMoney, the field is rewritten with
                // Utils.formatInputMoney. That setText runs this watcher again, so the
                // recalculation is left to the nested call.
                double price = Utils.parseDouble(s.toString());
                if (!Utils.isMoney(price)) {
                    etPrice.setText(Utils.formatInputMoney(price));
                    return;
                }
                calculatePrice();
            }
        });

        etPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, the text is reformatted to two decimals. This setText also
                // fires the watcher above, so editPrice is recomputed.
                if (!hasFocus) {
                    etPrice.setText(StringUtils.formatNumber2D(etPrice.getText().toString().trim()));
                }
            }
        });
        llAdd.addView(item);
    }

    /**
     * Builds a row pre-filled with a saved charge's name and price. The pre-fill happens before
     * any listener is attached, so it does not trigger a recalculation by itself.
     */
    private void addItem(String name, double price) {
        final LinearLayout item = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_baoyang_add, llAdd, false);
        ImageView ivDelete = item.findViewById(R.id.iv_delete);
        final EditText etAdd = item.findViewById(R.id.et_add);
        final LinearLayout llInput = item.findViewById(R.id.ll_input);
        final EditText etPrice = item.findViewById(R.id.et_price);
        etAdd.setText(name);
        // The price is shown with two decimals, which is the form calculatePrice later parses
        // back.
        etPrice.setText(StringUtils.formatNumber2D(price));

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(etAdd.getText().toString()) && Utils.parseDouble(etPrice) == 0) {
                    llAdd.removeView(item);
                } else {
                    AlertUtils.showConfirmAlert("提示", "是否删除？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            llAdd.removeView(item);
                            calculatePrice();
                        }
                    });
                }
            }
        });

        llInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPrice.requestFocus();
            }
        });

        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double price = Utils.parseDouble(s.toString());
                if (!Utils.isMoney(price)) {
                    etPrice.setText(Utils.formatInputMoney(price));
                    return;
                }
                calculatePrice();
            }
        });

        // Same two-decimal reformat on focus loss as in addEmptyItem, written as a lambda.
        etPrice.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                etPrice.setText(StringUtils.formatNumber2D(etPrice.getText().toString().trim()));
            }
        });
        llAdd.addView(item);
    }

    /**
     * EventBus delivers this on the main thread. The item whose id matches becomes the only
     * selected one and takes the event's buy count; every other item is deselected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectGoods(Goods goods) {
        for (ItemSimple item : goodsList) {
            if (item.getId() == goods.getId()) {
                item.setSelect(true);
                item.setBuyNum(goods.getBuyNum());
            } else {
                item.setSelect(false);
            }

        }
        // Only the adapter list is refreshed here; this method does not recompute the totals
        // itself.
        tireAdapter.setList(goodsList);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Passes each touch, together with the non-discount field, to hideInputWhenTouchOtherView
        // before normal dispatch.
        hideInputWhenTouchOtherView(context, ev, etNoDiscountPrice);
        return super.dispatchTouchEvent(ev);
    }

}
