/*
 * Loads one tire or battery item from the server and shows its banner, price, bought quantity and
 * detail images. When the item is discounted, it also shows a daily-special badge or a countdown.
 * initData reads the fragment arguments and starts getNormalInfo. That response fills `goods`,
 * chooses the price layout and calls updateBuyData. A finished countdown calls getNormalInfo
 * again. The quantity dialog reports back through onSelect. Submit posts the goods object on
 * EventBus and closes the host activity. The question row calls the listener set by the host,
 * which is its way to change pages.
 */
package com.welratia.cardiydealer.ui.order.tire;

import com.welratia.cardiydealer.net.ServerUrl;

import android.graphics.Paint;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.android.volley.Request;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.Goods;
import com.welratia.cardiydealer.model.result.GoodsResult;
import com.welratia.cardiydealer.ui.BaseFragment;
import com.welratia.cardiydealer.ui.dialog.ImageDialog;
import com.welratia.cardiydealer.ui.dialog.SelectTireGoodsDialog;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.TimeUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the dialog's listener so the quantity picked in SelectTireGoodsDialog comes back
 * through onSelect.
 */
public class ItemGoodsInfoFragment extends BaseFragment implements SelectTireGoodsDialog.TagSelectListener {
    @BindView(R.id.bannerView)
    BGABanner bannerView;
    @BindView(R.id.rl_base)
    LinearLayout rlBase;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_s_price)
    TextView tvSPrice;
    @BindView(R.id.tv_s_old_price)
    TextView tvSOldPrice;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.v_base)
    View vBase;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.ll_normal_price)
    LinearLayout llNormalPrice;
    @BindView(R.id.ll_time_left)
    LinearLayout llTimeLeft;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.cl_discount)
    ConstraintLayout clDiscount;
    @BindView(R.id.tv_buy_data)
    TextView tvBuyData;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    @BindView(R.id.ll_bottom_select)
    LinearLayout llBottomSelect;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.ll_detail_padding)
    LinearLayout llDetailPadding;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_favorite)
    TextView tvFavorite;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    @BindView(R.id.ll_pics)
    LinearLayout llPics;
    @BindView(R.id.iv_daily_special)
    ImageView ivDailySpecial;
    @BindView(R.id.bt_select)
    LinearLayout btSelect;
    /**
     * Only one timer runs at a time: it is cancelled before a new one is made, and again when the
     * view is destroyed.
     */
    private CountDownTimer countDownTimer;
    /**
     * When true, the submit button is greyed out and tapping it does nothing.
     */
    private boolean isShow;
    /**
     * Null until the first successful response. The click paths for submit and select check for
     * this before using it.
     */
    private Goods goods;
    /**
     * The banner and ImageDialog share this list, so the delegate checks its size before opening
     * the viewer at a tapped position.
     */
    private List<String> bannerData = new ArrayList<>();
    private int oType;
    private int buyNum;
    /**
     * The discount values from the arguments are applied only to the first response. Later reloads
     * keep whatever diff and discount values the server object carries.
     */
    private boolean isFirst = true;
    private ChangeQAListener qaListener;

    public void setQaListener(ChangeQAListener qaListener) {
        this.qaListener = qaListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_question:
                if (qaListener != null) {
                    qaListener.onChange();
                }
                break;
            case R.id.ll_detail:
                // Posted rather than run at once, so the scroll happens on a later pass of the
                // main thread, when llPics has a layout position to scroll to.
                new Handler().post(() -> scrollView.smoothScrollTo(0, llPics.getTop()));
                break;
            case R.id.tv_submit:
                if (Utils.isFastClick())
                    return;
                if (!isShow && goods != null) {
                    // Blanks the detail text on the shared goods object before it is posted, so
                    // receivers get the item without its detail URLs.
                    goods.setDetail("");
                    EventBus.getDefault().post(goods);
                    activity.finish();
                }
                break;
            case R.id.ll_select:
            case R.id.bt_select:
                if (Utils.isFastClick())
                    return;
                // The dialog needs loaded goods. Before the first response arrives, the tap does
                // nothing.
                if (goods == null) {
                    break;
                }
                SelectTireGoodsDialog.newInstance(goods, this)
                        .show(activity.getSupportFragmentManager());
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
        // Adds the strike-through flag with OR and keeps the paint's other flags, so the old price
        // is drawn crossed out.
        tvSOldPrice.getPaint().setFlags(tvSOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tvHint.setVisibility(View.GONE);
        // Assumes the fragment was created with arguments, as the host activity does. Every later
        // getArguments() call relies on this too.
        isShow = getArguments().getBoolean("isShow", false);
        if (isShow) {
            tvSubmit.setBackgroundResource(R.drawable.round10dp_right_gray);
        }

        // Each banner model is one URL string from bannerData, loaded into the item's Fresco view.
        bannerView.setAdapter((banner, itemView, model, position) -> {
            SimpleDraweeView image = itemView.findViewById(R.id.sdv_item_fresco_content);
            image.setImageURI(Uri.parse((String) model));
        });
        bannerView.setDelegate((BGABanner.Delegate<LinearLayout, String>) (banner, itemView, model, position) -> {
            if (bannerData.size() > position)
                ImageDialog.newInstance(bannerData, position)
                        .show(activity.getSupportFragmentManager());
        });

        // These values are kept in fields because a countdown reload reuses them after the
        // arguments have been read.
        oType = getArguments().getInt("oType", 11);
        buyNum = getArguments().getInt("buyNum", 1);
        getNormalInfo();
    }

    private void getNormalInfo() {
        // Both the success callback and the error callback hide the progress indicator again.
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", getArguments().getInt("id") + "");
        map.put("userid", getArguments().getString("userid"));
        map.put("phone", getArguments().getString("phone"));
        map.put("sId", AppApplication.getStoreId() + "");
        map.put("carQRCode", getArguments().getString("carQRCode"));
        map.put("ctCode", getArguments().getString("ctCode"));
        // An oType of 11 picks the tire endpoint, and any other value picks the battery endpoint.
        getDataFromServer(Request.Method.POST,
                (oType == 11 ? ServerUrl.GET_TIRE_INFO
                        : ServerUrl.GET_BATTERY_INFO),
                map,
                GoodsResult.class,
                result -> {
                    hideProgress();
                    // A non-zero error code shows the server message and leaves the current goods
                    // and views unchanged.
                    if (result.getError() != 0) {
                        showToast(result.getMessage());
                        return;
                    }

                    goods = result.getResults();
                    goods.setSelect(true);
                    // Reapplies the current quantity, so a reload does not drop what the user
                    // picked.
                    goods.setBuyNum(buyNum);
                    // pics is a comma-separated URL list. If it is empty, the banner keeps its
                    // previous images.
                    if (!StringUtils.isEmpty(result.getResults().getPics())) {
                        bannerData.clear();
                        bannerData.addAll(Arrays.asList(result.getResults().getPics().split(",")));
                        bannerView.setData(R.layout.item_banner, bannerData, null);
                    }
                    tvContent.setText(result.getResults().getContent());

                    if (isFirst) {
                        goods.setDiff(getArguments().getInt("diff", 2));
                        goods.setDiscountPrice(getArguments().getDouble("discountPrice", 0));
                        goods.setSurplusAllNum(getArguments().getInt("surplusAllNum", 0));
                        goods.setSurplusOneNum(getArguments().getInt("surplusOneNum", 0));
                        isFirst = false;
                    }
                    // diff 2 shows plain pricing. diff 0 shows the daily-special badge without a
                    // timer. Any other value starts the countdown.
                    if (goods.getDiff() != 2) {
                        if (goods.getDiff() == 0) {
                            ivDailySpecial.setVisibility(View.VISIBLE);
                            llTimeLeft.setVisibility(View.GONE);
                        } else {
                            showCountDown();
                        }
                        llNormalPrice.setVisibility(View.GONE);
                        clDiscount.setVisibility(View.VISIBLE);
                        tvSPrice.setText(StringUtils.formatNumber2D(goods.getDiscountPrice()));
                        tvSOldPrice.setText(StringUtils.formatRMB2D(goods.getPrice()));
                    } else {
                        clDiscount.setVisibility(View.GONE);
                        llNormalPrice.setVisibility(View.VISIBLE);
                        tvPrice.setText(StringUtils.formatRMB2D(goods.getPrice()));
                    }
                    updateBuyData();
                    // detail is also a comma-separated URL list, and those images are drawn into
                    // llPics below the description.
                    if (StringUtils.notEmpty(result.getResults().getDetail())) {
                        llPics.setVisibility(View.VISIBLE);
                        llDetail.setVisibility(View.VISIBLE);
                        llDetailPadding.setVisibility(View.VISIBLE);
                        showImg(result.getResults().getDetail());
                    }
                },
                (Response.ErrorListener) error -> {
                    hideProgress();
                });
    }

    /**
     * 剩余时间（一个小时）
     */
    private void showCountDown() {
        // Counts down from TimeUtils.duringSecond2NextHour() with one tick per 1000 ms. Only the
        // minute and second views are updated. Example: l = 125000 gives 125 s, which shows minute
        // "2" and second "5".
        ivDailySpecial.setVisibility(View.GONE);
        llTimeLeft.setVisibility(View.VISIBLE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(TimeUtils.duringSecond2NextHour(), 1000) {
            @Override
            public void onTick(long l) {
                long second = l / 1000;
                tvMinute.setText(String.valueOf(second / 60));
                tvSecond.setText(String.valueOf(second % 60));
            }

            @Override
            public void onFinish() {
                // Keeps the quantity in goods before reloading. The reload starts a new countdown
                // if the item is still discounted with a diff other than 0.
                buyNum = goods.getBuyNum();
                getNormalInfo();
            }
        };
        countDownTimer.start();
    }

    /**
     * 显示图片
     */
    private void showImg(String urls) {
        // Clears llPics first, so a reload replaces the images instead of adding a second copy.
        activity.runOnUiThread(() -> {
            llPics.removeAllViews();
            List<String> netPaths = Arrays.asList(urls.split(","));
            for (int i = 0; i < netPaths.size(); i++) {
                LinearLayout addItem = (LinearLayout) LayoutInflater.from(activity)
                        .inflate(R.layout.item_goods_image, llPics, false);
                ImageView imageView = addItem
                        .findViewById(R.id.image);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.img_placeholder);
                Glide.with(activity).load(netPaths.get(i)).apply(options).into(imageView);
                // Copies the index into a local variable so each image's lambda opens the viewer
                // at its own position.
                int position = i;
                imageView.setOnClickListener(v -> ImageDialog.newInstance(netPaths, position)
                        .show(activity.getSupportFragmentManager()));
                llPics.addView(addItem);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops a late onFinish from reloading and touching views that no longer
        // exist.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onSelect(int buyNum) {
        // Only reachable after the dialog opened, which requires a non-null goods object.
        this.buyNum = buyNum;
        goods.setBuyNum(buyNum);
        goods.setSelect(true);
        updateBuyData();
    }

    /**
     * Shows the type label with the quantity, then the total. With a discount, up to
     * min(surplusOneNum, surplusAllNum) units use discountPrice and the rest use price. Example:
     * price 100, discount 80, limits 2 and 5, quantity 3 gives 80*2 + 100*1 = 260. Without a
     * discount, a quantity of 0 or 1 shows one unit's price.
     */
    private void updateBuyData() {
        tvSelect.setText((oType == 11 ? "轮胎" : "电瓶") + "×" + goods.getBuyNum());
        double amount;
        if (goods.getDiff() != 2) {
            int num = goods.getSurplusOneNum() < goods.getSurplusAllNum() ? goods.getSurplusOneNum() : goods.getSurplusAllNum();
            if (goods.getBuyNum() >= num) {
                amount = goods.getDiscountPrice() * num + goods.getPrice() * (goods.getBuyNum() - num);
            } else {
                amount = goods.getDiscountPrice() * goods.getBuyNum();
            }
        } else {
            if (goods.getBuyNum() <= 1) {
                amount = goods.getPrice();
            } else {
                amount = goods.getPrice() * goods.getBuyNum();
            }
        }
        tvBuyData.setText(StringUtils.formatRMB2D(amount));
    }

    /**
     * Called when the question row is tapped. The host activity implements it to switch to the Q&A
     * page.
     */
    public interface ChangeQAListener {
        void onChange();
    }
}
