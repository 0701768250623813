/*
 * Bottom sheet for one Goods item in which the user picks a purchase quantity and confirms it.
 * newInstance stores the goods, starts buyNum from the goods' own buy count and keeps the
 * callback. bindListener routes the four clickable views to onClick, and initData fills the price,
 * old price, logo, code and limit hint from the goods. The minus and plus buttons change buyNum
 * only inside the dialog. Only the submit button passes the count to TagSelectListener, and then
 * the dialog closes.
 */
package com.welratia.cardiydealer.ui.dialog;

import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.Goods;
import com.welratia.cardiydealer.utils.StringUtils;

public class SelectTireGoodsDialog extends BaseDialog implements View.OnClickListener {

    private TagSelectListener listener;
    @BindView(R.id.iv_logo)
    SimpleDraweeView ivLogo;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.tv_less)
    TextView tvLess;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_limit_hint)
    TextView tvLimitHint;

    private Goods selectGoods;

    /**
     * Quantity shown in tvNum. The value 1 here is replaced in newInstance. The minus button never
     * lowers it below 1, and the plus button has no upper limit in this class.
     */
    private int buyNum = 1;

    public static SelectTireGoodsDialog newInstance(Goods selectGoods,TagSelectListener listener) {
        SelectTireGoodsDialog selectTireGoodsDialog = new SelectTireGoodsDialog();
        selectTireGoodsDialog.setAnimStyle(R.style.AnimationFade2);
        selectTireGoodsDialog.setOutCancel(true);
        selectTireGoodsDialog.setShowBottom(true);
        selectTireGoodsDialog.setDimAmout(0.3f);
        selectTireGoodsDialog.selectGoods=selectGoods;
        // selectGoods is dereferenced immediately, so newInstance needs a non-null goods.
        selectTireGoodsDialog.buyNum=selectGoods.getBuyNum();
        selectTireGoodsDialog.listener=listener;
        return selectTireGoodsDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_tire;
    }

    @Override
    public void bindListener() {
        btSubmit.setOnClickListener(this);
        tvLess.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // When diff is anything other than 2, the hint states how many items get the activity
        // price; any extra items are charged at the original price. It uses the smaller of
        // getSurplusOneNum and getSurplusAllNum, e.g. 3 and 10 gives 3. When the two are equal,
        // the else branch takes getSurplusAllNum, which is the same number.
        if (selectGoods.getDiff() != 2) {
            tvLimitHint.setVisibility(View.VISIBLE);
            int num = 0;
            if (selectGoods.getSurplusOneNum() < selectGoods.getSurplusAllNum()) {
                num = selectGoods.getSurplusOneNum();
            } else {
                num = selectGoods.getSurplusAllNum();
            }
            tvLimitHint.setText("该商品最多可享受" + num + "件活动价，超出部分按原价计算");
        }
        // STRIKE_THRU_TEXT_FLAG is ORed into the existing paint flags so the other flags stay set.
        // It is applied even when tvOldPrice is hidden below.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The logo is loaded only for a non-empty string, otherwise ivLogo keeps whatever the
        // layout gives it.
        if(!StringUtils.isEmpty(selectGoods.getLogo())){
            ivLogo.setImageURI(Uri.parse(selectGoods.getLogo()));
        }
        // With diff 2 only the plain price is shown. In every other case the discount price is the
        // main price and the normal price appears struck through beside it.
        if (selectGoods.getDiff() != 2) {
            tvPrice.setText(StringUtils.formatRMB2D(selectGoods.getDiscountPrice()));
            tvOldPrice.setText(StringUtils.formatRMB2D(selectGoods.getPrice()));
            tvOldPrice.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setText(StringUtils.formatRMB2D(selectGoods.getPrice()));
            tvOldPrice.setVisibility(View.GONE);
        }
        tvCode.setText("商品编号" + selectGoods.getCode());
        // The int is concatenated into a String because TextView.setText(int) would treat it as a
        // string resource id.
        tvNum.setText("" + buyNum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.bt_submit:
                // The count is reported only if a listener was supplied, but the dialog closes
                // either way.
                if(listener!=null){
                    listener.onSelect(buyNum);
                }
                dismiss();
                break;
            case R.id.tv_less:
                // Returning at 1 keeps the quantity at one or more. tvNum is left untouched in
                // that case.
                if (buyNum == 1) {
                    return;
                }
                buyNum--;
                tvNum.setText("" + buyNum);
                break;
            case R.id.tv_more:
                buyNum++;
                tvNum.setText("" + buyNum);
                break;
            default:
                break;
        }
    }

    /**
     * Receives the confirmed quantity once per submit tap, just before the dialog dismisses.
     */
    public interface TagSelectListener {
        void onSelect(int num);
    }
}
