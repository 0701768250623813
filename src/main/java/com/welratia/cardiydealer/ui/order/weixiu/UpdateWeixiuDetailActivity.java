/*
 * Lets the user edit a repair order's details and save them: current mileage (hidden when isShigu
 * is set), total cost, the amount excluded from discounts, the problem description and photos of
 * the settlement slip. The prices, mileage and order content JSON arrive as intent extras in
 * initData. Photos are kept in two lists: server addresses in mUploadedImage and local paths still
 * to send in mSelectedImage. On save, onClick validates the input and then starts a chain:
 * doCompress and doUpload send one local photo at a time, and doSubmit runs once none remain.
 * After a successful save, the updated content is posted on EventBus and the screen closes.
 */
package com.welratia.cardiydealer.ui.order.weixiu;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.event.BaseEvent;
import com.welratia.cardiydealer.model.event.RefreshListEvent;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.AlertUtils;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UpdateWeixiuDetailActivity extends BaseActivity implements
        BGASortableNinePhotoLayout.Delegate {

    /**
     * Server-side image addresses. They come from the intent's pics array, from preview results
     * that start with "http", or from upload responses. doSubmit turns this list into the
     * content's pics array.
     */
    private ArrayList<String> mUploadedImage = new ArrayList<String>();
    /**
     * Local file paths not yet uploaded. doCompress always works on index 0, and doUpload removes
     * that entry only after the server accepts it, so a failed photo stays at the head for the
     * next try.
     */
    private ArrayList<String> mSelectedImage = new ArrayList<String>();
    /**
     * Number of pending local photos as of the last pick or preview. It is the fixed denominator
     * for the upload percentage while mSelectedImage shrinks.
     */
    private int mSelectedSize = 0;

    /**
     * Request codes that let onActivityResult tell the photo picker and preview results apart. The
     * description editor uses the literal 100.
     */
    private static final int RC_CHOOSE_PHOTO = 538;
    private static final int RC_PHOTO_PREVIEW = 285;

    @BindView(R.id.toolbar_left) ImageView toolbarLeft;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.iv_right) ImageView ivRight;
    @BindView(R.id.toolbar_right_img) ImageView toolbarRightImg;
    @BindView(R.id.toolbar_right_text) TextView toolbarRightText;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.ll_now_distance) LinearLayout llNowDistance;
    @BindView(R.id.ll_problem_desc) LinearLayout llProblemDesc;
    @BindView(R.id.tv_problem_desc) TextView tvProblemDesc;
    @BindView(R.id.ll_total_price) LinearLayout llTotalPrice;
    @BindView(R.id.ll_no_discount_price) LinearLayout llNoDiscountPrice;
    @BindView(R.id.ng_images) BGASortableNinePhotoLayout mPhotoGrid;
    @BindView(R.id.tv_submit) TextView tvSubmit;
    @BindView(R.id.ll_bottom_detail) LinearLayout llBottomDetail;
    @BindView(R.id.tv_bottom_detail) TextView tvBottomDetail;
    @BindView(R.id.tv_bottom_price) TextView tvBottomPrice;
    @BindView(R.id.et_now_distance) EditText etNowDistance;
    @BindView(R.id.et_no_discount_price) EditText etNoDiscountPrice;
    @BindView(R.id.et_total_price) EditText etTotalPrice;
    @BindView(R.id.ll_distance_desc) LinearLayout llDistanceDesc;

    /**
     * Accident-style order flag from the intent. When set, the mileage row is hidden, mileage is
     * not required and "0" is sent as the distance.
     */
    private boolean isShigu = false;
    /**
     * Order content parsed from the "content" extra. The description result and doSubmit change it
     * in place, and after a successful save it is posted as the event's results.
     */
    private JSONObject content;

    @Override
    public int getLayoutId() {
        return R.layout.weixiu_detail_update_activity;
    }

    @Override
    public void bindListener() {
        // Clicking a row container focuses its EditText in onClick; the toolbar text is the save
        // button.
        toolbarLeft.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
        llNowDistance.setOnClickListener(this);
        llProblemDesc.setOnClickListener(this);
        llTotalPrice.setOnClickListener(this);
        llNoDiscountPrice.setOnClickListener(this);
        mPhotoGrid.setDelegate(this);
        etTotalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the bottom price label in step with the total, formatted by
                // StringUtils.formatRMB2D on every edit.
                tvBottomPrice.setText(StringUtils.formatRMB2D(s.toString()));
            }
        });
        etNoDiscountPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clamps the excluded amount to the total. With a total of 200 and 250 typed, a
                // toast appears, the field is reset to "200" and selected. The setText call fires
                // this watcher again, but the values are then equal, so it does not repeat.
                if (Utils.parseDouble(s.toString()) > Utils.parseDouble(etTotalPrice)) {
                    showToast("不参与优惠金额不能大于费用合计");
                    etNoDiscountPrice.setText(etTotalPrice.getText().toString());
                    etNoDiscountPrice.selectAll();
                }
            }
        });
    }

    @Override
    public void initData() {
        toolbarTitle.setText("修改明细");
        toolbarRightText.setText("保存");
        // The submit button and bottom detail bar are hidden here; saving happens only through the
        // toolbar text.
        tvSubmit.setVisibility(View.GONE);
        llBottomDetail.setVisibility(View.GONE);
        // When the flag is missing it defaults to false, so the mileage row is shown and filled
        // from "nowDistance".
        isShigu = getIntent().getBooleanExtra("isShigu", false);
        if (isShigu) {
            llDistanceDesc.setVisibility(View.GONE);
        } else {
            etNowDistance.setText(getIntent().getStringExtra("nowDistance"));
        }
        etTotalPrice.setText(getIntent().getStringExtra("price"));
        tvBottomPrice.setText(StringUtils.formatRMB2D(getIntent().getStringExtra("price")));
        etNoDiscountPrice.setText(getIntent().getStringExtra("noDiscountPrice"));
        try {
            // A JSONException while parsing is only logged. Each existing picture address goes
            // into both the grid and mUploadedImage, so it is treated as already uploaded and
            // never sent again.
            content = new JSONObject(getIntent().getStringExtra("content"));
            if (content.has("pics")) {
                if (content.optJSONArray("pics").length() != 0) {
                    JSONArray pics = content.optJSONArray("pics");
                    for (int i = 0; i < pics.length(); i++) {
                        mUploadedImage.add(pics.getString(i));
                        mPhotoGrid.addLastItem(pics.getString(i));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                this.finish();
                break;
            case R.id.ll_now_distance:
                // Waits 100 ms, then makes the mileage field focusable, focuses it and asks
                // InputMethodManager to show the soft keyboard. The two price rows below follow
                // the same pattern.
                final Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        etNowDistance.setFocusable(true);
                        etNowDistance.setFocusableInTouchMode(true);
                        etNowDistance.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager)etNowDistance.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(etNowDistance, 0);
                    }
                }, 100);
                break;
            case R.id.ll_problem_desc:
                // Opens the description editor only when content has a question, passing that
                // object as a JSON string. The edited version returns through onActivityResult
                // under code 100.
                if (content.has("question")) {
                    Intent problem = new Intent(mContext, WeiXiuDescribeActivity.class);
                    problem.putExtra("question", content.optJSONObject("question").toString());
                    startActivityForResult(problem, 100);
                }
                break;
            case R.id.ll_total_price:
                final Handler handler3 = new Handler();
                handler3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        etTotalPrice.setFocusable(true);
                        etTotalPrice.setFocusableInTouchMode(true);
                        etTotalPrice.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager)etTotalPrice.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(etTotalPrice, 0);
                    }
                }, 100);
                break;
            case R.id.ll_no_discount_price:
                final Handler handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        etNoDiscountPrice.setFocusable(true);
                        etNoDiscountPrice.setFocusableInTouchMode(true);
                        etNoDiscountPrice.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager)etNoDiscountPrice.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(etNoDiscountPrice, 0);
                    }
                }, 100);
                break;
            case R.id.toolbar_right_text:
                // Utils.isFastClick drops repeated taps so a second upload chain is not started.
                if (Utils.isFastClick()) {
                    return;
                }
                // Checks run in order: mileage (non-accident only), total, excluded amount,
                // excluded not above total, then at least one grid photo, whether local or
                // uploaded. The first failing check shows a toast and stops the save.
                if (!isShigu && StringUtils.isEmpty(etNowDistance)) {
                    showToast("请输入当前里程");
                    return;
                }
                if (StringUtils.isEmpty(etTotalPrice.getText().toString().trim())) {
                    showToast("请输入费用合计");
                    return;
                }
                if (StringUtils.isEmpty(etNoDiscountPrice.getText().toString().trim())) {
                    showToast("请输入不参与优惠金额");
                    return;
                }
                if (Utils.parseDouble(etNoDiscountPrice) > Utils.parseDouble(etTotalPrice)) {
                    showToast("不参与优惠金额不能大于费用合计");
                    return;
                }
                if (mPhotoGrid.getData().size() == 0) {
                    showToast("请上传维修结算单照片");
                    return;
                }
                // The progress dialog stays up across the whole compress and upload chain. Each
                // failure path hides it and shows a toast.
                showProgress("正在上传，请稍等");
                doCompress();
                break;
        }
    }

    private void doCompress() {
        // Handles only the head of the pending list, and doUpload calls back here after each
        // success. With three local photos the order is compress 1, upload 1, compress 2, upload
        // 2, compress 3, upload 3, and then doSubmit.
        if (mSelectedImage.size() > 0) {
            Luban.with(mContext)
                    .load(mSelectedImage.get(0))
                    .ignoreBy(100)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path)
                                    || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            doUpload(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideProgress();
                            // The photo number is the uploaded count plus one, and existing remote
                            // photos are included. With two remote photos, a failure on the first
                            // local photo reports the third.
                            showToast("第" + (mUploadedImage.size() + 1) + "张图片压缩失败，请重试或删除");
                        }
                    }).launch();
        } else {
            // With nothing pending, the dialog is closed before submitting; doSubmit shows no
            // progress of its own.
            hideProgress();
            doSubmit();
        }
    }

    private void doUpload(File file) {
        HashMap<String, String> map = new HashMap<>();
        // The file is sent as a base64 JPEG data URI in the "data" field.
        map.put("data", "data:image/jpeg;base64," + Utils.fileToBase64(file));
        getDataFromServer(Request.Method.POST, ServerUrl.UPLOAD_IMAGE, map,
                JSONObject.class, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The dialog is hidden first so it can be shown again below with the new
                        // percentage text.
                        hideProgress();
                        if (response.optInt("error") == 0) {
                            // The stored address is read from results.src. The head entry is
                            // removed only after it is recorded, which keeps the two lists
                            // consistent.
                            mUploadedImage.add(response.optJSONObject("results").optString("src"));
                            mSelectedImage.remove(0);
                            // The percentage is completed over the total. With mSelectedSize 4 and
                            // 3 still pending after the removal, it is (4-3)/4*100 = 25.
                            int progress = (int) (((float) (mSelectedSize - mSelectedImage.size()) / mSelectedSize) * 100);
                            showProgress("已上传" + progress + "%");
                            doCompress();
                        } else {
                            hideProgress();
                            showToast("第" + (mUploadedImage.size() + 1) + "张图片上传失败，请重试或删除");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgress();
                        showToast("第" + (mUploadedImage.size() + 1) + "张图片上传失败，请重试或删除");
                    }
                });
    }

    private void doSubmit() {
        HashMap<String, String> params = new HashMap<>();
        try {
            // By this point mSelectedImage is empty, so rebuilding pics from mUploadedImage
            // replaces the content's array with every photo now on the server.
            JSONArray array = new JSONArray();
            for (String url : mUploadedImage) {
                array.put(url);
            }
            content.put("pics", array);
            params.put("content", content.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The order id is sent as a string and defaults to "0" when the extra is absent.
        params.put("orderid", getIntent().getIntExtra("orderid", 0) + "");
        // Both prices are sent formatted through StringUtils.formatNumber2D, with surrounding
        // whitespace trimmed.
        params.put("price", StringUtils.formatNumber2D(etTotalPrice.getText().toString().trim()));
        params.put("noDiscountPrice", StringUtils.formatNumber2D(etNoDiscountPrice.getText().toString().trim()));
        if (isShigu) {
            params.put("distance", "0");
        } else {
            params.put("distance", etNowDistance.getText().toString().trim());
        }
        getDataFromServer(Request.Method.POST, ServerUrl.CHANGE_ORDER_CONTENT_AND_PRICE, params, JSONObject.class,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response.optInt("error") == 0) {
                            showToast("保存成功");
                            try {
                                // The saved values are written back into content so the posted
                                // event carries the same pics, prices and mileage that the server
                                // accepted.
                                JSONArray array = new JSONArray();
                                for (String url : mUploadedImage) {
                                    array.put(url);
                                }
                                content.put("pics", array);
                                content.put("price", StringUtils.formatNumber2D(etTotalPrice.getText().toString().trim()));
                                content.put("noDiscountPrice", StringUtils.formatNumber2D(etNoDiscountPrice.getText().toString().trim()));
                                content.put("nowDistance", isShigu ? "0" : etNowDistance.getText().toString().trim());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The events are posted before finish, so subscribers get the new
                            // content and a list refresh as this screen closes.
                            BaseEvent event = new BaseEvent();
                            event.setEventType(8);
                            event.setResults(content);
                            EventBus.getDefault().post(event);
                            EventBus.getDefault().post(new RefreshListEvent(10));
                            UpdateWeixiuDetailActivity.this.finish();
                        } else {
                            // On a server-side failure the server's message is shown and the
                            // screen stays open. Uploaded photos stay in mUploadedImage, so a
                            // retry does not send them again.
                            showToast(response.optString("message"));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast(Utils.getErrorMessage(error));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results with no intent or no extras, are ignored, so each case
        // below can read extras without a null check.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (data.getExtras() == null) {
            return;
        }
        switch (requestCode) {
            case RC_CHOOSE_PHOTO:
                // Picked paths are appended to both the grid and the pending list. The denominator
                // is then reset to the full pending count, including photos picked earlier.
                mPhotoGrid.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
                mSelectedImage.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
                mSelectedSize = mSelectedImage.size();
                break;
            case RC_PHOTO_PREVIEW:
                ArrayList<String> photos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
                // The preview returns the complete list after the user's changes. Both lists are
                // rebuilt from it: an entry starting with "http" counts as uploaded, and anything
                // else, such as a local file path, counts as pending.
                mPhotoGrid.setData(photos);
                mSelectedImage.clear();
                mUploadedImage.clear();
                for (int i = 0; i < photos.size(); i++) {
                    if (photos.get(i).startsWith("http")) {
                        mUploadedImage.add(photos.get(i));
                    } else {
                        mSelectedImage.add(photos.get(i));
                    }
                }
                mSelectedSize = mSelectedImage.size();
                break;
            case 100:
                try {
                    // Replaces the question object with the edited one returned by the description
                    // screen. A parse failure is only logged and leaves the old question in place.
                    content.put("question", new JSONObject(data.getStringExtra("question")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {}

    @Override
    public void doPhotoOperate() {
        // Camera shots go to the app-specific external pictures directory. The picker limit is the
        // grid's free slots, so a grid of 9 holding 6 photos allows 3 more.
        File takePhotoDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(mContext)
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                .maxChooseCount(mPhotoGrid.getMaxItemCount() - mPhotoGrid.getItemCount()) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build(), RC_CHOOSE_PHOTO);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Tapping the add tile only requests photo permission here; the picker itself is started
        // in doPhotoOperate.
        requestPhotoPermission();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The deleted photo is matched by its path, since dragging can change the grid order.
        // Local photos are removed without confirmation; uploaded ones ask first.
        if (mSelectedImage.contains(model)) {
            mSelectedImage.remove(model);
            mPhotoGrid.removeItem(position);
        } else {
            AlertUtils.showConfirmAlert("提示", "是否要删除这张照片？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs only after the user confirms. It removes the address from
                    // mUploadedImage so doSubmit no longer includes it.
                    mUploadedImage.remove(model);
                    mPhotoGrid.removeItem(position);
                }
            });
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The grid's current list is passed as both the preview set and the selection. The list
        // returned under RC_PHOTO_PREVIEW then replaces the grid and both photo lists.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(mContext)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mPhotoGrid.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), RC_PHOTO_PREVIEW);
    }
}
