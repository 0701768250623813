/*
 * Shows an order's selected paint items, its extra items and a labor-hours row as two lists with a
 * total and a savings figure, and lets the user submit the settlement. The goods arrive as a JSON
 * string extra and are parsed into allGoodsList and addsList. handleGoods then splits them into
 * the two adapter lists and sets the price labels. A JSONObject posted on EventBus replaces the
 * lists and reruns the same split, while the edit bar serializes the current lists back into the
 * same JSON shape for BanPenGoodsActivity. Editing and submitting are possible only when the
 * "state" extra is 1 and "isShow" is false.
 */
package com.welratia.cardiydealer.ui.order.banpen;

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
import com.welratia.cardiydealer.adapter.order.BanpenDetailAdapter;
import com.welratia.cardiydealer.model.Paint;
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

public class BanPenDetailActivity extends BaseActivity {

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
    @BindView(R.id.ll_no_discount_price)
    LinearLayout llNoDiscountPrice;
    @BindView(R.id.tv_no_discount_price)
    TextView tvNoDiscountPrice;
    @BindView(R.id.lv_select)
    ListViewForScrollView lvSelect;
    @BindView(R.id.lv_unselect)
    ListViewForScrollView lvUnselect;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.tv_price_save)
    TextView tvPriceSave;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_bottom_detail)
    TextView tvBottomDetail;
    @BindView(R.id.ll_bottom_detail)
    LinearLayout llBottomDetail;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Parsed "paint" items; handleGoods copies only those whose isSelect() is true into
     * banpenGoodsList.
     */
    private ArrayList<Paint> allGoodsList = new ArrayList<>();
    /**
     * Parsed "adds" items; every one goes into otherGoodsList and the money total, but none adds
     * to hours or savings.
     */
    private ArrayList<Paint> addsList = new ArrayList<>();
    /**
     * Backing lists for the two adapters; handleGoods only appends to them, so they must be
     * cleared before it runs again.
     */
    private List<Paint> banpenGoodsList = new ArrayList<>();
    private List<Paint> otherGoodsList = new ArrayList<>();

    private BanpenDetailAdapter banpenAdapter;
    private BanpenDetailAdapter otherAdapter;
    /**
     * Kept as the raw string so it can be forwarded unchanged to BanPenGoodsActivity; a value that
     * parses to 0 hides its row.
     */
    private String noDiscountPrice;
    /**
     * True in read-only mode; onClick then blocks both submit and edit.
     */
    private boolean isShow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_banpen_detail;
    }

    @Override
    public boolean isEventBusOpen() {
        return true;
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        llBottomDetail.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tvPriceSave.setVisibility(View.VISIBLE);
        tvBottomDetail.setText("编辑");
        tvSubmit.setText("提交结算单");

        // Read-only unless the state is exactly 1 and the isShow flag is absent or false; state 1
        // with isShow true, or state 2 with either flag, both give read-only.
        isShow = getIntent().getIntExtra("state", 0) != 1 || getIntent()
                .getBooleanExtra("isShow", false);
        if (isShow) {
            toolbarTitle.setText("明细");
            tvSubmit.setVisibility(View.GONE);
            llBottomDetail.setVisibility(View.GONE);
        } else {
            toolbarTitle.setText("结算单");
            tvSubmit.setBackgroundResource(R.drawable.round10dp_right_red);
        }

        noDiscountPrice = getIntent().getStringExtra("noDiscountPrice");
        if (Utils.parseDouble(noDiscountPrice) != 0) {
            llNoDiscountPrice.setVisibility(View.VISIBLE);
        } else {
            llNoDiscountPrice.setVisibility(View.GONE);
        }

        tvNoDiscountPrice.setText(noDiscountPrice);

        try {
            // A malformed "goodsList" extra throws JSONException, which skips the adapter setup
            // below.
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("goodsList"));
            // The Gson TypeToken only supplies the List<Paint> type to fastjson's parser.
            Type listType = new TypeToken<List<Paint>>() {
            }.getType();
            allGoodsList = (ArrayList<Paint>) JSON.parseObject(jsonObject.optString("paint"),
                    listType);
            // "adds" is optional; when it is absent or empty, addsList keeps the empty list from
            // its initializer.
            if (jsonObject.has("adds") && StringUtils.notEmpty(jsonObject.getString("adds"))) {
                addsList = (ArrayList<Paint>) JSON.parseObject(jsonObject.optString("adds"),
                        listType);
            }

            handleGoods();

            banpenAdapter = new BanpenDetailAdapter(mContext, true);
            banpenAdapter.setList(banpenGoodsList);
            lvSelect.setAdapter(banpenAdapter);

            otherAdapter = new BanpenDetailAdapter(mContext, false);
            otherAdapter.setList(otherGoodsList);
            lvUnselect.setAdapter(otherAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Main-thread handler for a JSONObject carrying "noDiscountPrice" and a "goodsList" string
     * shaped like the launch extra; it rebuilds all lists and labels in place. Unlike initData, it
     * shows the no-discount price formatted to two decimals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeGoodsList(JSONObject jsonObject) {
        noDiscountPrice = jsonObject.optString("noDiscountPrice");
        if (Utils.parseDouble(noDiscountPrice) != 0) {
            llNoDiscountPrice.setVisibility(View.VISIBLE);
        } else {
            llNoDiscountPrice.setVisibility(View.GONE);
        }

        tvNoDiscountPrice.setText(StringUtils.formatNumber2D(noDiscountPrice));

        // Cleared before parsing, so a key missing from the new payload leaves an empty list
        // rather than the old items.
        allGoodsList.clear();
        addsList.clear();
        try {
            JSONObject jsonObject1 = new JSONObject(jsonObject.optString("goodsList"));

            Type listType = new TypeToken<List<Paint>>() {
            }.getType();

            if (jsonObject1.has("paint")) {
                List<Paint> goodsList = (List<Paint>) JSON.parseObject(
                        jsonObject1.optString("paint"), listType);
                allGoodsList.addAll(goodsList);
            }

            if (jsonObject1.has("adds")) {
                List<Paint> adds = (List<Paint>) JSON.parseObject(
                        jsonObject1.optString("adds"), listType);
                if (adds != null) {
                    addsList.addAll(adds);
                }
            }

            // handleGoods appends, so the adapter lists are emptied first to avoid duplicate rows.
            banpenGoodsList.clear();
            otherGoodsList.clear();

            handleGoods();
            banpenAdapter.notifyDataSetChanged();
            otherAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Selected paint items of type 0 use price, workHours and oldPrice; any other type uses the
     * metal variants. Extras add only their price. The bottom price is the money total plus the
     * summed hours. Example: one selected type 0 item priced 100 (old price 120, 50 hours) and one
     * type 1 extra with metal price 30 give a total of 130, a saving of 20 and a bottom price of
     * 180.
     */
    private void handleGoods() {
        double hours = 0;
        double totalMoney = 0;
        double saveMoney = 0;
        for (Paint paint : allGoodsList) {
            if (paint.isSelect()) {
                banpenGoodsList.add(paint);

                if (paint.getType() == 0) {
                    totalMoney += paint.getPrice();
                    hours += paint.getWorkHours();
                    saveMoney += paint.getOldPrice() - paint.getPrice();
                } else {
                    totalMoney += paint.getMetalPrice();
                    hours += paint.getMetalWorkHours();
                    saveMoney += paint.getMetalOldPrice() - paint.getMetalPrice();
                }
            }
        }

        // addsList is also guarded against null here.
        if (addsList != null && addsList.size() > 0) {
            otherGoodsList.addAll(addsList);

            for (Paint paint : addsList) {
                if (paint.getType() == 0) {
                    totalMoney += paint.getPrice();
                } else {
                    totalMoney += paint.getMetalPrice();
                }
            }
        }

        // The hours row is marked selected and appended every time, even when hours is 0.
        Paint paint = new Paint();
        paint.setName("工时");
        paint.setSelect(true);
        paint.setPrice(hours);
        otherGoodsList.add(paint);

        tvPriceSave.setText(String.format(getString(R.string.save_price),
                StringUtils.formatRMB2D(saveMoney)));
        tvBottomPrice.setText(StringUtils.formatRMB2D(totalMoney + hours));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Ignored on rapid repeat taps and in read-only mode; confirming sends state 2
                // with the order id from the launch intent.
                if (!Utils.isFastClick() && !isShow) {
                    AlertUtils.showConfirmAlert("提示", "确定提交结算单？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("eId", AppApplication.getUserId() + "");
                            params.put("userguid", AppApplication.getUserGuid());
                            params.put("state", 2 + "");
                            params.put("orderid", getIntent().getIntExtra("orderid", 0) + "");
                            showProgress();

                            getDataFromServer(1, ServerUrl.UPDATE_ORDER_STATE, params,
                                    JSONObject.class, new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject res) {
                                            hideProgress();

                                            // A non-zero "error" field means the server rejected
                                            // the request; its message is shown and the screen
                                            // stays open.
                                            if (res.optInt("error") != 0) {
                                                showToast(res.optString("message"));
                                                return;
                                            }

                                            showToast("提交成功");
                                            // Result code 102 is set only on success, just before
                                            // finishing.
                                            BanPenDetailActivity.this.setResult(102);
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
                }
                break;
            case R.id.ll_bottom_detail:
                // Editing needs the same conditions as submitting: state 1 and not read-only.
                if (isShow || getIntent().getIntExtra("state", 0) != 1) {
                    return;
                }

                Intent intent = new Intent(mContext, BanPenGoodsActivity.class);
                intent.putExtra("noDiscountPrice", noDiscountPrice);
                intent.putExtra("userCar", getIntent().getStringExtra("userCar"));

                // Rebuilds goodsList in the shape initData parses, with a "paint" array and an
                // "adds" array only when adds is non-empty. On JSONException the intent is still
                // started, but without goodsList.
                try {
                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray(new Gson().toJson(allGoodsList));
                    jsonObject.put("paint", jsonArray);
                    if (addsList.size() > 0) {
                        JSONArray jsonArray1 = new JSONArray(new Gson().toJson(addsList));
                        jsonObject.put("adds", jsonArray1);
                    }

                    intent.putExtra("goodsList", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                intent.putExtra("orderid", getIntent().getIntExtra("orderid", 0));
                startActivity(intent);
                break;
            case R.id.toolbar_left:
                finish();
                break;
        }
    }
}
