/*
 * Shows a tire order's settlement sheet: the one selected tire with its price, tags and promo
 * badges, a list of selected services, add-ons and a labour-hours row, plus the total and the
 * savings. The goods arrive as a JSON string in the "goodsList" intent extra, which initData
 * parses into three lists, and handleGoods turns them into shown prices and totals. In editable
 * mode the bottom bar re-serializes the lists and passes them to an edit screen. An EventBus event
 * in the same JSON shape then replaces the lists and reruns handleGoods. Submitting posts an order
 * state change and closes the screen with result code 102.
 */
package com.welratia.cardiydealer.ui.order.tire;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.order.ItemSimpleAdapter;
import com.welratia.cardiydealer.model.ItemSimple;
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

public class TireDetailActivity extends BaseActivity {

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.ll_bottom_detail)
    LinearLayout llBottomDetail;
    @BindView(R.id.tv_price_save)
    TextView tvPriceSave;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.tv_bottom_detail)
    TextView tvBottomDetail;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.ll_tire_model)
    LinearLayout llTireModel;
    @BindView(R.id.tv_tire_model)
    TextView tvTireModel;

    /**
     * Created in initData before handleGoods runs, because handleGoods hands its row list to this
     * adapter. The rows are selected services, add-ons and the hours row, not the tire itself.
     */
    private ItemSimpleAdapter selectAdapter;

    /**
     * Tire candidates parsed from the "tire" key. Only the first entry with isSelect true is
     * shown, priced and opened in the detail screen.
     */
    private ArrayList<ItemSimple> allGoodsList = new ArrayList<>();
    /**
     * Add-on items from the "adds" key. Each is added to the total at its price, and no savings
     * are counted for it.
     */
    private ArrayList<ItemSimple> addsList = new ArrayList<>();
    /**
     * True for read-only viewing. initData sets it when the intent state is not 1 or the isShow
     * extra is true; it hides submit and the edit bar and blocks submit clicks.
     */
    private boolean isShow;
    @BindView(R.id.iv_tire)
    ImageView ivTire;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price_origin)
    TextView tvPriceOrigin;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_no_discount_price)
    LinearLayout llNoDiscountPrice;
    @BindView(R.id.tv_no_discount_price)
    TextView tvNoDiscountPrice;
    @BindView(R.id.fl_tag)
    FlexboxLayout flTag;
    /**
     * Raw string from the intent or the last event. It is forwarded unchanged to the edit screen,
     * and its panel is shown only when it parses to a nonzero number.
     */
    private String noDiscountPrice;
    @BindView(R.id.tv_is_special)
    TextView tvIsSpecial;
    @BindView(R.id.tv_is_seckill)
    TextView tvIsSeckill;
    /**
     * Tire quantity from "tireBuyNum". In handleGoods it multiplies the tire price, the per-unit
     * work hours and the "动平衡" service.
     */
    private int buyNum;
    /**
     * Other services from "tireOthers". Unlike the tire and add-on lists, the event handler keeps
     * the previous contents when this key is absent.
     */
    private List<ItemSimple> otherList = new ArrayList<>();
    private boolean isShowUnselect = false;
    @BindView(R.id.lv_select)
    ListViewForScrollView lvSelect;

    @Override
    public void onClick(View view) {
        // Every view registered in bindListener reaches this switch; ids without a case do
        // nothing.
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_submit:
                // The fast-click guard stops a double tap from opening two confirmations and
                // sending two POSTs.
                if (Utils.isFastClick()) {
                    return;
                }

                if (isShow) {
                    return;
                }

                AlertUtils.showConfirmAlert("提示", "确定提交结算单？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The order moves to state "2". orderid defaults to 0 when the extra is
                        // missing.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("eId", AppApplication.getUserId() + "");
                        params.put("userguid", AppApplication.getUserGuid());
                        params.put("state", "2");
                        params.put("orderid", getIntent().getIntExtra("orderid", 0) + "");
                        showProgress();
                        getDataFromServer(Request.Method.POST, ServerUrl.UPDATE_ORDER_STATE, params,
                                JSONObject.class,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response2) {
                                        // The server reports failure in the body as a nonzero
                                        // "error" with a "message", so a successful HTTP response
                                        // can still end as an error toast here.
                                        hideProgress();
                                        int error = response2.optInt("error");
                                        if (error != 0) {
                                            showToast(response2.optString("message"));
                                            return;
                                        }
                                        showToast("提交成功");
                                        // Result code 102 tells the caller the settlement was
                                        // submitted. The screen closes only on success, so after a
                                        // failure the user can try again.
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
            case R.id.ll_select:
            case R.id.ll_detail:
                if (Utils.isFastClick()) {
                    return;
                }
                // Opens the detail screen for the first selected tire and returns. With no
                // selected tire the click does nothing.
                for (ItemSimple item : allGoodsList) {
                    if (item.isSelect()) {
                        Intent i = new Intent(mContext, ItemGoodsInfoActivity.class);
                        i.putExtra("id", item.getId());
                        i.putExtra("gType", item.getType());
                        i.putExtra("oType", 11);
                        i.putExtra("isShow", true);
                        i.putExtra("buyNum", item.getBuyNum());
                        i.putExtra("userid", getIntent().getStringExtra("userid"));
                        i.putExtra("phone", getIntent().getStringExtra("phone"));
                        i.putExtra("ctCode", getIntent().getStringExtra("ctCode"));
                        i.putExtra("carQRCode", getIntent().getStringExtra("carQRCode"));
                        // Discount and quota extras are sent only for discounted items (diff other
                        // than 2), so the detail screen gets a regular-priced tire without them.
                        if (item.getDiff() != 2) {
                            i.putExtra("discountPrice", item.getDiscountPrice());
                            i.putExtra("surplusOneNum", item.getSurplusOneNum());
                            i.putExtra("surplusAllNum", item.getSurplusAllNum());
                            i.putExtra("diff", item.getDiff());
                        }
                        mContext.startActivity(i);
                        return;
                    }
                }
                break;
            case R.id.ll_bottom_detail:
                // Editing needs both not read-only and state 1. isShow is already true whenever
                // state is not 1, so the second test repeats that condition.
                if (!isShow && getIntent().getIntExtra("state", 0) == 1) {
                    Intent i = new Intent(mContext, UpdateTireDetailActivity.class);

                    i.putExtra("noDiscountPrice", noDiscountPrice);
                    i.putExtra("userCar", getIntent().getStringExtra("userCar"));

                    // Rebuilds the same JSON shape that initData reads ("tire", "tireOthers",
                    // "tireBuyNum", "tireSize", "adds"), so the edit screen can send it back
                    // through onChangeGoodsList.
                    JSONObject jo = new JSONObject();

                    try {
                        jo.put("tire", new JSONArray(new Gson().toJson(allGoodsList)));
                        jo.put("tireOthers", new JSONArray(new Gson().toJson(otherList)));
                        jo.put("tireBuyNum", buyNum);
                        jo.put("tireSize", tvTireModel.getText().toString());
                        // "adds" is written only when non-empty; initData leaves the list empty
                        // when the key is absent.
                        if (addsList.size() > 0) {
                            jo.put("adds", new JSONArray(new Gson().toJson(addsList)));
                        }
                        i.putExtra("goodsList", jo.toString());
                    } catch (JSONException e) {
                        // If serialization fails, the goodsList extra is left out, but the edit
                        // screen is still started with the other extras.
                        e.printStackTrace();
                    }
                    i.putExtra("userid", getIntent().getStringExtra("userid"));
                    i.putExtra("phone", getIntent().getStringExtra("phone"));
                    i.putExtra("ctCode", getIntent().getStringExtra("ctCode"));
                    i.putExtra("carQRCode", getIntent().getStringExtra("carQRCode"));
                    i.putExtra("orderid", getIntent().getIntExtra("orderid", 0));
                    startActivity(i);
                }
                break;
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
        llBottomDetail.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        llSelect.setOnClickListener(this);
        llDetail.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tvPriceSave.setVisibility(View.VISIBLE);
        tvSubmit.setText("提交结算单");

        // Worked case: state 1 with no isShow extra gives false, which is editable. State 2 gives
        // true whatever the extra says.
        isShow = getIntent().getIntExtra("state", 0) != 1 || getIntent().getBooleanExtra("isShow", false);

        if (isShow) {
            toolbarTitle.setText("明细");
            tvSubmit.setVisibility(View.GONE);
            llBottomDetail.setVisibility(View.GONE);
        } else {
            toolbarTitle.setText("结算单");
            tvSubmit.setText("提交结算单");
            tvBottomDetail.setText("编辑");
            tvSubmit.setBackgroundResource(R.drawable.round10dp_right_red);
        }

        noDiscountPrice = getIntent().getStringExtra("noDiscountPrice");
        // Utils.parseDouble decides visibility, so any value that parses to zero hides the panel.
        // The raw text is still set on the label.
        if (Utils.parseDouble(noDiscountPrice) != 0) {
            llNoDiscountPrice.setVisibility(View.VISIBLE);
        } else {
            llNoDiscountPrice.setVisibility(View.GONE);
        }
        tvNoDiscountPrice.setText(noDiscountPrice);

        try {

            JSONObject data = new JSONObject(getIntent().getStringExtra("goodsList"));

            // The Gson TypeToken only supplies a generic List<ItemSimple> type. fastjson does the
            // parsing, and its exceptions are caught separately below.
            Type type = new TypeToken<List<ItemSimple>>() {
            }.getType();

            allGoodsList = (ArrayList) com.alibaba.fastjson.JSON.parseObject(data.optString("tire"), type);

            // A key that is missing or holds an empty string leaves the list as its initial empty
            // instance.
            if (data.has("adds") && StringUtils.notEmpty(data.getString("adds"))) {
                addsList = (ArrayList) com.alibaba.fastjson.JSON.parseObject(data.optString("adds"), type);
            }

            if (data.has("tireOthers") && StringUtils.notEmpty(data.getString("tireOthers"))) {
                otherList = (List) com.alibaba.fastjson.JSON.parseObject(data.optString("tireOthers"), type);
            }

            // The adapter must exist before handleGoods, which calls setList on it.
            selectAdapter = new ItemSimpleAdapter(mContext, false);
            lvSelect.setAdapter(selectAdapter);

            tvTireModel.setText(data.optString("tireSize"));
            buyNum = data.optInt("tireBuyNum");

            handleGoods();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeGoodsList(JSONObject item) {
        noDiscountPrice = item.optString("noDiscountPrice");
        if (Utils.parseDouble(noDiscountPrice) != 0) {
            llNoDiscountPrice.setVisibility(View.VISIBLE);
        } else {
            llNoDiscountPrice.setVisibility(View.GONE);
        }
        // Here the value is formatted to two decimals, whereas initData shows the intent value
        // unformatted.
        tvNoDiscountPrice.setText(StringUtils.formatNumber2D(noDiscountPrice));

        // The tire and add-on lists are cleared first, so a payload without those keys leaves them
        // empty. otherList is not cleared.
        allGoodsList.clear();
        addsList.clear();
        try {
            JSONObject data = new JSONObject(item.optString("goodsList"));

            Type type = new TypeToken<List<ItemSimple>>() {
            }.getType();

            if (data.has("tire")) {
                List<ItemSimple> mixList = (List) com.alibaba.fastjson.JSON.parseObject(data.optString("tire"),
                        type);
                allGoodsList.addAll(mixList);
            }

            if (data.has("adds")) {
                addsList = (ArrayList) com.alibaba.fastjson.JSON.parseObject(data.optString("adds"), type);
            }
            if (data.has("tireOthers")) {
                otherList = (List) com.alibaba.fastjson.JSON.parseObject(data.optString("tireOthers"), type);
            }
            tvTireModel.setText(data.optString("tireSize"));
            buyNum = data.optInt("tireBuyNum");

            handleGoods();

            // handleGoods has already called setList with a new row list; this notify refreshes
            // the adapter once more.
            selectAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleGoods() {
        // Totals are rebuilt from zero on every call, so calling it again after the lists change
        // gives fresh figures rather than adding to the old ones.
        double totalPrice = 0;
        double totalWorkingHours = 0;
        double savePrice = 0;
        boolean tireShown = false;

        for (ItemSimple item : allGoodsList) {
            // Only the first selected tire is used; the break below skips any later selected
            // entries.
            if (item.isSelect()) {

                if (StringUtils.notEmpty(item.getLogo())) {
                    Glide.with(mContext).load(item.getLogo()).into(ivTire);
                }
                tvName.setText(item.getContent());

                if (item.getDiff() != 2) {
                    tvPriceOrigin.setText(StringUtils.formatRMB2D(item.getOldPrice()));
                    // Adds strike-through to the paint's existing flags.
                    tvPriceOrigin.getPaint().setFlags(tvPriceOrigin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvPrice.setText(StringUtils.formatRMB2D(item.getDiscountPrice()));
                } else {
                    tvPrice.setText(StringUtils.formatRMB2D(item.getPrice()));
                    tvPriceOrigin.setText("");
                }
                tvNum.setText("x" + buyNum);

                // Turns a JSON-style array string into tags. ["A","B"] loses its brackets and
                // quotes to become A,B, which then splits into two tag views.
                String label = TextUtils.replace(item.getLabel(), new String[]{"[", "]"}, new String[]{"", ""}).toString()
                        .replaceAll("\"", "");


                // Old tags are removed so that repeated calls do not stack duplicates.
                flTag.removeAllViews();

                for (String s : TextUtils.split(label, ",")) {
                    TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_text, flTag,
                            false);
                    textView.setText(s);
                    flTag.addView(textView);
                }

                tvIsSpecial.setVisibility(item.getDiff() == 0 ? View.VISIBLE : View.GONE);
                tvIsSeckill.setVisibility(item.getDiff() == 1 ? View.VISIBLE : View.GONE);


                if (item.getDiff() == 2) { // regular price, no discount
                    int mTireSpecialNum = 0;
                    // A quantity above 1 multiplies the price. A buyNum of 1, 0 or less still adds
                    // exactly one unit's price.
                    if (buyNum > 1) {
                        mTireSpecialNum = buyNum;
                        totalPrice += item.getPrice() * mTireSpecialNum;
                    } else {
                        totalPrice += item.getPrice();
                    }


                    // Hours are a fixed part plus a per-unit part times buyNum, charged in full.
                    // Savings here count only the tire price gap.
                    totalWorkingHours += item.getTotalWorkHours() + item.getSingleWorkHours() * buyNum;

                    savePrice += (item.getOldPrice() - item.getPrice()) * buyNum;
                } else {
                    // discounted units are limited by the smaller of the two remaining quotas
                    int surplusNum = item.getSurplusOneNum() < item.getSurplusAllNum() ? item.getSurplusOneNum()
                            : item.getSurplusAllNum();
                    // Worked case: quotas 2 and 5 give surplusNum 2. buyNum 1 takes this branch,
                    // all at the discount price with discounted hours. buyNum 4 takes the else
                    // branch: 2 units at the discount price and 2 at full price.
                    if (buyNum < surplusNum) {
                        totalPrice += item.getDiscountPrice() * buyNum;
                        totalWorkingHours += (item.getTotalWorkHours() + item.getSingleWorkHours() * buyNum) * item.getWorkHoursDiscount();
                        savePrice += (item.getPrice() - item.getDiscountPrice()) * buyNum + (item.getTotalWorkHours() + item.getSingleWorkHours() * buyNum) * (1 - item.getWorkHoursDiscount());
                    } else {
                        // When buyNum equals surplusNum, the full-price term is zero, so the
                        // result matches the branch above. Beyond the quota, only single-unit
                        // hours are added, undiscounted.
                        totalPrice += item.getDiscountPrice() * (surplusNum)
                                + item.getPrice() * (buyNum - surplusNum);
                        totalWorkingHours += (item.getTotalWorkHours() + item.getSingleWorkHours() * (surplusNum)) * item.getWorkHoursDiscount()
                                + item.getSingleWorkHours() * (buyNum - surplusNum);
                        // Savings combine the discounted tires' price gap with the part of their
                        // hours removed by the hours discount. Units above the quota add no
                        // savings.
                        savePrice += (item.getPrice() - item.getDiscountPrice()) * (surplusNum) + (item.getTotalWorkHours() + item.getSingleWorkHours() * (surplusNum)) * (1 - item.getWorkHoursDiscount());
                    }
                }
                tireShown = true;
                break;
            }
        }
        // With no selected tire the header is blanked, so stale values from an earlier call do not
        // remain.
        if (!tireShown) {
            ivTire.setImageDrawable(null);
            tvName.setText("");
            tvPrice.setText("");
            tvPriceOrigin.setText("");
            tvNum.setText("");
            flTag.removeAllViews();
            tvIsSpecial.setVisibility(View.GONE);
            tvIsSeckill.setVisibility(View.GONE);
        }

        List<ItemSimple> availableList = new ArrayList<>();

        // Only selected services enter the row list and the totals.
        for (ItemSimple item : otherList) {
            if (item.isSelect()) {
                availableList.add(item);
                // The "动平衡" service is charged per tire (times buyNum); every other service is
                // charged once.
                if (TextUtils.equals("动平衡", item.getType())) {
                    totalPrice += item.getPrice() * buyNum;
                    savePrice += (item.getOldPrice() - item.getPrice()) * buyNum;
                } else {
                    totalPrice += item.getPrice();
                    savePrice += (item.getOldPrice() - item.getPrice());
                }
            }
        }

        if (addsList != null && addsList.size() > 0) {
            availableList.addAll(addsList);
            for (ItemSimple item : addsList) {
                totalPrice += item.getPrice();
            }
        }

        // A synthetic row so the adapter lists the labour-hours total beside the services. It is
        // appended on every call, even when the hours are zero.
        ItemSimple hours = new ItemSimple();
        hours.setName("工时");
        hours.setSelect(true);
        hours.setPrice(totalWorkingHours);
        availableList.add(hours);

        selectAdapter.setList(availableList);

        tvPriceSave.setText(String.format(getString(R.string.save_price), StringUtils.formatRMB2D(savePrice)));

        // The bottom total is the goods price plus the hours. For example, a totalPrice of 800 and
        // hours of 120 show as 920, formatted to two decimals.
        tvBottomPrice.setText(StringUtils.formatRMB2D(totalPrice + totalWorkingHours));
    }


    @Override
    public int getLayoutId() {
        // Layout resource for this screen, which holds the bound views above.
        return R.layout.activity_tire_detail;
    }

    @Override
    public boolean isEventBusOpen() {
        // Reports that this screen uses EventBus, to match the @Subscribe handler above.
        return true;
    }
}
