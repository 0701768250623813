/*
 * Edits an insurance quote attached to an order and saves the edited content and price back to the
 * server. initData reads the starting values from intent extras, requests the insurer list in the
 * background, parses the "content" extra into `list` and builds one editable row per entry with
 * addItem. Row listeners and onClick change the shared `list` and `totalPrice`, and calculatePrice
 * recomputes the total after each change. On save, onClick checks the input, posts the rebuilt
 * content, broadcasts the result on EventBus and closes the screen.
 */
package com.welratia.cardiydealer.ui.order.xubao;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.welratia.cardiydealer.model.Insurance;
import com.welratia.cardiydealer.model.InsuranceDetail;
import com.welratia.cardiydealer.model.InsuranceDetailContent;
import com.welratia.cardiydealer.model.event.BaseEvent;
import com.welratia.cardiydealer.model.event.RefreshListEvent;
import com.welratia.cardiydealer.model.list.InsuranceList;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.ui.dialog.SingleSelectDialog;
import com.welratia.cardiydealer.utils.AlertUtils;
import com.welratia.cardiydealer.utils.DateUtils;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.TimeUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen controller that plugs into BaseActivity's hooks: getLayoutId supplies the layout,
 * initData fills it, bindListener wires the fixed views to onClick, and dispatchTouchEvent adds
 * keyboard handling; the per-row views get their own listeners in addItem.
 */
