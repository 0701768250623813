/*
 * Shows one maintenance goods item for purchase. initData reads the launch arguments, then
 * getNormalInfo fetches the goods and fills the banner, description, price panel, total and detail
 * images. Three paths all reload through getNormalInfo, carrying the quantity in buyNum: the
 * select dialog (via onSelect), the countdown's onFinish, and the first load. A diff of 2 selects
 * the normal price panel and any other value the discount panel, where 0 adds a badge and other
 * values a countdown. Submitting posts the goods on the EventBus and closes the activity.
 */
package com.welratia.cardiydealer.ui.order.baoyang;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.Goods;
import com.welratia.cardiydealer.model.result.GoodsResult;
import com.welratia.cardiydealer.ui.BaseFragment;
import com.welratia.cardiydealer.ui.dialog.ImageDialog;
import com.welratia.cardiydealer.ui.dialog.SelectGoodsDialog;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.TimeUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the SelectGoodsDialog's listener, so a choice made in that dialog arrives in
 * onSelect.
 */
public class GoodsInfoFragment extends BaseFragment implements SelectGoodsDialog.TagSelectListener {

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
    @BindView(R.id.ll_normal_price)
    LinearLayout llNormalPrice;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    @BindView(R.id.tv_s_price)
    TextView tvSPrice;
    @BindView(R.id.tv_s_old_price)
    TextView tvSOldPrice;
    @BindView(R.id.iv_daily_special)
    ImageView ivDailySpecial;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.ll_time_left)
    LinearLayout llTimeLeft;
    @BindView(R.id.cl_discount)
    ConstraintLayout clDiscount;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Banner image URLs, shared by the banner and by the ImageDialog opened on a banner click;
     * refilled only when a result has pictures.
     */
    private List<String> bannerData = new ArrayList<>();
    /**
     * Null until the first successful load, which is why the select and submit clicks return early
     * while it is null.
     */
    private Goods goods;
    /**
     * Set from the isShow argument; when true the submit button is grayed and its click does
     * nothing.
     */
    private boolean isShow;
    private ChangeQAListener qaListener;
    /**
     * Quantity applied to each newly loaded goods object, starting from the buyNum argument
     * (default 1).
     */
    private int buyNum;
    private CountDownTimer countDownTimer;
    private String ctCode;
    private String carQRCode;
    /**
     * Cleared after the first successful load, so the discount values from the arguments are
     * applied once; later reloads keep whatever the server result carries.
     */
    private boolean isFirst = true;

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
        // Adds strike-through to the flags already set, so the pre-discount price shows crossed
        // out.
        tvSOldPrice.getPaint().setFlags(tvSOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        isShow = getArguments().getBoolean("isShow", false);
        ctCode = getArguments().getString("ctCode");
        carQRCode = getArguments().getString("carQRCode");
        if (isShow) {
            tvSubmit.setBackgroundResource(R.drawable.round10dp_right_gray);
        }
        // Each banner item is a LinearLayout holding a Fresco view; the model string is the image
        // URL.
        bannerView.setAdapter((BGABanner.Adapter<LinearLayout, String>) (banner, itemView, model, position) -> {
            SimpleDraweeView mImageView = itemView.findViewById(R.id.sdv_item_fresco_content);
            mImageView.setImageURI(Uri.parse(model));
        });
        bannerView.setDelegate(new BGABanner.Delegate<LinearLayout, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, LinearLayout itemView, String model, int position) {
                // Checks the index before opening the full-screen viewer on the same list.
                if (bannerData.size() > position) {
                    ImageDialog.newInstance(bannerData, position).show(activity.getSupportFragmentManager());
                }
            }
        });
        buyNum = getArguments().getInt("buyNum", 1);
        getNormalInfo();
    }

    private void getNormalInfo() {
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        // The id comes from the arguments, which onSelect rewrites, so a reload fetches the goods
        // chosen last.
        map.put("id", "" + getArguments().getInt("id"));
        map.put("userid", getArguments().getString("userid"));
        map.put("phone", getArguments().getString("phone"));
        map.put("carQRCode", carQRCode);
        map.put("sId", "" + AppApplication.getStoreId());
        map.put("ctCode", ctCode);
        getDataFromServer(1, ServerUrl.GET_BY_GOODS_INFO, map, GoodsResult.class, result -> {
            hideProgress();
            if (result.getError() == 0) {
                goods = result.getResults();
                // Each load replaces the goods object, so the selection flag and quantity must be
                // set again every time.
                goods.setSelect(true);
                goods.setBuyNum(buyNum);
                // Pics is a comma-separated URL list; when it is empty the banner keeps its
                // previous images.
                if (!StringUtils.isEmpty(result.getResults().getPics())) {
                    bannerData.clear();
                    bannerData.addAll(Arrays.asList(result.getResults().getPics().split(",")));
                    bannerView.setData(R.layout.item_banner, bannerData, null);
                }
                tvContent.setText(result.getResults().getContent());
                // Shows the months and kilometres since the last service, taken from the
                // arguments, beside the goods' standard service cycle.
                tvHint.setText("已隔" + getArguments().getInt("projectLastTime") + "月/" + getArguments().getInt("projectLastDistance") + "公里" + "(标准" + goods.getTimeCycle() + "月/" + goods.getMileageCycle() + "公里" + ")");
                if (isFirst) {
                    goods.setDiff(getArguments().getInt("diff", 2));
                    goods.setDiscountPrice(getArguments().getDouble("discountPrice", 0));
                    goods.setSurplusAllNum(getArguments().getInt("surplusAllNum", 0));
                    goods.setSurplusOneNum(getArguments().getInt("surplusOneNum", 0));
                    isFirst = false;
                }
                // diff 2 means no discount, so only the normal price shows; 0 shows the
                // daily-special badge without a timer; any other value starts the countdown.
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
                    tvSOldPrice.setText(StringUtils.formatRMB2D(goods.getNowPrice()));
                } else {
                    clDiscount.setVisibility(View.GONE);
                    llNormalPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText(StringUtils.formatRMB2D(goods.getNowPrice()));
                }
                // Runs after the discount fields are set, since the total depends on them.
                updateBuyData();
                // Detail is a comma-separated list of image URLs; without one the detail section
                // keeps its layout visibility.
                if (StringUtils.notEmpty(result.getResults().getDetail())) {
                    llPics.setVisibility(View.VISIBLE);
                    llDetail.setVisibility(View.VISIBLE);
                    llDetailPadding.setVisibility(View.VISIBLE);
                    showImg(result.getResults().getDetail());
                }
            } else {
                showToast(result.getMessage());
            }
        }, error -> hideProgress());
    }

    /**
     * Rebuilds the detail image list; removing the old children first keeps reloads from stacking
     * duplicates.
     */
    private void showImg(String detail) {
        activity.runOnUiThread(() -> {
            llPics.removeAllViews();
            final List<String> pics = Arrays.asList(detail.split(","));
            for (int i = 0; i < pics.size(); i++) {
                LinearLayout linearLayout =
                        (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_goods_image, llPics, false);
                ImageView imageView = (ImageView) linearLayout.findViewById(R.id.image);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.img_placeholder);
                Glide.with(activity).load(pics.get(i)).apply(options).into(imageView);
                // Copy of the index so the click lambda captures a fixed value, since i keeps
                // changing.
                int position = i;
                imageView.setOnClickListener(v -> ImageDialog.newInstance(pics, position).show(activity.getSupportFragmentManager()));
                llPics.addView(linearLayout);
            }
        });
    }

    /**
     * Shows the timer in place of the badge and counts down to the next reload.
     */
    private void showCountDown() {
        ivDailySpecial.setVisibility(View.GONE);
        llTimeLeft.setVisibility(View.VISIBLE);
        // Cancels any running timer so repeated reloads don't leave two timers ticking and
        // reloading.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs for the span TimeUtils.duringSecond2NextHour returns, taken as milliseconds,
        // ticking once a second.
        countDownTimer = new CountDownTimer(TimeUtils.duringSecond2NextHour(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the whole seconds left into minutes and seconds: 125000 ms gives 125 s,
                // shown as 2 and 5.
                long second = millisUntilFinished / 1000;
                tvMinute.setText(String.valueOf(second / 60));
                tvSecond.setText(String.valueOf(second % 60));
            }

            @Override
            public void onFinish() {
                // Keeps the current quantity for the reload, which fetches the price state once
                // the countdown ends.
                buyNum = goods.getBuyNum();
                getNormalInfo();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_detail: {
                // Posted so the scroll runs after pending layout, when llPics has its final top.
                new Handler().post(() -> scrollView.smoothScrollTo(0, llPics.getTop()));
                break;
            }
            case R.id.ll_question: {
                if (qaListener != null) {
                    qaListener.onChange();
                }
                break;
            }
            case R.id.bt_select:
            case R.id.ll_select: {
                // Drops rapid repeat taps so the dialog isn't opened twice.
                if (Utils.isFastClick()) {
                    return;
                }
                if (goods == null) {
                    return;
                }
                SelectGoodsDialog.newInstance(ctCode, carQRCode, goods, this).show(activity.getSupportFragmentManager());
                break;
            }
            case R.id.tv_submit: {
                if (Utils.isFastClick()) {
                    return;
                }
                if (goods == null) {
                    return;
                }
                if (!isShow) {
                    // Detail is blanked before the goods is posted to its subscriber, then the
                    // screen closes.
                    goods.setDetail("");
                    EventBus.getDefault().post(goods);
                    activity.finish();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Only one listener is kept; a later call replaces it, and null makes the question click do
     * nothing.
     */
    public void setQaListener(ChangeQAListener qaListener) {
        this.qaListener = qaListener;
    }

    public interface ChangeQAListener {
        void onChange();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_info;
    }

    @Override
    public void onDestroyView() {
        // Stops the timer together with the view, so no tick writes to views and no reload starts
        // once the view is gone.
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Callback from SelectGoodsDialog. Storing the chosen id in the arguments makes this reload,
     * and any later one, fetch that goods with the chosen quantity.
     */
    @Override
    public void onSelect(Goods goods) {
        buyNum = goods.getBuyNum();
        getArguments().putInt("id", goods.getId());
        getNormalInfo();
    }

    /**
     * Writes "name × quantity" and the total price.
     */
    private void updateBuyData() {
        tvSelect.setText(goods.getName() + "×" + goods.getBuyNum());
        double buyData = 0.0D;
        if (goods.getDiff() != 2) {
            // The number of discounted units is capped at the smaller of the two stock counts.
            int discountNum = goods.getSurplusOneNum() < goods.getSurplusAllNum() ? goods.getSurplusOneNum() : goods.getSurplusAllNum();
            // Example: one-stock 2, all-stock 5, quantity 3, discount 80, price 100. The cap is 2,
            // and 3 >= 2, so the total is 2*80 + 1*100 = 260. With quantity 1 the else branch
            // gives 80.
            if (goods.getBuyNum() >= discountNum) {
                buyData = discountNum * goods.getDiscountPrice() + (goods.getBuyNum() - discountNum) * goods.getNowPrice();
            } else {
                buyData = goods.getDiscountPrice() * goods.getBuyNum();
            }
        } else {
            // A quantity of 1 or less is charged as one unit, so 0 shows the unit price.
            if (goods.getBuyNum() <= 1) {
                buyData = goods.getNowPrice();
            } else {
                buyData = goods.getNowPrice() * goods.getBuyNum();
            }
        }
        tvBuyData.setText(StringUtils.formatRMB2D(buyData));
    }
}
