/*
 * Edits the items of an existing maintenance order and saves the revised content and price back to
 * the server. initData unpacks the order passed in the intent: it moves the base-labour entry
 * (type 基础工时) out of the goods list into baseWork, gives the rest to GoodsAdapter, loads the
 * full-reduction tiers and rebuilds custom rows in llAdd. onItemChange totals the selected goods
 * and labour and re-picks the reduction tier. calculatePrice re-sums only the custom rows and
 * reapplies the cut; both methods share the price fields and end with calculatePercent. Saving
 * validates the inputs, adds baseWork back into a copy of the list, posts it, and on success
 * broadcasts the new content over EventBus before closing.
 */
package com.welratia.cardiydealer.ui.order.sellcar;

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
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.goods.GoodsAdapter;
import com.welratia.cardiydealer.listener.OnItemChangeListener;
import com.welratia.cardiydealer.model.Goods;
import com.welratia.cardiydealer.model.Reducition;
import com.welratia.cardiydealer.model.UserCar;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateSellCarDetailsActivity extends BaseActivity implements OnItemChangeListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.list_view)
    ListViewForScrollView listView;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_bottom_detail)
    TextView tvBottomDetail;
    @BindView(R.id.ll_bottom_detail)
    LinearLayout llBottomDetail;
    @BindView(R.id.tv_total_gongshi)
    TextView tvTotalGongshi;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;

    private GoodsAdapter adapter;
    /**
     * Editable goods shown by the adapter. After initData it holds no base-labour entry, because
     * that entry is moved into baseWork and only added back to a copy when saving.
     */
    private List<Goods> goodsList;
    /**
     * Custom items loaded from the intent's adds array and rebuilt from the llAdd rows on each
     * save. The rows are the live source for prices; this list only feeds the saved payload.
     */
    private List<Goods> addsList = new ArrayList<>();
    /**
     * Base-labour entry split off the goods list. onItemChange adds its price once when a selected
     * 机油 item exists, and saving appends it to the goods array. It is null when the order has
     * none.
     */
    private Goods baseWork;

    @BindView(R.id.et_now_distance)
    EditText etNowDistance;
    @BindView(R.id.et_no_discount_price)
    EditText etNoDiscountPrice;

    private UserCar userCar;
    //优惠的集合
    private ArrayList<Reducition> reducitionList = new ArrayList<>();
    //合计价格
    private double totalPrice = 0;
    //有营销的价格
    private double reTotalPrice = 0;
    //非营销之外的优惠金额
    private double totalDiscountPrice;
    //维修项目价格
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_add_item)
    LinearLayout llAddItem;
    //自定义项目价格
    private double editPrice = 0;
    //优惠金额
    private double cutPrice = 0;
    //满减价格是否适用
    private int selectPosition = -1;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_no_discount_price)
    LinearLayout llNoDiscountPrice;
    @BindView(R.id.tv_price_save)
    TextView tvPriceSave;
    @BindView(R.id.ll_now_distance)
    LinearLayout llNowDistance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_baoyang_goods;
    }

    /**
     * Everything here comes from intent extras; goodsList must be a JSON object with a goods array
     * and optional fullSub and adds arrays. A JSONException stops parsing at that point and keeps
     * whatever was loaded so far.
     */
    @Override
    public void initData() {
        toolbarTitle.setText("修改明细");
        toolbarRightText.setText("保存");
        llBottomDetail.setVisibility(View.GONE);
        tvSubmit.setVisibility(View.GONE);

        etNowDistance.setText(getIntent().getStringExtra("nowDistance"));
        etNoDiscountPrice.setText(StringUtils.formatNumber2D(getIntent().getStringExtra("noDiscountPrice")));

        Gson gson = new Gson();
        userCar = gson.fromJson(getIntent().getStringExtra("userCar"), UserCar.class);
        adapter = new GoodsAdapter(mContext);
        adapter.setCtCode(userCar.getCarType() == null ? "" : userCar.getCarType().getCode());
        adapter.setCarQRCode(userCar.getCarQRCode() != null ? userCar.getCarQRCode() : "");
        adapter.setUserid(getIntent().getStringExtra("userid"));
        adapter.setPhone(getIntent().getStringExtra("phone"));
        adapter.setNowDistance(Utils.parseInt(getIntent().getStringExtra("nowDistance")));
        listView.setAdapter(adapter);
        try {
            JSONObject content = new JSONObject(getIntent().getStringExtra("goodsList"));
            Type type = new TypeToken<List<Goods>>() {
            }.getType();
            goodsList = (List<Goods>) JSON.parseObject(content.optString("goods"), type);
            if (goodsList != null && goodsList.size() > 0) {
                // Scans from the end, so if several base-labour entries exist only the last one is
                // pulled out. The break keeps the loop from reading shifted indexes after remove.
                for (int i = goodsList.size() - 1; i >= 0; i--) {
                    if (TextUtils.equals("基础工时", goodsList.get(i).getType())) {
                        baseWork = goodsList.get(i);
                        goodsList.remove(i);
                        break;
                    }
                }
                adapter.setList(goodsList);
                // The tiers must be loaded before onItemChange runs, so that updateReducition has
                // something to choose from.
                if (content.has("fullSub") && StringUtils.notEmpty(content.getString("fullSub"))) {
                    reducitionList = (ArrayList<Reducition>) JSON.parseObject(content.optString("fullSub"), new TypeToken<List<Reducition>>() {
                    }.getType());
                }
                // Runs while editPrice is still 0, because the custom rows are only added below.
                // calculatePrice rechecks the chosen tier's cut once those rows exist.
                onItemChange();
            }

            //自定义项目
            if (content.has("adds") && !content.isNull("adds") && StringUtils.notEmpty(content.getString("adds"))) {
                addsList = (List<Goods>) JSON.parseObject(content.optString("adds"), type);
                if (addsList != null && addsList.size() > 0) {
                    for (Goods goods : addsList) {
                        // addItem fills each row before attaching its watcher, so no recalculation
                        // happens per row. calculatePrice then runs once for all of them.
                        addItem(goods.getName(), goods.getNowPrice());
                    }
                    calculatePrice();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_item: {
                addEmptyItem();
                break;
            }
            case R.id.ll_no_discount_price: {
                // Posted 100 ms later on a new Handler. The focusable flags are set first because
                // requestFocus does nothing on a view that cannot take focus.
                new Handler().postDelayed(() -> {
                    //让输入框获得焦点并弹出软键盘
                    etNoDiscountPrice.setFocusable(true);
                    etNoDiscountPrice.setFocusableInTouchMode(true);
                    etNoDiscountPrice.requestFocus();
                    ((InputMethodManager) etNoDiscountPrice.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE))
                            .showSoftInput(etNoDiscountPrice, 0);
                }, 100);
                break;
            }
            case R.id.toolbar_left: {
                finish();
                break;
            }
            case R.id.toolbar_right_text: {//保存
                // Checks run in order, and the first failure shows a toast and returns: mileage, a
                // no-discount amount, that amount not above the payable total (totalPrice +
                // editPrice − cutPrice), a payable total not below 0, and at least one selected
                // goods. Example: totals 500 and 50 with cut 30 give 520, so a no-discount amount
                // of 600 is rejected.
                if (Utils.isFastClick()) {
                    return;
                }
                if (StringUtils.isEmpty(etNowDistance)) {
                    showToast("请输入当前里程");
                    return;
                }
                if (StringUtils.isEmpty(etNoDiscountPrice.getText().toString().trim())) {
                    showToast("请输入不参与优惠金额");
                    return;
                }
                if (Utils.parseDouble(etNoDiscountPrice) > (totalPrice + editPrice - cutPrice)) {
                    showToast("不参与优惠金额不能大于费用合计");
                    return;
                }
                //合计价格
                if (totalPrice + editPrice - cutPrice < 0) {
                    showToast("费用合计不能小于0");
                    return;
                }
                // Shallow copy that shares the same Goods objects. Appending baseWork below leaves
                // goodsList and the adapter unchanged. The response callback captures this copy,
                // so the broadcast matches what was sent.
                List<Goods> saveList = new ArrayList<>(goodsList);  //保存使用
                boolean isHas = false;
                for (Goods goods : goodsList) {
                    if (goods.isSelect()) {
                        isHas = true;
                        break;
                    }
                }
                if (!isHas) {
                    showToast("请至少选择一个保养项目");
                    return;
                }

                // Custom items are rebuilt from the rows. A named row becomes a selected Goods
                // with buyNum 1 and its price rounded to two places. An unnamed row with price 0
                // is skipped. An unnamed row with a price stops the save and empties addsList.
                addsList.clear();
                for (int o = 0; o < llAdd.getChildCount(); o++) {
                    EditText etPrice = llAdd.getChildAt(o).findViewById(R.id.et_price);
                    EditText etAdd = llAdd.getChildAt(o).findViewById(R.id.et_add);
                    double price = Utils.parseDouble(etPrice);
                    if (StringUtils.notEmpty(etAdd)) {//有名称
                        Goods goods = new Goods();
                        goods.setName(etAdd.getText().toString());
                        goods.setNowPrice(Utils.setDecimal(Utils.parseDouble(etPrice), 2));
                        goods.setSelect(true);
                        goods.setBuyNum(1);
                        addsList.add(goods);
                    } else {//没有名称
                        if (price != 0) {
                            showToast("请输入项目名称");
                            addsList.clear();
                            return;
                        }
                    }
                }

                Map<String, String> pramas = new HashMap<>();
                //订单id
                pramas.put("orderid", "" + getIntent().getIntExtra("orderid", 0));
                //项目明细
                if (baseWork != null) {
                    saveList.add(baseWork);
                }
                try {
                    JSONObject goods = new JSONObject();
                    goods.put("goods", new JSONArray(new Gson().toJson(saveList)));
                    goods.put("fullSub", new JSONArray(new Gson().toJson(reducitionList)));
                    // adds is left out of content when no named custom row exists, which matches
                    // how initData treats a missing adds key.
                    if (addsList.size() > 0) {
                        goods.put("adds", new JSONArray(new Gson().toJson(addsList)));
                    }
                    pramas.put("content", goods.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                //价格
                pramas.put("price", "" + Utils.setDecimal(totalPrice + editPrice - cutPrice, 2));
                //里程数
                pramas.put("distance", etNowDistance.getText().toString().trim());
                //不参与优惠金额
                pramas.put("noDiscountPrice", "" + Utils.setDecimal(Utils.parseDouble(etNoDiscountPrice), 2));
                showProgress();

                getDataFromServer(1, ServerUrl.CHANGE_ORDER_CONTENT_AND_PRICE, pramas,
                        JSONObject.class, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                hideProgress();
                                // On success, the same content is posted as a JSONObject event
                                // along with price, noDiscountPrice, mileage and oType 0, followed
                                // by a RefreshListEvent(10), and the screen closes. These values
                                // are read from the fields again when the response arrives.
                                if (response.optInt("error") == 0) {
                                    try {
                                        JSONObject obj = new JSONObject();
                                        JSONObject goods = new JSONObject();
                                        goods.put("goods", new JSONArray(new Gson().toJson(saveList)));
                                        goods.put("fullSub", new JSONArray(new Gson().toJson(reducitionList)));
                                        if (addsList.size() > 0) {
                                            goods.put("adds", new JSONArray(new Gson().toJson(addsList)));
                                        }
                                        obj.put("goodsList", goods.toString());
                                        obj.put("price", "" + Utils.setDecimal(totalPrice + editPrice - cutPrice, 2));
                                        //不参与优惠金额
                                        obj.put("noDiscountPrice", "" + Utils.setDecimal(Utils.parseDouble(etNoDiscountPrice), 2));
                                        //当前里程
                                        obj.put("nowDistance", etNowDistance.getText().toString().trim());
                                        obj.put("oType", 0);
                                        EventBus.getDefault().post(obj);
                                        EventBus.getDefault().post(new RefreshListEvent(10));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    finish();
                                } else {
                                    // Any non-zero error keeps the screen open and shows the
                                    // server's message.
                                    showToast(response.optString("message"));
                                }
                            }
                        }, error -> {
                            // Request failures also keep the screen open so the user can save
                            // again.
                            hideProgress();
                            showToast(Utils.getErrorMessage(error));
                        });
                break;
            }
        }
    }

    /**
     * Uses adapter, so initData must have created it first.
     */
    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        adapter.setOnItemChangeListener(this);
        toolbarRightText.setOnClickListener(this);
        llAddItem.setOnClickListener(this);
        llNoDiscountPrice.setOnClickListener(this);
        etNoDiscountPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clamps the no-discount amount to the payable total while typing. Example: with a
                // total of 520, typing 600 resets the field to 520 and selects the text, so the
                // next keystroke replaces it. That setText runs this watcher again. When the total
                // is 0 or less no clamp happens, but the save checks still reject the value.
                if (StringUtils.notEmpty(editable.toString())) {
                    if (Utils.parseDouble(etNoDiscountPrice) > totalPrice + editPrice - cutPrice) {
                        if (totalPrice + editPrice - cutPrice > 0) {
                            showToast("不参与优惠金额不能大于总金额");
                            etNoDiscountPrice.setText(StringUtils.formatNumber(totalPrice + editPrice - cutPrice));
                            etNoDiscountPrice.selectAll();
                        }
                    }
                }
            }
        });
    }

    /**
     * Lighter recalculation for edits to custom rows. It reuses the goods totals from the last
     * onItemChange, re-sums editPrice from every row, and recomputes the cut against the tier
     * already chosen without re-picking it. Example: totalPrice 280 and rows 20 and 10, with a
     * tier of fullPrice 300 and reduction 30, give editPrice 30, cutPrice 30 and a shown total of
     * 280.
     */
    final void calculatePrice() {
        tvPriceSave.setVisibility(View.GONE);
        editPrice = 0;
        cutPrice = 0;
        for (int i = 0; i < llAdd.getChildCount(); i++) {
            EditText etPrice = llAdd.getChildAt(i).findViewById(R.id.et_price);
            double price = Utils.parseDouble(etPrice);
            if (price != 0) {
                editPrice += price;
            }
        }
        // The condition is at or above. Example: fullPrice 300 with totalPrice+editPrice exactly
        // 300 gets the reduction.
        if (selectPosition >= 0 && totalPrice + editPrice >= reducitionList.get(selectPosition).getFullPrice()) {//符合满减条件
            cutPrice = reducitionList.get(selectPosition).getReducitionPrice();
        }
        tvBottomPrice.setText(StringUtils.formatRMB2D(totalPrice + editPrice - cutPrice));
        // The savings label adds the marketing discounts from onItemChange to the full-reduction
        // cut, and stays hidden when that sum is 0.
        if (totalDiscountPrice + cutPrice > 0) {
            tvPriceSave.setVisibility(View.VISIBLE);
            tvPriceSave.setText(String.format(getString(R.string.save_price), StringUtils.formatRMB2D(totalDiscountPrice + cutPrice)));
        }
        calculatePercent(goodsList);
    }

    /**
     * Callback registered on the adapter in bindListener, also called once from initData. Rebuilds
     * totalPrice, totalDiscountPrice, reTotalPrice and the labour total from zero. editPrice is
     * not recomputed here, so the custom-row sum from the last calculatePrice is reused.
     */
    @Override
    public void onItemChange() {
        totalPrice = 0;
        totalDiscountPrice = 0;
        reTotalPrice = 0;
        cutPrice = 0;
        tvPriceSave.setVisibility(View.GONE);
        double gongshiPrice = 0;
        boolean isAddBaseWork = false;
        boolean isReAddBaseWork = false;
        for (Goods goods : goodsList) {
            if (goods.isSelect()) {
                //基础工时被勾选
                if (baseWork != null) {
                    // The base-labour price is added at most once, on the first selected goods of
                    // type 机油. It uses the discount price unless baseWork's diff is 2. baseWork's
                    // selection ends true once such goods is seen; when nothing is selected, it
                    // keeps its previous state.
                    if (!isAddBaseWork && TextUtils.equals("机油", goods.getType())) {
                        isAddBaseWork = true;
                        gongshiPrice += (baseWork.getDiff() != 2 ? baseWork.getDiscountPrice() : baseWork.getNowPrice());
                    }
                    baseWork.setSelect(isAddBaseWork);
                }
                // diff 2 is priced at nowPrice with no discount, and its labour hours are added
                // straight into gongshiPrice as an amount. A buyNum of 0 or of 1 both add one
                // nowPrice.
                if (goods.getDiff() == 2) {//非营销活动
                    if (goods.getBuyNum() > 1) {
                        totalPrice += (goods.getNowPrice() * goods.getBuyNum());
                    } else {
                        totalPrice += goods.getNowPrice();
                    }
                    gongshiPrice += (goods.getTotalWorkHours() + goods.getSingleWorkHours() * goods.getBuyNum());
                } else {//营销活动
                    // count is the smaller of the two surplus limits, meaning the number of units
                    // that can still get the discount. A buyNum equal to count takes the partial
                    // branch, which then matches the full branch because buyNum − count is 0.
                    int count = goods.getSurplusOneNum() < goods.getSurplusAllNum() ? goods.getSurplusOneNum() : goods.getSurplusAllNum();
                    if (goods.getBuyNum() < count) {//全部营销
                        totalPrice = totalPrice + goods.getDiscountPrice() * goods.getBuyNum();
                        double hours = goods.getTotalWorkHours() + goods.getSingleWorkHours() * goods.getBuyNum();
                        double hoursPrice = goods.getWorkHoursDiscount();
                        gongshiPrice += (hours * hoursPrice);
                        totalDiscountPrice += (goods.getNowPrice() - goods.getDiscountPrice()) * goods.getBuyNum() + (hours * (1 - goods.getWorkHoursDiscount()));
                        goods.setBuydiscountNum(goods.getBuyNum());
                    } else {//部分营销
                        // Example: count 2, buyNum 3, discountPrice 80 and nowPrice 100 add 260.
                        // Hours are 1 + 0.5×2 = 2, giving 1.6 at a workHoursDiscount of 0.8, plus
                        // 0.5 for the extra unit, so labour adds 2.1. Savings add 20×2 + 2×0.2 =
                        // 40.4, and buydiscountNum becomes 2.
                        totalPrice += goods.getDiscountPrice() * count + goods.getNowPrice() * (goods.getBuyNum() - count);
                        double hours = goods.getTotalWorkHours() + goods.getSingleWorkHours() * count;
                        double hoursPrice = goods.getWorkHoursDiscount();
                        gongshiPrice += (hours * hoursPrice + goods.getSingleWorkHours() * (goods.getBuyNum() - count));
                        totalDiscountPrice += (goods.getNowPrice() - goods.getDiscountPrice()) * count + (hours * (1 - goods.getWorkHoursDiscount()));
                        goods.setBuydiscountNum(count);
                    }
                }
            }

            //有营销的价格
            if (goods.isCommend()) {
                if (goods.getDiff() == 2) {//非营销活动
                    if (goods.getBuyNum() > 1) {
                        reTotalPrice += (goods.getNowPrice() * goods.getBuyNum());
                    } else {
                        reTotalPrice = reTotalPrice + goods.getNowPrice();
                    }
                    reTotalPrice = reTotalPrice + (goods.getTotalWorkHours() + goods.getSingleWorkHours() * goods.getBuyNum());
                } else {//营销活动
                    int count = goods.getSurplusOneNum() < goods.getSurplusAllNum() ? goods.getSurplusOneNum() : goods.getSurplusAllNum();
                    if (goods.getBuyNum() < count) {//全部营销
                        reTotalPrice += goods.getDiscountPrice() * goods.getBuyNum();
                        reTotalPrice += (goods.getTotalWorkHours() + goods.getSingleWorkHours() * goods.getBuyNum()) * goods.getWorkHoursDiscount();
                    } else {//部分营销
                        reTotalPrice += goods.getDiscountPrice() * count + goods.getNowPrice() * (goods.getBuyNum() - count);
                        reTotalPrice += (goods.getTotalWorkHours() + goods.getSingleWorkHours() * count) * goods.getWorkHoursDiscount()
                                + goods.getSingleWorkHours() * (goods.getBuyNum() - count);
                    }
                }

                //基础工时只计一次
                if (baseWork != null) {
                    if (!isReAddBaseWork && TextUtils.equals("机油", goods.getType())) {
                        isReAddBaseWork = true;
                        reTotalPrice += (baseWork.getDiff() != 2 ? baseWork.getDiscountPrice() : baseWork.getNowPrice());
                    }
                }
            }

        }
        // Labour, including base labour, is added to the goods total before the tier check, so the
        // threshold sees the full amount.
        totalPrice += gongshiPrice;//总价加上工时费

        // With no tiers, cutPrice stays at the 0 set at the top.
        if (reducitionList != null && reducitionList.size() > 0) {
            updateReducition();
        }

        tvBottomPrice.setText(StringUtils.formatRMB2D(totalPrice + editPrice - cutPrice));
        //计算减免优惠
        if (totalDiscountPrice + cutPrice > 0) {
            tvPriceSave.setVisibility(View.VISIBLE);
            tvPriceSave.setText(String.format(getString(R.string.save_price), StringUtils.formatRMB2D(totalDiscountPrice + cutPrice)));
        }
        // The labour figure shown is the discounted labour amount summed above, including base
        // labour.
        tvTotalGongshi.setText(StringUtils.formatRMB2D(gongshiPrice));
        calculatePercent(goodsList);
    }


    /**
     * Re-picks the full-reduction tier. The old selection is cleared first, and the size check
     * keeps a stale index from reading past the list. Every tier whose full price reTotalPrice
     * reaches is marked in turn, so the last qualifying index in list order wins, not the
     * largest reduction. The cut is then applied only if the actual payable base also reaches that
     * tier. Example: reTotalPrice 600 and tiers [300, 500] selects index 1; with
     * totalPrice+editPrice 450 the cut stays 0.
     */
    private void updateReducition() {
        if (selectPosition >= 0 && reducitionList.size() > selectPosition) {
            reducitionList.get(selectPosition).setIsSelect(false);//初始化
            selectPosition = -1;
        }
        for (int i = 0; i < reducitionList.size(); i++) {
            if (reTotalPrice >= reducitionList.get(i).getFullPrice()) {//符合满减条件
                if (selectPosition >= 0) {
                    reducitionList.get(selectPosition).setIsSelect(false);
                }
                reducitionList.get(i).setIsSelect(true);
                selectPosition = i;
            }
        }
        //满减判断
        if (selectPosition >= 0 && totalPrice + editPrice >= reducitionList.get(selectPosition).getFullPrice()) {//符合满减条件
            cutPrice = reducitionList.get(selectPosition).getReducitionPrice();
        }

    }

    //添加空的项目item
    private void addEmptyItem() {
        // The listeners below capture this row's own views. calculatePrice and the save step later
        // find the same EditTexts by id through llAdd.
        LinearLayout itemBaoYang = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_baoyang_add, llAdd, false);
        ImageView ivDelete = itemBaoYang.findViewById(R.id.iv_delete);
        EditText etAdd = itemBaoYang.findViewById(R.id.et_add);
        LinearLayout llInput = itemBaoYang.findViewById(R.id.ll_input);
        EditText etPrice = itemBaoYang.findViewById(R.id.et_price);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An untouched row (no name, price 0) is removed at once with no recalculation,
                // since it adds nothing to editPrice. Any other row is removed only after
                // confirmation, and then the totals are recalculated.
                if (StringUtils.isEmpty(etAdd.getText().toString()) && Utils.parseDouble(etPrice) == 0) {
                    llAdd.removeView(itemBaoYang);
                } else {
                    AlertUtils.showConfirmAlert("提示", "是否删除？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            llAdd.removeView(itemBaoYang);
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Input that Utils.isMoney rejects is rewritten with Utils.formatInputMoney, which
                // runs this watcher again. Only accepted values trigger calculatePrice.
                double money = Utils.parseDouble(editable.toString());
                if (!Utils.isMoney(money)) {
                    etPrice.setText(Utils.formatInputMoney(money));
                } else {
                    calculatePrice();
                }
            }
        });

        // Losing focus reformats the price to two decimals, and that setText also passes through
        // the watcher.
        etPrice.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                etPrice.setText(StringUtils.formatNumber2D(etPrice.getText().toString().trim()));
            }
        });

        llAdd.addView(itemBaoYang);
    }

    /**
     * Same row as addEmptyItem, but filled from a saved custom item. Name and price are set before
     * the watchers are attached, so filling does not trigger calculatePrice; the caller runs it
     * afterwards.
     */
    private void addItem(String name, double price) {
        LinearLayout itemBaoYang = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_baoyang_add, llAdd, false);
        ImageView ivDelete = itemBaoYang.findViewById(R.id.iv_delete);
        EditText etAdd = itemBaoYang.findViewById(R.id.et_add);
        LinearLayout llInput = itemBaoYang.findViewById(R.id.ll_input);
        EditText etPrice = itemBaoYang.findViewById(R.id.et_price);
        etAdd.setText(name);
        etPrice.setText(StringUtils.formatNumber2D(price));
        ivDelete.setOnClickListener(view -> {
            if (StringUtils.isEmpty(etAdd.getText().toString()) && Utils.parseDouble(etPrice) == 0) {
                llAdd.removeView(itemBaoYang);
            } else {
                AlertUtils.showConfirmAlert("提示", "是否删除？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llAdd.removeView(itemBaoYang);
                        calculatePrice();
                    }
                });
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                double money = Utils.parseDouble(editable.toString());
                if (!Utils.isMoney(money)) {
                    etPrice.setText(Utils.formatInputMoney(money));
                } else {
                    calculatePrice();
                }
            }
        });

        etPrice.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                etPrice.setText(StringUtils.formatNumber2D(etPrice.getText().toString().trim()));
            }
        });

        llAdd.addView(itemBaoYang);
    }

    /**
     * Shows selected spending as a share of the recommended set. Both sides use nowPrice once per
     * item, ignoring buyNum and discounts, and sales starts from the custom-row sum. Example:
     * recommended items of 100 and 200, with 100 selected plus 50 in custom rows, give 150/300 =
     * 50% in green; 100% or more turns red. When the recommended total is 0, the label is left as
     * it was.
     */
    private void calculatePercent(List<Goods> list) {
        double sales = editPrice;
        double total = 0;
        for (Goods goods : list) {
            // Base-labour entries count on neither side.
            if (TextUtils.equals("基础工时", goods.getType())) {
                continue;
            }
            if (goods.isSelect()) {
                sales += goods.getNowPrice();
            }
            if (goods.isCommend()) {
                total += goods.getNowPrice();
            }
        }
        if (total > 0) {
            double rate = sales / total;
            tvPercent.setVisibility(View.VISIBLE);
            tvPercent.setText(StringUtils.formatPercent(rate));
            if (rate >= 1) {
                tvPercent.setTextColor(mContext.getResources().getColor(R.color.textRed));
                tvPercent.setBackgroundResource(R.drawable.bg_frame20_red);
            } else {
                tvPercent.setTextColor(mContext.getResources().getColor(R.color.green));
                tvPercent.setBackgroundResource(R.drawable.bg_frame20_green);
            }
        }
    }

    /**
     * Returns true for this screen; onSelectGoods is the EventBus subscriber in this class.
     */
    @Override
    public boolean isEventBusOpen() {
        return true;
    }


    /**
     * Runs on the main thread. Replaces the first goods of the same type with the incoming object
     * at the same position; with no match the list is unchanged. Totals are not recomputed in this
     * method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectGoods(Goods goods1) {
        Log.i("onSelectGoods", new Gson().toJson(goods1));
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getType().equals(goods1.getType())) {
                Log.i("onSelectGoods", i + "");
                goodsList.remove(i);
                goodsList.add(i, goods1);
                break;
            }
        }
        adapter.setList(goodsList);
    }

}
