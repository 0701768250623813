/*
 * Shows a repair order's settlement sheet: the photos, distance, problem description and prices
 * arrive as intent extras and are drawn once in initData, then onChangeContentAndPrice redraws
 * them whenever a matching event arrives on the main thread. The fields totalPrice,
 * noDiscountPrice, nowDistance and the content JSON are shared state. The bus handler writes them,
 * and the click handlers read them and pass their current values on to UpdateWeixiuDetailActivity.
 * The isShow flag is fixed at start and decides whether the screen is read-only or offers editing
 * and submission. Submitting asks for confirmation, posts the order id with state 2, and closes
 * with result 102 on success. Tapping a photo asks for storage permission and then opens a
 * preview.
 */
package com.welratia.cardiydealer.ui.order.weixiu;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.event.BaseEvent;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.AlertUtils;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeixiuDetailActivity extends BaseActivity implements BGANinePhotoLayout.Delegate {

    /**
     * Each view field is filled by WeixiuDetailActivity_ViewBinding, which looks its id up as a
     * required view.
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
    @BindView(R.id.photo_grid)
    BGANinePhotoLayout mPhotoGrid;
    @BindView(R.id.tv_now_distance)
    TextView tvNowDistance;
    @BindView(R.id.tv_problem_desc)
    TextView tvProblemDesc;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_problem_desc)
    LinearLayout llProblemDesc;
    @BindView(R.id.ll_distance_desc)
    LinearLayout llDistanceDesc;
    @BindView(R.id.tv_no_discount_price)
    TextView tvNoDiscountPrice;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.tv_bottom_detail)
    TextView tvBottomDetail;
    @BindView(R.id.ll_bottom_detail)
    LinearLayout llBottomDetail;
    @BindView(R.id.ll_no_discount_price)
    LinearLayout llNoDiscountPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private String totalPrice;
    /**
     * Order content parsed from the "content" extra; events replace its "question" and "pics"
     * keys, and the whole object is serialized again for the edit screen.
     */
    private JSONObject content;
    private String nowDistance;
    private String noDiscountPrice;
    private boolean isShigu;
    /**
     * True means read-only: no submit button and no edit bar.
     */
    private boolean isShow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weixiu_detail;
    }

    @Override
    public boolean isEventBusOpen() {
        // Opts this screen into the event bus that onChangeContentAndPrice subscribes on.
        return true;
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        llBottomDetail.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        llProblemDesc.setOnClickListener(this);
        mPhotoGrid.setDelegate(this);
    }

    @Override
    public void initData() {
        noDiscountPrice = getIntent().getStringExtra("noDiscountPrice");
        totalPrice = getIntent().getStringExtra("price");
        nowDistance = getIntent().getStringExtra("nowDistance");
        tvBottomDetail.setText("编辑");
        isShigu = getIntent().getBooleanExtra("isShigu", false);
        // An accident order has no distance row; otherwise the distance text is shown and the
        // problem description is drawn in blue.
        if (isShigu) {
            llDistanceDesc.setVisibility(View.GONE);
        } else {
            tvProblemDesc.setTextColor(getResources().getColor(R.color.textBlue));
            tvNowDistance.setText(nowDistance);
        }
        // The screen is editable only when state is 1 and the isShow extra is false. For example,
        // state 1 with no isShow extra gives false, so the screen can submit; a missing state
        // reads as -1, which gives true and makes the screen read-only.
        isShow = getIntent().getIntExtra("state", -1) != 1 || getIntent().getBooleanExtra("isShow", false);
        if (!isShow) {
            tvSubmit.setVisibility(View.VISIBLE);
            tvSubmit.setText("提交结算单");
            tvSubmit.setBackgroundResource(R.drawable.round10dp_right_red);
            toolbarTitle.setText("结算单");
            llBottomDetail.setVisibility(View.VISIBLE);
        } else {
            toolbarTitle.setText("维修明细");
            tvSubmit.setVisibility(View.GONE);
            llBottomDetail.setVisibility(View.GONE);
        }
        // The initial value is shown as received, without formatting; only the event path formats
        // it.
        tvNoDiscountPrice.setText(noDiscountPrice);
        tvEmpty.setText("暂未上传结算单");
        // A price that parses to zero hides the whole no-discount row instead of showing 0.
        if (Utils.parseDouble(noDiscountPrice) == 0) {
            llNoDiscountPrice.setVisibility(View.GONE);
        } else {
            llNoDiscountPrice.setVisibility(View.VISIBLE);
        }
        tvBottomPrice.setText(StringUtils.formatRMB2D(totalPrice));
        try {
            content = new JSONObject(getIntent().getStringExtra("content"));
            // A missing or empty "pics" array shows the empty placeholder and hides the grid. The
            // submit check later relies on that hidden grid.
            if (!content.has("pics") || content.optJSONArray("pics").length() == 0) {
                llEmpty.setVisibility(View.VISIBLE);
                mPhotoGrid.setVisibility(View.GONE);
            } else {
                llEmpty.setVisibility(View.GONE);
                mPhotoGrid.setVisibility(View.VISIBLE);
                try {
                    JSONArray jPics = content.optJSONArray("pics");
                    ArrayList<String> pics = new ArrayList<>();
                    // Copies each array element into a plain string list, which is the form the
                    // nine-photo grid accepts.
                    for (int i = 0; i < jPics.length(); i++) {
                        pics.add(jPics.getString(i));
                    }
                    mPhotoGrid.setData(pics);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeContentAndPrice(BaseEvent<JSONObject> event) throws JSONException {
        // Only events whose type equals 8 are handled; every other type is ignored.
        if (event.getEventType() == 8) {
            content.put("question", event.getResults().optJSONObject("question"));
            totalPrice = event.getResults().optString("price");
            tvBottomPrice.setText(StringUtils.formatRMB2D(totalPrice));
            noDiscountPrice = event.getResults().optString("noDiscountPrice");
            // Unlike initData, this path formats the value through StringUtils.formatNumber2D
            // before showing it.
            tvNoDiscountPrice.setText(StringUtils.formatNumber2D(noDiscountPrice));
            if (Utils.parseDouble(noDiscountPrice) == 0) {
                llNoDiscountPrice.setVisibility(View.GONE);
            } else {
                llNoDiscountPrice.setVisibility(View.VISIBLE);
            }
            // The distance text is updated even on an accident order, where its row is hidden.
            nowDistance = event.getResults().optString("nowDistance");
            tvNowDistance.setText(nowDistance);
            // When the event carries no "pics" key, content keeps its old pictures but the grid is
            // still hidden. Submitting stays blocked until a later event brings pictures.
            if (event.getResults().has("pics")) {
                content.put("pics", event.getResults().optJSONArray("pics"));
                if (event.getResults().optJSONArray("pics").length() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    mPhotoGrid.setVisibility(View.GONE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                    mPhotoGrid.setVisibility(View.VISIBLE);
                    try {
                        JSONArray jPics = content.optJSONArray("pics");
                        ArrayList<String> pics = new ArrayList<>();
                        for (int i = 0; i < jPics.length(); i++) {
                            pics.add(jPics.getString(i));
                        }
                        mPhotoGrid.setData(pics);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                mPhotoGrid.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // The clicked position is not used here; the grid itself remembers the clicked item for
        // doHaveStoragePermission.
        requestStoragePermission();
    }

    @Override
    public void doHaveStoragePermission() {
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                .saveImgDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)); // 保存图片的目录
        if (mPhotoGrid.getItemCount() == 1) {
            // 预览单张图片
            photoPreviewIntentBuilder.previewPhoto(mPhotoGrid.getCurrentClickItem());
        } else if (mPhotoGrid.getItemCount() > 1) {
            // 预览多张图片
            photoPreviewIntentBuilder.previewPhotos(mPhotoGrid.getData())
                    .currentPosition(mPhotoGrid.getCurrentClickItemPosition()); // 当前预览图片的索引
        }
        startActivity(photoPreviewIntentBuilder.build());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.ll_bottom_detail:
                // The edit screen gets the current, possibly event-updated, values. It is started
                // without a result request, so this screen refreshes only through
                // onChangeContentAndPrice.
                Intent intent = new Intent(context, UpdateWeixiuDetailActivity.class);
                intent.putExtra("isShigu", isShigu);
                intent.putExtra("userCar", getIntent().getStringExtra("userCar"));
                intent.putExtra("state", getIntent().getIntExtra("state", 0));
                intent.putExtra("orderid", getIntent().getIntExtra("orderid", 0));
                intent.putExtra("content", content.toString());
                intent.putExtra("nowDistance", nowDistance);
                intent.putExtra("price", totalPrice);
                intent.putExtra("noDiscountPrice", noDiscountPrice);
                startActivity(intent);
                break;
            case R.id.tv_submit: {
                // Drops rapid repeat taps so the confirmation dialog and request are not started
                // twice.
                if (Utils.isFastClick()) {
                    return;
                }
                // This check reads totalPrice, which starts from the launch "price" extra and is
                // updated by events.
                if (StringUtils.isEmpty(totalPrice)) {
                    showToast("请先设置项目费用");
                    return;
                }
                // A hidden grid means no settlement photo exists, so at least one picture is
                // required to submit.
                if (mPhotoGrid.getVisibility() == View.GONE) {
                    showToast("请上传维修结算单照片");
                    return;
                }
                AlertUtils.showConfirmAlert("提示", "确定提交结算单？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        // Sends the user id and guid, the order id from the launch intent, and the
                        // target state 2.
                        map.put("eId", AppApplication.getUserId() + "");
                        map.put("userguid", AppApplication.getUserGuid());
                        map.put("orderid", getIntent().getIntExtra("orderid", 0) + "");
                        map.put("state", 2 + "");
                        showProgress();
                        getDataFromServer(Request.Method.POST, ServerUrl.UPDATE_ORDER_STATE, map, JSONObject.class, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // The progress indicator is hidden before branching, so it clears
                                // on both the business-error and success outcomes.
                                hideProgress();
                                // A nonzero "error" field is a server-side refusal, and its
                                // message is shown as returned. Zero means success: result code
                                // 102 is set and the screen closes.
                                if (response.optInt("error") != 0) {
                                    showToast(response.optString("message"));
                                } else {
                                    showToast("提交成功");
                                    setResult(102);
                                    finish();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                hideProgress();
                                // Network or transport failures from Volley go through
                                // Utils.getErrorMessage to get readable text.
                                showToast(Utils.getErrorMessage(error));
                            }
                        });
                    }
                });
            }
            break;
            case R.id.ll_problem_desc: {
                // Reuses the intent variable declared in the ll_bottom_detail case; all switch
                // cases share one scope, so it is assigned afresh here.
                intent = new Intent(context, WeiXiuDescribeActivity.class);
                // Passes the stored question as a string and forces the description screen into
                // its isShow mode, under request code 100.
                intent.putExtra("question", content.optString("question"));
                intent.putExtra("isShow", true);
                startActivityForResult(intent, 100);
                break;
            }
        }
    }
}
