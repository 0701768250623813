/*
 * Shows a single coupon order and lets staff act on it. onResume fetches the order by the id
 * passed in the intent, stores it in couponOrder and calls initCouponOrder. That method fills the
 * text fields and sets the labels and visibility of the buttons from the order state. It also
 * recomputes isShow, which marks the current user as someone other than the order's employee. Taps
 * reach onClick: confirming or cancelling changes the state locally and redraws the screen,
 * handing the order to another employee closes the screen, and states 3 and 4 open the refund
 * screen.
 */
package com.welratia.cardiydealer.ui.coupon;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.CouponOrder;
import com.welratia.cardiydealer.model.Employee;
import com.welratia.cardiydealer.model.list.EmployeeList;
import com.welratia.cardiydealer.model.result.BaseResult;
import com.welratia.cardiydealer.model.result.CouponOrderResult;
import com.welratia.cardiydealer.ui.BaseListActivity;
import com.welratia.cardiydealer.ui.custom.CustomInfoActivity;
import com.welratia.cardiydealer.ui.dialog.SingleSelectDialog;
import com.welratia.cardiydealer.utils.AlertUtils;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CouponOrderDetailActivity extends BaseListActivity {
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
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_top_up_time)
    TextView tvTopUpTime;
    @BindView(R.id.tv_employee)
    TextView tvEmployee;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_discount_rate)
    TextView tvDiscountRate;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_bottom_detail)
    LinearLayout llBottomDetail;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.tv_bottom_detail)
    TextView tvBottomDetail;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * These lines, circles and labels draw the progress indicator; only state 1 recolours the
     * second step.
     */
    @BindView(R.id.line0)
    View line0;
    @BindView(R.id.circle1)
    View circle1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.circle2)
    View circle2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    /**
     * Shown only in state 0, and the ll_employee click handler refuses to act while it is GONE.
     */
    @BindView(R.id.iv_employee_right)
    ImageView ivEmployeeRight;
    @BindView(R.id.ll_employee)
    LinearLayout llEmployee;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Null until the first successful load; most handlers return early while it is null.
     */
    CouponOrder couponOrder;
    /**
     * Holds the employees offered in the last transfer dialog, in the same order as the names
     * shown, so a dialog position indexes straight into it.
     */
    private List<Employee> employees = new ArrayList<>();
    /**
     * True when the order has no employee or belongs to another user; it blocks confirming and
     * cancelling and is recomputed on every render.
     */
    private boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoadPre(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Shared by every branch that starts another screen.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_submit:
                // Drops rapid repeat taps so a request is not sent twice.
                if (Utils.isFastClick()) return;
                if(couponOrder == null) return;
                // Confirmation is offered only for a pending order (state 0) owned by the current
                // user; it posts the order id, user id and guid after the dialog is accepted.
                if(!isShow && couponOrder.getState() == 0){
                    AlertUtils.showConfirmAlert("提示", "请核实客户的支付信息，确认后该笔代金券金额将自动充至客户账户。", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("coId", couponOrder.getId() + "");
                            params.put("eId", AppApplication.getUserId() + "");
                            params.put("userguid", AppApplication.getUserGuid());
                            getDataFromServer(Request.Method.POST, ServerUrl.CONFIRM_COUPON_ORDER, params, BaseResult.class, new Response.Listener<BaseResult>() {
                                @Override
                                public void onResponse(BaseResult response) {
                                    if (response.getError() != 0) {
                                        showToast(response.getMessage());
                                    } else {
                                        // On success the state becomes 1 locally and the view is
                                        // redrawn without a refetch; a non-zero error only shows
                                        // the server message.
                                        couponOrder.setState(1);
                                        initCouponOrder();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    showToast(Utils.getErrorMessage(error));
                                }
                            });
                        }
                    });
                }

                // This is not an else branch, but state 0 and states 3 or 4 exclude each other, so
                // one tap triggers at most one action; the whole order travels to
                // CouponBackActivity as JSON under "data".
                if(couponOrder.getState() == 3 || couponOrder.getState() == 4){
                    intent = new Intent(context, CouponBackActivity.class);
                    intent.putExtra("data", new Gson().toJson(couponOrder));
                    startActivity(intent);
                }
                break;
            case R.id.toolbar_right_img:
                // The customer screen needs the user's id, so the tap is ignored when the order
                // has no user.
                if(couponOrder == null || couponOrder.getUser() == null) return;
                intent = new Intent(context, CustomInfoActivity.class);
                intent.putExtra("userid", couponOrder.getUser().getUserid());
                startActivity(intent);
                break;
            case R.id.ll_bottom_detail:
                if (Utils.isFastClick()) return;
                if(couponOrder == null) return;
                intent = new Intent(context, CouponDetailsActivity.class);
                intent.putExtra("type", couponOrder.getType());
                intent.putExtra("price", couponOrder.getMoney());
                // An empty description is passed; the details screen gets only the type, face
                // value and content.
                intent.putExtra("desc", "");
                intent.putExtra("content", couponOrder.getContent());
                startActivity(intent);
                break;
            case R.id.tv_progress:
                if (Utils.isFastClick()) return;
                if(couponOrder == null) return;
                intent = new Intent(context, CouponOrderProgressActivity.class);
                intent.putExtra("content", couponOrder.getTimeContent());
                startActivity(intent);
                break;
            case R.id.ll_employee:
                if (Utils.isFastClick()) return;
                if(couponOrder == null) return;
                // The arrow is made visible only in state 0 by initCouponOrder, so reassignment
                // works only for pending orders, whoever views them.
                if(ivEmployeeRight.getVisibility() == View.GONE) return;
                HashMap<String, String> params = new HashMap<>();
                params.put("sId", AppApplication.getStoreId() + "");
                // The request type is the coupon type offset by 5; for example type 2 is sent as
                // "7".
                params.put("oType", (couponOrder.getType() + 5) + "");
                params.put("eId", AppApplication.getUserId() + "");
                params.put("userguid", AppApplication.getUserGuid());
                getDataFromServer(Request.Method.POST, ServerUrl.GET_EMPLOYEE_BY_O_TYPE, params, EmployeeList.class, new Response.Listener<EmployeeList>() {
                    @Override
                    public void onResponse(EmployeeList list) {
                        List<String> employeesName = new ArrayList<>();
                        // The list is rebuilt on each fetch and the current user is skipped in
                        // both lists together; for example results [A id 7, self id 3, B id 9]
                        // give names [A, B], and position 1 resolves to B with id 9.
                        employees = new ArrayList<>();
                        for(Employee emp : list.getResults()){
                            if(emp.getId() == AppApplication.getUserId()) continue;
                            employees.add(emp);
                            employeesName.add(emp.getName());
                        }

                        // The dialog reports the index of the chosen name, and it is used against
                        // employees as filled just above.
                        SingleSelectDialog.newInstance(employeesName, new SingleSelectDialog.InnerListener() {
                            @Override
                            public void dismiss(final int position) {
                                AlertUtils.showConfirmAlert("提示", "确定要将这个订单转给" + employees.get(position).getName() + "吗？", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("coId", couponOrder.getId() + "");
                                        params.put("eId", AppApplication.getUserId() + "");
                                        params.put("userguid", AppApplication.getUserGuid());
                                        params.put("newEId", employees.get(position).getId() + "");
                                        // The reply is read as raw JSON; optInt returns 0 for a
                                        // missing "error" key, so such a reply counts as success.
                                        getDataFromServer(Request.Method.POST, ServerUrl.CHANGE_COUPON_ORDER_EMPLOYEE, params, JSONObject.class, new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {
                                                if(response.optInt("error") != 0){
                                                    showToast(response.optString("message"));
                                                }else{
                                                    showToast("转换成功");
                                                    // After a successful transfer the screen closes
                                                    // instead of redrawing the order.
                                                    finish();
                                                }
                                            }
                                        }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                showToast(Utils.getErrorMessage(error));
                                            }
                                        });
                                    }
                                });
                            }
                        }).show(getSupportFragmentManager());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast(Utils.getErrorMessage(error));
                    }
                });
                break;
            case R.id.tv_cancel:
                if (Utils.isFastClick()) return;
                // This matches the rule that shows tvCancel: only a pending order owned by the
                // current user can be cancelled.
                if(couponOrder.getState() != 0 || isShow) return;
                AlertUtils.showConfirmAlert("确定要取消订单吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String ,String> params = new HashMap<>();
                        params.put("eId", AppApplication.getUserId() + "");
                        params.put("userguid", AppApplication.getUserGuid());
                        params.put("coId", couponOrder.getId() + "");
                        getDataFromServer(Request.Method.POST, ServerUrl.CANCEL_COUPON_ORDER, params, JSONObject.class, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                if(response.optInt("error") != 0){
                                    showToast(response.optString("message"));
                                }else{
                                    showToast("取消成功");
                                    // Setting state 2 locally makes the redraw hide the top
                                    // section and show the cancelled status.
                                    couponOrder.setState(2);
                                    initCouponOrder();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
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
        tvSubmit.setOnClickListener(this);
        toolbarRightImg.setOnClickListener(this);
        llBottomDetail.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvProgress.setOnClickListener(this);
        llEmployee.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("代金券订单");
        // The same red background is set again at the start of each render, so this only covers
        // the time before the first load.
        tvSubmit.setBackgroundResource(R.drawable.round10dp_right_red);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The order is reloaded every time the screen returns to the foreground, so changes
            // made on screens opened from here show up; any exception is printed and ignored.
            getlist(pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_order_detail;
    }

    @Override
    public void getlist(int pageindex) {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        // Only the order id is sent, taken from the "id" extra with 0 as the default; the page
        // index is not used.
        params.put("coId", getIntent().getIntExtra("id", 0) + "");

        getDataFromServer(Request.Method.POST, ServerUrl.GET_COUPON_ORDER_INFO, params, CouponOrderResult.class, new Response.Listener<CouponOrderResult>() {
            @Override
            public void onResponse(CouponOrderResult response) {
                hideProgress();
                finishRefresh();
                // A server error closes the screen after the message is shown.
                if (0 != response.getError()) {
                    showToast(response.getMessage());
                    finish();
                } else {
                    couponOrder = response.getResults();
                    // With no result, couponOrder stays null, the views stay as they were and the
                    // click handlers do nothing.
                    if(couponOrder != null) {
                        initCouponOrder();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finishRefresh();
                hideProgress();
                showToast(Utils.getErrorMessage(error));
            }
        });
    }

    // state: 0 待确认, 1 已确认, 2 已取消, 3 退订待审核, 4 已退
    private void initCouponOrder(){
        // For example, with the order's employee id 5 and user id 5, isShow is false: in state 0
        // the cancel button appears and submit stays red. With user id 8 the submit button turns
        // gray and cancel stays hidden.
        isShow = couponOrder.getEmployee() == null || couponOrder.getEmployee().getId() != AppApplication.getUserId();
        tvUserName.setText(couponOrder.getcName());
        tvUserPhone.setText(couponOrder.getcPhone());
        tvTopUpTime.setText(couponOrder.getCreateTime());
        // Without an employee the previous text is left in place.
        if(couponOrder.getEmployee() != null) {
            tvEmployee.setText(couponOrder.getEmployee().getName());
        }
        String typeStr = "";
        // A type outside 1 to 4 leaves the prefix empty, so only the coupon suffix is shown.
        switch (couponOrder.getType()){
            case 1: typeStr += "维保"; break;
            case 2: typeStr += "续保"; break;
            case 3: typeStr += "买车"; break;
            case 4: typeStr += "美装"; break;
        }
        tvType.setText(typeStr + "代金券");

        tvMoney.setText(StringUtils.formatRMB2D(couponOrder.getMoney()));
        tvDiscountRate.setText(StringUtils.formatPercent2(couponOrder.getDiscount()));
        tvBottomPrice.setText(StringUtils.formatRMB2D(couponOrder.getPrice()));

        // These views are reset before the switch because this method runs again after a state
        // change; without the reset, the cancel button from state 0 would stay visible after
        // cancelling.
        ivEmployeeRight.setVisibility(View.GONE);
        tvStatus.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        llTop.setVisibility(View.VISIBLE);
        tvSubmit.setBackgroundResource(R.drawable.round10dp_right_red);
        // A state outside 0 to 4 keeps the reset defaults and leaves the submit label as it was.
        switch (couponOrder.getState()){
            case 0: // 待确认
                if(isShow){
                    tvSubmit.setBackgroundResource(R.drawable.round10dp_right_gray);
                }else{
                    tvCancel.setVisibility(View.VISIBLE);
                }
                tvSubmit.setText("确认结算");
                // The reassignment arrow shows for every viewer of a pending order, not only its
                // owner.
                ivEmployeeRight.setVisibility(View.VISIBLE);
                break;
            case 1: // 已确认
                // Confirmed orders colour the second step of the progress indicator purple.
                line2.setBackgroundColor(getResources().getColor(R.color.purple));
                line3.setBackgroundColor(getResources().getColor(R.color.purple));
                tv2.setTextColor(getResources().getColor(R.color.purple));
                circle2.setBackgroundResource(R.drawable.round12dp_purple);
                tvSubmit.setText("已确认");
                break;
            case 2: // 订单已取消
                llTop.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("订单已取消");
                tvSubmit.setText("已取消");
                break;
            case 3: // 退订待审核
                llTop.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("退订待审核");
                tvSubmit.setText("进行审核");
                break;
            case 4: // 已退
                llTop.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("订单已退");
                tvSubmit.setText("退订信息");
                break;
        }
    }

    @Override
    public boolean isLoadMore() {
        return false;
    }

}
