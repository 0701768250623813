/*
 * Shows the settlement for an emergency service order: a base price, an extra charge for distance
 * beyond the service radius, and any added items, all summed into the bottom total. initData reads
 * the order from intent extras, chooses view-only or editable mode, and calls handleGoods, which
 * computes the surcharge and total and refreshes the item list. In editable mode the detail row
 * opens UpdateSosDetailActivity with the current distance and items. onChangeGoodsList takes a
 * JSONObject event on the main thread and recomputes from it. The submit button posts a state
 * change for the order and, on success, closes the screen with result 102.
 */
package com.welratia.cardiydealer.ui.order.sos;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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

public class SosDetailActivity extends BaseActivity {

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
    @BindView(R.id.tv_base_price)
    TextView tvBasePrice;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_calculation_price)
    TextView tvCalculationPrice;
    @BindView(R.id.lv_select)
    ListViewForScrollView lvSelect;
    @BindView(R.id.ll_view_top)
    LinearLayout llViewTop;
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
    @BindView(R.id.tv_no_discount_price)
    TextView tvNoDiscountPrice;
    @BindView(R.id.ll_no_discount_price)
    LinearLayout llNoDiscountPrice;
    @BindView(R.id.tv_price_save)
    TextView tvPriceSave;
    /**
     * Items charged on top of the base; each new set of data replaces this list rather than
     * merging into it, and handleGoods hands it to selectAdapter.
     */
    private ArrayList<ItemSimple> addsList = new ArrayList<>();

    private ItemSimpleAdapter selectAdapter;
    /**
     * Keeps the pre-surcharge price from the intent; handleGoods adds to a local copy, so
     * recalculating never inflates it.
     */
    private double basePrice;//基础价格
    /**
     * Raw string from the intent or an event; its parsed value decides whether the no-discount row
     * is visible, and it is forwarded when editing.
     */
    private String noDiscountPrice;
    /**
     * True means view-only: submit and the edit row are hidden and their clicks do nothing.
     */
    private boolean isShow;
    /**
     * Refreshed by handleGoods and sent to the editor, so editing starts from the latest value.
     */
    private int distance;//距离，单位米

    @Override
    public int getLayoutId() {
        return R.layout.activity_sos_detail;
    }

    @Override
    public boolean isEventBusOpen() {
        return true;
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
        llBottomDetail.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_submit:
                // isFastClick guards against double taps and isShow blocks view-only orders; the
                // request is sent only after the user confirms the dialog.
                if(!Utils.isFastClick() && !isShow){
                    AlertUtils.showConfirmAlert("提示", "确定提交结算单？", (View view) -> {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("eId", AppApplication.getUserId()+"");
                        map.put("userguid", AppApplication.getUserGuid());
                        // Asks for state 2 on the order given by the orderid extra; if the extra
                        // is missing, 0 is sent.
                        map.put("state", "2");
                        map.put("orderid",getIntent().getIntExtra("orderid", 0)+"");
                        showProgress();
                        getDataFromServer(1,ServerUrl.UPDATE_ORDER_STATE,map,
                                JSONObject.class, new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        hideProgress();
                                        // A non-zero error field means the server refused the
                                        // change, so its message is shown and the screen stays
                                        // open.
                                        int error = response.optInt("error");
                                        if(error != 0){
                                            showMessage(response.optString("message"));
                                            return;
                                        }
                                        showMessage("提交成功");
                                        // Result code 102 lets the calling screen know that the
                                        // settlement was submitted.
                                        setResult(102);
                                        finish();
                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                hideProgress();
                                showMessage(Utils.getErrorMessage(error));
                            }
                        });
                    });
                }
                break;
            case R.id.ll_bottom_detail:
                // Editing is offered only when the state extra is 1 and the screen is not
                // view-only.
                if(!isShow && getIntent().getIntExtra("state", 0) == 1){
                    Intent mIntent = new Intent(context, UpdateSosDetailActivity.class);
                    mIntent.putExtra("noDiscountPrice", noDiscountPrice);
                    mIntent.putExtra("userCar", getIntent().getStringExtra("userCar"));
                    try {
                        // goodsList is copied with the current distance and, when there are any,
                        // the added items as a JSON array, so the editor opens on what this screen
                        // shows. If goodsList fails to parse, the extra is not passed on at all.
                        JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("goodsList"));
                        jsonObject.put("distance", distance);
                        if(addsList.size() > 0){
                            jsonObject.put("adds", new JSONArray(new Gson().toJson(addsList)));
                        }
                        mIntent.putExtra("goodsList", jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mIntent.putExtra("orderid", getIntent().getIntExtra("orderid", 0));
                    mIntent.putExtra("ctCode", getIntent().getStringExtra("ctCode"));
                    startActivity(mIntent);
                }
                break;
        }
    }

    @Override
    public void initData() {
        tvSubmit.setText("提交结算单");
        // View-only whenever the state extra is anything but 1 (a missing extra counts as 0), or
        // when the caller forces it with isShow.
        isShow = getIntent().getIntExtra("state", 0) != 1 || getIntent().getBooleanExtra("isShow", false);
        if(isShow){
            toolbarTitle.setText("明细");
            tvSubmit.setVisibility(View.GONE);
            llBottomDetail.setVisibility(View.GONE);
        }else {
            toolbarTitle.setText("结算单");
            tvSubmit.setText("提交结算单");
            tvBottomDetail.setText("编辑");
            tvSubmit.setBackgroundResource(R.drawable.round10dp_right_red);
        }
        noDiscountPrice = getIntent().getStringExtra("noDiscountPrice");
        // The no-discount row is shown only for a non-zero parsed value.
        if(Utils.parseDouble(noDiscountPrice) != 0){
            llNoDiscountPrice.setVisibility(View.VISIBLE);
        }else {
            llNoDiscountPrice.setVisibility(View.GONE);
        }
        tvNoDiscountPrice.setText(noDiscountPrice);
        try {
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("goodsList"));
            // optDouble yields NaN when basePrice is missing, and that NaN carries into the hint
            // and the total.
            basePrice = jsonObject.optDouble("basePrice");
            tvBasePrice.setText(StringUtils.formatRMB2D(basePrice));
            StringBuilder sb = new StringBuilder();
            // Prefixes a service-type label for types 1 to 3; any other value adds no label.
            switch (jsonObject.optInt("emergencyType")){
                case 1:
                    sb.append("搭电");
                    break;
                case 2:
                    sb.append("拖车");
                    break;
                case 3:
                    sb.append("换胎");
                    break;
            }
            // The hint gives the radius in KM, the flat price per call and the per-KM rate beyond
            // the radius; basePrice is appended unformatted, while the other two numbers go
            // through formatNumber.
            sb.append(StringUtils.formatNumber(jsonObject.optDouble("serverRadius")))
                    .append("KM 内")
                    .append(basePrice)
                    .append("元/次，超出部分按")
                    .append(StringUtils.formatNumber(jsonObject.optDouble("calculationPrice")))
                    .append("元/KM 计算");
            tvHint.setText(sb);
            Type listType = new TypeToken<List<ItemSimple>>(){}.getType();
            // Items are parsed only when adds is present and non-empty; otherwise addsList keeps
            // its initial empty list.
            if(jsonObject.has("adds") && StringUtils.notEmpty(jsonObject.getString("adds"))){
                addsList = JSON.parseObject(jsonObject.optString("adds"), listType);
            }
            // The adapter must exist before handleGoods runs, because handleGoods calls setList on
            // it.
            selectAdapter = new ItemSimpleAdapter(context, false);
            lvSelect.setAdapter(selectAdapter);
            handleGoods(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeGoodsList(JSONObject jsonObject){
        noDiscountPrice = jsonObject.optString("noDiscountPrice");
        if(Utils.parseDouble(noDiscountPrice) != 0){
            llNoDiscountPrice.setVisibility(View.VISIBLE);
        }else {
            llNoDiscountPrice.setVisibility(View.GONE);
        }
        tvNoDiscountPrice.setText(StringUtils.formatNumber2D(noDiscountPrice));
        // Old items are dropped first, so an event without adds ends with no extra items.
        addsList.clear();
        Type listType = new TypeToken<List<ItemSimple>>(){}.getType();
        if(jsonObject.has("adds")){
            addsList = JSON.parseObject(jsonObject.optString("adds"), listType);
        }
        // handleGoods reads serverRadius and calculationPrice from this event object, not from the
        // original goodsList. If they are absent, optDouble gives NaN, the radius comparison is
        // false and no surcharge is added.
        handleGoods(jsonObject);
        selectAdapter.notifyDataSetChanged();
    }

    private void handleGoods(JSONObject jsonObject){
        // A local copy keeps the field as the unmodified base across repeated calls.
        double basePrice = this.basePrice;
        distance = jsonObject.optInt("distance");
        // Distance is held in metres and shown in KM; for example, 7500 becomes 7.5 before
        // formatting.
        tvDistance.setText(StringUtils.formatNumber2D(distance/1000.0)+" KM");
        // serverRadius is in KM and distance in metres, hence the factor of 1000. Example: radius
        // 5, distance 7500, rate 3 per KM gives 7500 > 5000, an excess of 2500 m and a charge of
        // 2500 × 3 / 1000 = 7.5 added to the base.
        if(distance > (jsonObject.optDouble("serverRadius")*1000)){
            double dis = distance - (jsonObject.optDouble("serverRadius")*1000);
            double price = dis * jsonObject.optDouble("calculationPrice") / 1000;
            tvCalculationPrice.setText(StringUtils.formatRMB2D(price));
            basePrice += price;
        }else {
            tvCalculationPrice.setText(StringUtils.formatRMB2D(0));
        }
        // Each added item's price is summed in; a null or empty list adds nothing.
        if(addsList != null && addsList.size() > 0){
            for (ItemSimple itemSimple : addsList) {
                basePrice += itemSimple.getPrice();
            }
        }
        // The adapter gets the current list object, which matters because addsList is reassigned,
        // not refilled, when new items arrive.
        selectAdapter.setList(addsList);
        tvBottomPrice.setText(StringUtils.formatRMB2D(basePrice));
    }

}
