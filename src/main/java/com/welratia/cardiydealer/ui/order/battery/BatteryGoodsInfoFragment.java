/*
 * Loads one goods record by id from the server and renders it: banner images, description, unit
 * price, chosen quantity, total and a list of detail images. The selection dialog reports a new
 * quantity through onSelect, which updates the record and recomputes the total. Submitting posts
 * the record on the EventBus and finishes the host activity, unless isShow is set. goods stays
 * null until a successful response arrives, and the click handlers check for this before using it.
 */
package com.welratia.cardiydealer.ui.order.battery;

import com.welratia.cardiydealer.net.ServerUrl;

import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.Goods;
import com.welratia.cardiydealer.model.result.GoodsResult;
import com.welratia.cardiydealer.ui.BaseFragment;
import com.welratia.cardiydealer.ui.dialog.ImageDialog;
import com.welratia.cardiydealer.ui.dialog.SelectTireGoodsDialog;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 商品详情
 */

public class BatteryGoodsInfoFragment extends BaseFragment implements SelectTireGoodsDialog.TagSelectListener {
    @BindView(R.id.bannerView)
    BGABanner bannerView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.ll_pics)
    LinearLayout llPics;
    @BindView(R.id.tv_buy_data)
    TextView tvBuyData;
    @BindView(R.id.bt_select)
    LinearLayout btSelect;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rl_base)
    LinearLayout rlBase;
    @BindView(R.id.ll_bottom_select)
    LinearLayout llBottomSelect;
    @BindView(R.id.v_base)
    View vBase;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_favorite)
    TextView tvFavorite;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_detail_padding)
    LinearLayout llDetailPadding;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Banner image URLs split from the record's pics string. The same list feeds the banner and
     * the full-screen image dialog, and entries are only ever appended.
     */
    private List<String> bannerData = new ArrayList<>();

    /**
     * Stays null until the first successful response, then holds the record shown and posted on
     * submit.
     */
    private Goods goods;

    /**
     * Read from the arguments; when true the submit button is greyed and pressing it does nothing.
     */
    private boolean isShow;

    /**
     * Set by the host activity to jump to the Q&A page; it is checked for null before use.
     */
    private ChangeQAListener qaListener;

    public void setQaListener(BatteryGoodsInfoFragment.ChangeQAListener qaListener) {
        this.qaListener = qaListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_select:
            case R.id.ll_select:
                // A tap that isFastClick flags as a quick repeat is dropped, so the dialog is not
                // opened twice.
                if (Utils.isFastClick()) return;
                // Before the record loads there is nothing to select from, so the tap is ignored.
                if (goods == null) break;
                //选择
                SelectTireGoodsDialog.newInstance(goods, this).show(activity.getSupportFragmentManager());
                break;
            case R.id.tv_submit:
                if (Utils.isFastClick()) return;
                if (!isShow && goods != null) {
                    // The detail string is emptied on this same instance before posting, so
                    // subscribers receive the object shown here with no detail.
                    goods.setDetail("");
                    EventBus.getDefault().post(goods);
                    activity.finish();
                }
                break;
            case R.id.ll_question:
                if (qaListener != null) qaListener.onChange();
                break;
            case R.id.ll_detail:
                // Posted to the handler so the scroll runs on a later main-loop turn, after
                // pending layout, when llPics' top is current.
                new Handler().post(() -> scrollView.smoothScrollTo(0, llPics.getTop()));
                break;
        }
    }

    @Override
    public void bindListener() {
        btSelect.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        llSelect.setOnClickListener(this);
        llQuestion.setOnClickListener(this);
        llDetail.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvFavorite.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tvHint.setVisibility(View.GONE);
        // Requires the host to have set arguments; the activity always supplies this bundle.
        isShow = getArguments().getBoolean("isShow", false);
        if (isShow) {
            tvSubmit.setBackgroundResource(R.drawable.round10dp_right_gray);
        }
        // Each banner model is cast to a String URL and loaded into the item's SimpleDraweeView.
        bannerView.setAdapter((banner, mView, model, position) -> {
            SimpleDraweeView draweeView = mView.findViewById(R.id.sdv_item_fresco_content);
            Uri uri = Uri.parse((String) model);
            draweeView.setImageURI(uri);
        });
        bannerView.setDelegate((BGABanner.Delegate<LinearLayout, String>) (banner, banner12, model, position) -> {
            // Opens the image dialog only when the tapped position exists in bannerData.
            if (bannerData.size() > position) {
                ImageDialog.newInstance(bannerData, position).show(activity.getSupportFragmentManager());
            }
        });

        HashMap<String, String> params = new HashMap<>();
        // The int id is sent as a string form parameter, for example "0" when the activity had no
        // id extra.
        params.put("id", getArguments().getInt("id") + "");
        getDataFromServer(Request.Method.POST, ServerUrl.GET_TIRE_INFO, params, GoodsResult.class, result -> {
            // A non-zero error code shows the server message and leaves goods null, so select and
            // submit stay inactive.
            if (result.getError() != 0) {
                showToast(result.getMessage());
                return;
            }
            goods = result.getResults();
            goods.setSelect(true);
            goods.setBuyNum(getArguments().getInt("buyNum", 1));
            if (!StringUtils.isEmpty(result.getResults().getPics())) {
                // A pics value of "a.jpg,b.jpg" gives two banner entries; String.split drops
                // trailing empty pieces.
                bannerData.addAll(Arrays.asList(result.getResults().getPics().split(",")));
                bannerView.setData(R.layout.item_banner, bannerData, null);
            }
            tvContent.setText(result.getResults().getContent());
            tvPrice.setText(StringUtils.formatRMB2D(result.getResults().getPrice()));
            // Shows the quantity just set from the arguments, for example "轮胎×1" with the default.
            tvSelect.setText("轮胎×" + result.getResults().getBuyNum());
            // The total is unit price times quantity; a price of 300 with a quantity of 4 is
            // formatted from 1200.
            tvBuyData.setText(StringUtils.formatRMB2D(result.getResults().getPrice() * result.getResults().getBuyNum()));
            // The detail section and its jump link are made visible only when detail text exists.
            if (StringUtils.notEmpty(result.getResults().getDetail())) {
                llPics.setVisibility(View.VISIBLE);
                llDetail.setVisibility(View.VISIBLE);
                llDetailPadding.setVisibility(View.VISIBLE);
                showImg(result.getResults().getDetail());
            }
        }, error -> {

        });
    }

    private void showImg(String images) {
        // Wrapped in runOnUiThread because views may only be changed on the main thread.
        activity.runOnUiThread(() -> {
            // Clears earlier items so a repeated call does not duplicate images.
            llPics.removeAllViews();
            List<String> data = Arrays.asList(images.split(","));
            for (int i = 0; i < data.size(); i++) {
                LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(activity)
                        .inflate(R.layout.item_goods_image, llPics, false);
                ImageView image = (ImageView) itemLayout.findViewById(R.id.image);
                RequestOptions options = new RequestOptions().placeholder(R.drawable.img_placeholder);
                Glide.with(activity).load(data.get(i)).apply(options).into(image);
                // A final copy of the index for the click lambda, which opens the dialog at the
                // tapped image.
                int finalI = i;
                image.setOnClickListener(view ->
                        ImageDialog.newInstance(data, finalI).show(activity.getSupportFragmentManager())
                );
                llPics.addView(itemLayout);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_info;
    }

    @Override
    public void onSelect(int buyCount) {
        // Called by the selection dialog, which only opens after goods has loaded, so goods is set
        // here.
        goods.setBuyNum(buyCount);
        goods.setSelect(true);
        tvSelect.setText("轮胎×" + buyCount);
        tvBuyData.setText(StringUtils.formatRMB2D(goods.getPrice() * buyCount));
    }

    /**
     * The host implements this to move to the Q&A page when ll_question is tapped.
     */
    public interface ChangeQAListener {
        void onChange();
    }
}
