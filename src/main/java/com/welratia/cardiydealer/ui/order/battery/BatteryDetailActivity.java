/*
 * Shows a battery settlement order: the battery list and add-on list arrive as JSON in the
 * "goodsList" extra, the first selected battery fills the header, and handleGoods works out the
 * parts, labor and savings totals. initData reads the extras, sets the read-only flag isShow,
 * creates the list adapter and then calls handleGoods, which needs that adapter. When a JSONObject
 * event arrives, onChangeGoodsList replaces both lists and the no-discount price and runs
 * handleGoods again. onClick opens the edit screen with the lists serialized back into the same
 * JSON shape, submits the order state to the server, or opens the selected battery's detail
 * screen.
 */
package com.welratia.cardiydealer.ui.order.battery;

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

import com.alibaba.fastjson.JSON;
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
import com.welratia.cardiydealer.ui.order.tire.ItemGoodsInfoActivity;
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

/**
 * The layout is the tire detail layout, so tire-only rows are hidden in initData; the annotated
 * views are assigned by BatteryDetailActivity_ViewBinding.
 */
public class BatteryDetailActivity extends BaseActivity {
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
    @BindView(R.id.tv_no_discount_price)
    TextView tvNoDiscountPrice;
    @BindView(R.id.ll_no_discount_price)
    LinearLayout llNoDiscountPrice;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.iv_tire)
    ImageView ivTire;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.fl_tag)
    FlexboxLayout flTag;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_origin)
    TextView tvPriceOrigin;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_bottom_detail)
    TextView tvBottomDetail;
    @BindView(R.id.ll_bottom_detail)
    LinearLayout llBottomDetail;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_tire_model)
    TextView tvTireModel;
    @BindView(R.id.ll_tire_model)
    LinearLayout llTireModel;
    @BindView(R.id.lv_select)
    ListViewForScrollView lvSelect;
    @BindView(R.id.tv_price_save)
    TextView tvPriceSave;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.tv_is_special)
    TextView tvIsSpecial;
    @BindView(R.id.tv_is_seckill)
    TextView tvIsSeckill;

    /**
     * Battery items from the "battery" key; only the first item with isSelect true is shown and
     * priced, and the edit screen receives the whole list.
     */
    private ArrayList<ItemSimple> allGoodsList = new ArrayList<>();
    /**
     * Add-on items from the "adds" key; each adds its price once to the parts total, and they are
     * forwarded as "adds" only when the list is non-empty.
     */
    private ArrayList<ItemSimple> addsList = new ArrayList<>();
    /**
     * Created in initData before handleGoods runs, because handleGoods calls setList on it.
     */
    private ItemSimpleAdapter selectAdapter;

    /**
     * True when the intent's "state" is not 1 or its "isShow" extra is true; it hides the edit and
     * submit controls and makes their clicks do nothing.
     */
    private boolean isShow;
    /**
     * Kept as the raw string so it can be passed unchanged to the edit screen; its panel is
     * visible only when Utils.parseDouble gives a nonzero value.
     */
    private String noDiscountPrice;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right_text:
                break;
            case R.id.ll_bottom_detail:
                // Editing is allowed only while the screen is editable and the order state extra
                // is 1.
                if (isShow || getIntent().getIntExtra("state", 0) != 1) {
                    return;
                }
                Intent intent = new Intent(this, UpdateBatteryDetailActivity.class);
                intent.putExtra("noDiscountPrice", noDiscountPrice);
                intent.putExtra("userCar", getIntent().getStringExtra("userCar"));
                // Rebuilds the same {"battery": [...], "adds": [...]} shape that initData parses;
                // if serialization throws, the screen still opens but without a goodsList extra.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("battery", new JSONArray(new Gson().toJson(allGoodsList)));
                    if (addsList.size() > 0) {
                        jsonObject.put("adds", new JSONArray(new Gson().toJson(addsList)));
                    }
                    intent.putExtra("goodsList", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra("userid", getIntent().getStringExtra("userid"));
                intent.putExtra("phone", getIntent().getStringExtra("phone"));
                intent.putExtra("ctCode", getIntent().getStringExtra("ctCode"));
                intent.putExtra("carQRCode", getIntent().getStringExtra("carQRCode"));
                intent.putExtra("orderid", getIntent().getIntExtra("orderid", 0));
                startActivity(intent);
                break;
            case R.id.tv_submit:
                // A tap is ignored when Utils.isFastClick returns true, so a double tap cannot
                // queue two confirm dialogs.
                if (Utils.isFastClick()) {
                    return;
                }
                if (isShow) {
                    return;
                }
                // The request is sent only from the confirm button's listener; cancelling the
                // dialog sends nothing.
                AlertUtils.showConfirmAlert("提示", "确定提交结算单？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("eId", AppApplication.getUserId() + "");
                        params.put("userguid", AppApplication.getUserGuid());
                        // Sends "2" as the new order state for the order id taken from this
                        // screen's intent, which defaults to 0 when absent.
                        params.put("state", "2");
                        params.put("orderid", getIntent().getIntExtra("orderid", 0) + "");
                        showProgress();
                        // Request method 1 is POST in Volley's method codes; the progress
                        // indicator is hidden on both the success path and the error path.
                        getDataFromServer(1, ServerUrl.UPDATE_ORDER_STATE, params, JSONObject.class, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                hideProgress();
                                // A nonzero "error" field counts as a failure: its message is
                                // shown and the screen stays open.
                                if (response.optInt("error") != 0) {
                                    showToast(response.optString("message"));
                                    return;
                                }
                                showToast("提交成功");
                                // Result code 102 tells the calling screen that the order was
                                // submitted before this screen closes.
                                setResult(102);
                                finish();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                hideProgress();
                                showToast(Utils.getErrorMessage(volleyError));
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
                // Only the first selected battery is opened; the return stops the loop, and if no
                // item is selected the tap does nothing.
                for (ItemSimple temp : allGoodsList) {
                    if (temp.isSelect()) {
                        Intent intent1 = new Intent(this, ItemGoodsInfoActivity.class);
                        intent1.putExtra("id", temp.getId());
                        intent1.putExtra("gType", temp.getType());
                        intent1.putExtra("oType", 12);
                        intent1.putExtra("isShow", true);
                        intent1.putExtra("buyNum", temp.getBuyNum());
                        intent1.putExtra("userid", getIntent().getStringExtra("userid"));
                        intent1.putExtra("phone", getIntent().getStringExtra("phone"));
                        intent1.putExtra("ctCode", getIntent().getStringExtra("ctCode"));
                        intent1.putExtra("carQRCode", getIntent().getStringExtra("carQRCode"));
                        // Items with diff 2 use regular pricing, so the discount and
                        // purchase-limit extras are left out for them.
                        if (temp.getDiff() != 2) {
                            intent1.putExtra("discountPrice", temp.getDiscountPrice());
                            intent1.putExtra("surplusOneNum", temp.getSurplusOneNum());
                            intent1.putExtra("surplusAllNum", temp.getSurplusAllNum());
                            intent1.putExtra("diff", temp.getDiff());
                        }
                        startActivity(intent1);
                        return;
                    }
                }
                break;
        }
    }

    @Override
    public void bindListener() {
        // The right toolbar text is registered but its case in onClick does nothing.
        toolbarLeft.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
        llBottomDetail.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        llSelect.setOnClickListener(this);
        llDetail.setOnClickListener(this);
    }

    @Override
    public void initData() {
        llTireModel.setVisibility(View.GONE);
        tvPriceSave.setVisibility(View.VISIBLE);
        tvSubmit.setText("提交结算单");
        // Example: with state 1 and no isShow extra the screen is editable; with state 2 it is
        // read-only whatever the isShow extra says.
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
        // The panel is hidden when the string parses to zero; this path shows the raw string,
        // while the event path formats it with formatNumber2D.
        if (Utils.parseDouble(noDiscountPrice) != 0) {
            llNoDiscountPrice.setVisibility(View.VISIBLE);
        } else {
            llNoDiscountPrice.setVisibility(View.GONE);
        }
        tvNoDiscountPrice.setText(noDiscountPrice);
        try {
            // If the JSON fails to parse, the remaining steps are skipped, including adapter
            // creation and handleGoods, and the header stays unfilled.
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("goodsList"));
            Type type = new TypeToken<List<ItemSimple>>(){}.getType();
            // fastjson parses the array using the Gson TypeToken's reflected type, which gives
            // List<ItemSimple>.
            List<ItemSimple> list = JSON.parseObject(jsonObject.optString("battery"), type);
            allGoodsList = (ArrayList<ItemSimple>) list;
            // Add-ons are read only when the key exists, is not JSON null and its string form is
            // non-empty; otherwise addsList stays empty.
            if (jsonObject.has("adds") && !jsonObject.isNull("adds") && StringUtils.notEmpty(jsonObject.getString("adds"))) {
                list = JSON.parseObject(jsonObject.optString("adds"), type);
                addsList = (ArrayList<ItemSimple>) list;
            }
            selectAdapter = new ItemSimpleAdapter(this, false);
            lvSelect.setAdapter(selectAdapter);
            handleGoods();
        }catch (JSONException e) {
            e.printStackTrace();
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tire_detail;
    }

    /**
     * Runs on the main thread because it updates views; every posted JSONObject event reaches this
     * method, and each is expected to carry "noDiscountPrice" and "goodsList".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeGoodsList(JSONObject event) {
        noDiscountPrice = event.optString("noDiscountPrice");
        if (Utils.parseDouble(noDiscountPrice) != 0) {
            llNoDiscountPrice.setVisibility(View.VISIBLE);
        } else {
            llNoDiscountPrice.setVisibility(View.GONE);
        }
        tvNoDiscountPrice.setText(StringUtils.formatNumber2D(noDiscountPrice));
        // Both lists are emptied first, so a key missing from the event leaves that list empty
        // instead of keeping the old items.
        allGoodsList.clear();
        addsList.clear();
        try {
            JSONObject jsonObject = new JSONObject(event.optString("goodsList"));
            Type type = new TypeToken<List<ItemSimple>>(){}.getType();
            if (jsonObject.has("battery")) {
                List<ItemSimple> list = JSON.parseObject(jsonObject.optString("battery"), type);
                allGoodsList.addAll(list);
            }
            if (jsonObject.has("adds")) {
                List<ItemSimple> list = JSON.parseObject(jsonObject.optString("adds"), type);
                addsList = (ArrayList<ItemSimple>) list;
            }
            handleGoods();
            // setList in handleGoods has already handed the new rows to the adapter; this call
            // then refreshes the list view.
            selectAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isEventBusOpen() {
        return true;
    }

    /**
     * Fills the header from the first selected battery and adds its cost to goodsPrice (parts),
     * taxPrice (labor) and savePrice, then adds each add-on's price. It lists the add-ons plus one
     * labor row and shows goodsPrice + taxPrice as the bottom total.
     */
    private void handleGoods() {
        double goodsPrice = 0;
        double savePrice = 0;
        double taxPrice = 0;
        boolean batteryShown = false;
        for (ItemSimple item : allGoodsList) {
            if (item.isSelect()) {
                if (StringUtils.notEmpty(item.getLogo())) {
                    Glide.with(this).load(item.getLogo()).into(ivTire);
                }
                tvName.setText(item.getContent());
                if (item.getDiff() != 2) {
                    tvPrice.setText(StringUtils.formatRMB2D(item.getDiscountPrice()));
                    tvPriceOrigin.setText(StringUtils.formatRMB2D(item.getOldPrice()));
                    // The strike-through flag is OR-ed into the existing paint flags so the other
                    // flags are kept.
                    tvPriceOrigin.getPaint().setFlags(tvPriceOrigin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    tvPriceOrigin.setText("");
                    tvPrice.setText(StringUtils.formatRMB2D(item.getPrice()));
                }
                tvNum.setText("x" + item.getBuyNum());
                // The label is a bracketed list; for example ["A","B"] loses its brackets, then
                // its quotes, and splits on commas into the tags A and B.
                String label = android.text.TextUtils.replace(item.getLabel(), new String[] {"[", "]"}, new String[] {"", ""}).toString();
                String [] labels = android.text.TextUtils.split(label.replaceAll("\"", ""), ",");
                flTag.removeAllViews();
                for (String tagStr : labels) {
                    View tagView = LayoutInflater.from(this).inflate(R.layout.item_tag_text, flTag, false);
                    TextView tv = (TextView) tagView;
                    tv.setText(tagStr);
                    flTag.addView(tv);
                }

                // diff 0 shows the special badge and diff 1 the flash-sale badge; diff 2 shows
                // neither and uses the regular-price branch.
                tvIsSpecial.setVisibility(item.getDiff() == 0 ? View.VISIBLE : View.GONE);
                tvIsSeckill.setVisibility(item.getDiff() == 1 ? View.VISIBLE : View.GONE);
                if (item.getDiff() != 2) {
                    // 折扣价只在限购数量以内有效，超出部分按原价计算
                    int limitNum = item.getSurplusOneNum() < item.getSurplusAllNum() ? item.getSurplusOneNum() : item.getSurplusAllNum();
                    // When buyNum equals limitNum, the else branch gives the same totals, because
                    // the over-limit count is then 0.
                    if (item.getBuyNum() < limitNum) {
                        goodsPrice += item.getDiscountPrice() * item.getBuyNum();
                        taxPrice += (item.getTotalWorkHours() + (item.getSingleWorkHours() * item.getBuyNum())) * item.getWorkHoursDiscount();
                        savePrice += (item.getTotalWorkHours() + (item.getSingleWorkHours() * item.getBuyNum())) * (1 - item.getWorkHoursDiscount()) + (item.getPrice() - item.getDiscountPrice()) * item.getBuyNum();
                    } else {
                        // Example: discount price 300, price 400, buy 3, limit 2, total hours 50,
                        // single hours 20, hours discount 0.8 give parts 600+400=1000, labor
                        // (50+40)*0.8+20=92 and savings 90*0.2+100*2=218.
                        goodsPrice += item.getDiscountPrice() * limitNum + item.getPrice() * (item.getBuyNum() - limitNum);
                        taxPrice += (item.getTotalWorkHours() + (item.getSingleWorkHours() * limitNum)) * item.getWorkHoursDiscount() + (item.getBuyNum() - limitNum) * item.getSingleWorkHours();
                        savePrice += (item.getTotalWorkHours() + (item.getSingleWorkHours() * limitNum)) * (1 - item.getWorkHoursDiscount()) + (item.getPrice() - item.getDiscountPrice()) * limitNum;
                    }
                } else {
                    // A buyNum of 1 or less adds one unit price, so a buyNum of 0 still counts one
                    // battery.
                    goodsPrice += item.getBuyNum() > 1 ? (item.getPrice() * item.getBuyNum()) : item.getPrice();
                    taxPrice += item.getTotalWorkHours() + (item.getSingleWorkHours() * item.getBuyNum());
                    // For regular pricing, the savings are the old price minus the current price
                    // for each unit bought.
                    savePrice += (item.getOldPrice() - item.getPrice()) * item.getBuyNum();
                }

                batteryShown = true;
                // Stops at the first selected battery, so any later selected items are neither
                // shown nor priced.
                break;
            }
        }
        // Clears the header when no battery is selected, so values from an earlier list do not
        // stay on screen.
        if (!batteryShown) {
            ivTire.setImageDrawable(null);
            tvName.setText("");
            tvPrice.setText("");
            tvPriceOrigin.setText("");
            tvNum.setText("");
            flTag.removeAllViews();
            tvIsSpecial.setVisibility(View.GONE);
            tvIsSeckill.setVisibility(View.GONE);
        }
        List<ItemSimple> temp = new ArrayList<>();
        if (addsList != null && addsList.size() > 0) {
            temp.addAll(addsList);
            for (ItemSimple i : addsList) {
                // Each add-on counts its price once, whatever its buy count.
                goodsPrice += i.getPrice();
            }
        }
        // A synthetic row named "工时" carries the labor total so the list shows it as a line item
        // after the add-ons.
        ItemSimple itemSimple = new ItemSimple();
        itemSimple.setName("工时");
        itemSimple.setSelect(true);
        itemSimple.setPrice(taxPrice);
        temp.add(itemSimple);
        selectAdapter.setList(temp);
        // The save_price format string receives the savings already formatted as currency.
        tvPriceSave.setText(String.format(getString(R.string.save_price), StringUtils.formatRMB2D(savePrice)));
        tvBottomPrice.setText(StringUtils.formatRMB2D(goodsPrice + taxPrice));
    }
}
