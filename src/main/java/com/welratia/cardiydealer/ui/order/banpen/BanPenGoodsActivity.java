/*
 * Lets the user edit a paint order's line items and free-form extra charges, recomputes the
 * totals, and posts the changed content and price to the server. initData parses the "goodsList"
 * intent extra into paint items, groups them by paint type into groupList, builds one tab per
 * group in llGroup, and shows the selected group in the adapter; any "adds" entries become
 * editable rows in llAdd. onItemChange sums the selected items into totalPrice, calculatePrice
 * sums the extra rows into editPrice, and the shown total is their sum. groupList holds the same
 * Paint objects as goodsList, so a selection made through the adapter is seen by both. Saving
 * validates the input, POSTs the order, and on success broadcasts the result over EventBus and
 * finishes.
 */
package com.welratia.cardiydealer.ui.order.banpen;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.order.BanpenAdapter;
import com.welratia.cardiydealer.listener.OnItemChangeListener;
import com.welratia.cardiydealer.model.Paint;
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

public class BanPenGoodsActivity extends BaseActivity implements BanpenAdapter.OnSelectWhole,
        OnItemChangeListener {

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
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.list_view)
    ListViewForScrollView listView;
    @BindView(R.id.tv_total_gongshi)
    TextView tvTotalGongshi;
    @BindView(R.id.tv_price_save)
    TextView tvPriceSave;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_add_item)
    LinearLayout llAddItem;
    @BindView(R.id.et_no_discount_price)
    EditText etNoDiscountPrice;
    @BindView(R.id.ll_no_discount_price)
    LinearLayout llNoDiscountPrice;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    /**
     * Shows one paint-type group at a time; initData creates it, and bindListener dereferences it,
     * so bindListener relies on running after initData.
     */
    private BanpenAdapter adapter;
    /**
     * Index of the shown group; the same index picks the group in groupList and its tab in
     * llGroup. It starts at 0.
     */
    private int selectTagPosition;
    /**
     * Index in goodsList of the item whose name matches the literal in initData; -1 means none. If
     * several items match, the last one wins.
     */
    private int wholePosition = -1;
    /**
     * Every paint item from the intent, selected or not. It is serialized whole on save.
     */
    private List<Paint> goodsList = new ArrayList<>();
    /**
     * Extra charges. They are loaded from the intent, then rebuilt from the llAdd rows on each
     * save attempt.
     */
    private List<Paint> addsList = new ArrayList<>();
    /**
     * Items grouped by paint type, with groups in first-seen order and items in input order.
     */
    private List<List<Paint>> groupList = new ArrayList<>();
    /**
     * Price plus work hours of the selected items, without the extra rows. It is set only by
     * onItemChange.
     */
    private double totalPrice = 0;
    /**
     * Sum of the price fields in llAdd. It is set only by calculatePrice.
     */
    private double editPrice = 0;

    @Override
    public boolean isEventBusOpen() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_banpen_goods;
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        adapter.setOnItemChangeListener(this);
        adapter.setWholeListener(this);
        toolbarRightText.setOnClickListener(this);
        llAddItem.setOnClickListener(this);
        llNoDiscountPrice.setOnClickListener(this);
        // Clamps the no-discount amount to the current total. For example, with a total of 300 and
        // 350 typed, the text becomes "300" and is fully selected; that setText fires this watcher
        // again, but 300 is not greater than 300, so the loop stops. When the total is zero or
        // negative no clamping happens here, and the save checks handle it instead.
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
                    if (Utils.parseDouble(etNoDiscountPrice) > (totalPrice + editPrice) && (totalPrice + editPrice) > 0) {
                        showToast("不参与优惠金额不能大于总金额");
                        etNoDiscountPrice.setText(StringUtils.formatNumber(totalPrice + editPrice));
                        etNoDiscountPrice.selectAll();
                    }
                }
            }
        });
    }

    /**
     * Recomputes editPrice from scratch by reading every row in llAdd. It does not touch
     * totalPrice, so the shown total depends on the last onItemChange. For example, rows of 50 and
     * 20.5 with totalPrice 250 show 320.5.
     */
    private void calculatePrice() {
        editPrice = 0;
        for (int i = 0; i < llAdd.getChildCount(); i++) {
            EditText etPrice = llAdd.getChildAt(i).findViewById(R.id.et_price);
            double price = Utils.parseDouble(etPrice);
            // Zero or unparsable fields add nothing, so a blank row leaves the total unchanged.
            if (price != 0) {
                editPrice = editPrice + price;
            }
        }
        tvTotalPrice.setText(StringUtils.formatRMB2D(totalPrice +
                editPrice));
    }

    @Override
    public void initData() {
        toolbarTitle.setText("修改明细");
        toolbarRightText.setText("保存");
        etNoDiscountPrice.setText(getIntent().getStringExtra("noDiscountPrice"));

        adapter = new BanpenAdapter(context);
        listView.setAdapter(adapter);

        try {
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("goodsList"));
            // The Gson type token is passed to fastjson for both the "paint" and the "adds"
            // arrays.
            Type type = new TypeToken<List<Paint>>() {
            }.getType();
            goodsList = JSON.parseObject(jsonObject.optString("paint"), type);
            // Covers a "paint" value that parses to null or an empty list, in which case no tabs
            // are built.
            if (goodsList != null && goodsList.size() > 0) {
                for (int i = 0; i < goodsList.size(); i++) {
                    Paint paint = goodsList.get(i);
                    if (TextUtils.equals("整车喷漆", paint.getName())) {
                        wholePosition = i;
                    }
                    boolean exists = false;
                    // Searches the groups linearly by their first item's paint type. For example,
                    // types A, B, A in that order give [[A1, A3], [B2]].
                    for (List<Paint> list : groupList) {
                        if (TextUtils.equals(list.get(0).getPaintType(), paint.getPaintType())) {
                            list.add(paint);
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        List<Paint> list = new ArrayList<>();
                        list.add(paint);
                        groupList.add(list);
                    }
                }
                // The tabs must exist before getChildAt(selectTagPosition) below.
                // selectTagPosition is still 0 here, so the first group is shown and highlighted.
                addTagView();
                adapter.setList(groupList.get(selectTagPosition));
                View tagView = llGroup.getChildAt(selectTagPosition).findViewById(R.id.tv_tag);
                tagView.setSelected(true);

                // Computes the initial totals and badges from the items that arrive already
                // selected.
                onItemChange();
            }
            // Extras are read only when the key is present, not null and not an empty string.
            if (jsonObject.has("adds") && !jsonObject.isNull("adds") && StringUtils.notEmpty(jsonObject.getString("adds"))) {
                addsList = JSON.parseObject(jsonObject.optString("adds"), type);
                if (addsList != null && addsList.size() > 0) {
                    for (Paint paint : addsList) {
                        addItem(paint.getName(), paint.getPrice());
                    }
                    // addItem sets each price before attaching its watcher, so the prefilled rows
                    // do not trigger calculatePrice; one call after the loop brings them into the
                    // total.
                    calculatePrice();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates one tab per group in groupList order, so child index i of llGroup always belongs to
     * group i. resetTagNum and the click handlers rely on this.
     */
    private void addTagView() {
        for (int i = 0; i < groupList.size(); i++) {
            List<Paint> paints = groupList.get(i);
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_banpen_tag, llGroup, false);
            final TextView tvTag = layout.findViewById(R.id.tv_tag);
            TextView tvNum = layout.findViewById(R.id.tv_num);
            View line = layout.findViewById(R.id.line);
            // The last tab gets no divider line.
            if (i == groupList.size() - 1) {
                line.setVisibility(View.GONE);
            }
            tvTag.setText(paints.get(0).getPaintType());
            int selectNum = 0;

            for (Paint goods : paints) {
                if (goods.isSelect()) {
                    selectNum++;
                }
            }
            // The badge shows how many items in the group are selected and is hidden at zero.
            if (selectNum > 0) {
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText(String.valueOf(selectNum));
            } else {
                tvNum.setVisibility(View.GONE);
            }

            final int position = i;
            // Clears the highlight on the previously shown tab, found by its index, before it
            // moves the selection to this tab and swaps the adapter's list.
            layout.setOnClickListener(view -> {
                View tagView = llGroup.getChildAt(selectTagPosition).findViewById(R.id.tv_tag);
                tagView.setSelected(false);
                selectTagPosition = position;
                tvTag.setSelected(true);
                adapter.setList(groupList.get(selectTagPosition));
            });
            llGroup.addView(layout);
        }
    }

    /**
     * 更新tag选择数
     */
    private void resetTagNum() {
        // Reuses the tabs from addTagView rather than rebuilding them, so it assumes llGroup has
        // one child per group.
        for (int i = 0; i < groupList.size(); i++) {
            List<Paint> paints = groupList.get(i);
            TextView tvNum =
                    llGroup.getChildAt(i).findViewById(R.id.tv_num);
            int selectNum = 0;
            for (Paint goods : paints) {
                if (goods.isSelect()) {
                    selectNum++;
                }
            }
            if (selectNum > 0) {
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText(String.valueOf(selectNum));
            } else {
                tvNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Totals the selected items across all groups, not only the shown tab. Items of type 0 use the
     * price fields; all other types use the metal fields. For example, a selected type 0 item with
     * price 200, old price 260 and 50 work hours gives totalPrice 250, savings 60 and labour 50.
     */
    @Override
    public void onItemChange() {
        Log.i(TAG, "onItemChange: " + selectTagPosition);
        totalPrice = 0;
        double totalLaber = 0;
        resetTagNum();
        double priceSave = 0;
        for (Paint goods : goodsList) {
            if (goods.isSelect()) {
                if (goods.getType() == 0) {
                    // For items with diff 2 the stored discount price is kept; for the others it
                    // follows the current price.
                    if(goods.getDiff()!=2){
                        goods.setDiscountPrice(goods.getPrice());
                    }
                    totalPrice = totalPrice + goods.getPrice();
                    priceSave = priceSave + (goods.getOldPrice() - goods.getPrice());
                    totalLaber = totalLaber + goods.getWorkHours();
                } else {
                    if(goods.getDiff()!=2){
                        goods.setDiscountPrice(goods.getMetalPrice());
                    }
                    totalPrice = totalPrice + goods.getMetalPrice();
                    priceSave = priceSave + (goods.getMetalOldPrice() - goods.getMetalPrice());
                    totalLaber = totalLaber + goods.getMetalWorkHours();
                }
            }
        }
        // Work hours are added into totalPrice itself, so the no-discount checks and the saved
        // price include labour.
        totalPrice = totalPrice + totalLaber;
        tvPriceSave.setText(String.format(getString(R.string.save_price),
                StringUtils.formatRMB2D(priceSave)));
        tvTotalPrice.setText(StringUtils.formatRMB2D(totalPrice + editPrice));
        tvTotalGongshi.setText(StringUtils.formatRMB2D(totalLaber));
    }

    /**
     * Appends a blank extra-charge row; its behaviour matches addItem without prefilled values.
     */
    private void addEmptyItem() {
        LinearLayout itemView = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.item_baoyang_add, llAdd, false);

        ImageView ivDelete = itemView.findViewById(R.id.iv_delete);
        EditText etAdd = itemView.findViewById(R.id.et_add);
        LinearLayout llInput = itemView.findViewById(R.id.ll_input);
        EditText etPrice = itemView.findViewById(R.id.et_price);

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row with an empty name and a zero price is removed at once; it added nothing
                // to editPrice, so no recalculation is needed. Any other row asks for confirmation
                // and then recalculates.
                if (StringUtils.isEmpty(etAdd.getText().toString()) && Utils.parseDouble(etPrice) == 0) {
                    llAdd.removeView(itemView);
                } else {
                    AlertUtils.showConfirmAlert("提示", "是否删除？", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            llAdd.removeView(itemView);
                            calculatePrice();
                        }
                    });
                }
            }
        });
        llInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere in the input area moves focus to the price field.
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
                // If Utils.isMoney rejects the parsed value, the text is replaced by
                // Utils.formatInputMoney's result, which fires this watcher again; otherwise the
                // totals are recomputed.
                double num = Utils.parseDouble(s.toString());
                if (!Utils.isMoney(num)) {
                    etPrice.setText(Utils.formatInputMoney(num));
                } else {
                    calculatePrice();
                }
            }
        });
        etPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss the price is reformatted to two decimals. That setText goes
                // through the watcher above and recalculates.
                if (!hasFocus) {
                    etPrice.setText(StringUtils.formatNumber2D(etPrice.getText().toString()
                            .trim()));
                }
            }
        });
        llAdd.addView(itemView);
    }

    /**
     * Same row as addEmptyItem, prefilled with a name and a two-decimal price. The text is set
     * before the listeners are attached.
     */
    private void addItem(String project, double price) {
        LinearLayout itemView = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.item_baoyang_add, llAdd, false);

        ImageView ivDelete = itemView.findViewById(R.id.iv_delete);
        EditText etAdd = itemView.findViewById(R.id.et_add);
        LinearLayout llInput = itemView.findViewById(R.id.ll_input);
        EditText etPrice = itemView.findViewById(R.id.et_price);
        etAdd.setText(project);
        etPrice.setText(StringUtils.formatNumber2D(price));

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isEmpty(etAdd.getText().toString()) && Utils.parseDouble(etPrice) == 0) {
                    llAdd.removeView(itemView);
                } else {
                    AlertUtils.showConfirmAlert("提示", "是否删除？", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            llAdd.removeView(itemView);
                            calculatePrice();
                        }
                    });
                }
            }
        });
        llInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                double num = Utils.parseDouble(s.toString());
                if (!Utils.isMoney(num)) {
                    etPrice.setText(Utils.formatInputMoney(num));
                } else {
                    calculatePrice();
                }
            }
        });
        etPrice.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                etPrice.setText(StringUtils.formatNumber2D(etPrice.getText().toString()
                        .trim()));
            }
        });

        llAdd.addView(itemView);
    }

    /**
     * Runs on the main thread for a Paint posted on the bus. It marks the first goodsList item
     * with the same id as selected and copies its type, then refreshes the list. It falls back to
     * the whole goodsList when no groups were built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectGoods(Paint event) {
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getId() == event.getId()) {
                goodsList.get(i).setType(event.getType());
                goodsList.get(i).setSelect(true);
                break;
            }
        }
        adapter.setList(groupList.isEmpty() ? goodsList : groupList.get(selectTagPosition));
    }

    /**
     * Selecting the whole-vehicle item first clears every other selection, then marks that item.
     * Deselecting clears only that item. With wholePosition at -1, selecting clears everything and
     * marks nothing.
     */
    @Override
    public void onSelectWhole(boolean isSelect) {
        if (isSelect) {
            for (Paint paint : goodsList) {
                paint.setSelect(false);
            }
        }
        if (wholePosition != -1) {
            goodsList.get(wholePosition).setSelect(isSelect);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right_text:
                // The checks run in order, and the first failure shows a toast and aborts: fast
                // repeat click, empty no-discount amount, no-discount amount above the total,
                // negative total, then no selected item.
                if (Utils.isFastClick()) {
                    return;
                }
                if (StringUtils.isEmpty(etNoDiscountPrice.getText().toString().trim())) {
                    showToast("请输入不参与优惠金额");
                    return;
                } else {
                    if (Utils.parseDouble(etNoDiscountPrice) > (totalPrice + editPrice)) {
                        showToast("不参与优惠金额不能大于费用合计");
                        return;
                    }
                }
                if (totalPrice + editPrice < 0) {
                    showToast("费用合计不能小于0");
                    return;
                }
                boolean isSelect = false;
                for (Paint paint : goodsList) {
                    if (paint.isSelect()) {
                        isSelect = true;
                        break;
                    }
                }
                if (!isSelect) {
                    showToast("请至少选择一个喷漆项目");
                    return;
                }

                // Rebuilds the extras from the rows. A named row becomes a selected Paint with its
                // price rounded to two decimals. An unnamed row with a non-zero price aborts with
                // a toast, and unnamed zero rows are skipped.
                addsList.clear();
                for (int i = 0; i < llAdd.getChildCount(); i++) {
                    EditText etPrice = llAdd.getChildAt(i).findViewById(R.id.et_price);
                    EditText etAdd = llAdd.getChildAt(i).findViewById(R.id.et_add);
                    double price = Utils.parseDouble(etPrice);
                    if (StringUtils.notEmpty(etAdd)) {
                        Paint paint = new Paint();
                        paint.setName(etAdd.getText().toString());
                        paint.setPrice(Utils.setDecimal(Utils.parseDouble(etPrice), 2));
                        paint.setSelect(true);
                        addsList.add(paint);
                    } else if (price != 0) {
                        showToast("请输入项目名称");
                        addsList.clear();
                        return;
                    }
                }

                HashMap<String, String> params = new HashMap<>();
                // Falls back to 0 if the intent carries no order id.
                params.put("orderid", getIntent().getIntExtra("orderid", 0) + "");

                try {
                    JSONObject jsonObject = new JSONObject();
                    // All items are sent, with their select flags and discount prices, and not
                    // only the selected ones. "adds" is omitted when there are no extras.
                    jsonObject.put("paint", new JSONArray(new Gson().toJson(goodsList)));
                    if (addsList.size() > 0) {
                        jsonObject.put("adds", new JSONArray(new Gson().toJson(addsList)));
                    }
                    // If building the JSON throws, the request goes out without "content".
                    params.put("content", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                params.put("distance", "0");
                // The saved price is totalPrice plus editPrice rounded to two decimals. For
                // example, 250 + 70.5 is sent as 320.5.
                params.put("price", Utils.setDecimal(totalPrice + editPrice, 2) + "");
                params.put("noDiscountPrice", Utils.setDecimal(Utils.parseDouble(etNoDiscountPrice), 2) + "");

                showProgress();
                getDataFromServer(Request.Method.POST, ServerUrl.CHANGE_ORDER_CONTENT_AND_PRICE,
                        params, JSONObject.class,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                hideProgress();
                                // optInt returns 0 when "error" is absent, so a response without
                                // that field counts as success.
                                if (response.optInt("error") == 0) {
                                    try {
                                        // Rebuilds the saved payload for bus subscribers, with the
                                        // content as a JSON string next to the price fields. A
                                        // refresh event is posted after it.
                                        JSONObject jsonObject = new JSONObject();
                                        JSONObject j = new JSONObject();
                                        j.put("paint", new JSONArray(new Gson().toJson(goodsList)));
                                        if (addsList.size() > 0) {
                                            j.put("adds", new JSONArray(new Gson().toJson(addsList)));
                                        }
                                        jsonObject.put("goodsList", j.toString());
                                        jsonObject.put("price", Utils.setDecimal(totalPrice + editPrice, 2) + "");
                                        jsonObject.put("noDiscountPrice", Utils.setDecimal(Utils.parseDouble(etNoDiscountPrice), 2) + "");
                                        jsonObject.put("oType", 10);

                                        EventBus.getDefault().post(jsonObject);
                                        EventBus.getDefault().post(new RefreshListEvent(10));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Finishes after a successful response even if building the
                                    // broadcast failed.
                                    finish();
                                } else {
                                    showToast(response.optString("message"));
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgress();
                        // Network or HTTP failures end the progress view and show the message from
                        // Utils.getErrorMessage.
                        showToast(Utils.getErrorMessage(error));
                    }
                });
                break;
            case R.id.ll_add_item:
                addEmptyItem();
                break;
            case R.id.ll_no_discount_price:
                // After 100 ms the field is made focusable, focused, and the soft keyboard is
                // requested for it.
                new Handler().postDelayed(() -> {
                    etNoDiscountPrice.setFocusable(true);
                    etNoDiscountPrice.setFocusableInTouchMode(true);
                    etNoDiscountPrice.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) etNoDiscountPrice.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etNoDiscountPrice, 0);
                }, 100);
                break;
        }
    }
}
