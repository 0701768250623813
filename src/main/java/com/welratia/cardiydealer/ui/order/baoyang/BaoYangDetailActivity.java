/*
 * Shows a maintenance order's goods and turns it into a settlement sheet. initData reads intent
 * extras and parses a JSON bundle into the goods, reduction-tier and extra-item lists. handleGoods
 * then sorts the goods into selected and unselected lists, which back two adapters, and works out
 * the item total, the labour total, any full-amount reduction and the amount saved. A posted
 * JSONObject event runs onChangeGoodsList, which clears and rebuilds the same state. In editable
 * mode, clicks open the goods editor with the current state serialized back to JSON, or submit the
 * order with state 2 after the user confirms.
 */
package com.welratia.cardiydealer.ui.order.baoyang;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.goods.GoodsAdapter;
import com.welratia.cardiydealer.model.Goods;
import com.welratia.cardiydealer.model.Reducition;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.AlertUtils;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;
import com.welratia.cardiydealer.view.listview.ListViewForScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaoYangDetailActivity extends BaseActivity {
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
    @BindView(R.id.lv_select)
    ListViewForScrollView lvSelect;
    @BindView(R.id.tv_no_discount_price)
    TextView tvNoDiscountPrice;
    @BindView(R.id.ll_no_discount_price)
    LinearLayout llNoDiscountPrice;
    @BindView(R.id.tv_now_distance)
    TextView tvNowDistance;
    @BindView(R.id.iv_is_show)
    ImageView ivIsShow;
    @BindView(R.id.ll_is_show)
    LinearLayout llIsShow;
    @BindView(R.id.tv_unselect_num)
    TextView tvUnselectNum;
    @BindView(R.id.lv_unselect)
    ListViewForScrollView lvUnselect;
    @BindView(R.id.tv_bottom_detail)
    TextView tvBottomDetail;
    @BindView(R.id.ll_bottom_detail)
    LinearLayout llBottomDetail;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_reducition)
    TextView tvReducition;
    @BindView(R.id.tv_price_save)
    TextView tvPriceSave;

    /**
     * Adapter over selectGoodsList, which holds the selected goods, the extra items and the
     * computed labour row.
     */
    private GoodsAdapter selectAdapter;
    /**
     * Parsed goods without the base labour item, which handleGoods takes out.
     */
    private ArrayList<Goods> allGoodsList = new ArrayList<>();
    /**
     * The "基础工时" item found in the goods. Its price is counted as labour only once a selected "机油"
     * item is found.
     */
    private Goods baseWork;
    /**
     * Extra items. Each one adds its nowPrice once to the total, whatever its buyNum.
     */
    private ArrayList<Goods> addsList = new ArrayList<>();
    private List<Goods> selectGoodsList = new ArrayList<>();
    private List<Goods> unselectGoodsList = new ArrayList<>();
    private String nowDistance;
    private String noDiscountPrice;
    /**
     * Whether the unselected list is currently expanded. The ll_is_show click toggles it.
     */
    private boolean isShowUnselect = false;
    private GoodsAdapter unselectAdapter;
    private String userid;
    private String phone;
    /**
     * True means the screen is read-only: no editing, no submitting, and the savings line is
     * shown.
     */
    private boolean isShow;
    /**
     * Full-amount reduction tiers. handleGoods applies the first one that is selected and reached.
     */
    private ArrayList<Reducition> reducitionList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_baoyang_detail;
    }

    @Override
    public boolean isEventBusOpen() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            // Flips the expanded state and swaps the arrow icon to match the visibility of the
            // list.
            case R.id.ll_is_show:
                if (isShowUnselect) {
                    isShowUnselect = false;
                    ivIsShow.setImageResource(R.drawable.icon_arrow_purple_down);
                    lvUnselect.setVisibility(View.GONE);
                } else {
                    isShowUnselect = true;
                    ivIsShow.setImageResource(R.drawable.icon_arrow_purple_top);
                    lvUnselect.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_bottom_detail:
                // Read-only mode ignores editing.
                if (isShow) {
                    return;
                }
                //编辑商品
                if (getIntent().getIntExtra("state", 0) == 1) {
                    Intent intent = new Intent(mContext, BaoYangGoodsActivity.class);
                    intent.putExtra("lastDistance", getIntent().getStringExtra("lastDistance"));
                    intent.putExtra("nowDistance", nowDistance);
                    intent.putExtra("noDiscountPrice", noDiscountPrice);
                    intent.putExtra("lastTime", getIntent().getStringExtra("lastTime"));
                    intent.putExtra("userCar", getIntent().getStringExtra("userCar"));
                    intent.putExtra("userid", userid);
                    intent.putExtra("phone", phone);
                    try {
                        JSONObject object = new JSONObject();
                        // Works on a copy, so adding baseWork back for the editor leaves
                        // allGoodsList unchanged.
                        List<Goods> list = new ArrayList<>(allGoodsList);
                        if (baseWork != null) {
                            list.add(baseWork);
                        }
                        JSONArray goodsList = new JSONArray(new Gson().toJson(list));
                        object.put("goods", goodsList);
                        // The tiers are always sent, even when empty. The "adds" key is only
                        // written when there are extra items.
                        JSONArray fullSub = new JSONArray(new Gson().toJson(reducitionList));
                        object.put("fullSub", fullSub);

                        if (addsList.size() > 0) {
                            JSONArray array = new JSONArray(new Gson().toJson(addsList));
                            object.put("adds", array);
                        }

                        intent.putExtra("goodsList", object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("orderid", getIntent().getIntExtra("orderid", 0));

                    startActivity(intent);
                }
                break;
            case R.id.tv_submit:
                // Drops repeated taps that come too quickly one after another.
                if (Utils.isFastClick()) {
                    return;
                }
                if (isShow) {
                    return;
                }
                //结算订单
                AlertUtils.showConfirmAlert("提示", "确定提交结算单？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("eId", AppApplication.getUserId() + "");
                        params.put("userguid", AppApplication.getUserGuid());
                        // State 2 is the status this screen submits for the order.
                        params.put("state", 2 + "");
                        params.put("orderid", getIntent().getIntExtra("orderid", 0) + "");
                        showProgress();
                        getDataFromServer(Request.Method.POST, ServerUrl.UPDATE_ORDER_STATE, params, JSONObject.class, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                hideProgress();
                                // A non-zero "error" field means the server refused. Its message
                                // is shown and the screen stays open.
                                if (response.optInt("error") != 0) {
                                    showToast(response.optString("message"));
                                    return;
                                }

                                showToast("提交成功");
                                // Result code 102 tells the calling screen that the settlement was
                                // submitted.
                                setResult(102);
                                finish();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                hideProgress();
                                showToast(Utils.getErrorMessage(error));
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        llIsShow.setOnClickListener(this);
        llBottomDetail.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        String ctCode = getIntent().getStringExtra("code");
        String carQRCode = getIntent().getStringExtra("carQRCode");
        userid = getIntent().getStringExtra("userid");
        phone = getIntent().getStringExtra("phone");
        tvBottomDetail.setText("编辑");
        tvSubmit.setText("提交结算单");

        // The screen is editable only when state is 1 and isShow is false. For example, state 1
        // with isShow false gives the "结算单" screen, while state 0 always gives the read-only
        // "保养明细" screen.
        isShow = getIntent().getIntExtra("state", 0) != 1 || getIntent().getBooleanExtra("isShow", false);
        if (isShow) {
            toolbarTitle.setText("保养明细");
            tvSubmit.setBackgroundResource(R.drawable.round10dp_right_gray);
            tvSubmit.setVisibility(View.GONE);
            llBottomDetail.setVisibility(View.GONE);
        } else {
            toolbarTitle.setText("结算单");
            tvSubmit.setBackgroundResource(R.drawable.round10dp_right_red);
        }

        noDiscountPrice = getIntent().getStringExtra("noDiscountPrice");
        // A missing or zero non-discount price hides that row.
        if (Utils.parseDouble(noDiscountPrice) != 0) {
            llNoDiscountPrice.setVisibility(View.VISIBLE);
        } else {
            llNoDiscountPrice.setVisibility(View.GONE);
        }
        nowDistance = getIntent().getStringExtra("nowDistance");
        tvNowDistance.setText(nowDistance);
        tvNoDiscountPrice.setText(noDiscountPrice);
        try {
            // The bundle holds "goods" and optionally "fullSub" and "adds". If it cannot be
            // parsed, the stack trace is printed and no adapters are attached.
            JSONObject object = new JSONObject(getIntent().getStringExtra("goodsList"));
            Type type = new TypeToken<List<Goods>>() {
            }.getType();
            // A Gson TypeToken supplies the generic list type that fastjson parses into.
            allGoodsList = (ArrayList<Goods>) JSON.parseObject(object.optString("goods"), type);
            if (object.has("fullSub") && StringUtils.notEmpty(object.getString("fullSub"))) {
                Type type2 = new TypeToken<List<Reducition>>() {
                }.getType();
                reducitionList = (ArrayList<Reducition>) JSON.parseObject(object.optString("fullSub"), type2);
            }

            if (object.has("adds") && StringUtils.notEmpty(object.getString("adds"))) {
                addsList = (ArrayList<Goods>) JSON.parseObject(object.optString("adds"), type);
            }

            // This must run after the isShow block, because handleGoods uses tvSubmit's visibility
            // to decide whether to show the savings.
            handleGoods();
            selectAdapter = new GoodsAdapter(mContext, false);
            // The distance is parsed to an int for the adapter, while tvNowDistance shows the raw
            // string.
            selectAdapter.setNowDistance(Utils.parseInt(getIntent().getStringExtra("nowDistance")));
            selectAdapter.setList(selectGoodsList);
            selectAdapter.setCtCode(ctCode);
            selectAdapter.setCarQRCode(carQRCode);
            selectAdapter.setUserid(userid);
            selectAdapter.setPhone(phone);
            lvSelect.setAdapter(selectAdapter);
            unselectAdapter = new GoodsAdapter(mContext, false);
            unselectAdapter.setNowDistance(Utils.parseInt(getIntent().getStringExtra("nowDistance")));
            unselectAdapter.setCtCode(ctCode);
            unselectAdapter.setCarQRCode(carQRCode);
            unselectAdapter.setUserid(userid);
            unselectAdapter.setPhone(phone);
            unselectAdapter.setList(unselectGoodsList);
            lvUnselect.setAdapter(unselectAdapter);
            // The count covers only unselected goods, not unselected extra items.
            tvUnselectNum.setText("你还有" + unselectGoodsList.size() + "项DIY自选项本次未选");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread, because it changes views and the lists behind the adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeGoodsList(JSONObject object) {
        // optString gives an empty string for a missing key. That empty string parses to zero
        // below and hides the row.
        noDiscountPrice = object.optString("noDiscountPrice");
        if (Utils.parseDouble(noDiscountPrice) != 0) {
            llNoDiscountPrice.setVisibility(View.VISIBLE);
        } else {
            llNoDiscountPrice.setVisibility(View.GONE);
        }
        // Here the value is shown formatted with two decimals, while initData shows the raw extra.
        tvNoDiscountPrice.setText(StringUtils.formatNumber2D(noDiscountPrice));
        nowDistance = object.optString("nowDistance");
        tvNowDistance.setText(nowDistance);
        // The lists are emptied before parsing. If the JSON fails, they stay empty until the next
        // event.
        allGoodsList.clear();
        addsList.clear();
        try {
            JSONObject jsonObject = new JSONObject(object.optString("goodsList"));
            Type type = new TypeToken<List<Goods>>() {
            }.getType();

            if (jsonObject.has("goods")) {
                List<Goods> list = JSON.parseObject(jsonObject.optString("goods"), type);

                allGoodsList.addAll(list);
                if (object.has("fullSub") && StringUtils.notEmpty(object.getString("fullSub"))) {
                    Type type2 = new TypeToken<List<Reducition>>() {
                    }.getType();
                    reducitionList = (ArrayList<Reducition>) JSON.parseObject(object.optString("fullSub"), type2);
                }
            }
            if (jsonObject.has("adds")) {
                addsList = (ArrayList<Goods>) JSON.parseObject(jsonObject.optString("adds"), type);
            }

            // handleGoods only appends, so both lists must be cleared first or items would be
            // listed twice. They are the same list objects that were given to the adapters in
            // initData, so notifying the adapters is enough.
            selectGoodsList.clear();
            unselectGoodsList.clear();
            handleGoods();
            selectAdapter.notifyDataSetChanged();
            unselectAdapter.notifyDataSetChanged();
            tvUnselectNum.setText("你还有" + unselectGoodsList.size() + "项DIY自选项本次未选");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits allGoodsList into selected and unselected, adds up price, labour and savings, and
     * updates the total, reduction, percent and savings views. Callers must pass empty
     * selectGoodsList and unselectGoodsList.
     */
    private void handleGoods() {
        //分类选择与未选择商品
        double price = 0;
        double gongshi = 0;
        double factPrice = 0;
        boolean isSelectGongShi = false;
        tvReducition.setVisibility(View.GONE);

        //移除baseWork
        for (int i = allGoodsList.size() - 1; i >= 0; i--) {
            if (TextUtils.equals("基础工时", allGoodsList.get(i).getType())) {
                baseWork = allGoodsList.get(i);
                allGoodsList.remove(i);
                break;
            }
        }

        for (Goods goods : allGoodsList) {
            if (!goods.isSelect()) {
                unselectGoodsList.add(goods);
            } else {
                //设置basework
                if (baseWork != null) {
                    // Base labour is added only once, at the first selected "机油" item. Diff 2
                    // means no discount, so nowPrice is used; otherwise discountPrice is used.
                    if (!isSelectGongShi && TextUtils.equals("机油", goods.getType())) {
                        gongshi = gongshi + (baseWork.getDiff() == 2 ? baseWork.getNowPrice() : baseWork.getDiscountPrice());
                        isSelectGongShi = true;
                    }
                    // The base item's selected flag stays false until a selected oil item has been
                    // seen.
                    baseWork.setSelect(isSelectGongShi);
                }
                selectGoodsList.add(goods);
                //计算价格
                if (goods.getDiff() != 2) {
                    //有折扣
                    int numD;
                    // numD is the smaller of the two remaining-discount counts, which is how many
                    // units can still get the discount.
                    if (goods.getSurplusOneNum() < goods.getSurplusAllNum()) {
                        numD = goods.getSurplusOneNum();
                    } else {
                        numD = goods.getSurplusAllNum();
                    }

                    // Example: discountPrice 80, nowPrice 100, buyNum 2, numD 3 adds 160 to the
                    // price and 40 to the savings. Labour with single 10, total 5 and a discount
                    // of 0.8 adds (20+5)*0.8=20, and 5 more goes to savings.
                    if (goods.getBuyNum() < numD) {
                        //全部打折
                        price = price + goods.getDiscountPrice() * goods.getBuyNum();
                        gongshi = gongshi + (goods.getSingleWorkHours() * goods.getBuyNum() + goods.getTotalWorkHours()) * goods.getWorkHoursDiscount();
                        factPrice = factPrice + (goods.getNowPrice() - goods.getDiscountPrice()) * goods.getBuyNum() + (goods.getSingleWorkHours() * goods.getBuyNum() + goods.getTotalWorkHours()) * (1 - goods.getWorkHoursDiscount());
                    } else {
                        //部分打折
                        price = price + goods.getDiscountPrice() * numD + goods.getNowPrice() * (goods.getBuyNum() - numD);
                        gongshi = gongshi + (goods.getSingleWorkHours() * numD + goods.getTotalWorkHours()) * goods.getWorkHoursDiscount()
                                + goods.getSingleWorkHours() * (goods.getBuyNum() - numD);
                        factPrice = factPrice + (goods.getNowPrice() - goods.getDiscountPrice()) * numD + (goods.getSingleWorkHours() * numD + goods.getTotalWorkHours()) * (1 - goods.getWorkHoursDiscount());
                    }
                } else {
                    //无折扣
                    price = price + (goods.getBuyNum() > 1 ? goods.getNowPrice() * goods.getBuyNum() : goods.getNowPrice());
                    gongshi = gongshi + (goods.getSingleWorkHours() * goods.getBuyNum() + goods.getTotalWorkHours());
                }
            }
        }

        if (addsList != null && addsList.size() > 0) {
            // Extra items are listed among the selected goods, but they add no labour and no
            // savings.
            selectGoodsList.addAll(addsList);
            for (Goods goods : addsList) {
                price = price + goods.getNowPrice();
            }
        }
        // A synthetic one-unit row carrying the summed labour as its price is added at the end of
        // the selected list, and the same amount is added to the total.
        Goods gongshiGoods = new Goods();
        gongshiGoods.setName("工时");
        gongshiGoods.setBuyNum(1);
        gongshiGoods.setSelect(true);
        gongshiGoods.setNowPrice(gongshi);
        selectGoodsList.add(gongshiGoods);
        price = price + gongshi;

        List<Goods> mlist = new ArrayList<>();
        // The percent check covers the goods plus the extras. baseWork is left out because it was
        // already removed.
        mlist.addAll(allGoodsList);
        mlist.addAll(addsList);
        calculatePercent(mlist);

        double reducitionPrice = 0;
        // Only the first selected tier in list order applies, and only when the total is at or
        // above its threshold. A total equal to the threshold gets the reduction.
        if (reducitionList != null && reducitionList.size() > 0) {
            for (Reducition reducition : reducitionList) {
                if (reducition.isIsSelect() && price >= reducition.getFullPrice()) {
                    tvReducition.setVisibility(View.VISIBLE);
                    String full = StringUtils.formatNumber(reducition.getFullPrice());
                    String sub = StringUtils.formatNumber(reducition.getReducitionPrice());
                    SpannableStringBuilder builder = new SpannableStringBuilder("已满" + full + ", 减" + sub + "元");
                    ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.textRed));
                    ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.textRed));
                    // Index 2 skips the two-character "已满" prefix. For example, with full "300"
                    // and sub "30", the text "已满300, 减30元" gets red spans on 2–5 and 8–10.
                    builder.setSpan(span, 2, ("已满" + full).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    builder.setSpan(span2, ("已满" + full + ", 减").length(), ("已满" + full + ", 减" + sub).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvReducition.setText(builder);
                    reducitionPrice = reducition.getReducitionPrice();
                    break;
                }
            }
        }

        // The displayed total is the item and labour total minus the reduction that applied, if
        // any.
        tvBottomPrice.setText(StringUtils.formatRMB2D(price - reducitionPrice));
        // The savings are the per-item discounts plus the reduction. They are only shown when the
        // submit button is hidden, which means read-only mode.
        double discountPrice = factPrice + reducitionPrice;
        //设置保省
        if (tvSubmit.getVisibility() == View.GONE) {
            tvPriceSave.setVisibility(View.VISIBLE);
            tvPriceSave.setText(String.format(getString(R.string.save_price), StringUtils.formatRMB2D(discountPrice)));
        } else {
            tvPriceSave.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the unit nowPrice of selected items against that of recommended items, without
     * multiplying by buyNum.
     */
    private void calculatePercent(List<Goods> list) {
        double total = 0;
        double commend = 0;
        for (Goods goods : list) {
            if (goods.isSelect()) {
                total += goods.getNowPrice();
            }
            if (goods.isCommend()) {
                commend += goods.getNowPrice();
            }
        }

        // If nothing is recommended, tvPercent is left exactly as it was. Otherwise 150 selected
        // against 200 recommended gives 75% in green, and any ratio at or above 1 turns red.
        if (commend > 0) {
            double percent = total / commend;
            tvPercent.setVisibility(View.VISIBLE);
            tvPercent.setText(StringUtils.formatPercent(percent));
            if (percent >= 1) {
                tvPercent.setTextColor(mContext.getResources().getColor(R.color.textRed));
                tvPercent.setBackgroundResource(R.drawable.bg_frame20_red);
            } else {
                tvPercent.setTextColor(mContext.getResources().getColor(R.color.green));
                tvPercent.setBackgroundResource(R.drawable.bg_frame20_green);
            }
        }
    }
}
