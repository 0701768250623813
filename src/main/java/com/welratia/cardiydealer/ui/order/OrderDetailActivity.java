/*
 * Shows one dealer order loaded from the server and lets the signed-in employee act on it: start
 * service, cancel, hand it to a colleague, open the per-type read or edit screens, and view
 * payment. getlist fetches the order by the intent's id (and runs again on every onResume), stores
 * it in order, and initOrder renders the state-dependent buttons, the progress bar and the
 * oType-specific fields. Every click goes through onClick, which branches on order.getState() (0
 * to 6, where 6 is the value the cancel action sets) and order.getoType(). The isShow flag comes
 * from the intent, or is switched on when the order belongs to another employee. It blocks state
 * changes and sends the detail row to read screens instead of editors. Changes made elsewhere come
 * back through onActivityResult and two EventBus subscribers, which patch order in place and then
 * redraw or recompute the price.
 */
package com.welratia.cardiydealer.ui.order;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.Address;
import com.welratia.cardiydealer.model.Employee;
import com.welratia.cardiydealer.model.Goods;
import com.welratia.cardiydealer.model.InsuranceDetail;
import com.welratia.cardiydealer.model.Order;
import com.welratia.cardiydealer.model.Paint;
import com.welratia.cardiydealer.model.UserCar;
import com.welratia.cardiydealer.model.event.BaseEvent;
import com.welratia.cardiydealer.model.event.RefreshListEvent;
import com.welratia.cardiydealer.model.list.EmployeeList;
import com.welratia.cardiydealer.model.result.OrderResult;
import com.welratia.cardiydealer.ui.BaseListActivity;
import com.welratia.cardiydealer.ui.custom.CustomInfoActivity;
import com.welratia.cardiydealer.ui.custom.MoreInfoActivity;
import com.welratia.cardiydealer.ui.dialog.SingleSelectDialog;
import com.welratia.cardiydealer.ui.order.banpen.BanPenDetailActivity;
import com.welratia.cardiydealer.ui.order.banpen.BanPenGoodsActivity;
import com.welratia.cardiydealer.ui.order.baoyang.BaoYangDetailActivity;
import com.welratia.cardiydealer.ui.order.baoyang.BaoYangGoodsActivity;
import com.welratia.cardiydealer.ui.order.battery.BatteryDetailActivity;
import com.welratia.cardiydealer.ui.order.battery.UpdateBatteryDetailActivity;
import com.welratia.cardiydealer.ui.order.sos.SosDetailActivity;
import com.welratia.cardiydealer.ui.order.sos.UpdateSosDetailActivity;
import com.welratia.cardiydealer.ui.order.tire.TireDetailActivity;
import com.welratia.cardiydealer.ui.order.tire.UpdateTireDetailActivity;
import com.welratia.cardiydealer.ui.order.weixiu.UpdateWeixiuDetailActivity;
import com.welratia.cardiydealer.ui.order.weixiu.WeixiuDetailActivity;
import com.welratia.cardiydealer.ui.order.xubao.UpdateXubaoDetailActivity;
import com.welratia.cardiydealer.ui.order.xubao.XubaoDetailActivity;
import com.welratia.cardiydealer.utils.AlertUtils;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.TimeUtils;
import com.welratia.cardiydealer.utils.Utils;
import com.welratia.cardiydealer.view.switchview.ShSwitchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

/**
 * Builds on BaseListActivity and uses its refresh layout, its request helper getDataFromServer,
 * finishRefresh and showProgress. The list machinery here only ever loads one order, since
 * isLoadMore is false and getlist ignores its page.
 */
public class OrderDetailActivity extends BaseListActivity {

