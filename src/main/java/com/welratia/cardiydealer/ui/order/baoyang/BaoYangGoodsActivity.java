/*
 * Lets a user edit the maintenance items of an existing order and save them back to the server.
 * initData reads the order's goods, full-reduction tiers and extra items from intent extras.
 * onItemChange totals the goods list and calculatePrice adds in the hand-typed extra rows in
 * llAdd; both then call updateReducition and calculatePercent to refresh the bottom bar. The
 * fields totalPrice, editPrice and cutPrice are shared between these steps, and the payable sum is
 * computed everywhere as totalPrice + editPrice - cutPrice. Saving checks the form, posts the
 * content and price, and on success sends the new content over EventBus and closes.
 */
package com.welratia.cardiydealer.ui.order.baoyang;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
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

public class BaoYangGoodsActivity extends BaseActivity implements OnItemChangeListener {
    @BindView(R.id.et_no_discount_price)
    EditText etNoDiscountPrice;
    @BindView(R.id.ll_no_discount_price)
    LinearLayout llNoDiscountPrice;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_now_distance)
    LinearLayout llNowDistance;
    @BindView(R.id.list_view)
    ListViewForScrollView listView;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_add_item)
    LinearLayout llAddItem;
    @BindView(R.id.tv_total_gongshi)
    TextView tvTotalGongshi;
    @BindView(R.id.tv_reducition)
    TextView tvReducition;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.tv_price_save)
    TextView tvPriceSave;

    @BindView(R.id.tv_bottom_detail)
    TextView tvBottomDetail;
    @BindView(R.id.ll_bottom_detail)
    LinearLayout llBottomDetail;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_now_distance)
    EditText etNowDistance;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    private GoodsAdapter adapter;
    /**
     * Goods shown in the list, without the 基础工时 entry, which initData moves into baseWork.
     */
    private List<Goods> goodsList;
    private UserCar userCar;
    /**
     * Entry of type 基础工时 kept outside goodsList. Its price joins the labor sum once when a
     * selected 机油 item exists, and it is appended back to the goods sent on save.
     */
    private Goods baseWork;
    /**
     * Extra items built from the llAdd rows. initData fills it from the loaded content and each
     * save rebuilds it.
     */
    private List<Goods> addsList = new ArrayList<>();

    /**
     * Full-reduction tiers. updateReducition marks at most one of them as selected.
     */
    private ArrayList<Reducition> reducitionList = new ArrayList<>();
    /**
     * Sum of the selected goods, labor included, before the extra rows and the tier cut.
     */
    private double totalPrice = 0;
    /**
     * Amount saved on selected goods through discounted unit prices and labor discounts.
     */
    private double totalDiscountPrice;
    /**
     * Total of the recommended (isCommend) goods. This total, not the selected total, decides
     * which tier is reached.
     */
    private double reTotalPrice = 0;
    /**
     * Sum of the non-zero prices typed into the extra rows.
     */
    private double editPrice = 0;
    /**
     * Reduction of the reached tier, or 0 when none applies. Callers zero it before calling
     * updateReducition.
     */
    private double cutPrice = 0;
    /**
     * Index into reducitionList of the chosen tier, or -1 when none is chosen.
     */
    private int selectPosition = -1;

    /**
     * Replaces the first listed goods whose type matches the incoming one, at the same position,
     * so the list keeps its order. With no match the list is left as it is. Totals are not
     * recomputed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectGoods(Goods goods) {
        Log.i("onSelectGoods", new Gson().toJson(goods));
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getType().equals(goods.getType())) {
                Log.i("onSelectGoods", "" + i);
                goodsList.remove(i);
                goodsList.add(i, goods);
                break;
            }
        }
        adapter.setList(goodsList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right_text:
                // A fast repeat tap leaves the switch without saving.
                if (Utils.isFastClick()) {
                    break;
                }
                // The checks run in order, and the first one that fails shows its toast and stops
                // the save: distance, no-discount amount, that amount against the payable sum, a
                // non-negative sum, then at least one selected item.
                if (StringUtils.isEmpty(etNowDistance)) {
                    showToast("请输入当前里程");
                    return;
                }
                if (StringUtils.isEmpty(etNoDiscountPrice.getText().toString().trim())) {
                    showToast("请输入不参与优惠金额");
                    return;
                }
                if (Utils.parseDouble(etNoDiscountPrice) > totalPrice + editPrice - cutPrice) {
                    showToast("不参与优惠金额不能大于费用合计");
                    return;
                }
                if (totalPrice + editPrice - cutPrice < 0) {
                    showToast("费用合计不能小于0");
                    return;
                }
                // A new list that shares the same Goods objects, so adding baseWork below leaves
                // goodsList unchanged.
                final List<Goods> goodsCopy = new ArrayList<>(goodsList);

                boolean select = false;
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).isSelect()) {
                        select = true;
                        break;
                    }
                }
                if (!select) {
                    showToast("请至少选择一个保养项目");
                    return;
                }
                // Each row with a name becomes one selected Goods with buyNum 1 and its price
                // rounded to 2 places. A row with no name but a non-zero price aborts the save. A
                // row with neither is skipped.
                addsList.clear();
                for (int i = 0; i < llAdd.getChildCount(); i++) {
                    EditText et_price = llAdd.getChildAt(i).findViewById(R.id.et_price);
                    EditText et_add = llAdd.getChildAt(i).findViewById(R.id.et_add);
                    double price = Utils.parseDouble(et_price);
                    if (StringUtils.notEmpty(et_add)) {
                        Goods goods = new Goods();
                        goods.setName(et_add.getText().toString());
                        goods.setNowPrice(Utils.setDecimal(Utils.parseDouble(et_price), 2));
                        goods.setSelect(true);
                        goods.setBuyNum(1);
                        addsList.add(goods);
                    } else if (price != 0) {
                        showToast("请输入项目名称");
                        addsList.clear();
                        return;
                    }
                }
                // orderid falls back to 0 when the intent lacks it.
                final Map<String, String> params1 = new HashMap<>();
                params1.put("orderid", "" + getIntent().getIntExtra("orderid", 0));
                if (baseWork != null)
                    goodsCopy.add(baseWork);
                // If building the JSON fails, the request still goes out, but without a content
                // parameter.
                try {
                    JSONObject object = new JSONObject();
                    object.put("goods", new JSONArray(new Gson().toJson(goodsCopy)));
                    object.put("fullSub", new JSONArray(new Gson().toJson(reducitionList)));
                    if (addsList.size() > 0) {
                        object.put("adds", new JSONArray(new Gson().toJson(addsList)));
                    }
                    params1.put("content", object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params1.put("price", "" + Utils.setDecimal(totalPrice + editPrice - cutPrice, 2));
                params1.put("distance", etNowDistance.getText().toString().trim());
                params1.put("noDiscountPrice", "" + Utils.setDecimal(Utils.parseDouble(etNoDiscountPrice), 2));

                showProgress();
                getDataFromServer(Request.Method.POST, ServerUrl.CHANGE_ORDER_CONTENT_AND_PRICE,
                        params1, JSONObject.class, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                hideProgress();
                                // error 0 means success. Any other value shows the server's
                                // message and keeps the screen open.
                                if (response.optInt("error") == 0) {
                                    try {
                                        // Builds the same content again for listeners. The price,
                                        // no-discount amount and distance are read from the fields
                                        // when the response arrives, not when the request was
                                        // sent. oType 0 and RefreshListEvent(10) are posted before
                                        // the screen closes.
                                        JSONObject object = new JSONObject();
                                        JSONObject object1 = new JSONObject();
                                        object1.put("goods", new JSONArray(new Gson().toJson(goodsCopy)));
                                        object1.put("fullSub", new JSONArray(new Gson().toJson(reducitionList)));
                                        if (addsList.size() > 0) {
                                            object1.put("adds", new JSONArray(new Gson().toJson(addsList)));
                                        }
                                        object.put("goodsList", object1.toString());

                                        object.put("price", "" + Utils.setDecimal(totalPrice + editPrice - cutPrice, 2));
                                        object.put("noDiscountPrice", "" + Utils.setDecimal(Utils.parseDouble(etNoDiscountPrice), 2));
                                        object.put("nowDistance", etNowDistance.getText().toString().trim());
                                        object.put("oType", 0);
                                        EventBus.getDefault().post(object);
                                        EventBus.getDefault().post(new RefreshListEvent(10));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // The screen closes even when the EventBus payload could not
                                    // be built.
                                    finish();
                                } else {
                                    showToast(response.optString("message"));
                                }
                            }
                        }, error -> {
                            hideProgress();
                            showToast(Utils.getErrorMessage(error));
                        }
                );
                break;
            case R.id.ll_add_item:
                addEmptyItem();
                break;
            case R.id.ll_no_discount_price:
                // Focus and the soft keyboard are requested on a new Handler after a 100 ms delay,
                // not directly in the tap.
                new Handler().postDelayed(() -> {
                    etNoDiscountPrice.setFocusable(true);
                    etNoDiscountPrice.setFocusableInTouchMode(true);
                    etNoDiscountPrice.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) etNoDiscountPrice.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etNoDiscountPrice, 0);
                }, 100);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        toolbarTitle.setText("修改明细");
        toolbarRightText.setText("保存");
        llBottomDetail.setVisibility(View.GONE);
        tvSubmit.setVisibility(View.GONE);

        etNowDistance.setText(getIntent().getStringExtra("nowDistance"));
        etNoDiscountPrice.setText(StringUtils.formatNumber2D(getIntent().getStringExtra("noDiscountPrice")));
        // The userCar extra must parse to an object, since its getters are called right away. A
        // null car type or QR code is passed to the adapter as an empty string.
        userCar = new Gson().fromJson(getIntent().getStringExtra("userCar"), UserCar.class);
        adapter = new GoodsAdapter(context);
        adapter.setCtCode(userCar.getCarType() == null ? "" : userCar.getCarType().getCode());
        adapter.setCarQRCode(userCar.getCarQRCode() != null ? userCar.getCarQRCode() : "");
        adapter.setUserid(getIntent().getStringExtra("userid"));
        adapter.setPhone(getIntent().getStringExtra("phone"));
        adapter.setNowDistance(Utils.parseInt(getIntent().getStringExtra("nowDistance")));
        listView.setAdapter(adapter);
        try {
            // The goodsList extra is a JSON object string that holds goods and may also hold
            // fullSub and adds.
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("goodsList"));
            Type type = new TypeToken<List<Goods>>() {
            }.getType();
            goodsList = JSON.parseObject(jsonObject.optString("goods"), type);
            if (goodsList != null && goodsList.size() > 0) {
                // Searches from the end. When several 基础工时 entries exist, only the last one is
                // moved into baseWork and the others stay in the list.
                for (int i = goodsList.size() - 1; i >= 0; i--) {
                    if (TextUtils.equals("基础工时", goodsList.get(i).getType())) {
                        baseWork = goodsList.get(i);
                        goodsList.remove(i);
                        break;
                    }
                }
                adapter.setList(goodsList);

                // fullSub is read only when goods is non-empty. Otherwise the tier list stays
                // empty and onItemChange is not run.
                if (jsonObject.has("fullSub") && StringUtils.notEmpty(jsonObject.getString("fullSub"))) {
                    reducitionList = JSON.parseObject(jsonObject.optString("fullSub"), new TypeToken<List<Reducition>>() {
                    }.getType());
                }
                onItemChange();
            }
            // Extra rows are rebuilt even when goods is empty. addItem sets each price before
            // attaching its watcher, so no recalculation runs per row. The single calculatePrice
            // afterwards adds the row prices to the totals that onItemChange produced.
            if (jsonObject.has("adds") && !jsonObject.isNull("adds") && StringUtils.notEmpty(jsonObject.getString("adds"))) {
                addsList = JSON.parseObject(jsonObject.optString("adds"), type);
                if (addsList != null && addsList.size() > 0) {
                    for (Goods goods : addsList) {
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
    public int getLayoutId() {
        return R.layout.activity_baoyang_goods;
    }

    @Override
    public boolean isEventBusOpen() {
        return true;
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        // adapter is created in initData, which must have run before this.
        adapter.setOnItemChangeListener(this);
        toolbarRightText.setOnClickListener(this);
        llAddItem.setOnClickListener(this);
        llNoDiscountPrice.setOnClickListener(this);
        etNoDiscountPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clamps the amount to the payable sum when it exceeds a positive sum. For
                // example, 500 typed against a sum of 320 becomes 320 and is selected for
                // retyping. The setText fires this watcher again, which then does nothing because
                // the value is no longer greater. With a sum of 0 or less nothing is clamped, and
                // the save check catches it instead.
                if (StringUtils.notEmpty(s.toString()) && Utils.parseDouble(etNoDiscountPrice) > (totalPrice + editPrice - cutPrice)
                        && (totalPrice + editPrice - cutPrice) > 0) {
                    showToast("不参与优惠金额不能大于总金额");
                    etNoDiscountPrice.setText(StringUtils.formatNumber(totalPrice + editPrice - cutPrice));
                    etNoDiscountPrice.selectAll();
                }
            }
        });
    }

    /**
     * Recomputes only the extra-row sum and the tier cut. totalPrice and totalDiscountPrice are
     * reused from the last onItemChange, so changes to goods must go through onItemChange. Both
     * counters are zeroed first because updateReducition sets cutPrice only when a tier is met.
     */
    final void calculatePrice() {
        tvPriceSave.setVisibility(View.GONE);
        editPrice = 0;
        cutPrice = 0;
        for (int i = 0; i < llAdd.getChildCount(); i++) {
            EditText editText = llAdd.getChildAt(i).findViewById(R.id.et_price);
            double price = Utils.parseDouble(editText);
            if (price != 0) {
                editPrice += price;
            }
        }
        updateReducition();
        tvBottomPrice.setText(StringUtils.formatRMB2D(totalPrice + editPrice - cutPrice));
        // Savings are shown only when positive; the label was hidden at the top of the method.
        if (totalDiscountPrice + cutPrice > 0) {
            tvPriceSave.setVisibility(View.VISIBLE);
            tvPriceSave.setText(String.format(getString(R.string.save_price),
                    StringUtils.formatRMB2D(totalDiscountPrice + cutPrice)));
        }
        calculatePercent(goodsList);
    }


    /**
     * Rebuilds the goods totals from scratch. editPrice is kept from the last calculatePrice, so
     * the extra rows stay in the payable sum.
     */
    @Override
    public void onItemChange() {
        totalPrice = 0;
        totalDiscountPrice = 0;
        reTotalPrice = 0;
        cutPrice = 0;
        tvPriceSave.setVisibility(View.GONE);
        // gongshi collects labor charges. They are shown on their own and added to totalPrice
        // after the loop.
        double gongshi = 0;
        boolean isEngLee = false;
        boolean isEngAdd = false;
        for (Goods goods : goodsList) {
            if (goods.isSelect()) {
                // The baseWork charge is added once, at the first selected 机油 item, at its
                // discounted price unless its diff is 2. Its select flag is rewritten at each
                // selected item and ends true once a selected 机油 item has been visited. With no
                // selected items the flag is not touched.
                if (baseWork != null) {
                    if (!isEngLee && TextUtils.equals("机油", goods.getType())) {
                        isEngLee = true;
                        gongshi += baseWork.getDiff() != 2 ? baseWork.getDiscountPrice() : baseWork.getNowPrice();
                    }
                    baseWork.setSelect(isEngLee);
                }

                // Items whose diff is not 2 get discounted prices only up to maxNum, the smaller
                // of surplusOneNum and surplusAllNum.
                if (goods.getDiff() != 2) {
                    int maxNum = goods.getSurplusOneNum() < goods.getSurplusAllNum() ? goods.getSurplusOneNum() : goods.getSurplusAllNum();
                    // Below the cap every unit is discounted. Labor is totalWorkHours plus
                    // singleWorkHours per unit and is charged at workHoursDiscount. The rest of
                    // the labor counts as savings, together with the unit price gap.
                    if (goods.getBuyNum() < maxNum) {
                        totalPrice += goods.getDiscountPrice() * goods.getBuyNum();
                        double workHoursDiscounTotal = goods.getTotalWorkHours()
                                + goods.getSingleWorkHours() * goods.getBuyNum();
                        double gongshiDiscount = workHoursDiscounTotal * goods.getWorkHoursDiscount();
                        double discount = (goods.getNowPrice() - goods.getDiscountPrice()) * goods.getBuyNum()
                                + workHoursDiscounTotal * (1 - goods.getWorkHoursDiscount());

                        totalDiscountPrice += discount;
                        goods.setBuydiscountNum(goods.getBuyNum());
                        gongshi += gongshiDiscount;
                    } else {  //超出折扣部分
                        double workHoursDiscounTotal = goods.getTotalWorkHours() + goods.getSingleWorkHours() * maxNum;
                        totalPrice += goods.getDiscountPrice() * maxNum
                                + goods.getNowPrice() * (goods.getBuyNum() - maxNum);
                        double gongshiDiscount = workHoursDiscounTotal * goods.getWorkHoursDiscount()
                                + goods.getSingleWorkHours() * (goods.getBuyNum() - maxNum);
                        gongshi += gongshiDiscount;
                        double discount = (goods.getNowPrice() - goods.getDiscountPrice()) * maxNum
                                + workHoursDiscounTotal * (1 - goods.getWorkHoursDiscount());

                        totalDiscountPrice += discount;
                        goods.setBuydiscountNum(maxNum);
                    }
                } else {
                    if (goods.getBuyNum() > 1)
                        totalPrice += goods.getNowPrice() * goods.getBuyNum();
                    else
                        totalPrice += goods.getNowPrice();
                    gongshi += goods.getTotalWorkHours() + goods.getSingleWorkHours() * goods.getBuyNum();
                }
            }

            // Recommended items are totalled into reTotalPrice with the same pricing, labor
            // included, whether or not they are selected. The baseWork charge is added once, at
            // the first recommended 机油 item.
            if (goods.isCommend()) {
                if (goods.getDiff() != 2) {
                    int num = goods.getSurplusOneNum() < goods.getSurplusAllNum() ? goods.getSurplusOneNum() : goods.getSurplusAllNum();
                    if (goods.getBuyNum() < num) {
                        reTotalPrice += goods.getDiscountPrice() * goods.getBuyNum();
                        double workHoursDiscounTotal = goods.getTotalWorkHours() + goods.getSingleWorkHours() * goods.getBuyNum();
                        reTotalPrice += workHoursDiscounTotal * goods.getWorkHoursDiscount();
                    } else {
                        double workHoursDiscounTotal = goods.getTotalWorkHours() + goods.getSingleWorkHours() * num;

                        reTotalPrice += goods.getDiscountPrice() * num
                                + goods.getNowPrice() * (goods.getBuyNum() - num);
                        reTotalPrice += workHoursDiscounTotal * goods.getWorkHoursDiscount()
                                + goods.getSingleWorkHours() * (goods.getBuyNum() - num);
                    }
                } else {
                    if (goods.getBuyNum() > 1)
                        reTotalPrice += goods.getNowPrice() * goods.getBuyNum();
                    else
                        reTotalPrice += goods.getNowPrice();

                    reTotalPrice += goods.getTotalWorkHours() + goods.getSingleWorkHours() * goods.getBuyNum();
                }

                if (baseWork != null && !isEngAdd && TextUtils.equals("机油", goods.getType())) {
                    isEngAdd = true;
                    if (baseWork.getDiff() != 2)
                        reTotalPrice += baseWork.getDiscountPrice();
                    else
                        reTotalPrice += baseWork.getNowPrice();
                }
            }
        }

        totalPrice += gongshi;

        // With no tiers, cutPrice stays 0 from the reset above.
        if (reducitionList != null && reducitionList.size() > 0) {
            updateReducition();
        }

        tvBottomPrice.setText(StringUtils.formatRMB2D(totalPrice + editPrice - cutPrice));
        if (totalDiscountPrice + cutPrice > 0) {
            tvPriceSave.setVisibility(View.VISIBLE);
            tvPriceSave.setText(String.format(getString(R.string.save_price),
                    StringUtils.formatRMB2D(totalDiscountPrice + cutPrice)));
        }
        tvTotalGongshi.setText(StringUtils.formatRMB2D(gongshi));
        calculatePercent(goodsList);
    }

    /**
     * Picks the tier from reTotalPrice, but grants its cut only when totalPrice + editPrice also
     * reaches its fullPrice. Otherwise it shows how much is still missing and leaves cutPrice as
     * the caller set it. For example, tiers 300/20 and 500/50 with reTotalPrice 520 pick the
     * second; a payable base of 450 then shows 满500, 减50元, 还差50元.
     */
    private void updateReducition() {
        tvReducition.setVisibility(View.GONE);
        // Clears every tier first, also one that came selected with the loaded content. Otherwise a
        // tier that is no longer reached would stay flagged.
        for (Reducition reducition : reducitionList) {
            reducition.setIsSelect(false);
        }
        selectPosition = -1;
        // Keeps the last tier in list order whose fullPrice is at or below reTotalPrice. A
        // total exactly equal to fullPrice qualifies.
        for (int i = 0; i < reducitionList.size(); i++) {
            if (reTotalPrice >= reducitionList.get(i).getFullPrice()) {
                if (selectPosition >= 0) {
                    reducitionList.get(selectPosition).setIsSelect(false);
                }
                reducitionList.get(i).setIsSelect(true);
                selectPosition = i;
            }
        }
        if (selectPosition >= 0) {
            tvReducition.setVisibility(View.VISIBLE);
            if (totalPrice + editPrice >= reducitionList.get(selectPosition).getFullPrice()) {
                cutPrice = reducitionList.get(selectPosition).getReducitionPrice();
                String full = StringUtils.formatNumber(reducitionList.get(selectPosition).getFullPrice());
                String cha = StringUtils.formatNumber(reducitionList.get(selectPosition).getReducitionPrice() );
                SpannableStringBuilder builder = new SpannableStringBuilder("已满" + full + ", 减" + cha + "元");
                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.textRed));
                // Colours the two amounts. For full 300 and cut 20, the text 已满300, 减20元 gets
                // spans from 2 to 5 and from 8 to 10.
                builder.setSpan(foregroundColorSpan, 2, ("已满" + full).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.textRed));
                builder.setSpan(foregroundColorSpan2, ("已满" + full + ", 减").length(), ("已满" + full + ", 减" + cha).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                tvReducition.setText(builder);
            } else {
                String full = StringUtils.formatNumber(reducitionList.get(selectPosition).getFullPrice());
                String cha = StringUtils.formatNumber(reducitionList.get(selectPosition).getReducitionPrice() );
                String chu = StringUtils.formatNumber(reducitionList.get(selectPosition).getFullPrice() - totalPrice - editPrice);
                SpannableStringBuilder builder = new SpannableStringBuilder("满" + full + ", 减" + cha + "元, 还差" + chu + "元");
                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.textRed));
                // Same colouring with a one-character prefix. In 满300, 减20元, 还差50元 the spans cover
                // 1 to 4, 7 to 9 and 14 to 16.
                builder.setSpan(foregroundColorSpan, 1, ("满" + full).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.textRed));
                builder.setSpan(foregroundColorSpan2, ("满" + full + ", 减").length(), ("满" + full + ", 减" + cha).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.textRed));
                builder.setSpan(foregroundColorSpan3, ("满" + full + ", 减" + cha + "元, 还差").length(), ("满" + full + ", 减" + cha + "元, 还差" + chu).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                tvReducition.setText(builder);
            }
        }
    }

    /**
     * Appends a blank extra row to llAdd. The row's views are looked up through the row itself, so
     * each row's listeners act only on its own fields.
     */
    private void addEmptyItem() {
        final LinearLayout item = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_baoyang_add, llAdd, false);
        ImageView iv_delete = item.findViewById(R.id.iv_delete);
        EditText et_add = item.findViewById(R.id.et_add);
        LinearLayout ll_input = item.findViewById(R.id.ll_input);
        EditText et_price = item.findViewById(R.id.et_price);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An untouched row is removed at once with no recalculation, since a zero price
                // adds nothing to editPrice. A filled row is removed only after confirmation, and
                // the totals are then recalculated.
                if (StringUtils.isEmpty(et_add.getText().toString()) && Utils.parseDouble(et_price) == 0) {
                    llAdd.removeView(item);
                } else {
                    AlertUtils.showConfirmAlert("提示", "是否删除？", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            llAdd.removeView(item);
                            calculatePrice();
                        }
                    });
                }
            }
        });
        ll_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_price.requestFocus();
            }
        });
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When Utils.isMoney rejects the parsed value, the text is replaced with the
                // result of Utils.formatInputMoney, which fires this watcher again. calculatePrice
                // runs only for an accepted value.
                double money = Utils.parseDouble(s.toString());
                if (!Utils.isMoney(money)) {
                    et_price.setText(Utils.formatInputMoney(money));
                } else {
                    calculatePrice();
                }
            }
        });
        et_price.setOnFocusChangeListener((v, hasFocus) -> {
            // Leaving the field rewrites it to two decimals, which fires the watcher and
            // recalculates.
            if (!hasFocus) {
                et_price.setText(StringUtils.formatNumber2D(et_price.getText().toString().trim()));
            }
        });

        llAdd.addView(item);
    }

    /**
     * Builds the same row as addEmptyItem, prefilled with a name and a price. The texts are set
     * before the listeners are attached, so filling the row does not trigger calculatePrice.
     */
    private void addItem(final String name, double price) {
        final LinearLayout item = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_baoyang_add, llAdd, false);
        ImageView iv_delete = item.findViewById(R.id.iv_delete);
        EditText et_add = item.findViewById(R.id.et_add);
        LinearLayout ll_input = item.findViewById(R.id.ll_input);
        EditText et_price = item.findViewById(R.id.et_price);
        et_add.setText(name);
        et_price.setText(StringUtils.formatNumber2D(price));
        iv_delete.setOnClickListener(view -> {
                    if (StringUtils.isEmpty(et_add.getText().toString()) && Utils.parseDouble(et_price) == 0) {
                        llAdd.removeView(item);
                    } else {
                        AlertUtils.showConfirmAlert("提示", "是否删除？", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                llAdd.removeView(item);
                                calculatePrice();
                            }
                        });
                    }
                }
        );
        ll_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_price.requestFocus();
            }
        });
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double money = Utils.parseDouble(s.toString());
                if (!Utils.isMoney(money)) {
                    et_price.setText(Utils.formatInputMoney(money));
                } else {
                    calculatePrice();
                }
            }
        });
        et_price.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                et_price.setText(StringUtils.formatNumber2D(et_price.getText().toString().trim()));
            }
        });

        llAdd.addView(item);
    }

    /**
     * Compares the list price of selected goods plus the extra-row sum against the list price of
     * recommended goods, counting nowPrice once per item regardless of buyNum. For example,
     * selected 300 plus extras 50 against 400 recommended gives 0.875, shown green; a ratio of 1
     * or more is shown red. The local reTotalPrice is separate from the field of the same name.
     * When nothing is recommended, the label is left as it was.
     */
    private void calculatePercent(List<Goods> list) {
        double zhutong = editPrice;
        double reTotalPrice = 0;
        for (Goods goods : list) {
            // 基础工时 entries are left out of both sums.
            if (TextUtils.equals("基础工时", goods.getType())) {
                continue;
            }
            if (goods.isSelect())
                zhutong += goods.getNowPrice();

            if (goods.isCommend()) {
                reTotalPrice += goods.getNowPrice();
            }
        }
        if (reTotalPrice > 0) {
            double percent = zhutong / reTotalPrice;
            tvPercent.setVisibility(View.VISIBLE);
            tvPercent.setText(StringUtils.formatPercent(percent));
            if (percent >= 1) {
                tvPercent.setTextColor(context.getResources().getColor(R.color.textRed));
                tvPercent.setBackgroundResource(R.drawable.bg_frame20_red);
            } else {
                tvPercent.setTextColor(context.getResources().getColor(R.color.green));
                tvPercent.setBackgroundResource(R.drawable.bg_frame20_green);
            }
        }
    }
}
