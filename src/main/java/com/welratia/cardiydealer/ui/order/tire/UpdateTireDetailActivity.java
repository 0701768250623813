/*
 * Lets a dealer edit a tire order's quoted contents and price, then send the result to the server.
 * initData parses the "goodsList" intent extra into the tire list, the extra-item list, the tire
 * size and any manually added rows. onItemChange rebuilds totalPrice from the first selected tire
 * and the selected extra items, and calculatePrice sums the added rows into editPrice; the shown
 * total is always their sum. Picking another size refetches the tires for that size, and selectMap
 * carries the chosen tire over. Saving validates the input, posts the content and price, and on
 * success broadcasts the new content over EventBus before closing.
 */
package com.welratia.cardiydealer.ui.order.tire;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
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
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.order.ItemAdapter;
import com.welratia.cardiydealer.adapter.order.ItemSimpleAdapter;
import com.welratia.cardiydealer.listener.OnItemChangeListener;
import com.welratia.cardiydealer.model.Goods;
import com.welratia.cardiydealer.model.ItemSimple;
import com.welratia.cardiydealer.model.event.RefreshListEvent;
import com.welratia.cardiydealer.model.list.ItemSimpleList;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.ui.dialog.SingleSelectDialog;
import com.welratia.cardiydealer.utils.AlertUtils;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;
import com.welratia.cardiydealer.view.listview.ListViewForScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both adapters report edits through OnItemChangeListener, so a tire or extra-item change re-runs
 * onItemChange.
 */