    /**
     * The fields down to tvSubmit are bound by ButterKnife to views in activity_order_detail.
     * Several of them are only shown for certain oType values, and initData and initOrder switch
     * those on.
     */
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
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.view_phone)
    View viewPhone;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.iv_car_info)
    ImageView ivCarInfo;
    @BindView(R.id.ll_car_info)
    LinearLayout llCarInfo;
    @BindView(R.id.tv_car_desc)
    TextView tvCarDesc;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    @BindView(R.id.iv_desc_right)
    ImageView ivDescRight;
    @BindView(R.id.iv_s_time)
    ImageView ivSTime;
    @BindView(R.id.tv_s_time_title)
    TextView tvSTimeTitle;
    @BindView(R.id.tv_s_time)
    TextView tvSTime;
    @BindView(R.id.ll_s_time)
    LinearLayout llSTime;
    @BindView(R.id.tv_a_time_title)
    TextView tvATimeTitle;
    @BindView(R.id.tv_a_time)
    TextView tvATime;
    @BindView(R.id.ll_a_time)
    LinearLayout llATime;
    @BindView(R.id.ll_store_duringtime)
    LinearLayout llStoreDuringtime;
    @BindView(R.id.tv_employee_title)
    TextView tvEmployeeTitle;
    @BindView(R.id.tv_employee)
    TextView tvEmployee;
    @BindView(R.id.ll_employee)
    LinearLayout llEmployee;
    @BindView(R.id.tv_require)
    TextView tvRequire;
    @BindView(R.id.ll_require)
    LinearLayout llRequire;
    @BindView(R.id.tv_price_save)
    TextView tvPriceSave;
    @BindView(R.id.tv_bottom_price)
    TextView tvPrice;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_bottom_detail)
    TextView tvDetail;
    @BindView(R.id.ll_bottom_detail)
    LinearLayout llDetail;
    @BindView(R.id.ll_baoxian)
    LinearLayout llBaoxian;
    @BindView(R.id.tv_car_belong)
    TextView tvCarBelong;
    /**
     * Shows whether the car belongs to a person or a company. initData disables it, so it is
     * display only, and initOrder sets it on for a personal owner.
     */
    @BindView(R.id.sv_car_belong)
    ShSwitchView svCarBelong;
    @BindView(R.id.tv_belong_name)
    TextView tvBelongName;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_id_code)
    TextView tvIdCode;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.tv_register_date)
    TextView tvRegisterDate;
    @BindView(R.id.tv_car_qr_code)
    TextView tvCarQrCode;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.ll_kuaidi)
    LinearLayout llKuaidi;
    @BindView(R.id.ll_ziti)
    LinearLayout llZiti;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_address_city)
    TextView tvAddressCity;
    @BindView(R.id.ll_address_city)
    LinearLayout llAddressCity;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address_name)
    LinearLayout llAddressName;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.ll_address_phone)
    LinearLayout llAddressPhone;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.iv_kuaidi)
    ImageView ivKuaidi;
    @BindView(R.id.iv_ziti)
    ImageView ivZiti;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ll_car_code)
    LinearLayout llCarCode;
    /**
     * circle1 to circle3, tv1 to tv3 and line0 to line5 form the three-step progress bar at the
     * top. setTopProgress colours them purple up to the current state, and a cancelled order hides
     * llTop instead.
     */
    @BindView(R.id.circle1)
    View circle1;
    @BindView(R.id.circle2)
    View circle2;
    @BindView(R.id.circle3)
    View circle3;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.line0)
    View line0;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_sos_type)
    TextView tvSosType;
    @BindView(R.id.ll_sos_type)
    LinearLayout llSosType;
    @BindView(R.id.tv_canceled)
    TextView tvCanceled;
    /**
     * Ratio of selected to recommended goods price for oType 0; only calculatePercent makes it
     * visible.
     */
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * The order as last loaded or locally patched, null until the first successful getlist. Click
     * handlers check it for null, while initOrder, the to* launchers and the event handlers expect
     * it to be set already.
     */
    Order order;
    /**
     * When true the screen does not change the order: start, cancel and transfer are refused, and
     * the detail row opens read screens. It comes from the intent's isShow extra; initOrder can
     * also switch it on but never off.
     */
    private boolean isShow = false;
    /**
     * Colleagues offered in the last transfer dialog, in the same order as the names shown, so the
     * dialog's index i picks employees.get(i).
     */
    List<Employee> employees = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public boolean isLoadMore() {
        // Only a single order is shown, so loading further pages is turned off.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place while the base class creates
        // itself.
        setLoadPre(false);
        super.onCreate(savedInstanceState);
    }

    /**
     * Loads the order for the intent's id; page is not used because there is only one record. On
     * success it stores the result in order and renders it. A server error shows the message and
     * keeps any order already on screen. A network failure shows the error and closes the screen.
     */
    @Override
    public void getlist(int page) {
        HashMap<String, String> params = new HashMap<>();
        // A missing id extra becomes orderId 0. Every id is sent as a string built by
        // concatenation with "".
        params.put("orderId", getIntent().getIntExtra("id", 0) + "");
        params.put("eId", AppApplication.getUserId() + "");
        params.put("userguid", AppApplication.getUserGuid());
        getDataFromServer(1, ServerUrl.GET_ORDER_INFO, params, OrderResult.class, (OrderResult result) -> {
            // Stops the pull-to-refresh spinner first, on every outcome.
            finishRefresh();
            if (result.getError() != 0) {
                showProgress(result.getMessage());
                return;
            }
            order = result.getResults();
            // A successful response with no result leaves the fields as they were and skips
            // rendering.
            if (order == null) {
                return;
            }
            initOrder();
        }, e -> {
            finishRefresh();
            showProgress(Utils.getErrorMessage(e));
            // The Handler created here posts finish on the calling thread's looper one second
            // later, so the error message can be seen before the screen closes.
            new Handler().postDelayed(this::finish, 1000);
        });
    }

    /**
     * Single dispatcher for every view registered in bindListener. Each branch that reads order
     * first returns while it is still null, since a tap can arrive before the first load finishes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            // Opens the customer's profile. Both order and its user must be present; otherwise
            // only an error message is shown.
            case R.id.toolbar_right_img:
                if (order == null || order.getUser() == null) {
                    showProgress("数据异常");
                    return;
                }
                Intent intent5 = new Intent(mContext, CustomInfoActivity.class);
                intent5.putExtra("userid", order.getUser().getUserid());
                intent5.putExtra("carQRCode", order.getCarQRCode());
                startActivity(intent5);
                break;
            // The phone icon and the number text both dial the customer, and only when a number
            // exists.
            case R.id.view_phone:
            case R.id.tv_user_phone:
                if (order == null) {
                    return;
                }
                if (StringUtils.notEmpty(order.getPhone())) {
                    Utils.call(mContext, order.getPhone());
                }
                break;
            // Collects the order's timestamps for the progress screen.
            case R.id.tv_progress:
                if (order == null) {
                    return;
                }
                Intent intent = new Intent(mContext, OrderProgressActivity.class);
                ArrayList<String> time = new ArrayList<>();
                // The cases fall through on purpose, so the list is newest first and its length
                // follows the state. State 3 gives payTime, endTime, startTime and createtime
                // (four entries), state 0 gives only createtime, and state 4 or 5 gives five
                // entries. State 6 matches no case, so an empty list is sent.
                switch (order.getState()) {
                    case 4:
                    case 5:
                        time.add(order.getConfirmPayTime());
                    case 3:
                        time.add(order.getPayTime());
                    case 2:
                        time.add(order.getEndTime());
                    case 1:
                        time.add(order.getStartTime());
                    case 0:
                        time.add(order.getCreatetime());
                }
                intent.putStringArrayListExtra("time", time);
                startActivity(intent);
                break;
            case R.id.tv_submit:
                // Returns early when Utils.isFastClick reports a repeat tap, so one press cannot
                // send the start request or open a screen twice.
                if (Utils.isFastClick()) {
                    return;
                }
                if (order == null) {
                    return;
                }
                // State 0 asks for confirmation and then asks the server for state 1. The dialog's
                // answer comes later, so on this tap the state is still 0 and the checks below do
                // nothing.
                if (order.getState() == 0) {
                    if (isShow) {//员工只看
                        return;
                    }
                    AlertUtils.showConfirmAlert("提示", "确定开始服务吗？", v1 -> {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("eId", AppApplication.getUserId() + "");
                        params.put("userguid", AppApplication.getUserGuid());
                        params.put("orderid", order.getId() + "");
                        // This is the state the server is asked to store. The local order is only
                        // updated after the server reports error 0.
                        params.put("state", "1");
                        getDataFromServer(1, ServerUrl.UPDATE_ORDER_STATE, params, JSONObject.class, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                if (response.optInt("error") != 0) {
                                    showProgress(response.optString("message"));
                                    return;
                                }
                                // Local state follows the server's answer: the order becomes 1,
                                // other lists are told to refresh through a RefreshListEvent with
                                // 10, and initOrder redraws the buttons and progress bar.
                                order.setState(1);
                                EventBus.getDefault().post(new RefreshListEvent(10));
                                initOrder();
                            }
                        }, e -> {
                            showProgress(Utils.getErrorMessage(e));
                        });
                    });
                }
                // In state 1 the submit button opens the read-only detail screen of the order's
                // type, and oType 1 and 2 share the Weixiu screens. Types outside these seven do
                // nothing.
                if (order.getState() == 1) {
                    if (order.getoType() == 0) { //保养
                        toBaoyangDetail();
                    }
                    if (order.getoType() == 1 || order.getoType() == 2) { //维修
                        toWeixiuDetail();
                    }
                    if (order.getoType() == 3) { //续保
                        toXubaoDetail();
                    }
                    if (order.getoType() == 10) { //钣喷
                        toBanPenDetail();
                    }
                    if (order.getoType() == 11) { //轮胎
                        toTireDetail();
                    }
                    if (order.getoType() == 12) { //电瓶
                        toBatteryDetail();
                    }
                    if (order.getoType() == 13) { //救援
                        toSosDetail();
                    }
                }
                // States 3, 4 and 5 open the payment screen, passing the id, the whole order
                // serialised to JSON by Gson, and the isShow flag. States 2 and 6 have no action
                // on this button.
                if (order.getState() == 3
                        || order.getState() == 4
                        || order.getState() == 5) {
                    Intent intent3 = new Intent(mContext, OrderPayActivity.class);
                    intent3.putExtra("id", order.getId());
                    intent3.putExtra("orderinfo", new Gson().toJson(order));
                    intent3.putExtra("isShow", isShow);
                    startActivity(intent3);
                }
                break;
            // Cancelling is refused before any load and in view-only mode. After confirmation the
            // server is asked for state 6. Only on error 0 is the local order set to 6 and
            // redrawn, which hides the progress bar and shows the cancelled label.
            case R.id.tv_cancel:
                if (order == null || isShow) {
                    return;
                }
                AlertUtils.showConfirmAlert("提示", "确定取消订单吗？", v1 -> {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("eId", AppApplication.getUserId() + "");
                    params.put("userguid", AppApplication.getUserGuid());
                    params.put("orderid", order.getId() + "");
                    params.put("state", "6");
                    getDataFromServer(1, ServerUrl.UPDATE_ORDER_STATE, params, JSONObject.class, response -> {
                        if (response.optInt("error") != 0) {
                            showProgress(response.optString("message"));
                            return;
                        }
                        order.setState(6);
                        EventBus.getDefault().post(new RefreshListEvent(10));
                        initOrder();
                    }, e -> showProgress(Utils.getErrorMessage(e)));
                });
                break;
            // Opens the detail for the order's oType. In states 1 and 2 the editor is chosen
            // unless isShow is set; every other state, including 0 and 6, gets the read screen.
            // The ifs are independent, but only one can match because oType is a single value.
            case R.id.ll_bottom_detail:
                if (order == null) {
                    return;
                }
                if (order.getoType() == 0) { //保养
                    if (order.getState() == 1 || order.getState() == 2) {
                        if (isShow) {//员工只看
                            toBaoyangDetail();
                        } else {
                            toBaoyangUpdateDetail();
                        }
                    } else {
                        toBaoyangDetail();
                    }
                }
                if (order.getoType() == 1 || order.getoType() == 2) { //维修
                    if (order.getState() == 1 || order.getState() == 2) {
                        if (isShow) {//员工只看
                            toWeixiuDetail();
                        } else {
                            toWeixiuUpdateDetail();
                        }
                    } else {
                        toWeixiuDetail();
                    }
                }
                if (order.getoType() == 3) { //续保
                    if (order.getState() == 1 || order.getState() == 2) {
                        if (isShow) {//员工只看
                            toXubaoDetail();
                        } else {
                            toXubaoUpdateDetail();
                        }
                    } else {
                        toXubaoDetail();
                    }
                }
                if (order.getoType() == 10) { //钣喷
                    if (order.getState() == 1 || order.getState() == 2) {
                        if (isShow) {//员工只看
                            toBanPenDetail();
                        } else {
                            toBanPenUpdateDetail();
                        }
                    } else {
                        toBanPenDetail();
                    }
                }
                if (order.getoType() == 11) { //轮胎
                    if (order.getState() == 1 || order.getState() == 2) {
                        if (isShow) {//员工只看
                            toTireDetail();
                        } else {
                            toTireUpdateDetail();
                        }
                    } else {
                        toTireDetail();
                    }
                }
                if (order.getoType() == 12) { //电瓶
                    if (order.getState() == 1 || order.getState() == 2) {
                        if (isShow) {//员工只看
                            toBatteryDetail();
                        } else {
                            toBatteryUpdateDetail();
                        }
                    } else {
                        toBatteryDetail();
                    }
                }
                if (order.getoType() == 13) { //救援
                    if (order.getState() == 1 || order.getState() == 2) {
                        if (isShow) {//员工只看
                            toSosDetail();
                        } else {
                            toSosUpdateDetail();
                        }
                    } else {
                        toSosDetail();
                    }
                }
                break;
            // The requirement page opens only when the order has detail text. It shows tvRequire's
            // text, which initOrder set from that same detail.
            case R.id.ll_require:
                if (order == null) {
                    return;
                }
                if (!StringUtils.isEmpty(order.getDetail())) {
                    Intent intent2 = new Intent(mContext, MoreInfoActivity.class);
                    intent2.putExtra("title", "特殊要求");
                    intent2.putExtra("content", tvRequire.getText().toString());
                    startActivity(intent2);
                }
                break;
            // Hands the order to another employee. The guards are: no repeat tap, order loaded,
            // and not view-only.
            case R.id.ll_employee:
                if (Utils.isFastClick()) {
                    return;
                }
                if (this.order == null) {
                    return;
                }
                if (isShow) {
                    return;
                }
                HashMap<String, String> params3 = new HashMap<>();
                // Asks the server for the store's employees who handle this oType.
                params3.put("sId", AppApplication.getStoreId() + "");

                params3.put("oType", order.getoType() + "");
                params3.put("eId", AppApplication.getUserId() + "");
                params3.put("userguid", AppApplication.getUserGuid());
                // Builds the choices and skips the signed-in user, so the order cannot be handed
                // to oneself. employees is replaced rather than appended to, so its indexes stay
                // in step with names.
                getDataFromServer(1, ServerUrl.GET_EMPLOYEE_BY_O_TYPE, params3, EmployeeList.class, (EmployeeList result3) -> {
                    List<String> names = new ArrayList<>();
                    employees = new ArrayList<>();
                    for (Employee employee : result3.getResults()) {
                        if (employee.getId() == AppApplication.getUserId()) {
                            continue;
                        }
                        employees.add(employee);
                        names.add(employee.getName());
                    }
                    // The chosen index i is used twice, in the confirmation text and in newEId,
                    // both through employees.get(i).
                    SingleSelectDialog fragment = SingleSelectDialog.newInstance(names, i -> {
                        AlertUtils.showConfirmAlert("提示", "确定要将这个订单转给" + employees.get(i).getName() + "吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("orderid", order.getId() + "");
                                params.put("eId", AppApplication.getUserId() + "");
                                params.put("userguid", AppApplication.getUserGuid());
                                params.put("newEId", employees.get(i).getId() + "");
                                getDataFromServer(1, ServerUrl.CHANGE_ORDER_EMPLOYEE, params, JSONObject.class, response -> {
                                    if (response.optInt("error") != 0) {
                                        showProgress(response.optString("message"));
                                        return;
                                    }
                                    // After a successful transfer the lists are told to refresh
                                    // and this screen closes instead of redrawing.
                                    showProgress("转换成功");
                                    EventBus.getDefault().post(new RefreshListEvent(10));
                                    finish();
                                }, (e) -> {
                                    showProgress(Utils.getErrorMessage(e));
                                });
                            }
                        });
                    });
                    fragment.show(getSupportFragmentManager());
                }, (e) -> showProgress(Utils.getErrorMessage(e)));
                break;
            // Only oType 2 and 13 carry a location. They open the map screen with the address and
            // coordinates, with a title chosen by type. Other types ignore the tap.
            case R.id.ll_s_time:
                if (order == null) {
                    return;
                }
                if (order.getoType() == 2 ||
                        order.getoType() == 13) { //地址
                    Intent intent1 = new Intent(mContext, LocationActivity.class);
                    intent1.putExtra("address", order.getAddress());
                    intent1.putExtra("latitude", order.getLatitude());
                    intent1.putExtra("longitude", order.getLongitude());
                    if (order.getoType() == 2) {
                        intent1.putExtra("title", "事故位置");
                    } else {
                        intent1.putExtra("title", "救援地址");
                    }
                    startActivity(intent1);
                }
                break;
            // The car information panel toggles only for oType 3, and the arrow icon flips to
            // match its visibility.
            case R.id.ll_car_code:
                if (order == null) {
                    return;
                }
                if (order.getoType() == 3) {
                    if (llCarInfo.getVisibility() == View.VISIBLE) {
                        llCarInfo.setVisibility(View.GONE);
                        ivCarInfo.setImageResource(R.drawable.icon_arrow_purple_down);
                    } else {
                        llCarInfo.setVisibility(View.VISIBLE);
                        ivCarInfo.setImageResource(R.drawable.icon_arrow_purple_top);
                    }
                }
                break;
        }
    }

    /**
     * Sets up headings before the order arrives, using the intent's oType extra (default 0) rather
     * than the loaded order, so the caller has to pass the order's own type. Types 0, 1 and 10 to
     * 12 share one pair of time labels; 2, 3 and 13 each get their own.
     */
    @Override
    public void initData() {
        // The ownership switch is only a display; initOrder sets its position.
        svCarBelong.setEnabled(false);
        ivSTime.setVisibility(View.INVISIBLE);
        isShow = getIntent().getBooleanExtra("isShow", false);
        int orderType = getIntent().getIntExtra("oType", 0);
        switch (orderType) {
            case 0:
                toolbarTitle.setText("保养订单");
                tvSTimeTitle.setText("预约到店");
                tvATimeTitle.setText("实际到店");
                break;
            case 1:
                toolbarTitle.setText("维修订单");
                tvSTimeTitle.setText("预约到店");
                tvATimeTitle.setText("实际到店");
                break;
            case 2:
                // The location arrow shows only for the types whose first time row holds an
                // address (2 and 13), which matches the ll_s_time tap.
                ivSTime.setVisibility(View.VISIBLE);
                toolbarTitle.setText("事故订单");
                tvSTimeTitle.setText("事故地点");
                tvATimeTitle.setText("下单时间");
                break;
            case 3:
                toolbarTitle.setText("续保订单");
                tvSTimeTitle.setText("询价时间");
                tvATimeTitle.setText("保险到期");
                break;
            case 10:
                toolbarTitle.setText("钣喷订单");
                tvSTimeTitle.setText("预约到店");
                tvATimeTitle.setText("实际到店");
                // Types 10 to 13 hide the description row, which initOrder fills only for types 0
                // to 3.
                llDesc.setVisibility(View.GONE);
                break;
            case 11:
                toolbarTitle.setText("更换轮胎");
                tvSTimeTitle.setText("预约到店");
                tvATimeTitle.setText("实际到店");
                llDesc.setVisibility(View.GONE);
                break;
            case 12:
                toolbarTitle.setText("更换电瓶");
                tvSTimeTitle.setText("预约到店");
                tvATimeTitle.setText("实际到店");
                llDesc.setVisibility(View.GONE);
                break;
            case 13:
                toolbarTitle.setText("紧急救援");
                tvSTimeTitle.setText("救援地址");
                tvATimeTitle.setText("救援时间");
                llDesc.setVisibility(View.GONE);
                // Only oType 13 shows the emergency type row, which initOrder fills from the
                // content's emergencyType.
                llSosType.setVisibility(View.VISIBLE);
                ivSTime.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        llStoreDuringtime.setVisibility(View.GONE);
        toolbarRightImg.setImageResource(R.drawable.icon_customer);
    }

    @Override
    public boolean isEventBusOpen() {
        return true;
    }

    /**
     * Every listener goes to onClick. The employee and cancel rows are bound only when isShow is
     * false at this point. onClick checks isShow again, which covers initOrder switching it on
     * after binding.
     */
    @Override
    public void bindListener() {
        llSTime.setOnClickListener(this);
        toolbarLeft.setOnClickListener(this);
        toolbarRightImg.setOnClickListener(this);
        viewPhone.setOnClickListener(this);
        tvProgress.setOnClickListener(this);
        llDetail.setOnClickListener(this);
        llRequire.setOnClickListener(this);
        tvUserPhone.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        llCarCode.setOnClickListener(this);
        if (!isShow) {
            llEmployee.setOnClickListener(this);
            tvCancel.setOnClickListener(this);
        }
    }

    /**
     * Redraws the screen from order, which must be non-null. It decides view-only mode first, then
     * the progress bar, then the state-dependent button texts, then the shared fields, and last
     * the oType-specific fields. It runs again after every local change to the order.
     */
    public void initOrder() {
        // An order assigned to a different employee makes the screen view-only. An order with no
        // employee leaves the flag as it was.
        if (!isShow && order.getEmployee() != null && order.getEmployee().getId() != AppApplication.getUserId()) {
            isShow = true;
        }
        setTopProgress();
        // tvSubmit's background is red when a tap does something and gray for state 2, for state
        // 6, and for state 0 in view-only mode. tvDetail uses the edit text only in states 1 and 2
        // for the owner, which matches the editor choice in onClick.
        switch (order.getState()) {
            case 0:
                if (isShow) {
                    tvSubmit.setBackgroundResource(R.drawable.round10dp_right_gray);
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.round10dp_right_red);
                }
                // oType 3 gets its own button text in states 0 and 1.
                if (order.getoType() == 3) {
                    tvSubmit.setText("开始报价");
                } else {
                    tvSubmit.setText("开启服务");
                }
                tvDetail.setText("明细");
                break;
            case 1:
                tvSubmit.setBackgroundResource(R.drawable.round10dp_right_red);
                if (isShow) {
                    tvDetail.setText("明细");
                } else {
                    tvDetail.setText("编辑");
                }
                if (order.getoType() == 3) {
                    tvSubmit.setText("报价单");
                } else {
                    tvSubmit.setText("结算单");
                }
                break;
            case 2:
                tvSubmit.setBackgroundResource(R.drawable.round10dp_right_gray);
                if (isShow) {
                    tvDetail.setText("明细");
                } else {
                    tvDetail.setText("编辑");
                }
                tvSubmit.setText("等待结算");
                break;
            case 3:
                tvSubmit.setBackgroundResource(R.drawable.round10dp_right_red);
                tvDetail.setText("明细");
                tvSubmit.setText("结算确认");
                break;
            case 4:
            case 5:
                tvSubmit.setBackgroundResource(R.drawable.round10dp_right_red);
                tvDetail.setText("明细");
                tvSubmit.setText("支付信息");
                break;
            // State 6 shows the cancelled marker, renames the third progress step and hides the
            // progress link; setTopProgress has already hidden the bar.
            case 6:
                tvSubmit.setBackgroundResource(R.drawable.round10dp_right_gray);
                tvCanceled.setVisibility(View.VISIBLE);
                tvDetail.setText("明细");
                tv3.setText("已取消");
                tvSubmit.setText("已取消");
                tvProgress.setVisibility(View.GONE);
                break;
        }
        // The store name view is filled with the car code.
        tvStoreName.setText(order.getCarCode());
        String carDesc = "";
        // The car line joins type, year, engine, gearbox and level with spaces; without a car type
        // it stays empty.
        if (order.getCarType() != null) {
            carDesc = order.getCarType().getCarType() + " "
                    + order.getCarType().getYear() + "款 "
                    + order.getCarType().getEngineName() + " "
                    + order.getCarType().getGearboxName() + " "
                    + order.getCarType().getLevel();
        }
        tvCarDesc.setText(carDesc);
        tvUserName.setText(order.getName());
        tvUserPhone.setText(order.getPhone());
        if (order.getEmployee() != null) {
            tvEmployee.setText(order.getEmployee().getName());
        }
        if (!StringUtils.isEmpty(order.getDetail())) {
            tvRequire.setText(order.getDetail());
        } else {
            tvRequire.setText("无");
        }
        // The same formatRMB2D display is used after each recalculation in changeGoods and
        // changeBanPenGoods.
        tvPrice.setText(StringUtils.formatRMB2D(order.getPrice()));
        // Text colours are applied again on every redraw.
        tvDesc.setTextColor(getResources().getColor(R.color.purple));
        tvRequire.setTextColor(getResources().getColor(R.color.blackLight));
        tvUserName.setTextColor(getResources().getColor(R.color.blackLight));
        tvUserPhone.setTextColor(getResources().getColor(R.color.blackLight));
        tvSTime.setTextColor(getResources().getColor(R.color.blackLight));
        tvATime.setTextColor(getResources().getColor(R.color.blackLight));
        tvEmployee.setTextColor(getResources().getColor(R.color.blackLight));
        // oType-specific section. Types 10 to 12 share one branch, while 1 and 2 are drawn
        // differently even though they share detail screens.
        switch (order.getoType()) {
            case 0:
                // oType 0 shows the months since the last service, counted from lastTime to the
                // creation date, and the distance since then. The creation date is createtime
                // turned into a Date and back to yyyy-MM-dd, which drops the time. For example,
                // distance 15000 and lastDistance 10000 give 5000 km. The bracket shows the car
                // type's guarantee period and distance, or 0 without a car type.
                tvDesc.setText("已隔" + TimeUtils.duringMonth(order.getLastTime(),
                        TimeUtils.dateToTime(TimeUtils.timeToDate(order.getCreatetime()), "yyyy-MM-dd"),
                        "yyyy-MM-dd") + "月/" + (order.getDistance() - order.getLastDistance()) + "公里（标准"
                        + (order.getCarType() == null ? "0" : order.getCarType().getGuaranteePeriod()) + "月/"
                        + (order.getCarType() == null ? "0" : StringUtils.formatNumber(order.getCarType().getGuaranteeDistance()))
                        + "公里）");
                // The booked time goes in the first row. The second row gets the start time, or
                // the not-arrived text when there is none.
                tvSTime.setText(order.getaTime());
                if (StringUtils.isEmpty(order.getStartTime())) {
                    tvATime.setText("未到店");
                } else {
                    tvATime.setText(order.getStartTime());
                }
                // content is JSON holding goods and adds arrays. Both are read with fastjson into
                // Goods lists and combined, so calculatePercent can compare selected with
                // recommended prices. Invalid content is logged and the percent badge is left
                // untouched.
                try {
                    JSONObject jsonObject = new JSONObject(order.getContent());
                    Type type = new TypeToken<List<Goods>>() {
                    }.getType();
                    List<Goods> goods = new ArrayList<>();
                    List<Goods> adds = new ArrayList<>();
                    if (jsonObject.has("goods")) {
                        goods = JSON.parseObject(jsonObject.optString("goods"), type);
                    }
                    if (jsonObject.has("adds")) {
                        adds = JSON.parseObject(jsonObject.optString("adds"), type);
                    }
                    List<Goods> total = new ArrayList<>();
                    total.addAll(goods);
                    total.addAll(adds);
                    // With no items nothing is computed.
                    if (total.size() > 0) {
                        calculatePercent(total);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:

                // oType 1 shows the months from registration to creation and the distance driven,
                // then the car type's warranty months and warranty distance divided by 10000. For
                // example, a baoxiuDistance of 100000 is shown as 10 in units of ten thousand
                // kilometres.
                tvDesc.setText("已行驶" + TimeUtils.duringMonth(order.getRegistTime(), order.getCreatetime(), "yyyy-MM-dd") + "月/" +
                        (order.getDistance() - order.getLastDistance()) + "公里（保修" + (order.getCarType() == null ? "0" : order.getCarType().getBaoxiuPeriod()) + "月/"
                        + (order.getCarType() == null ? "0" : (StringUtils.formatNumber(com.welratia.cardiydealer.utils.Utils.parseDouble(order.getCarType().getBaoxiuDistance()) / 10000.0))) + "万公里）");
                tvSTime.setText(order.getaTime());
                if (StringUtils.isEmpty(order.getStartTime())) {
                    tvATime.setText("未到店");
                } else {
                    tvATime.setText(order.getStartTime());
                }
                break;
            // oType 2 shows the address and creation time, and makes the description row open
            // WuYouActivity. The listener is set on each redraw and replaces the previous one.
            case 2:
                tvDesc.setText("在线事故报修，尽享无忧理赔");
                tvSTime.setText(order.getAddress());
                tvATime.setText(order.getCreatetime());
                ivDescRight.setVisibility(View.VISIBLE);
                llDesc.setOnClickListener(v -> {
                    startActivity(new Intent(mContext, WuYouActivity.class));
                });
                break;
            case 3:
                ivCarInfo.setVisibility(View.VISIBLE);
                // oType 3 shows the days left from the creation date (createtime cut to
                // yyyy-MM-dd) to insuranceTime, followed by that end date.
                tvDesc.setText("剩余在保" + TimeUtils.duringDay(
                        TimeUtils.timeToTime(order.getCreatetime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                        , order.getInsuranceTime(), "yyyy-MM-dd") + "天(截至" + order.getInsuranceTime() + ")");
                llBaoxian.setVisibility(View.VISIBLE);
                // sendType 1 marks the delivery choice and fills the address block from the JSON
                // in the order's address. A parse failure is logged and the block stays as it is.
                // Other values keep the layout's default icons.
                if (order.getSendType() == 1) {
                    ivZiti.setImageResource(R.drawable.icon_goods_unselect);
                    ivKuaidi.setImageResource(R.drawable.icon_goods_select);
                    try {
                        llAddress.setVisibility(View.VISIBLE);
                        Address address = new Gson().fromJson(order.getAddress(), Address.class);
                        tvAddressCity.setText(address.getProvince() + " " + address.getCity() + " " + address.getDistrict());
                        tvAddress.setText(address.getDetail());
                        tvAddressPhone.setText(address.getPhone());
                        tvAddressName.setText(address.getName());
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                }
                tvSTime.setText(order.getCreatetime());
                tvATime.setText(order.getInsuranceTime());
                tvCarQrCode.setText(order.getCarQRCode());
                tvRegisterDate.setText(order.getRegistTime());
                // Without content there is no owner block to fill, so the rest of this branch is
                // skipped.
                if (!StringUtils.notEmpty(order.getContent())) {
                    break;
                }
                try {
                    // The owner block is read from the userCarInfo object inside content.
                    JSONObject jsonObject = new JSONObject(order.getContent()).optJSONObject("userCarInfo");
                    tvBelongName.setText(jsonObject.optString("name"));
                    tvBrand.setText(jsonObject.optString("ppCode"));
                    tvVin.setText(jsonObject.optString("fdCode"));
                    tvIdCode.setText(jsonObject.optString("idCode"));
                    // isCompany 0 is shown as a personal owner with the switch on. Any other value
                    // shows the company text with the switch off.
                    if (jsonObject.optInt("isCompany") == 0) {
                        tvCarBelong.setText("个人");
                        svCarBelong.setOn(true);
                    } else {
                        tvCarBelong.setText("公司");
                        svCarBelong.setOn(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Types 10 to 12 show only the booked and arrival times.
            case 10:
            case 11:
            case 12:
                tvSTime.setText(order.getaTime());
                if (StringUtils.isEmpty(order.getStartTime())) {
                    tvATime.setText("未到店");
                } else {
                    tvATime.setText(order.getStartTime());
                }
                break;
            case 13:
                // oType 13 reads emergencyType from content. Values 1 to 3 map to fixed labels,
                // and anything else leaves the row blank. Invalid content is logged, and the
                // address and time rows are still filled.
                try {
                    JSONObject jsonObject1 = new JSONObject(order.getContent());
                    switch (jsonObject1.optInt("emergencyType")) {
                        case 1:
                            tvSosType.setText("搭电");
                            break;
                        case 2:
                            tvSosType.setText("拖车");
                            break;
                        case 3:
                            tvSosType.setText("换胎");
                            break;
                        default:
                            tvSosType.setText("");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An empty address shows a prompt to open the map; the ll_s_time tap opens the map
                // either way.
                if (TextUtils.isEmpty(order.getAddress())) {
                    tvSTime.setText("点击查看地图");
                } else {
                    tvSTime.setText(order.getAddress());
                }
                // sendType 0 shows the immediate text instead of aTime.
                if (order.getSendType() == 0) {
                    tvATime.setText("现在");
                } else {
                    tvATime.setText(order.getaTime());
                }
                break;
        }
    }

    /**
     * Compares selected with recommended goods by nowPrice and skips items whose type is the 基础工时
     * literal. buyNum is not applied here, and an item that is both selected and recommended
     * counts in both sums. With recommended items at 200 and 100 and a selected item at 150,
     * percent is 150/300 = 0.5, shown green; 1.0 or more is shown red. With no recommended price
     * the badge is left as it was.
     */
    private void calculatePercent(List<Goods> list) {
        double commendPrice = 0.0;
        double selectedPrice = 0.0;
        for (Goods goods : list) {
            if (TextUtils.equals("基础工时", goods.getType())) {
                continue;
            }
            if (goods.isSelect()) {
                selectedPrice += goods.getNowPrice();
            }
            if (goods.isCommend()) {
                commendPrice += goods.getNowPrice();
            }
        }
        if (commendPrice > 0.0) {
            double percent = selectedPrice / commendPrice;
            tvPercent.setVisibility(View.VISIBLE);
            tvPercent.setText(StringUtils.formatPercent(percent));
            if (percent >= 1.0) {
                tvPercent.setTextColor(mContext.getResources().getColor(R.color.textRed));
                tvPercent.setBackgroundResource(R.drawable.bg_frame20_red);
            } else {
                tvPercent.setTextColor(mContext.getResources().getColor(R.color.green));
                tvPercent.setBackgroundResource(R.drawable.bg_frame20_green);
            }
        }
    }

    /**
     * Colours progress steps cumulatively because the cases fall through. State 4 or 5 colours all
     * three steps, 2 or 3 the first two, and 1 only the first. State 0 leaves the bar as laid out,
     * and state 6 hides it.
     */
    private void setTopProgress() {
        switch (order.getState()) {
            case 4:
            case 5:
                line4.setBackgroundColor(getResources().getColor(R.color.purple));
                line5.setBackgroundColor(getResources().getColor(R.color.purple));
                circle3.setBackgroundResource(R.drawable.round12dp_purple);
                tv3.setTextColor(getResources().getColor(R.color.purple));
            case 2:
            case 3:
                line2.setBackgroundColor(getResources().getColor(R.color.purple));
                line3.setBackgroundColor(getResources().getColor(R.color.purple));
                circle2.setBackgroundResource(R.drawable.round12dp_purple);
                tv2.setTextColor(getResources().getColor(R.color.purple));
            case 1:
                line0.setBackgroundColor(getResources().getColor(R.color.purple));
                line1.setBackgroundColor(getResources().getColor(R.color.purple));
                circle1.setBackgroundResource(R.drawable.round12dp_purple);
                tv1.setTextColor(getResources().getColor(R.color.purple));
                break;
            case 6:
                llTop.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Handles answers from the read screens, which are started with request code 100; the request
     * code itself is not checked. Result 101 on a type 0 order replaces content with the returned
     * goods list as JSON. Result 102 moves the order to state 2 and redraws. onResume runs after
     * this and reloads the order from the server.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101) {
            if (order.getoType() == 0) {
                order.setContent(new Gson().toJson(data.getParcelableArrayListExtra("goodsList")));
            }
        }
        if (resultCode == 102) {
            order.setState(2);
            initOrder();
        }
    }

    /**
     * Opens the type 0 read screen with customer, distances, months since the last service, the
     * car as UserCar JSON, state, the view-only flag, the no-discount amount and the raw content
     * as goodsList. It is started for a result, so onActivityResult receives its answer.
     */
    private void toBaoyangDetail() {
        Intent intent = new Intent(mContext, BaoYangDetailActivity.class);
        intent.putExtra("userid", order.getUser() != null ? order.getUser().getUserid() + "" : "");
        intent.putExtra("phone", order.getPhone());
        intent.putExtra("lastDistance", order.getLastDistance() + "");
        intent.putExtra("nowDistance", order.getDistance() + "");
        // lastTime is turned into a count of months up to now and sent as a string.
        intent.putExtra("lastTime", TimeUtils.duringMonthToNow(order.getLastTime(), "yyyy-MM-dd") + "");
        intent.putExtra("code", order.getCarType() != null ? order.getCarType().getCode() : "");
        intent.putExtra("carQRCode", order.getCarQRCode());
        UserCar userCar = new UserCar();
        userCar.setCarCode(order.getCarCode());
        userCar.setCarType(order.getCarType());
        intent.putExtra("userCar", new Gson().toJson(userCar));
        intent.putExtra("state", order.getState());
        intent.putExtra("orderid", order.getId());
        intent.putExtra("isShow", isShow);
        intent.putExtra("noDiscountPrice", noDiscountPrice());
        intent.putExtra("goodsList", order.getContent());
        startActivityForResult(intent, 100);
    }

    /**
     * Opens the type 0 editor with the same car and goods data but without state or isShow,
     * because editors are only reached by the owner in states 1 and 2. It is not started for a
     * result; this screen can pick up changes through onChangeGoodsList and the reload in
     * onResume.
     */
    private void toBaoyangUpdateDetail() {
        Intent intent = new Intent(mContext, BaoYangGoodsActivity.class);
        intent.putExtra("userid", order.getUser() != null ? order.getUser().getUserid() + "" : "");
        intent.putExtra("phone", order.getPhone());
        intent.putExtra("lastDistance", order.getLastDistance() + "");
        intent.putExtra("nowDistance", order.getDistance() + "");
        intent.putExtra("lastTime", TimeUtils.duringMonthToNow(order.getLastTime(), "yyyy-MM-dd") + "");
        intent.putExtra("noDiscountPrice", noDiscountPrice());
        intent.putExtra("orderid", order.getId());
        UserCar userCar = new UserCar();
        userCar.setCarCode(order.getCarCode());
        userCar.setCarType(order.getCarType());
        intent.putExtra("userCar", new Gson().toJson(userCar));
        intent.putExtra("goodsList", order.getContent());
        startActivity(intent);
    }

    /**
     * Read screen shared by oType 1 and 2; isShigu is true only for type 2. price is passed as a
     * two-decimal string.
     */
    private void toWeixiuDetail() {
        Intent intent = new Intent(mContext, WeixiuDetailActivity.class);
        UserCar userCar = new UserCar();
        userCar.setCarCode(order.getCarCode());
        userCar.setCarType(order.getCarType());
        intent.putExtra("isShigu", order.getoType() == 2);
        intent.putExtra("userCar", new Gson().toJson(userCar));
        intent.putExtra("state", order.getState());
        intent.putExtra("orderid", order.getId());
        intent.putExtra("nowDistance", order.getDistance() + "");
        intent.putExtra("content", order.getContent());
        intent.putExtra("price", StringUtils.formatNumber2D(order.getPrice()));
        intent.putExtra("isShow", isShow);
        intent.putExtra("noDiscountPrice", noDiscountPrice());
        startActivityForResult(intent, 100);
    }

    /**
     * Editor for oType 1 and 2, with the same extras as the read screen except isShow.
     */
    private void toWeixiuUpdateDetail() {
        Intent intent = new Intent(mContext, UpdateWeixiuDetailActivity.class);
        UserCar userCar = new UserCar();
        userCar.setCarCode(order.getCarCode());
        userCar.setCarType(order.getCarType());
        intent.putExtra("isShigu", order.getoType() == 2);
        intent.putExtra("userCar", new Gson().toJson(userCar));
        intent.putExtra("state", order.getState());
        intent.putExtra("orderid", order.getId());
        intent.putExtra("content", order.getContent());
        intent.putExtra("nowDistance", order.getDistance() + "");
        intent.putExtra("price", StringUtils.formatNumber2D(order.getPrice()));
        intent.putExtra("noDiscountPrice", noDiscountPrice());
        startActivity(intent);
    }

    /**
     * Read screen for oType 3, which needs an order with an insurance, whose simple name and id
     * are sent. price goes as the raw number and noDiscountPrice straight from the order, while
     * the other types get formatted strings. The car type id and code are added only when a car
     * type exists.
     */
    private void toXubaoDetail() {
        Intent intent = new Intent(mContext, XubaoDetailActivity.class);
        intent.putExtra("content", order.getContent());
        intent.putExtra("iName", order.getInsurance().getSimpleName());
        intent.putExtra("iId", order.getInsurance().getId());
        intent.putExtra("iTimeNew", order.getInsuranceNewTime());
        intent.putExtra("orderid", order.getId());
        intent.putExtra("state", order.getState());
        intent.putExtra("price", order.getPrice());
        intent.putExtra("isShow", isShow);
        intent.putExtra("noDiscountPrice", order.getNoDiscountPrice());
        if (order.getCarType() != null) {
            intent.putExtra("ctId", order.getCarType().getId());
            intent.putExtra("ctCode", order.getCarType().getCode());
        }
        startActivityForResult(intent, 100);
    }

    /**
     * Editor for oType 3, started with the same extras as the read screen except isShow.
     */
    private void toXubaoUpdateDetail() {
        Intent intent = new Intent(mContext, UpdateXubaoDetailActivity.class);
        Gson gson = new Gson();
        List<InsuranceDetail> iList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(order.getContent());
            JSONArray jsonArray = jsonObject.optJSONArray("insuranceDetailList");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                iList.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), InsuranceDetail.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("content", order.getContent());
        intent.putExtra("iName", order.getInsurance().getSimpleName());
        intent.putExtra("iId", order.getInsurance().getId());
        intent.putExtra("iTimeNew", order.getInsuranceNewTime());
        intent.putExtra("orderid", order.getId());
        intent.putExtra("state", order.getState());
        intent.putExtra("price", order.getPrice());
        intent.putExtra("noDiscountPrice", order.getNoDiscountPrice());
        if (order.getCarType() != null) {
            intent.putExtra("ctId", order.getCarType().getId());
            intent.putExtra("ctCode", order.getCarType().getCode());
        }
        startActivity(intent);
    }

    /**
     * Read screen for oType 10. It passes the car type code under code and the content as
     * goodsList.
     */
    private void toBanPenDetail() {
        Intent intent = new Intent(mContext, BanPenDetailActivity.class);
        intent.putExtra("code", order.getCarType() == null ? "" : order.getCarType().getCode());
        UserCar userCar = new UserCar();
        userCar.setCarCode(order.getCarCode());
        userCar.setCarType(order.getCarType());
        intent.putExtra("userCar", new Gson().toJson(userCar));
        intent.putExtra("state", order.getState());
        intent.putExtra("orderid", order.getId());
        intent.putExtra("isShow", isShow);
        intent.putExtra("noDiscountPrice", noDiscountPrice());
        intent.putExtra("goodsList", order.getContent());
        startActivityForResult(intent, 100);
    }

    /** The order's no-discount amount as the editors take it, "0.00" when the order has none. */
    private String noDiscountPrice() {
        return StringUtils.formatNumber2D(order.getNoDiscountPrice() == null ? 0 : order.getNoDiscountPrice());
    }

    /**
     * Editor for oType 10. onChangeGoodsList handles type 10 goods lists through
     * changeBanPenGoods.
     */
    private void toBanPenUpdateDetail() {
        Intent intent = new Intent(mContext, BanPenGoodsActivity.class);
        intent.putExtra("noDiscountPrice", noDiscountPrice());
        intent.putExtra("orderid", order.getId());
        UserCar userCar = new UserCar();
        userCar.setCarCode(order.getCarCode());
        userCar.setCarType(order.getCarType());
        intent.putExtra("userCar", new Gson().toJson(userCar));
        intent.putExtra("goodsList", order.getContent());
        startActivity(intent);
    }

    /**
     * Read screen for oType 11, with the customer, the car type code as ctCode, the car QR code
     * and the content.
     */
    private void toTireDetail() {
        Intent intent = new Intent(mContext, TireDetailActivity.class);
        intent.putExtra("userid", order.getUser() != null ? order.getUser().getUserid() + "" : "");
        intent.putExtra("phone", order.getPhone());
        intent.putExtra("ctCode", order.getCarType() != null ? order.getCarType().getCode() : "");
        intent.putExtra("carQRCode", order.getCarQRCode());
        UserCar userCar = new UserCar();
        userCar.setCarCode(order.getCarCode());
        userCar.setCarType(order.getCarType());
        intent.putExtra("userCar", new Gson().toJson(userCar));
        intent.putExtra("state", order.getState());
        intent.putExtra("orderid", order.getId());
        intent.putExtra("isShow", isShow);
        intent.putExtra("noDiscountPrice", noDiscountPrice());
        intent.putExtra("goodsList", order.getContent());
        startActivityForResult(intent, 100);
    }

    /**
     * Editor for oType 11, with the same data as its read screen except state and isShow.
     */
    private void toTireUpdateDetail() {
        Intent intent = new Intent(mContext, UpdateTireDetailActivity.class);
        intent.putExtra("userid", order.getUser() != null ? order.getUser().getUserid() + "" : "");
        intent.putExtra("phone", order.getPhone());
        intent.putExtra("noDiscountPrice", noDiscountPrice());
        intent.putExtra("orderid", order.getId());
        UserCar userCar = new UserCar();
        userCar.setCarCode(order.getCarCode());
        userCar.setCarType(order.getCarType());
        intent.putExtra("userCar", new Gson().toJson(userCar));
        intent.putExtra("goodsList", order.getContent());
        intent.putExtra("ctCode", order.getCarType() != null ? order.getCarType().getCode() : "");
        intent.putExtra("carQRCode", order.getCarQRCode());
        startActivity(intent);
    }

    /**
     * Read screen for oType 12; its extras match the oType 11 read screen.
     */
    private void toBatteryDetail() {
        Intent intent = new Intent(mContext, BatteryDetailActivity.class);
        intent.putExtra("userid", order.getUser() != null ? order.getUser().getUserid() + "" : "");
        intent.putExtra("phone", order.getPhone());
        intent.putExtra("ctCode", order.getCarType() != null ? order.getCarType().getCode() : "");
        intent.putExtra("carQRCode", order.getCarQRCode());
        UserCar userCar = new UserCar();
        userCar.setCarCode(order.getCarCode());
        userCar.setCarType(order.getCarType());
        intent.putExtra("userCar", new Gson().toJson(userCar));
        intent.putExtra("state", order.getState());
        intent.putExtra("orderid", order.getId());
        intent.putExtra("isShow", isShow);
        intent.putExtra("noDiscountPrice", noDiscountPrice());
        intent.putExtra("goodsList", order.getContent());
        startActivityForResult(intent, 100);
    }

    /**
     * Editor for oType 12; its extras match the oType 11 editor.
     */
    private void toBatteryUpdateDetail() {
        Intent intent = new Intent(mContext, UpdateBatteryDetailActivity.class);
        intent.putExtra("userid", order.getUser() != null ? order.getUser().getUserid() + "" : "");
        intent.putExtra("phone", order.getPhone());
        intent.putExtra("noDiscountPrice", noDiscountPrice());
        intent.putExtra("orderid", order.getId());
        UserCar userCar = new UserCar();
        userCar.setCarCode(order.getCarCode());
        userCar.setCarType(order.getCarType());
        intent.putExtra("userCar", new Gson().toJson(userCar));
        intent.putExtra("goodsList", order.getContent());
        intent.putExtra("ctCode", order.getCarType() != null ? order.getCarType().getCode() : "");
        intent.putExtra("carQRCode", order.getCarQRCode());
        startActivity(intent);
    }

    /**
     * Read screen for oType 13, with the car type code as ctCode and the content as goodsList.
     */
    private void toSosDetail() {
        Intent intent = new Intent(mContext, SosDetailActivity.class);
        intent.putExtra("ctCode", order.getCarType() == null ? "" : order.getCarType().getCode());
        UserCar userCar = new UserCar();
        userCar.setCarCode(order.getCarCode());
        userCar.setCarType(order.getCarType());
        intent.putExtra("userCar", new Gson().toJson(userCar));
        intent.putExtra("state", order.getState());
        intent.putExtra("orderid", order.getId());
        intent.putExtra("isShow", isShow);
        intent.putExtra("noDiscountPrice", noDiscountPrice());
        intent.putExtra("goodsList", order.getContent());
        startActivityForResult(intent, 100);
    }

    /**
     * Editor for oType 13, without state or isShow.
     */
    private void toSosUpdateDetail() {
        Intent intent = new Intent(mContext, UpdateSosDetailActivity.class);
        intent.putExtra("noDiscountPrice", noDiscountPrice());
        intent.putExtra("orderid", order.getId());
        UserCar userCar = new UserCar();
        userCar.setCarCode(order.getCarCode());
        userCar.setCarType(order.getCarType());
        intent.putExtra("userCar", new Gson().toJson(userCar));
        intent.putExtra("goodsList", order.getContent());
        intent.putExtra("ctCode", order.getCarType() == null ? "" : order.getCarType().getCode());
        startActivity(intent);
    }

    /**
     * Receives a JSONObject posted on the default EventBus and handles it on the main thread;
     * order must already be loaded. It updates the no-discount amount, the distance when present,
     * and content. It then recomputes the price only when the event's oType is 0 or 10 and matches
     * the order's own type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeGoodsList(JSONObject jsonObject) {
        order.setNoDiscountPrice(com.welratia.cardiydealer.utils.Utils.parseDouble(jsonObject.optString("noDiscountPrice")));
        // Distance is only replaced when the event carries it.
        if (jsonObject.has("nowDistance")) {
            order.setDistance(com.welratia.cardiydealer.utils.Utils.parseInt(jsonObject.optString("nowDistance")));
        }
        // content is replaced before parsing, so an unparseable goodsList is still stored while
        // the price stays as it was.
        order.setContent(jsonObject.optString("goodsList"));
        try {
            JSONObject json = new JSONObject(jsonObject.optString("goodsList"));
            if (jsonObject.optInt("oType") == 0) {
                changeGoods(json);
            }
            if (jsonObject.optInt("oType") == 10) {
                changeBanPenGoods(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes a type 0 price from goods and adds. A selected item adds nowPrice times buyNum,
     * or nowPrice once when buyNum is 1 or less, plus its work hours. Every add counts its
     * nowPrice, selected or not. Example: one selected item at 100 with buyNum 2, totalWorkHours
     * 30 and singleWorkHours 10 gives 200 and 50. A 基础工时 item at 80 brings hours to 130, and an
     * add of 20 makes goods 220, for a total of 350.
     */
    private void changeGoods(JSONObject json) {
        List<Goods> goods = new ArrayList<>();
        List<Goods> adds = new ArrayList<>();
        Type type = new TypeToken<List<Goods>>() {
        }.getType();
        if (json.has("goods")) {
            goods = JSON.parseObject(json.optString("goods"), type);
        }
        if (json.has("adds")) {
            adds = JSON.parseObject(json.optString("adds"), type);
        }
        if (order.getoType() == 0) {
            double goods_price = 0;
            double work_hours = 0;
            boolean hourIn = false;
            // The fastjson parse result replaces the empty default lists, so both lists are
            // null-checked before use.
            if (goods != null && goods.size() > 0) {
                for (Goods good : goods) {
                    if (good.isSelect()) {
                        //基础工时需要算入工时费
                        if (hourIn == false && TextUtils.equals("基础工时", good.getType())) {
                            // hourIn lets only the first selected 基础工时 item go to work hours
                            // alone; later ones fall through to the normal goods and hours sums.
                            work_hours += good.getNowPrice();
                            hourIn = true;
                            continue;
                        }

                        goods_price += good.getBuyNum() > 1 ? good.getNowPrice() * good.getBuyNum() : good.getNowPrice();
                        // work_hours is added into the same price as goods_price, so the total is
                        // the two sums together.
                        work_hours += good.getTotalWorkHours() + good.getSingleWorkHours() * good.getBuyNum();
                    }
                }
            }

            if (adds != null && adds.size() > 0) {
                for (Goods add : adds) {
                    goods_price += add.getNowPrice();
                }
            }
            // The sum goes through Utils.setDecimal with 2 before it is stored and displayed, and
            // the percent badge is refreshed from the same lists.
            double price = goods_price + work_hours;
            order.setPrice(com.welratia.cardiydealer.utils.Utils.setDecimal(price, 2));
            tvPrice.setText(StringUtils.formatRMB2D(order.getPrice()));
            List<Goods> total = new ArrayList<>();
            if (goods != null) {
                total.addAll(goods);
            }
            if (adds != null) {
                total.addAll(adds);
            }
            if (total.size() > 0) {
                calculatePercent(total);
            }
        }
    }

    /**
     * Recomputes a type 10 price from paint items. A selected item of type 0 adds price and
     * workHours; any other type adds metalPrice and metalWorkHours. Adds count their price whether
     * selected or not. For instance, a type 0 item at 300 with 100 hours, a metal item at 500 with
     * 200, and an add of 50 give 850 + 300 = 1150.
     */
    private void changeBanPenGoods(JSONObject json) {
        List<Paint> goods = new ArrayList<>();
        List<Paint> adds = new ArrayList<>();
        Type type = new TypeToken<List<Paint>>() {
        }.getType();
        if (json.has("paint")) {
            goods = JSON.parseObject(json.optString("paint"), type);
        }
        if (json.has("adds")) {
            adds = JSON.parseObject(json.optString("adds"), type);
        }
        if (order.getoType() == 10) {
            double goods_price = 0;
            double work_hours = 0;
            if (goods != null && goods.size() > 0) {
                for (Paint good : goods) {
                    if (good.isSelect()) {
                        goods_price += good.getType() == 0 ? good.getPrice() : good.getMetalPrice();
                        work_hours += good.getType() == 0 ? good.getWorkHours() : good.getMetalWorkHours();
                    }
                }
            }

            if (adds != null && adds.size() > 0) {
                for (Paint add : adds) {
                    goods_price += add.getPrice();
                }
            }
            // Stored through setDecimal with 2 and displayed the same way as in changeGoods.
            double price = goods_price + work_hours;
            order.setPrice(com.welratia.cardiydealer.utils.Utils.setDecimal(price, 2));
            tvPrice.setText(StringUtils.formatRMB2D(order.getPrice()));
        }
    }

    /**
     * Receives BaseEvent posts carrying a JSONObject on the main thread. Only eventType 8 and 9
     * are handled, and order must be loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeContentAndPrice(BaseEvent<JSONObject> event) {
        // Type 8: the event's price and its whole JSON, used as the new content, replace the
        // order's, and then the screen redraws.
        if (event.getEventType() == 8) {
            order.setPrice(event.getResults().optDouble("price"));
            order.setContent(event.getResults().toString());
            initOrder();
        }
        // Type 9: insuranceDetailList inside content is replaced by the event's iList array
        // string. If either content or iList is not valid JSON, the merge is logged and skipped,
        // but the remaining fields still update.
        if (event.getEventType() == 9) {
            try {
                JSONObject jsonObject = new JSONObject(order.getContent());
                jsonObject.put("insuranceDetailList", new JSONArray(event.getResults().optString("iList")));
                order.setContent(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Price, the no-discount amount (through setDecimal with 2), the insurance id and
            // name, and the new insurance time are copied onto order before the redraw, so the
            // order must carry an insurance.
            order.setPrice(event.getResults().optDouble("price"));
            order.setNoDiscountPrice(com.welratia.cardiydealer.utils.Utils.setDecimal(event.getResults().optDouble("noDiscountPrice"), 2));
            order.getInsurance().setId(event.getResults().optInt("iId"));
            order.getInsurance().setSimpleName(event.getResults().optString("iName"));
            order.setInsuranceNewTime(event.getResults().optString("iTimeNew"));
            initOrder();
        }
    }

    /**
     * Reloads the order each time the screen comes back, so changes made in the screens it opened
     * are fetched from the server. Any exception thrown while starting the request is logged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            getlist(pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
