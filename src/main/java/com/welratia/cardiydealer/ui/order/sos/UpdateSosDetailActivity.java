/*
 * Edits a quote whose data arrives as a JSON string extra: base price, distance, per-kilometre
 * rate, service radius, type and a list of extra priced items. calculateTotalPrice stores base
 * plus over-radius charge in totalPrice, and calculatePrice sums the item rows in llAdd into
 * editPrice. Every shown, checked or sent total is their sum. initData fills the fields, computes
 * totalPrice, adds a row per saved item, then sums the rows. Saving validates the inputs and
 * rebuilds the item list from the rows before posting to the server. On success it posts the new
 * values on EventBus and finishes.
 */
package com.welratia.cardiydealer.ui.order.sos;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Context;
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

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.ItemSimple;
import com.welratia.cardiydealer.model.event.RefreshListEvent;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.AlertUtils;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateSosDetailActivity extends BaseActivity {


  /**
   * Fields are annotated for Butter Knife binding by the ids of the layout returned from
   * getLayoutId.
   */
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
  @BindView(R.id.ll_distance)
  LinearLayout llDistance;
  @BindView(R.id.tv_base_price)
  TextView tvBasePrice;
  @BindView(R.id.tv_calculation_price)
  TextView tvCalculationPrice;
  @BindView(R.id.et_no_discount_price)
  EditText etNoDiscountPrice;
  @BindView(R.id.ll_no_discount_price)
  LinearLayout llNoDiscountPrice;
  @BindView(R.id.tv_hint)
  TextView tvHint;
  @BindView(R.id.tv_price_save)
  TextView tvPriceSave;
  @BindView(R.id.ll_add)
  LinearLayout llAdd;
  @BindView(R.id.ll_add_item)
  LinearLayout llAddItem;
  @BindView(R.id.iv_delete)
  ImageView ivDelete;
  @BindView(R.id.tv_has_work)
  TextView tvHasWork;
  /**
   * Entered in kilometres; the watcher converts it into distance in metres.
   */
  @BindView(R.id.et_distance)
  EditText etDistance;
  @BindView(R.id.tv_total_price)
  TextView tvTotalPrice;
  /**
   * totalPrice holds the base price plus the over-distance charge only. Added items are kept in
   * editPrice and are summed in when the total is shown, checked or sent.
   */
  private double totalPrice = 0; //总金额
  /**
   * Sum of the non-zero prices in the llAdd rows; rebuilt from scratch by each calculatePrice
   * call.
   */
  private double editPrice = 0; //附加项目金额
  private double basePrice; //基础价格
  /**
   * Price per kilometre beyond the radius; this field is distinct from the calculatePrice() method
   * despite the shared name.
   */
  private double calculatePrice; //超出部分单价
  /**
   * In kilometres; calculateTotalPrice multiplies it by 1000 before comparing it with distance.
   */
  private double serverRadius; //服务半径
  /**
   * In metres, truncated to a whole number.
   */
  private int distance; //距离（米）
  /**
   * Filled from the extra at start-up, then rebuilt from the rows on save; the totals never read
   * it.
   */
  private List<ItemSimple> addsList = new ArrayList<>();


  @Override
  public int getLayoutId() {
    return R.layout.activity_sos_detail_update;
  }

  @Override
  public void bindListener() {
    toolbarLeft.setOnClickListener(this);
    toolbarRightText.setOnClickListener(this);
    // Tapping these containers focuses their edit text and opens the keyboard, handled in onClick.
    llNoDiscountPrice.setOnClickListener(this);
    llAddItem.setOnClickListener(this);
    llDistance.setOnClickListener(this);

    etNoDiscountPrice.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The cap is the shown total, added items included, and applies only when it is
        // positive. Resetting the text re-enters this watcher with a value equal to the cap, so
        // the check no longer fires.
        if (
                StringUtils.notEmpty(s.toString()) &&
                        Utils.parseDouble(etNoDiscountPrice) > (totalPrice + editPrice) &&
                        totalPrice + editPrice > 0
        ) {
          showToast("不参与优惠金额不能大于总金额");
          etNoDiscountPrice.setText(StringUtils.formatNumber(totalPrice + editPrice));
          etNoDiscountPrice.selectAll();
        }
      }
    });

    etDistance.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        double money = Utils.parseDouble(s.toString());
        // When Utils.isMoney rejects the value, the text is replaced with Utils.formatInputMoney's
        // result, which runs this watcher again on the new text.
        if (!Utils.isMoney(money)) {
          etDistance.setText(Utils.formatInputMoney(money));
        } else {
          // For example 12.3456 km gives 12345.6, which the int cast truncates to 12345 m; the
          // total is then recomputed with the current editPrice.
          distance = (int) (money * 1000); //KM转化为m
          calculateTotalPrice();
        }
      }
    });
  }

  @Override
  public void initData() {
    tvHasWork.setVisibility(View.GONE);
    toolbarTitle.setText("报价单");
    toolbarRightText.setText("保存");

    etNoDiscountPrice.setText(getIntent().getStringExtra("noDiscountPrice"));
    try {
      JSONObject goodsList = new JSONObject(getIntent().getStringExtra("goodsList"));
      // optDouble returns NaN for a missing key, and that NaN would carry into every total built
      // from basePrice.
      basePrice = goodsList.optDouble("basePrice"); //基础价格
      tvBasePrice.setText(StringUtils.formatRMB2D(basePrice));

      // Stored in metres; optInt gives 0 when the key is missing.
      distance = goodsList.optInt("distance");
      // Shown in kilometres, so 2500 m becomes 2.5 before formatting.
      etDistance.setText(StringUtils.formatNumber2D(distance / 1000.00)); //1KM = 1000m

      calculatePrice = goodsList.optDouble("calculationPrice"); //超出部分单价
      serverRadius = goodsList.optDouble("serverRadius"); //包含服务半径

      StringBuilder hintStr = new StringBuilder();
      // Only types 1 to 3 add a label; any other value leaves the hint starting with the radius.
      int emergencyType = goodsList.optInt("emergencyType");
      switch (emergencyType) {
        case 1:
          hintStr.append("搭电");
          break;
        case 2:
          hintStr.append("拖车");
          break;
        case 3:
          hintStr.append("换胎");
          break;
      }
      // The radius and rate are formatted, but basePrice is appended as the raw double.
      hintStr.append(StringUtils.formatNumber(goodsList.optDouble("serverRadius"))).append("KM 内")
              .append(basePrice).append("元/次，超出部分按")
              .append(StringUtils.formatNumber(goodsList.optDouble("calculationPrice"))).append("元/KM 计算");
      tvHint.setText(hintStr);
      // No item rows exist yet, so editPrice is still 0 and the shown total is base plus
      // over-distance only.
      calculateTotalPrice();
      Type listType = new TypeToken<List<ItemSimple>>() {
      }.getType();
      // The items are parsed only when the key exists, is not JSON null and is a non-empty string.
      if (goodsList.has("adds") && !goodsList.isNull("adds") && StringUtils.notEmpty(goodsList.getString("adds"))) {
        // The items are parsed with fastjson while saving serialises them with Gson; a fastjson
        // parse error is caught separately below.
        addsList = JSON.parseObject(goodsList.optString("adds"), listType);
        if (addsList != null && addsList.size() > 0) {
          for (ItemSimple itemSimple : addsList) {
            addItem(itemSimple.getName(), itemSimple.getPrice());
          }
        }
      }

      // addItem sets each row's price before attaching its watcher, so no row triggers a
      // recompute; this one call sums them all.
      calculatePrice();

    } catch (JSONException e) {
      // On a parse error the remaining fields keep their defaults, so the screen may be only
      // partly filled.
      e.printStackTrace();
    } catch (com.alibaba.fastjson.JSONException e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.toolbar_left:
        finish();
        break;
      case R.id.toolbar_right_text:
        // A click that Utils.isFastClick reports as too quick is ignored.
        if (Utils.isFastClick()) {
          break;
        }
        if (StringUtils.isEmpty(etNoDiscountPrice.getText().toString().trim())) {
          showToast("请输入不参与优惠金额");
          return;
        }
        double noPrice = Utils.parseDouble(etNoDiscountPrice);
        // Example: base 100, over-distance 20 and items 30 give 150, so an entry of 160 is
        // rejected.
        if (noPrice > totalPrice + editPrice) {
          showToast("不参与优惠金额不能大于费用合计");
          return;
        }
        if (totalPrice + editPrice < 0) {
          showToast("费用合计不能小于0");
          return;
        }

        // The list starts empty so the items parsed at start-up are replaced, not appended to.
        addsList.clear();
        for (int i = 0; i < llAdd.getChildCount(); i++) {
          EditText priceInput = llAdd.getChildAt(i).findViewById(R.id.et_price);
          EditText descInput = llAdd.getChildAt(i).findViewById(R.id.et_add);
          double price = Utils.parseDouble(priceInput);
          // A row with a name is kept even at price 0, and a row with a price but no name stops
          // the save. A row with neither is skipped.
          if (StringUtils.notEmpty(descInput)) {
            ItemSimple addItemData = new ItemSimple();
            addItemData.setName(descInput.getText().toString());
            addItemData.setPrice(Utils.setDecimal(Utils.parseDouble(priceInput), 2));
            addItemData.setSelect(true);
            addsList.add(addItemData);
          } else if (price != 0) {
            showToast("请输入项目名称");
            // Emptied again so a rejected save leaves no partial list behind.
            addsList.clear();
            return;
          }
        }

        Map<String, String> params = new HashMap<>();
        // Sends 0 when the intent carries no order id.
        params.put("orderid", getIntent().getIntExtra("orderid", 0) + "");
        try {
          // content is the received JSON with adds replaced, or dropped when no rows remain, and
          // distance updated in metres. Every other key is passed through unchanged.
          JSONObject oldJSON = new JSONObject(getIntent().getStringExtra("goodsList"));
          if (oldJSON.has("adds")) oldJSON.remove("adds");
          if (addsList.size() > 0) {
            JSONArray array = new JSONArray(new Gson().toJson(addsList));
            oldJSON.put("adds", array);
          }
          oldJSON.put("distance", distance);
          params.put("content", oldJSON.toString());
        } catch (JSONException e) {
          // If building content fails, the request is still sent without the content parameter.
          e.printStackTrace();
        }

        // The top-level distance is always "0"; the edited distance travels only inside content.
        params.put("distance", 0 + "");
        // Base, over-distance charge and items together, passed through Utils.setDecimal with 2
        // places.
        params.put("price", Utils.setDecimal(totalPrice + editPrice, 2) + "");
        params.put("noDiscountPrice", Utils.setDecimal(Utils.parseDouble(etNoDiscountPrice), 2) + "");

        String url = ServerUrl.CHANGE_ORDER_CONTENT_AND_PRICE;
        showProgress();
        getDataFromServer(Request.Method.POST, url, params, JSONObject.class, (object) -> {
          hideProgress();
          // Only error 0 counts as success; any other value shows the server's message and keeps
          // the screen open.
          if (object.optInt("error") == 0) {
            //保存成功后发送通知更新数据
            try {
              // The posted object repeats the saved values so EventBus subscribers can update
              // without reloading.
              JSONObject reportPrice = new JSONObject();
              //adds显示原先修改的内容
              if (addsList.size() > 0) {
                JSONArray array = new JSONArray(new Gson().toJson(addsList));
                reportPrice.put("adds", array);
              }
              reportPrice.put("distance", distance);
              reportPrice.put("serverRadius", serverRadius);
              reportPrice.put("calculationPrice", calculatePrice);
              reportPrice.put("price", Utils.setDecimal(totalPrice + editPrice, 2) + "");
              reportPrice.put("noDiscountPrice", Utils.setDecimal(Utils.parseDouble(etNoDiscountPrice), 2) + "");
              reportPrice.put("goodsList", params.get("content"));
              reportPrice.put("oType", 13);
              EventBus.getDefault().post(reportPrice);
              EventBus.getDefault().post(new RefreshListEvent(10));
            } catch (JSONException e) {
              e.printStackTrace();
            }
            // Finishes only after a successful save.
            finish();
          } else {
            showToast(object.optString("message"));
          }
        }, (e) -> {
          hideProgress();
          showToast(Utils.getErrorMessage(e));
        });
        break;
      case R.id.ll_add_item:
        addEmptyItem();
        break;
      case R.id.ll_no_discount_price:
        // 延迟100ms后弹出输入法
        new Handler().postDelayed(() -> {
          etNoDiscountPrice.setFocusable(true);
          etNoDiscountPrice.setFocusableInTouchMode(true);
          // 请求获得焦点
          etNoDiscountPrice.requestFocus();
          // 调用系统输入法
          InputMethodManager imm = (InputMethodManager) etNoDiscountPrice
                  .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.showSoftInput(etNoDiscountPrice, 0);
        }, 100);
        break;
      case R.id.ll_distance:
        // 延迟100ms后弹出输入法
        new Handler().postDelayed(() -> {
          etDistance.setFocusable(true);
          etDistance.setFocusableInTouchMode(true);
          // 请求获得焦点
          etDistance.requestFocus();
          // 调用系统输入法
          InputMethodManager imm = (InputMethodManager) etDistance
                  .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.showSoftInput(etDistance, 0);
        }, 100);
        break;
    }
  }

  /**
   * 计算总额
   */
  private void calculateTotalPrice() {
    // Example: base 100, radius 5 km, distance 8000 m, rate 4: 3000 m over costs 3000×4/1000 = 12,
    // so totalPrice is 112. A distance exactly at the radius adds nothing.
    totalPrice = basePrice; //初始化总额
    if (distance > serverRadius * 1000) {
      double overDistance = distance - serverRadius * 1000; //超出部分距离
      double price = overDistance * calculatePrice / 1000;
      tvCalculationPrice.setText(StringUtils.formatRMB2D(price));
      totalPrice += price;
    } else {
      tvCalculationPrice.setText(StringUtils.formatRMB2D(0));
    }
    tvTotalPrice.setText(StringUtils.formatRMB2D(totalPrice + editPrice));
  }

  /**
   * 计算总价
   */
  private void calculatePrice() {
    editPrice = 0;
    for (int i = 0; i < llAdd.getChildCount(); i++) {
      EditText priceInput = llAdd.getChildAt(i).findViewById(R.id.et_price);
      double price = Utils.parseDouble(priceInput);
      if (price != 0) {
        editPrice += price;
      }
    }
    // Only the display changes here; totalPrice is left as calculateTotalPrice set it.
    tvTotalPrice.setText(StringUtils.formatRMB2D(totalPrice + editPrice));
  }

  /**
   * 增加item，
   */
  private void addEmptyItem() {
    LayoutInflater mInflater = LayoutInflater.from(context);
    // Inflated with llAdd as parent but not attached, so its layout params apply; addView at the
    // end appends the row.
    LinearLayout itemProject = (LinearLayout) mInflater.inflate(R.layout.item_baoyang_add, llAdd, false);
    // This local shadows the ivDelete field; each row's listeners capture their own views.
    ImageView ivDelete = itemProject.findViewById(R.id.iv_delete);
    EditText etAdd = itemProject.findViewById(R.id.et_add);
    LinearLayout llInput = itemProject.findViewById(R.id.ll_input);
    EditText etPrice = itemProject.findViewById(R.id.et_price);
    ivDelete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A row with no name and a zero price contributes nothing, so it is removed without asking
        // and without recomputing.
        if (StringUtils.isEmpty(etAdd.getText().toString()) && Utils.parseDouble(etPrice) == 0) {
          llAdd.removeView(itemProject);
        } else {
          AlertUtils.showConfirmAlert("提示", "是否删除？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              llAdd.removeView(itemProject);
              // The total is recomputed only after a confirmed removal, since the removed row may
              // carry a price.
              calculatePrice();
            }
          });
        }
      }
    });

    llInput.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        etPrice.requestFocus();
      }
    });

    etPrice.addTextChangedListener(new TextWatcher() {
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
          etPrice.setText(Utils.formatInputMoney(money));
        } else {
          calculatePrice();
        }
      }
    });
    etPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
          // Reformatting on focus loss fires the text watcher, which recomputes the total.
          etPrice.setText(StringUtils.formatNumber2D(etPrice.getText().toString().trim()));
        }
      }
    });
    llAdd.addView(itemProject);
  }

  /**
   * 增加item，有数据
   */
  private void addItem(String name, double price) {
    LayoutInflater mInflater = LayoutInflater.from(context);
    LinearLayout itemProject = (LinearLayout) mInflater.inflate(R.layout.item_baoyang_add, llAdd, false);
    ImageView ivDelete = itemProject.findViewById(R.id.iv_delete);
    EditText etAdd = itemProject.findViewById(R.id.et_add);
    LinearLayout llInput = itemProject.findViewById(R.id.ll_input);
    EditText etPrice = itemProject.findViewById(R.id.et_price);

    etAdd.setText(name);
    // The text is set before any watcher is attached, so the caller must call calculatePrice after
    // adding all rows.
    etPrice.setText(StringUtils.formatNumber2D(price));

    ivDelete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (StringUtils.isEmpty(etAdd.getText().toString()) && Utils.parseDouble(etPrice) == 0) {
          llAdd.removeView(itemProject);
        } else {
          AlertUtils.showConfirmAlert("提示", "是否删除？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              llAdd.removeView(itemProject);
              calculatePrice();
            }
          });
        }
      }
    });

    llInput.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        etPrice.requestFocus();
      }
    });

    etPrice.addTextChangedListener(new TextWatcher() {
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
          etPrice.setText(Utils.formatInputMoney(money));
        } else {
          calculatePrice();
        }
      }
    });
    // The focus listener matches addEmptyItem's; rows from both methods behave the same once
    // added.
    etPrice.setOnFocusChangeListener((v, hasFocus) -> {
      if (!hasFocus) {
        etPrice.setText(StringUtils.formatNumber2D(etPrice.getText().toString().trim()));
      }
    });
    llAdd.addView(itemProject);
  }


  /**
   * 收起键盘的触摸区域
   * 监听点击空白处收起键盘
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {

    // Only etNoDiscountPrice is passed to the BaseActivity helper; the event is still dispatched
    // normally afterwards.
    hideInputWhenTouchOtherView(context, ev, etNoDiscountPrice);

    return super.dispatchTouchEvent(ev);
  }
}
