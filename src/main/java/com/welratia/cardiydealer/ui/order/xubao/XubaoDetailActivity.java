/*
 * Shows a renewal quote for an order: insurer name, start and end dates, an optional no-discount
 * price, the chosen and unchosen insurance items in two lists, and the total price, all taken from
 * Intent extras. initData reads the extras and parses the JSON content extra into
 * allInsuranceList, which is split by isSelect into the two lists backing the two adapters.
 * Whether the screen can be edited is decided once in initData and kept in isShow. In editable
 * mode the bottom bar opens UpdateXubaoDetailActivity with the current data, and the submit button
 * posts a state change for the order. An EventBus event of type 9 replaces the displayed data in
 * place.
 */
package com.welratia.cardiydealer.ui.order.xubao;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.insurance.InsuranceDetailAdapter;
import com.welratia.cardiydealer.model.InsuranceDetail;
import com.welratia.cardiydealer.model.event.BaseEvent;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.DateUtils;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;
import com.welratia.cardiydealer.view.listview.ListViewForScrollView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XubaoDetailActivity extends BaseActivity {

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
  @BindView(R.id.tv_i_name)
  TextView tvIName;
  @BindView(R.id.tv_i_time)
  TextView tvITime;
  @BindView(R.id.tv_no_discount_price)
  TextView tvNoDiscountPrice;
  @BindView(R.id.lv_select)
  ListViewForScrollView lvSelect;
  @BindView(R.id.tv_unselect_num)
  TextView tvUnselectNum;
  @BindView(R.id.iv_is_show)
  ImageView ivIsShow;
  @BindView(R.id.ll_is_show)
  LinearLayout llIsShow;
  @BindView(R.id.lv_unselect)
  ListViewForScrollView lvUnselect;
  @BindView(R.id.tv_bottom_price)
  TextView tvBottomPrice;
  @BindView(R.id.tv_bottom_detail)
  TextView tvBottomDetail;
  @BindView(R.id.ll_bottom_detail)
  LinearLayout llBottomDetail;
  @BindView(R.id.tv_submit)
  TextView tvSubmit;
  @BindView(R.id.ll_no_discount_price)
  LinearLayout llNoDiscountPrice;
  @BindView(R.id.tv_end_time)
  TextView tvEndTime;
  @BindView(R.id.tv_percent)
  TextView tvPercent;

  /**
   * Both adapters are created once in initData and handed the two partition lists; later updates
   * change those lists and notify the adapters instead of creating new ones.
   */
  private InsuranceDetailAdapter selectAdapter;
  private InsuranceDetailAdapter unSelectAdapter;
  /**
   * Partition of allInsuranceList by InsuranceDetail.isSelect; each parsed item lands in exactly
   * one of the two lists.
   */
  private List<InsuranceDetail> selectInsuranceList = new ArrayList<>();
  private List<InsuranceDetail> unselectInsuranceList = new ArrayList<>();
  /**
   * Tracks whether the unchosen list is expanded; it starts collapsed and flips on each tap of
   * llIsShow.
   */
  private boolean isShowUnselect = false;
  /**
   * True means read-only: submit and the edit bar are hidden and their click handlers do nothing.
   */
  private boolean isShow;
  private ArrayList<InsuranceDetail> allInsuranceList = new ArrayList<>();
  /**
   * Insurance id passed in by the caller (0 if absent) and forwarded to the edit screen; it is
   * replaced by the value carried in a type 9 event.
   */
  private int iId;

  @Override
  public int getLayoutId() {
    return R.layout.activity_xubao_detail;
  }

  @Override
  public boolean isEventBusOpen() {
    return true;
  }

  @Override
  public void bindListener() {
    toolbarLeft.setOnClickListener(this);
    toolbarRightText.setOnClickListener(this);
    toolbarLeft.setOnClickListener(this);
    llIsShow.setOnClickListener(this);
    llBottomDetail.setOnClickListener(this);
    tvSubmit.setOnClickListener(this);
    toolbarRightText.setOnClickListener(this);
  }

  @Override
  public void initData() {
    toolbarTitle.setText("报价单");
    // Editable only when the state extra is 1 and the isShow extra is false or absent. For
    // example, state 1 with no isShow extra gives isShow false (editable), while state 2, or state
    // 1 with isShow true, gives read-only. A missing state extra reads as -1, so it is read-only
    // too.
    isShow = !(getIntent().getIntExtra("state", -1) == 1 && !getIntent().getBooleanExtra("isShow", false));
    if (isShow) {
      tvSubmit.setVisibility(View.GONE);
      llBottomDetail.setVisibility(View.GONE);
    } else {
      tvBottomDetail.setText("编辑");
      tvSubmit.setText("提交报价单");
      tvSubmit.setBackgroundResource(R.drawable.round10dp_right_red);
    }
    tvIName.setText(getIntent().getStringExtra("iName"));
    try {
      tvITime.setText(getIntent().getStringExtra("iTimeNew"));
      // The end date is the start date plus one year minus one day; if the start text cannot be
      // parsed, the start is still shown but the end date keeps its previous text.
      tvEndTime.setText(DateUtils.addDay(DateUtils.addYear(tvITime.getText().toString().trim(), 1), -1));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    iId = getIntent().getIntExtra("iId", 0);
    // The no-discount row is shown only for a positive price; zero or an absent extra hides it.
    if (getIntent().getDoubleExtra("noDiscountPrice", 0) > 0) {
      tvNoDiscountPrice.setText(StringUtils.formatNumber2D(getIntent().getDoubleExtra("noDiscountPrice", 0)));
      llNoDiscountPrice.setVisibility(View.VISIBLE);
    } else {
      llNoDiscountPrice.setVisibility(View.GONE);
    }
    Gson gson = new Gson();
    try {
      JSONObject object = new JSONObject(getIntent().getStringExtra("content"));
      // optJSONArray yields null when the key is missing or not an array, and the loop condition
      // then leaves the list empty instead of failing.
      JSONArray array = object.optJSONArray("insuranceDetailList");
      for (int i = 0; array != null && i < array.length(); i++) {
        InsuranceDetail insuranceDetail = gson.fromJson(array.getJSONObject(i).toString(), InsuranceDetail.class);
        allInsuranceList.add(insuranceDetail);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    for (InsuranceDetail bean : allInsuranceList) {
      if (bean.isSelect()) {
        selectInsuranceList.add(bean);
      } else {
        unselectInsuranceList.add(bean);
      }
    }
    selectAdapter = new InsuranceDetailAdapter(mContext);
    selectAdapter.setList(selectInsuranceList);
    lvSelect.setAdapter(selectAdapter);

    unSelectAdapter = new InsuranceDetailAdapter(mContext);
    unSelectAdapter.setList(unselectInsuranceList);
    lvUnselect.setAdapter(unSelectAdapter);
    // The unchosen count is shown only when at least one item was parsed.
    if (allInsuranceList.size() > 0) {
      tvUnselectNum.setText("你还有" + unselectInsuranceList.size() + "项DIY自选项本次未选");
    }
    // A missing price extra is shown as a formatted zero.
    tvBottomPrice.setText(StringUtils.formatRMB2D(getIntent().getDoubleExtra("price", 0)));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.toolbar_left:
        finish();
        break;
      case R.id.ll_bottom_detail:
        // The child screen receives the original content JSON with its insuranceDetailList
        // replaced by the current allInsuranceList, so items received from a type 9 event are
        // carried forward.
        if (!isShow) {
          Intent intent = new Intent(mContext, UpdateXubaoDetailActivity.class);
          try {
            JSONObject object = new JSONObject(getIntent().getStringExtra("content"));
            object.put("insuranceDetailList", new JSONArray(new Gson().toJson(allInsuranceList)));
            intent.putExtra("content", object.toString());
          } catch (JSONException e) {
            // If the JSON cannot be built, the content extra is left out and the remaining extras
            // are still sent.
            e.printStackTrace();
          }
          intent.putExtra("iName", tvIName.getText().toString().trim());
          intent.putExtra("iTimeNew", tvITime.getText().toString().trim());
          intent.putExtra("orderid", getIntent().getIntExtra("orderid", 0));
          intent.putExtra("state", getIntent().getIntExtra("state", 0));
          // Both prices are read back from the displayed text rather than from the original
          // extras, so they reflect any update received since the screen opened.
          intent.putExtra("price", Utils.parseDouble(tvBottomPrice));
          intent.putExtra("iId", iId);
          intent.putExtra("noDiscountPrice", Utils.parseDouble(tvNoDiscountPrice));
          intent.putExtra("ctId", getIntent().getIntExtra("ctId", 0));
          intent.putExtra("ctCode", getIntent().getStringExtra("ctCode"));
          startActivity(intent);
        }
        break;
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
      case R.id.tv_submit:
        // Returns early when Utils.isFastClick reports true, before the mode check and the
        // request.
        if (Utils.isFastClick()) return;
        if (!isShow) {
          // 提交
          Map<String, String> params = new HashMap<>();
          params.put("eId", AppApplication.getUserId() + "");
          params.put("userguid", AppApplication.getUserGuid());
          params.put("orderid", getIntent().getIntExtra("orderid", 0) + "");
          // Submitting always asks the server to set the order to state 2, whatever state this
          // screen was opened with.
          params.put("state", "2");
          showProgress();
          getDataFromServer(1, ServerUrl.UPDATE_ORDER_STATE, params,
            JSONObject.class, new Response.Listener<JSONObject>() {
              @Override
              public void onResponse(JSONObject response) {
                hideProgress();
                // An absent error field reads as 0 and counts as success; any other value shows
                // the server's message and keeps the screen open.
                if (response.optInt("error") != 0) {
                  showToast(response.optString("message"));
                } else {
                  showToast("提交成功");
                  // Reports result code 102 to the starting activity before closing.
                  setResult(102);
                  finish();
                }
              }
            }, new Response.ErrorListener() {
              @Override
              public void onErrorResponse(VolleyError error) {
                // The progress indicator is hidden on failure too, and the screen stays open for
                // another attempt.
                hideProgress();
                showToast(Utils.getErrorMessage(error));
              }
            });
        }
        break;
      default:
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onChangeInsurance(BaseEvent<JSONObject> event) {
    if(event.getEventType() == 9) {
      // The two lists are cleared and refilled in place because they are the same objects handed
      // to the adapters in initData, and only notifyDataSetChanged follows.
      selectInsuranceList.clear();
      unselectInsuranceList.clear();
      double noDiscountPrice = event.getResults().optDouble("noDiscountPrice", 0);
      if (noDiscountPrice > 0) {
        tvNoDiscountPrice.setText(StringUtils.formatNumber2D(noDiscountPrice));
        llNoDiscountPrice.setVisibility(View.VISIBLE);
      } else {
        llNoDiscountPrice.setVisibility(View.GONE);
      }
      // optInt returns 0 when the event carries no iId.
      iId = event.getResults().optInt("iId");
      tvIName.setText(event.getResults().optString("iName"));
      try {
        tvITime.setText(event.getResults().optString("iTimeNew"));
        tvEndTime.setText(DateUtils.addDay(DateUtils.addYear(tvITime.getText().toString().trim(), 1), -1));
      } catch (ParseException e) {
        e.printStackTrace();
      }
      // Unlike initData, the item list arrives as a JSON string under iList and replaces
      // allInsuranceList with a newly parsed list.
      allInsuranceList = (ArrayList<InsuranceDetail>) new Gson().fromJson(event.getResults().optString("iList"), new TypeToken<List<InsuranceDetail>>() {
      }.getType());
      for (InsuranceDetail bean : allInsuranceList) {
        if (bean.isSelect()) {
          selectInsuranceList.add(bean);
        } else {
          unselectInsuranceList.add(bean);
        }
      }
      selectAdapter. notifyDataSetChanged();
      unSelectAdapter. notifyDataSetChanged();
      // Here the unchosen count is set every time, even when the new list is empty.
      tvUnselectNum.setText("你还有" + unselectInsuranceList.size() + "项DIY自选项本次未选");
      tvBottomPrice.setText(StringUtils.formatRMB2D(event.getResults().optDouble("price")));
    }
  }
}