public class UpdateTireDetailActivity extends BaseActivity implements OnItemChangeListener {
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_tire_model)
    TextView tvTireModel;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_tire_model)
    LinearLayout llTireModel;
    @BindView(R.id.list_view)
    ListViewForScrollView listView;
    @BindView(R.id.et_no_discount_price)
    EditText etNoDiscountPrice;
    @BindView(R.id.ll_no_discount_price)
    LinearLayout llNoDiscountPrice;
    @BindView(R.id.lv_tire)
    ListViewForScrollView lvTire;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_add_item)
    LinearLayout llAddItem;
    @BindView(R.id.tv_price_save)
    TextView tvPriceSave;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    /**
     * Shows goodsList (the tires for the current size) in listView.
     */
    private ItemAdapter tireAdapter;
    /**
     * Shows otherList, the extra services for the tire order, in lvTire.
     */
    private ItemSimpleAdapter simpleAdapter;
    /**
     * Sum of the selected tire, the selected extra items and the work-hour charges, rebuilt from
     * zero by each onItemChange call.
     */
    private double totalPrice = 0;
    /**
     * Sum of the nonzero prices typed in the added rows under llAdd, rebuilt by calculatePrice.
     */
    private double editPrice = 0;
    /**
     * Stays null until queryTireSizeList gets a reply, so the size picker does nothing before
     * then.
     */
    private List<String> tireSizes;
    /**
     * Quantity of the selected tire, copied in onItemChange. Items of type "动平衡" use it, and
     * queryTireList reapplies it after a size change. It keeps its last value when no tire is
     * selected.
     */
    private int buyNum;
    /**
     * Filled from the intent in initData, then rebuilt from the row views on every save.
     */
    private List<ItemSimple> addsList = new ArrayList<>();
    private List<ItemSimple> otherList = new ArrayList<>();
    private List<ItemSimple> goodsList = new ArrayList<>();
    /**
     * Keyed by the tire-size text, holding the tire last selected under that size, so switching
     * back to a size reselects it.
     */
    private Map<String, ItemSimple> selectMap = new HashMap<>();

    @Override
    public boolean isEventBusOpen() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tire_detail_update;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_no_discount_price:
                // Focus and the keyboard request are posted with a 100 ms delay on a Handler
                // created here, so they run after this click handler returns.
                new Handler().postDelayed(() -> {
                    etNoDiscountPrice.setFocusable(true);
                    etNoDiscountPrice.setFocusableInTouchMode(true);
                    etNoDiscountPrice.requestFocus();
                    // 调出软键盘
                    InputMethodManager imm = (InputMethodManager) etNoDiscountPrice.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etNoDiscountPrice, 0);
                }, 100);
                break;
            case R.id.ll_tire_model:
                // When Utils.isFastClick() reports true, the click is dropped so the dialog cannot
                // open twice.
                if (Utils.isFastClick()) {
                    return;
                }
                if (tireSizes != null && tireSizes.size() > 0) {
                    // The size text is set before queryTireList runs because that request reads
                    // the size from tvTireModel.
                    SingleSelectDialog.newInstance(tireSizes, (position) -> {
                        tvTireModel.setText(tireSizes.get(position));
                        queryTireList();
                    }).show(getSupportFragmentManager());
                }
                break;
            case R.id.toolbar_right_text:
                if (Utils.isFastClick()) {
                    return;
                }
                // Checks run in this order: no-discount amount present, not above the total, total
                // not negative, one tire selected. The first failure shows a toast and stops the
                // save.
                if (StringUtils.isEmpty(etNoDiscountPrice.getText()
                        .toString()
                        .trim())) {
                    showToast("请输入不参与优惠金额");
                    return;
                }
                // The no-discount amount is checked against the shown total, manually added rows
                // included.
                if (Utils.parseDouble(etNoDiscountPrice) > totalPrice + editPrice) {
                    showToast("不参与优惠金额不能大于费用合计");
                    return;
                }
                if (totalPrice + editPrice < 0) {
                    showToast("费用合计不能小于0");
                    return;
                }
                // Only goodsList is checked; selecting extra items alone does not satisfy this
                // rule.
                boolean isContain = false;
                for (ItemSimple simple : goodsList) {
                    if (simple.isSelect()) {
                        isContain = true;
                        break;
                    }
                }
                if (!isContain) {
                    showToast("请至少选择一个轮胎");
                    return;
                }
                // A named row is kept with its price rounded to 2 decimals. A row with no name and
                // a zero price is skipped. A row with no name but a price, for example 50, aborts
                // the save. addsList is cleared first, so rows from an earlier attempt never leak
                // in.
                addsList.clear();
                for (int i = 0; i < llAdd.getChildCount(); i++) {
                    View inputView = llAdd.getChildAt(i);
                    EditText etPrice = inputView.findViewById(R.id.et_price);
                    EditText etName = inputView.findViewById(R.id.et_add);
                    double price = Utils.parseDouble(etPrice);
                    if (StringUtils.notEmpty(etName)) {
                        ItemSimple itemSimple = new ItemSimple();
                        itemSimple.setName(etName.getText()
                                .toString());
                        itemSimple.setPrice(Utils.setDecimal(Utils.parseDouble(etPrice), 2));
                        itemSimple.setSelect(true);
                        addsList.add(itemSimple);
                    } else {
                        if (price != 0) {
                            showToast("请输入项目名称");
                            addsList.clear();
                            return;
                        }
                    }
                }
                HashMap<String, String> map = new HashMap<>();
                // The order id comes from the intent and defaults to 0 when absent.
                map.put("orderid", getIntent().getIntExtra("orderid", 0) + "");
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Lists are serialized with Gson and rewrapped as JSONArray so they nest as
                    // arrays, not strings, inside the content object. "adds" is included only when
                    // at least one named row exists.
                    jsonObject.put("tire", new JSONArray(new Gson().toJson(goodsList)));
                    jsonObject.put("tireOthers", new JSONArray(new Gson().toJson(otherList)));
                    jsonObject.put("tireBuyNum", buyNum);
                    jsonObject.put("tireSize", tvTireModel.getText()
                            .toString());
                    if (addsList.size() > 0) {
                        jsonObject.put("adds", new JSONArray(new Gson().toJson(addsList)));
                    }
                    map.put("content", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                map.put("distance", "0");
                // The price sent is the shown total, added rows included, rounded to 2 decimals.
                map.put("price", "" + Utils.setDecimal(totalPrice + editPrice, 2));
                map.put("noDiscountPrice", "" + Utils.setDecimal(Utils.parseDouble(etNoDiscountPrice), 2));
                showProgress();
                getDataFromServer(Request.Method.POST, ServerUrl.CHANGE_ORDER_CONTENT_AND_PRICE, map, JSONObject.class, response -> {
                    hideProgress();
                    // Any nonzero "error" value is a failure; the server message is shown and the
                    // screen stays open.
                    if (response.optInt("error") != 0) {
                        showToast(response.optString("message"));
                        return;
                    }

                    // The same payload is rebuilt for subscribers, but here "goodsList" holds it
                    // as a JSON string, matching the shape initData parses from its intent extra.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        JSONObject jb = new JSONObject();
                        jb.put("tire", new JSONArray(new Gson().toJson(goodsList)));
                        jb.put("tireOthers", new JSONArray(new Gson().toJson(otherList)));
                        jb.put("tireBuyNum", buyNum);
                        jb.put("tireSize", tvTireModel.getText()
                                .toString());
                        if (addsList.size() > 0) {
                            jb.put("adds", new JSONArray(new Gson().toJson(addsList)));
                        }
                        jsonObject.put("goodsList", jb.toString());
                        jsonObject.put("price", "" + Utils.setDecimal(totalPrice + editPrice, 2));
                        jsonObject.put("noDiscountPrice", "" + Utils.setDecimal(Utils.parseDouble(etNoDiscountPrice), 2));
                        // The payload is tagged with oType 11. A RefreshListEvent(10) follows so
                        // list screens can reload.
                        jsonObject.put("oType", 11);
                        EventBus.getDefault()
                                .post(jsonObject);
                        EventBus.getDefault()
                                .post(new RefreshListEvent(10));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The screen closes after a successful reply, even when building the broadcast
                    // payload threw.
                    finish();
                }, error -> {
                    // On a network failure the progress is hidden and the edits remain, so the
                    // user can retry.
                    hideProgress();
                    showToast(Utils.getErrorMessage(error));
                });
                break;
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.ll_add_item:
                addEmptyItem();
                break;
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
        llNoDiscountPrice.setOnClickListener(this);
        llTireModel.setOnClickListener(this);
        tireAdapter.setOnItemChangeListener(this);
        simpleAdapter.setOnItemChangeListener(this);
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
                if (StringUtils.notEmpty(s.toString())) {
                    double input = Utils.parseDouble(etNoDiscountPrice);
                    // Clamps the entry to the shown total (totalPrice + editPrice), but only once
                    // a total exists. With a zero total, any value is accepted here and is only
                    // checked on save. The setText fires this watcher again, but the value then
                    // equals the total, so it does not repeat.
                    if (input > totalPrice + editPrice && totalPrice + editPrice > 0) {
                        showToast("不参与优惠金额不能大于总金额");
                        etNoDiscountPrice.setText(StringUtils.formatNumber(totalPrice + editPrice));
                        etNoDiscountPrice.selectAll();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        toolbarTitle.setText("报价单");
        toolbarRightText.setText("保存");
        ivRight.setVisibility(View.VISIBLE);
        etNoDiscountPrice.setText(getIntent().getStringExtra("noDiscountPrice"));
        // The two extra arguments configure the adapters; their meaning lives in the adapter
        // classes.
        tireAdapter = new ItemAdapter(activity, 11);
        tireAdapter.setCtCode(getIntent().getStringExtra("ctCode"));
        tireAdapter.setCarQRCode(getIntent().getStringExtra("carQRCode"));
        tireAdapter.setUserid(getIntent().getStringExtra("userid"));
        tireAdapter.setPhone(getIntent().getStringExtra("phone"));
        listView.setAdapter(tireAdapter);
        simpleAdapter = new ItemSimpleAdapter(activity, true);
        lvTire.setAdapter(simpleAdapter);

        try {
            // A TypeToken supplies the generic List<ItemSimple> type that fastjson needs to parse
            // each array.
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("goodsList"));
            Type jsonType = new TypeToken<List<ItemSimple>>() {
            }.getType();
            // An empty or missing list is not given to the adapter, leaving it with whatever it
            // already holds.
            goodsList = JSON.parseObject(jsonObject.optString("tire"), jsonType);
            if (goodsList != null && goodsList.size() > 0) {
                tireAdapter.setList(goodsList);
            }
            otherList = JSON.parseObject(jsonObject.optString("tireOthers"), jsonType);
            if (otherList != null && otherList.size() > 0) {
                simpleAdapter.setList(otherList);
            }
            tvTireModel.setText(jsonObject.optString("tireSize"));
            onItemChange();
            // "adds" is read only when it exists, is not JSON null, and its string form is not
            // empty.
            if (jsonObject.has("adds") && !jsonObject.isNull("adds") && StringUtils.notEmpty(jsonObject.getString("adds"))) {
                addsList = JSON.parseObject(jsonObject.optString("adds"), jsonType);
                if (addsList != null && addsList.size() > 0) {
                    for (ItemSimple simple : addsList) {
                        // Each saved row becomes an editable row, with its price shown to 2
                        // decimals.
                        addItem(simple.getName(), simple.getPrice());
                    }
                    calculatePrice();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
        queryTireSizeList();
    }

    /**
     * Loads the sizes offered for the intent's ctCode into tireSizes. Server errors show a toast;
     * network errors are ignored, and tireSizes then stays as it was.
     */
    private void queryTireSizeList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("ctCode", getIntent().getStringExtra("ctCode"));
        getDataFromServer(Request.Method.POST, ServerUrl.GET_TIRE_SIZE, map, JSONObject.class, response -> {
            if (response.optInt("error") != 0) {
                showToast(response.optString("message"));
                return;
            }
            tireSizes = JSON.parseArray(response.optString("results"), String.class);
        }, error -> {
        });
    }

    /**
     * Requests the tires for the size now shown, for this store and ctCode, and replaces goodsList
     * with the reply.
     */
    private void queryTireList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("sId", AppApplication.getStoreId() + "");
        map.put("tireSize", tvTireModel.getText()
                .toString());
        map.put("ctCode", getIntent().getStringExtra("ctCode"));
        getDataFromServer(Request.Method.POST, ServerUrl.GET_LIST_BY_TIRE_SIZE, map, ItemSimpleList.class, response -> {
            // A server error empties the tire list so tires of the previous size cannot be saved
            // under the new size.
            if (response.getError() != 0) {
                goodsList = new ArrayList<>();
                tireAdapter.setList(goodsList);
                showToast(response.getMessage());
                return;
            }
            goodsList = response.getResults();
            // When a tire was picked under this size before, the one with the same id is
            // reselected with the current buyNum; only the first match is marked.
            if (selectMap.get(tvTireModel.getText()
                    .toString()) != null) {
                for (ItemSimple simple : goodsList) {
                    if (selectMap.get(tvTireModel.getText()
                            .toString())
                            .getId() == simple.getId()) {
                        simple.setSelect(true);
                        simple.setBuyNum(buyNum);
                        break;
                    }
                }
            }
            tireAdapter.setList(goodsList);
        }, error -> {
            // A network failure also empties the list and re-runs onItemChange so the total drops
            // the removed tire.
            goodsList = new ArrayList<>();
            tireAdapter.setList(goodsList);
            onItemChange();
            showToast(Utils.getErrorMessage(error));
        });
    }

    @Override
    public void onItemChange() {
        Log.i(TAG, "onItemChange: ");
        totalPrice = 0;
        double allHours = 0;
        double saveTotalPrice = 0;
        // Only the first selected tire is priced because of the break below; any later selected
        // tire is ignored.
        for (int i = 0; i < goodsList.size(); i++) {
            ItemSimple simple = goodsList.get(i);
            if (simple.isSelect()) {
                buyNum = simple.getBuyNum();
                // A tire with diff == 2 is charged at its plain price for every unit. A buyNum of
                // 0 or 1 still charges one unit. Its work hours are charged in full, and the
                // saving is oldPrice minus price per unit.
                if (simple.getDiff() == 2) {
                    if (buyNum > 1) {
                        totalPrice += simple.getPrice() * buyNum;
                    } else {
                        totalPrice += simple.getPrice();
                    }
                    allHours += simple.getTotalWorkHours() + simple.getSingleWorkHours() * buyNum;
                    saveTotalPrice += (simple.getOldPrice() - simple.getPrice()) * buyNum;
                } else {
                    // Otherwise the discount covers at most buyDiffNum units, the smaller of
                    // surplusOneNum and surplusAllNum.
                    int buyDiffNum = simple.getSurplusOneNum() < simple.getSurplusAllNum() ? simple.getSurplusOneNum() : simple.getSurplusAllNum();
                    // All units below that cap are discounted, including the work hours, which are
                    // scaled by workHoursDiscount.
                    if (simple.getBuyNum() < buyDiffNum) {
                        totalPrice += simple.getDiscountPrice() * buyNum;
                        double workHours = simple.getTotalWorkHours() + simple.getSingleWorkHours() * buyNum;
                        allHours += simple.getWorkHoursDiscount() * workHours;
                        saveTotalPrice += (simple.getPrice() - simple.getDiscountPrice()) * buyNum + workHours * (1 - simple.getWorkHoursDiscount());
                        simple.setBuydiscountNum(simple.getBuyNum());
                    } else {
                        // Example: price 500, discountPrice 400, buyNum 4, surplusOneNum 2,
                        // surplusAllNum 3 gives buyDiffNum 2 and a tire cost of 400*2 + 500*2 =
                        // 1800. With totalWorkHours 100, singleWorkHours 20 and workHoursDiscount
                        // 0.5, workHours is 140, and allHours is 70 + 20*2 = 110.
                        totalPrice += simple.getDiscountPrice() * buyDiffNum + simple.getPrice() * (buyNum - buyDiffNum);
                        double workHours = simple.getTotalWorkHours() + simple.getSingleWorkHours() * buyDiffNum;
                        allHours += simple.getWorkHoursDiscount() * workHours +
                                simple.getSingleWorkHours() * (buyNum - buyDiffNum);
                        saveTotalPrice += (simple.getPrice() - simple.getDiscountPrice()) * buyDiffNum +
                                workHours * (1 - simple.getWorkHoursDiscount());
                        // Records how many units got the discount, so the serialized tire carries
                        // it on save.
                        simple.setBuydiscountNum(buyDiffNum);
                    }
                }
                // Remembers this tire under the current size so queryTireList can restore the
                // selection later.
                selectMap.put(tvTireModel.getText()
                        .toString(), simple);
                break;
            }
        }
        for (int i = 0; i < otherList.size(); i++) {
            ItemSimple simple = otherList.get(i);
            if (simple.isSelect()) {
                // Items of type "动平衡" scale with the tire quantity; every other selected extra is
                // charged once.
                if (TextUtils.equals("动平衡", simple.getType())) {
                    totalPrice += simple.getPrice() * buyNum;
                    saveTotalPrice += (simple.getOldPrice() - simple.getPrice()) * buyNum;
                } else {
                    totalPrice += simple.getPrice();
                    saveTotalPrice += simple.getOldPrice() - simple.getPrice();
                }
            }
        }
        // Work-hour charges are part of totalPrice, so the no-discount clamp and the save checks
        // include them.
        totalPrice += allHours;
        tvPriceSave.setText(String.format(getString(R.string.save_price), StringUtils.formatRMB2D(saveTotalPrice)));
        tvTotalPrice.setText(StringUtils.formatRMB2D(totalPrice + editPrice));
    }

    private void calculatePrice() {
        // Rows with an empty or zero price add nothing; unnamed rows still count. For example,
        // rows priced 30 and 20.5 give an editPrice of 50.5.
        editPrice = 0.0;
        for (int i = 0; i < llAdd.getChildCount(); i++) {
            View inputView = llAdd.getChildAt(i);
            EditText etPrice = inputView.findViewById(R.id.et_price);
            double price = Utils.parseDouble(etPrice);
            if (price != 0.0) {
                editPrice += price;
            }
        }
        // Only the total label is refreshed; the saving text is left as onItemChange set it.
        tvTotalPrice.setText(StringUtils.formatRMB2D(totalPrice + editPrice));
    }

    /**
     * Appends a blank, editable row to llAdd for a manual charge; its name and price are read back
     * on save.
     */
    private void addEmptyItem() {
        LinearLayout itemView = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.item_baoyang_add, llAdd, false);
        ImageView ivDelete = itemView.findViewById(R.id.iv_delete);
        EditText etAdd = itemView.findViewById(R.id.et_add);
        LinearLayout llInput = itemView.findViewById(R.id.ll_input);
        EditText etPrice = itemView.findViewById(R.id.et_price);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row with no name and a zero price is removed without asking; it cannot change
                // the total, so nothing is recalculated.
                if (StringUtils.isEmpty(etAdd.getText()
                        .toString()) && (Utils.parseDouble(etPrice) == 0)) {
                    llAdd.removeView(itemView);
                    return;
                }
                // A filled row is removed only after confirmation, and the total is then
                // recalculated without its price.
                AlertUtils.showConfirmAlert("提示", "是否删除？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        llAdd.removeView(itemView);
                        calculatePrice();
                    }
                });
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
                // Valid money input updates the total. Otherwise the text is replaced with
                // Utils.formatInputMoney's version, which fires this watcher again on the new
                // text.
                double input = Utils.parseDouble(s.toString());
                if (Utils.isMoney(input)) {
                    calculatePrice();
                } else {
                    etPrice.setText(Utils.formatInputMoney(input));
                }
            }
        });
        etPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus the price is rewritten to 2 decimals; that setText also fires
                // the watcher, which recalculates the total.
                if (!hasFocus) {
                    etPrice.setText(StringUtils.formatNumber2D(etPrice.getText()
                            .toString()
                            .trim()));
                }
            }
        });
        llAdd.addView(itemView);
    }

    /**
     * Builds a row prefilled from saved data. Its text is set before any listener is attached, so
     * filling it triggers no recalculation; initData calls calculatePrice once after all rows are
     * added.
     */
    private void addItem(String text, double price) {
        LinearLayout itemView = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.item_baoyang_add, llAdd, false);
        ImageView ivDelete = itemView.findViewById(R.id.iv_delete);
        EditText etAdd = itemView.findViewById(R.id.et_add);
        LinearLayout llInput = itemView.findViewById(R.id.ll_input);
        EditText etPrice = itemView.findViewById(R.id.et_price);
        etAdd.setText(text);
        etPrice.setText(StringUtils.formatNumber2D(price));
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same removal rule as in addEmptyItem: an empty row is removed directly, a filled
                // row after confirmation.
                if (StringUtils.isEmpty(etAdd.getText()
                        .toString()) && (Utils.parseDouble(etPrice) == 0)) {
                    llAdd.removeView(itemView);
                    return;
                }
                AlertUtils.showConfirmAlert("提示", "是否删除？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        llAdd.removeView(itemView);
                        calculatePrice();
                    }
                });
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
                // Same input rule as in addEmptyItem.
                double input = Utils.parseDouble(s.toString());
                if (Utils.isMoney(input)) {
                    calculatePrice();
                } else {
                    etPrice.setText(Utils.formatInputMoney(input));
                }
            }
        });
        // Same reformat-on-blur rule as in addEmptyItem.
        etPrice.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                etPrice.setText(StringUtils.formatNumber2D(etPrice.getText()
                        .toString()
                        .trim()));
            }
        });
        llAdd.addView(itemView);
    }

    /**
     * Handled on the main thread: the tire whose id matches the posted Goods becomes the only
     * selected one, with that Goods' quantity; every other tire is deselected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectGoods(Goods goods) {
        for (ItemSimple simple : goodsList) {
            if (simple.getId() == goods.getId()) {
                simple.setSelect(true);
                simple.setBuyNum(goods.getBuyNum());
            } else {
                simple.setSelect(false);
            }
        }
        tireAdapter.setList(goodsList);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Lets the base class hide the keyboard for a touch away from the no-discount field before
        // the event is passed on as usual.
        hideInputWhenTouchOtherView(activity, ev, etNoDiscountPrice);
        return super.dispatchTouchEvent(ev);
    }
}