public class UpdateXubaoDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.ll_i_name)
    LinearLayout llIName;
    @BindView(R.id.et_no_discount_price)
    EditText etNoDiscountPrice;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.tv_i_name)
    TextView tvIName;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_no_discount_price)
    LinearLayout llNoDiscountPrice;
    @BindView(R.id.tv_i_time)
    TextView tvITime;
    @BindView(R.id.ll_i_time)
    LinearLayout llITime;

    /**
     * Insurance rows in the same order as their views in llAdd; each row's listeners capture their
     * index into this list, so entries must not be reordered or removed once the rows are built.
     * It is serialized with Gson on save.
     */
    private List<InsuranceDetail> list = new ArrayList<>();
    /**
     * Insurer id sent as insuranceId; starts from the "iId" extra (0 when absent) and changes only
     * when an insurer is picked from the dialog.
     */
    private int iId;
    /**
     * Sum of the prices of selected rows, written only by calculatePrice; it stays 0 until
     * initData builds the rows, and both the save check and the no-discount watcher read it.
     */
    double totalPrice;
    /**
     * Stays null until the insurer list request returns a non-empty result; an empty result or a
     * network error leaves it null.
     */
    private List<Insurance> insuranceList;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right_text:
                // Drops a repeated tap reported by Utils.isFastClick, so one save cannot send two
                // requests.
                if (Utils.isFastClick()) {
                    return;
                }
                if (StringUtils.isEmpty(etNoDiscountPrice.getText().toString().trim())) {
                    showProgress("请输入不参与优惠金额");
                    return;
                }
                // Equal amounts pass and only a larger one is rejected: with a total of 1200,
                // entering 1200 saves, while 1500 shows the message and stops.
                if (Utils.parseDouble(etNoDiscountPrice) > totalPrice) {
                    showProgress("不参与优惠金额不能大于费用合计");
                    return;
                }
                // One pass checks two rules: every selected row must have a non-zero price, and at
                // least one row must be selected. Unselected rows with a price of 0 are ignored.
                boolean select = false;
                for (InsuranceDetail detail : list) {
                    if (detail.isSelect()) {
                        if (detail.getPrice() == 0.0) {
                            showProgress("请输入" + detail.getName() + "价格");
                            return;
                        }
                        select = true;
                    }
                }
                if (!select) {
                    showProgress("请至少选择一个险种");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("insuranceId",iId+"");
                params.put("insuranceNewTime",tvITime.getText().toString().trim());
                try {
                    // Parses the original "content" extra again and replaces only its
                    // insuranceDetailList with the edited rows, so its other keys are sent back
                    // unchanged; if parsing fails the trace is printed and the request is sent
                    // without a content parameter.
                    JSONObject content = new JSONObject(getIntent().getStringExtra("content"));
                    content.put("insuranceDetailList",new JSONArray(new Gson().toJson(list)));
                    params.put("content",content.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.put("distance","0");
                params.put("orderid",getIntent().getIntExtra("orderid",0)+"");
                // Plain double-to-string conversion, so a total of 1200 is sent as "1200.0".
                params.put("price",totalPrice+"");
                params.put("noDiscountPrice", etNoDiscountPrice.getText().toString().trim());
                // The loading indicator is cleared with hideProgress in both the success and the
                // error callback.
                showLoading();
                getDataFromServer(Request.Method.POST, ServerUrl.CHANGE_ORDER_CONTENT_AND_PRICE, params, JSONObject.class, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideProgress();
                        // optInt returns 0 when the key is absent, so a response without an
                        // "error" field also counts as success.
                        if (response.optInt("error") == 0) {
                            showProgress("保存成功");
                            // Payload for subscribers: iList holds the rows as a JSON string, not
                            // a nested array, and price is a string while noDiscountPrice is a
                            // number.
                            JSONObject info = null;
                            try {
                                info = new JSONObject();
                                info.put("iList", new Gson().toJson(list));
                                info.put("price",totalPrice+"");
                                info.put("noDiscountPrice", Utils.parseDouble(etNoDiscountPrice));
                                info.put("iId", iId);
                                info.put("iName", tvIName.getText().toString().trim());
                                info.put("iTimeNew", tvITime.getText().toString().trim());
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                            // Both events are posted before finish() so subscribers get the edited
                            // quote and the refresh request while this screen closes.
                            BaseEvent orderEvent = new BaseEvent();
                            orderEvent.setEventType(9);
                            orderEvent.setResults(info);
                            EventBus.getDefault().post(orderEvent);
                            EventBus.getDefault().post(new RefreshListEvent(10));
                            finish();
                        } else {
                            // On a non-zero error code the server's message is shown and the
                            // screen stays open for another attempt.
                            showProgress(response.optString("message"));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgress();
                        showProgress(Utils.getErrorMessage(error));
                    }
                });
                break;
            case R.id.ll_no_discount_price:
                // After a 100 ms delay on a Handler for the current thread's looper, the field is
                // made focusable, focused, and the soft keyboard is shown for it, so a tap
                // anywhere on the row starts editing.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        etNoDiscountPrice.setFocusable(true);
                        etNoDiscountPrice.setFocusableInTouchMode(true);
                        etNoDiscountPrice.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager)
                                etNoDiscountPrice.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(etNoDiscountPrice, 0);
                    }
                }, 100);
                break;
            case R.id.ll_i_name:
                if (Utils.isFastClick()) {
                    return;
                }
                // The insurer list arrives in the background from initData, so a tap before the
                // response, or after an empty or failed one, shows this message.
                if (insuranceList == null || insuranceList.size() == 0) {
                    showProgress("暂无保险公司");
                    return;
                }
                // This local `list` hides the field of the same name inside this case. It holds
                // insurer short names in insuranceList order, so the dialog index `which` points
                // into both lists.
                List<String> list = new ArrayList<>();
                for (Insurance insurance : insuranceList) {
                    list.add(insurance.getSimpleName());
                }
                SingleSelectDialog.newInstance(list, new SingleSelectDialog.InnerListener() {
                    @Override
                    public void dismiss(int which) {
                        iId = insuranceList.get(which).getId();
                        tvIName.setText(insuranceList.get(which).getSimpleName());
                    }
                }).show(getSupportFragmentManager());
                break;
            case R.id.ll_i_time:
                // The start date is shown as yyyy-MM-dd, and the end label is built from the same
                // date with DateUtils.addYear(date, 1) and then addDay(..., -1), the same
                // derivation initData uses for the starting value.
                AlertUtils.showTimeSelectAlert(activity, (date, view) -> {
                    tvITime.setText(TimeUtils.dateToTime(date, "yyyy-MM-dd"));
                    tvEndTime.setText(DateUtils.addDay(DateUtils.addYear(date,1),-1));
                });
                break;
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
        llIName.setOnClickListener(this);
        llITime.setOnClickListener(this);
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
                // Clamps the amount to the total. For example, with a total of 800, typing 900
                // replaces the text with the formatted 800 and selects it so the next key
                // overwrites it; the setText fires this watcher again, but the value then equals
                // the total and stops there. While totalPrice is 0 the clamp is skipped.
                if (StringUtils.notEmpty(s.toString())) {
                    if (Utils.parseDouble(etNoDiscountPrice) > totalPrice && totalPrice > 0) {
                        showProgress("不参与优惠金额不能大于总金额");
                        etNoDiscountPrice.setText(StringUtils.formatNumber(totalPrice));
                        etNoDiscountPrice.selectAll();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        toolbarTitle.setText("报价单");
        toolbarRightText.setText("保存");

        iId = getIntent().getIntExtra("iId",0);
        tvIName.setText(getIntent().getStringExtra("iName"));

        Map<String, String> params1 = new HashMap<>();
        // Integer.MAX_VALUE as the page size with page 1 asks for every insurer in one response.
        params1.put("pageSize", Integer.MAX_VALUE + "");
        params1.put("pageNum", 1 + "");
        params1.put("sId", AppApplication.getStoreId() + "");
        params1.put("ctId",getIntent().getIntExtra("ctId",0)+"");
        params1.put("ctCode",getIntent().getStringExtra("ctCode"));
        getDataFromServer(Request.Method.POST, ServerUrl.GET_INSURANCE_LIST, params1, InsuranceList.class, new Response.Listener<InsuranceList>() {
            @Override
            public void onResponse(InsuranceList response) {
                // Only a non-empty result is kept; an error is ignored, and the insurer picker
                // then reports that there are none.
                if (response.getResults() != null && response.getResults().size() > 0) {
                    insuranceList = response.getResults();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // If DateUtils cannot parse the starting date, the trace is printed, the start label keeps
        // the extra's text and the end label is left as it was.
        try {
            tvITime.setText(getIntent().getStringExtra("iTimeNew"));
            tvEndTime.setText(DateUtils.addDay(DateUtils.addYear(tvITime.getText().toString().trim(),1),-1));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // totalPrice is still 0 here, so the watcher's clamp cannot change this starting value.
        etNoDiscountPrice.setText(StringUtils.formatNumber2D(getIntent().getDoubleExtra("noDiscountPrice", 0)));
        Gson gson = new Gson();
        try {
            JSONObject content = new JSONObject(getIntent().getStringExtra("content"));
            JSONArray iList = content.optJSONArray("insuranceDetailList");
            // Each array element is turned into an InsuranceDetail by Gson; a missing array gives
            // no rows, and a JSONException partway through keeps the rows already parsed.
            for (int i = 0; iList != null && i < iList.length(); i++) {
                list.add(gson.fromJson(iList.getJSONObject(i).toString(), InsuranceDetail.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //初始化险种列表
        if (list != null && list.size() > 0) {
            // The total is computed after all rows are built, since building a row can replace an
            // item's price with its selected option's price. The rows' text watchers are attached
            // after their initial setText, so filling a row does not recompute the total.
            for (int i = 0; i < list.size(); i++) {
                addItem(i);
            }
            calculatePrice();
        }
    }

    /**
     * Builds the row for list[position], sets its starting label, price and colours, wires
     * selection, option picking and price editing, and appends it to llAdd. Each listener reads
     * list.get(position) when it fires, so it always sees the current state of that entry.
     */
    private void addItem(final int position) {
        LinearLayout item = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_insurance_edit, llAdd, false);
        LinearLayout llSelect = item.findViewById(R.id.ll_select);
        final ImageView ivSelect = item.findViewById(R.id.iv_select);
        final ImageView ivRightArrow = item.findViewById(R.id.iv_right);
        final TextView tvName = item.findViewById(R.id.tv_name);
        final TextView tvRmb = item.findViewById(R.id.tv_rmb);
        LinearLayout llInput = item.findViewById(R.id.ll_input);
        final EditText etPrice = item.findViewById(R.id.et_price);

        // The tick mirrors the entry's select flag; each handler below updates the view and the
        // flag together so the two stay in step.
        ivSelect.setSelected(list.get(position).isSelect());
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deselecting keeps the price but greys it out, and calculatePrice leaves it out
                // of the total.
                if (ivSelect.isSelected()) {
                    ivSelect.setSelected(false);
                    list.get(position).setSelect(false);
                    etPrice.setTextColor(getResources().getColor(R.color.darkgrey));
                    tvRmb.setTextColor(getResources().getColor(R.color.darkgrey));
                    calculatePrice();
                } else {
                    // An entry with more than one option can only be ticked by picking an option.
                    // The picker's setText on etPrice runs the price watcher, which copies the
                    // option's price into the entry before calculatePrice runs.
                    if (list.get(position).getContent() != null && list.get(position).getContent().size() > 1) {
                        List<String> listInsuranceDetail = new ArrayList<>();
                        for (InsuranceDetailContent content : list.get(position).getContent()) {
                            listInsuranceDetail.add(content.getName());
                        }
                        SingleSelectDialog.newInstance(listInsuranceDetail, new SingleSelectDialog.InnerListener() {
                            @Override
                            public void dismiss(int which) {
                                // All options are cleared before the chosen one is marked, so
                                // exactly one option stays selected.
                                for(InsuranceDetailContent content:list.get(position).getContent()){
                                    content.setSelect(false);
                                }
                                tvName.setText(list.get(position).getName() + "(" + list.get(position).getContent().get(which).getName() + ")");
                                list.get(position).getContent().get(which).setSelect(true);
                                ivSelect.setSelected(true);
                                list.get(position).setSelect(true);
                                etPrice.setTextColor(getResources().getColor(R.color.textRed));
                                tvRmb.setTextColor(getResources().getColor(R.color.textRed));
                                etPrice.setText(StringUtils.formatNumber2D(
                                        list.get(position).getContent().get(which).getPrice()));
                                calculatePrice();
                            }
                        }).show(activity.getSupportFragmentManager());
                    } else {
                        // With zero or one option the row is ticked directly and keeps its current
                        // price.
                        ivSelect.setSelected(true);
                        list.get(position).setSelect(true);
                        etPrice.setTextColor(getResources().getColor(R.color.textRed));
                        tvRmb.setTextColor(getResources().getColor(R.color.textRed));
                        calculatePrice();
                    }
                }
                // Requests focus on tvRmb; when that takes focus off etPrice, etPrice's focus
                // listener reformats the price and recalculates.
                tvRmb.requestFocus();
            }
        });
        // Tapping the name opens the option picker, which always leaves the row selected, when
        // there is more than one option; otherwise it toggles the row like the tick does.
        tvName.setOnClickListener(v -> {
            if (list.get(position).getContent() != null && list.get(position).getContent().size() > 1) {
                List<String> listInsuranceDetail = new ArrayList<>();
                for (InsuranceDetailContent content : list.get(position).getContent()) {
                    listInsuranceDetail.add(content.getName());
                }
                SingleSelectDialog.newInstance(listInsuranceDetail, new SingleSelectDialog.InnerListener() {
                    @Override
                    public void dismiss(int which) {
                        for(InsuranceDetailContent content:list.get(position).getContent()){
                            content.setSelect(false);
                        }
                        tvName.setText(list.get(position).getName() + "(" + list.get(position).getContent().get(which).getName() + ")");
                        list.get(position).getContent().get(which).setSelect(true);
                        ivSelect.setSelected(true);
                        list.get(position).setSelect(true);
                        etPrice.setTextColor(getResources().getColor(R.color.textRed));
                        tvRmb.setTextColor(getResources().getColor(R.color.textRed));
                        etPrice.setText(StringUtils.formatNumber2D(
                                list.get(position).getContent().get(which).getPrice()));
                        calculatePrice();
                    }
                }).show(activity.getSupportFragmentManager());
            } else {
                ivSelect.setSelected(!ivSelect.isSelected());
                // The flag is read back from the view after the toggle, so the entry and the tick
                // cannot disagree.
                list.get(position).setSelect(ivSelect.isSelected());
                if (list.get(position).isSelect()) {
                    etPrice.setTextColor(getResources().getColor(R.color.textRed));
                    tvRmb.setTextColor(getResources().getColor(R.color.textRed));
                } else {
                    etPrice.setTextColor(getResources().getColor(R.color.darkgrey));
                    tvRmb.setTextColor(getResources().getColor(R.color.darkgrey));
                }
                calculatePrice();
            }
            tvRmb.requestFocus();
        });
        // The first selected option sets the label and the shown price, and its price replaces the
        // entry's own price.
        if (list.get(position).getContent() != null && list.get(position).getContent().size() > 0) {
            boolean select = false;
            for (InsuranceDetailContent detail : list.get(position).getContent()) {
                if (detail.isSelect()) {
                    select = true;
                    tvName.setText(list.get(position).getName() + "(" + detail.getName() + ")");
                    list.get(position).setPrice(detail.getPrice());
                    etPrice.setText(StringUtils.formatNumber2D(detail.getPrice()));
                    break;
                }
            }
            // When no option is selected, option 0 is selected and given the entry's price; its
            // name is added to the label only if it is non-empty.
            if (!select) {
                list.get(position).getContent().get(0).setSelect(true);
                list.get(position).getContent().get(0).setPrice(list.get(position).getPrice());
                if (!StringUtils.isEmpty(list.get(position).getContent().get(0).getName())) {
                    tvName.setText(list.get(position).getName() + "(" + list.get(position).getContent().get(0).getName() + ")");
                } else {
                    tvName.setText(list.get(position).getName());
                }
                etPrice.setText(StringUtils.formatNumber2D(list.get(position).getPrice()));
            }
        } else {
            tvName.setText(list.get(position).getName());
            etPrice.setText(StringUtils.formatNumber2D(list.get(position).getPrice()));
        }
        // Red marks a selected row and dark grey an unselected one; the click handlers use the
        // same colour pair.
        if (list.get(position).isSelect()) {
            etPrice.setTextColor(getResources().getColor(R.color.textRed));
            tvRmb.setTextColor(getResources().getColor(R.color.textRed));
        } else {
            etPrice.setTextColor(getResources().getColor(R.color.darkgrey));
            tvRmb.setTextColor(getResources().getColor(R.color.darkgrey));
        }
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is parsed. A value accepted by Utils.isMoney is stored rounded to 2
                // places with Utils.setDecimal and copied to the selected option so the saved
                // content matches; this also happens for unselected rows, which calculatePrice
                // then skips.
                double money = Utils.parseDouble(s.toString());
                if (Utils.isMoney(money)) {
                    list.get(position).setPrice(Utils.setDecimal(money, 2));
                    if (list.get(position).getContent() != null && list.get(position).getContent().size() > 0) {
                        for (InsuranceDetailContent content : list.get(position).getContent()) {
                            if (content.isSelect()) {
                                content.setPrice(list.get(position).getPrice());
                                break;
                            }
                        }
                    }
                    calculatePrice();
                } else {
                    // A rejected value is rewritten as Utils.formatInputMoney returns it, which
                    // fires this watcher again with the new text.
                    etPrice.setText(Utils.formatInputMoney(money));
                }
            }
        });
        etPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus the field is reset to the stored price, which runs the watcher
                // again, and the selected option then takes the parsed text so both hold the same
                // value.
                if (!hasFocus) {
                    //失去焦点
                    etPrice.setText(StringUtils.formatNumber2D(list.get(position).getPrice()));
                    if (list.get(position).getContent() != null && list.get(position).getContent().size() > 0) {
                        for (InsuranceDetailContent content : list.get(position).getContent()) {
                            if (content.isSelect()) {
                                content.setPrice(Utils.parseDouble(etPrice));
                                break;
                            }
                        }
                    }
                    calculatePrice();
                }
            }
        });
        // The arrow shows only when there is a real choice, meaning more than one option;
        // INVISIBLE keeps its space in the layout.
        if(list.get(position).getContent()!=null && list.get(position).getContent().size()>1){
            ivRightArrow.setVisibility(View.VISIBLE);
        }else {
            ivRightArrow.setVisibility(View.INVISIBLE);
        }
        ivRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens for any non-empty option list and, like the other pickers,
                // selects the row and loads the chosen option's price.
                if(list.get(position).getContent()!=null && list.get(position).getContent().size()>0){
                    List<String> listInsuranceDetail = new ArrayList<>();
                    for (InsuranceDetailContent content : list.get(position).getContent()) {
                        listInsuranceDetail.add(content.getName());
                    }
                    SingleSelectDialog.newInstance(listInsuranceDetail, new SingleSelectDialog.InnerListener() {
                        @Override
                        public void dismiss(int which) {
                            for(InsuranceDetailContent content:list.get(position).getContent()){
                                content.setSelect(false);
                            }
                            tvName.setText(list.get(position).getName() + "(" + list.get(position).getContent().get(which).getName() + ")");
                            list.get(position).getContent().get(which).setSelect(true);
                            ivSelect.setSelected(true);
                            list.get(position).setSelect(true);
                            etPrice.setTextColor(getResources().getColor(R.color.textRed));
                            tvRmb.setTextColor(getResources().getColor(R.color.textRed));
                            etPrice.setText(StringUtils.formatNumber2D(
                                    list.get(position).getContent().get(which).getPrice()));
                            calculatePrice();
                        }
                    }).show(activity.getSupportFragmentManager());
                }
                tvRmb.requestFocus();
            }
        });
        // Rows are added in list order, so the row at each position in llAdd matches
        // list[position].
        llAdd.addView(item);
    }

    /**
     * Sums selected rows only. For example, selected rows at 500 and 300 and an unselected one at
     * 200 give 800. It does not touch the no-discount field, so a total that drops below that
     * amount is caught only by the save check.
     */
    private void calculatePrice() {
        totalPrice = 0.0;
        for (InsuranceDetail detail : list) {
            if (detail.isSelect()) {
                totalPrice += detail.getPrice();
            }
        }
        tvTotalPrice.setText(StringUtils.formatRMB2D(totalPrice));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        hideInputWhenTouchOtherView(activity, event, tvIName, tvITime);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xubao_detail_update;
    }
}
