/*
 * Shows one customer's profile for the current store and employee, built from a single server
 * answer kept in info. initData reads the customer id and the optional car QR code from the intent
 * and calls getInfo. getInfo posts them with the store id, employee id and user guid; on success
 * it stores the results and calls showInfo, which fills every view. showInfo reads user fields
 * straight from info, and reads the car, membership and cash sections through part, which turns a
 * missing section into an empty object. Clicks other than back wait for info and then open
 * follow-up screens carrying values from the same answer.
 */
package com.welratia.cardiydealer.ui.custom;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.net.ServerUrl;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.ui.custom.cash.CashActivity;
import com.welratia.cardiydealer.ui.order.OrderListActivity;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 客户资料: one customer (extra "userid", int; optional "carQRCode" picks the car). One call to
 * employee/relation/getinfo fills the page (the User's fields, with storeUser, cash, kefuList and
 * car beside them); its rows open the customer's car, level, orders,
 * member benefits, VIP staff and reminders.
 */
public class CustomInfoActivity extends BaseActivity {

    /**
     * Matched in onActivityResult, so only CustomCarActivity's answer can switch the car shown.
     */
    private static final int REQUEST_CAR = 100;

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
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_mail)
    LinearLayout llMail;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_dengji)
    TextView tvDengji;
    @BindView(R.id.tv_dingdan)
    TextView tvDingdan;
    @BindView(R.id.tv_lexiang)
    TextView tvLexiang;
    @BindView(R.id.tv_cartype)
    TextView tvCartype;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    @BindView(R.id.ll_dizhi)
    LinearLayout llDizhi;
    @BindView(R.id.ll_dengji)
    LinearLayout llDengji;
    @BindView(R.id.ll_dingdan)
    LinearLayout llDingdan;
    @BindView(R.id.ll_lexiang)
    LinearLayout llLexiang;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_nianjian)
    TextView tvNianjian;
    @BindView(R.id.tv_xubao)
    TextView tvXubao;
    @BindView(R.id.tv_baoyang)
    TextView tvBaoyang;
    @BindView(R.id.ll_baoyang)
    LinearLayout llBaoyang;
    @BindView(R.id.iv_sex)
    ImageView ivSex;

    /**
     * Set from the "userid" extra; it defaults to 0 when the extra is absent and is then still
     * sent as "0".
     */
    private int userid;
    /**
     * Starts as the intent extra and may be null. showInfo and onActivityResult overwrite it, and
     * getInfo sends it only when it is non-empty.
     */
    private String carQRCode;
    /** The last getinfo results; null until the first answer. */
    private JSONObject info;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_info;
    }

    @Override
    public void initData() {
        toolbarTitle.setText("客户资料");
        userid = getIntent().getIntExtra("userid", 0);
        carQRCode = getIntent().getStringExtra("carQRCode");
        getInfo();
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        llPhone.setOnClickListener(this);
        llMail.setOnClickListener(this);
        llKefu.setOnClickListener(this);
        llDizhi.setOnClickListener(this);
        llDengji.setOnClickListener(this);
        llDingdan.setOnClickListener(this);
        llLexiang.setOnClickListener(this);
        llInfo.setOnClickListener(this);
        llBaoyang.setOnClickListener(this);
        tvCartype.setOnClickListener(this);
    }

    private void getInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("sId", "" + AppApplication.getStoreId());
        params.put("eId", "" + AppApplication.getUserId());
        params.put("userguid", AppApplication.getUserGuid());
        params.put("userid", "" + userid);
        // Without a code the request names no car; showInfo then adopts the code of whichever car
        // the answer carries.
        if (StringUtils.notEmpty(carQRCode)) {
            params.put("carQRCode", carQRCode);
        }
        // Both listeners call hideProgress first, so the spinner ends on success, error answer and
        // network failure alike.
        showProgress();
        getDataFromServer(Request.Method.POST, ServerUrl.GET_CUSTOM_INFO, params, JSONObject.class, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideProgress();
                JSONObject results = response.optJSONObject("results");
                // An error code or a missing results object returns here with info untouched. A
                // failed reload therefore keeps the earlier page, and clicks keep working on the
                // older answer. The toast falls back to 客户不存在 when message is empty.
                if (response.optInt("error") != 0 || results == null) {
                    showToast(StringUtils.notEmpty(response.optString("message")) ? response.optString("message") : "客户不存在");
                    return;
                }
                // Assigned before showInfo because showInfo and part read the field, not this
                // local.
                info = results;
                showInfo();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress();
                showToast(Utils.getErrorMessage(error));
            }
        });
    }

    /**
     * Returns info's sub-object under key, or a new empty JSONObject when info is null or the key
     * is missing or not an object. Callers can then read with opt methods and get defaults: an
     * answer without "cash" shows both amounts formatted from 0.
     */
    private JSONObject part(String key) {
        JSONObject object = info == null ? null : info.optJSONObject(key);
        return object == null ? new JSONObject() : object;
    }

    private void showInfo() {
        // user is info itself, because name, sex, phone and avatar sit at the top level of
        // results, beside the car, storeUser and cash sections.
        JSONObject user = info;
        JSONObject userCar = part("car");
        JSONObject storeUser = part("storeUser");
        JSONObject cash = part("cash");

        String avatar = StringUtils.optText(user, "avatar");
        ivAvatar.setImageURI(Uri.parse(StringUtils.notEmpty(avatar) ? avatar : "res:///" + R.drawable.moren_avatar));
        tvName.setText(StringUtils.optText(user, "name"));
        // Only 男 or 女 shows an icon; any other value, including empty, hides the view, so a reload
        // never keeps an earlier icon.
        if (TextUtils.equals("男", StringUtils.optText(user, "sex"))) {
            ivSex.setVisibility(View.VISIBLE);
            ivSex.setImageResource(R.drawable.icon_man);
        } else if (TextUtils.equals("女", StringUtils.optText(user, "sex"))) {
            ivSex.setVisibility(View.VISIBLE);
            ivSex.setImageResource(R.drawable.icon_women);
        } else {
            ivSex.setVisibility(View.GONE);
        }
        tvPhone.setText(StringUtils.optText(user, "phone"));
        tvAddress.setText(StringUtils.notEmpty(StringUtils.optText(user, "address")) ? StringUtils.optText(user, "address") : "暂无");

        // Names are joined with 、 and entries that are not objects are skipped. For example,
        // [{"name":"A"}, null, {"name":"B"}] gives "A、B". A missing or empty list gives 暂无VIP客服.
        JSONArray kefus = info.optJSONArray("kefuList");
        StringBuilder names = new StringBuilder();
        for (int i = 0; kefus != null && i < kefus.length(); i++) {
            JSONObject kefu = kefus.optJSONObject(i);
            if (kefu == null) continue;
            if (names.length() > 0) names.append("、");
            names.append(StringUtils.optText(kefu, "name"));
        }
        tvKefu.setText(names.length() > 0 ? names.toString() : "暂无VIP客服");

        String vType = StringUtils.optText(storeUser, "vType");
        tvDengji.setText(StringUtils.notEmpty(vType) ? vType : "暂无");
        // A missing orderNum reads as 0 and shows "0单".
        tvDingdan.setText(storeUser.optInt("orderNum") + "单");
        // money and coupon default to 0 when absent from the cash section.
        tvLexiang.setText("金币" + StringUtils.formatRMB2(cash.optDouble("money", 0))
                + "  代金券" + StringUtils.formatRMB2(cash.optDouble("coupon", 0)));

        // The car shown is the one the server answered with; a later getinfo asks for it again.
        if (StringUtils.notEmpty(StringUtils.optText(userCar, "carQRCode"))) {
            carQRCode = StringUtils.optText(userCar, "carQRCode");
        }
        // The car code and car type are joined with a space and then trimmed. Only a type, " SUV",
        // becomes "SUV"; only a code, "A1 ", becomes "A1"; neither gives 暂无车辆.
        JSONObject carType = userCar.optJSONObject("carType");
        String car = StringUtils.optText(userCar, "carCode");
        if (carType != null) {
            car = car + " " + StringUtils.optText(carType, "carType");
        }
        tvCartype.setText(StringUtils.notEmpty(car.trim()) ? car.trim() : "暂无车辆");

        // Dates are shown as the server sends them; an empty value leaves just the label, as in
        // "年检".
        tvNianjian.setText("年检" + StringUtils.optText(userCar, "checkRecTime"));
        tvXubao.setText("续保" + StringUtils.optText(userCar, "insRecTime"));
        // The next-service line appears only when nextTime is present; otherwise 暂无保养记录 is shown.
        tvBaoyang.setText(StringUtils.notEmpty(StringUtils.optText(userCar, "nextTime")) ? "下次保养" + StringUtils.optText(userCar, "nextTime") : "暂无保养记录");
    }

    @Override
    public void onClick(View v) {
        // Back is handled before the info check, so it works while the first load is still
        // running.
        if (v.getId() == R.id.toolbar_left) {
            finish();
            return;
        }
        // info stays null until a successful answer, and stays null after a failed first load, so
        // every other row only shows this toast until then.
        if (info == null) {
            showToast("客户资料加载中");
            return;
        }
        JSONObject user = info;
        JSONObject userCar = part("car");
        String phone = StringUtils.optText(user, "phone");
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_phone:
                // With no phone number, the call row and the SMS row do nothing.
                if (StringUtils.notEmpty(phone)) {
                    Utils.call(context, phone);
                }
                break;
            case R.id.ll_mail:
                if (StringUtils.notEmpty(phone)) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)));
                }
                break;
            case R.id.ll_kefu:
                JSONArray kefus = info.optJSONArray("kefuList");
                intent = new Intent(context, KefuListActivity.class);
                // The list travels as JSON text, with "[]" when the section is missing, so the
                // next screen always receives an array.
                intent.putExtra("list", kefus == null ? "[]" : kefus.toString());
                startActivity(intent);
                break;
            case R.id.ll_dizhi:
                intent = new Intent(context, MoreInfoActivity.class);
                intent.putExtra("title", "客户地址");
                // Passes the displayed text, so 暂无 is sent when the customer has no address.
                intent.putExtra("content", tvAddress.getText().toString());
                startActivity(intent);
                break;
            case R.id.ll_dengji:
                intent = new Intent(context, DengjiNewActivity.class);
                // The membership section goes as JSON text ("{}" when missing), together with
                // chongzhiNum from the top level, which is 0 when absent.
                intent.putExtra("storeUser", part("storeUser").toString());
                intent.putExtra("chongzhiNum", info.optInt("chongzhiNum"));
                startActivity(intent);
                break;
            case R.id.ll_dingdan:
                intent = new Intent(context, OrderListActivity.class);
                // userid goes as an int here and to CustomCarActivity, while CashActivity below
                // receives it as a String.
                intent.putExtra("userid", userid);
                intent.putExtra("title", StringUtils.optText(user, "name") + "的订单");
                startActivity(intent);
                break;
            case R.id.ll_lexiang:
                // The wallet summary, as the other version's 乐享 row opens its wallet: it reaches every
                // list, the recharge orders and the policy page.
                intent = new Intent(context, CashActivity.class);
                intent.putExtra("userid", "" + userid);
                // A null code is sent as "", so the extra itself is never null.
                intent.putExtra("carQRCode", carQRCode == null ? "" : carQRCode);
                intent.putExtra("carCode", StringUtils.optText(userCar, "carCode"));
                startActivity(intent);
                break;
            case R.id.tv_cartype:
                intent = new Intent(context, CustomCarActivity.class);
                intent.putExtra("userid", userid);
                intent.putExtra("carCode", StringUtils.optText(userCar, "carCode"));
                // Started for a result so that the car last shown there can come back under
                // REQUEST_CAR.
                startActivityForResult(intent, REQUEST_CAR);
                break;
            case R.id.ll_info:
                intent = new Intent(context, CustomTixingActivity.class);
                // The reminder dates are passed exactly as the car section holds them, empty when
                // absent.
                intent.putExtra("nianjian", StringUtils.optText(userCar, "checkRecTime"));
                intent.putExtra("xubao", StringUtils.optText(userCar, "insRecTime"));
                startActivity(intent);
                break;
            case R.id.ll_baoyang:
                intent = new Intent(context, BaoyangNoticActivity.class);
                // The three service values come from the same car section that produced the 下次保养
                // line.
                intent.putExtra("lastDistance", StringUtils.optText(userCar, "lastDistance"));
                intent.putExtra("lastTime", StringUtils.optText(userCar, "lastTime"));
                intent.putExtra("nextTime", StringUtils.optText(userCar, "nextTime"));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CustomCarActivity answers with the car it showed last; the page follows that car.
        if (requestCode == REQUEST_CAR && resultCode == RESULT_OK && data != null
                && StringUtils.notEmpty(data.getStringExtra("carQRCode"))
                && !TextUtils.equals(carQRCode, data.getStringExtra("carQRCode"))) {
            // The page reloads only when a non-empty code differs from the current one. For
            // example, current A and answer B sets B and fetches B; an answer of A, or an empty
            // one, changes nothing.
            carQRCode = data.getStringExtra("carQRCode");
            getInfo();
        }
    }
}
