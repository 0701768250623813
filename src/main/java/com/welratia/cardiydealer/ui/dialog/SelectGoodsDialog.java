/*
 * Shows a bottom dialog for picking one variant of a goods item through up to three rows of tags,
 * and for setting how many to buy. initData first shows the goods passed in, then posts a request
 * carrying the store, user, car codes and the goods type. The returned goods are grouped by first
 * tag, the group under the selected first tag is regrouped by second tag, and the group under the
 * selected second tag is regrouped by third tag. Choosing a tag rebuilds the lower groupings,
 * repairs lower selections that no longer exist, and makes the first goods of the deepest group
 * the current selection. Submit writes the quantity onto that goods and passes it to the listener.
 */
package com.welratia.cardiydealer.ui.dialog;

import com.welratia.cardiydealer.net.ServerUrl;

import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.Goods;
import com.welratia.cardiydealer.model.list.GoodsList;
import com.welratia.cardiydealer.ui.dialog.goods.StringTagAdapter;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;
import com.welratia.cardiydealer.view.flexbox.interfaces.OnFlexboxSubscribeListener;
import com.welratia.cardiydealer.view.flexbox.widget.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class SelectGoodsDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.iv_logo)
    SimpleDraweeView ivLogo;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_less)
    TextView tvLess;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.fl_goods1)
    TagFlowLayout flGoods1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.fl_goods2)
    TagFlowLayout flGoods2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.fl_goods3)
    TagFlowLayout flGoods3;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.tv_limit_hint)
    TextView tvLimitHint;
    /**
     * adapter2 and adapter3 are only created when the matching tier exists, so the code touches
     * them only behind hasSecond and hasThird.
     */
    private StringTagAdapter adapter1, adapter2, adapter3;
    /**
     * The current tag of each row; each one is used as a key into the goodsByTag map of the same
     * tier.
     */
    private String selectedTag1, selectedTag2, selectedTag3;
    /**
     * Set once in parseData from whether the starting second and third tags are non-empty, so rows
     * two and three never appear later if they start hidden.
     */
    private boolean hasSecond, hasThird;
    /**
     * Starts from the goods' own buy count, is reset to 1 whenever another variant is chosen, and
     * the minus button keeps it at 1 or more.
     */
    private int buyNum = 1;
    private String ctCode;
    private String carQRCode;
    private TagSelectListener listener;
    private Goods selectGoods;

    public interface TagSelectListener {
        void onSelect(Goods selectGoods);
    }

    /**
     * goodsByTag1 is a plain HashMap, so the first row shows tags in hash order. Tiers two and
     * three use LinkedHashMap and keep the order in which goods appear in the response, so "first
     * key" there means the first one seen.
     */
    HashMap<String, List<Goods>> goodsByTag1 = new HashMap<>();
    HashMap<String, List<Goods>> goodsByTag2 = new LinkedHashMap<>();
    HashMap<String, List<Goods>> goodsByTag3 = new LinkedHashMap<>();

    /**
     * selectGoods must be non-null, since its buy count is read here; it also supplies the
     * request's type value and the starting tags.
     */
    public static SelectGoodsDialog newInstance(String ctCode, String carQRCode, Goods selectGoods, TagSelectListener listener) {
        SelectGoodsDialog dialog = new SelectGoodsDialog();
        dialog.setAnimStyle(R.style.AnimationFade2);
        dialog.setOutCancel(true);
        dialog.setShowBottom(true);
        dialog.setDimAmout(0.3f);
        dialog.ctCode = ctCode;
        dialog.carQRCode = carQRCode;
        dialog.selectGoods = selectGoods;
        dialog.buyNum = selectGoods.getBuyNum();
        dialog.listener = listener;
        return dialog;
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
        // Adds the strike-through flag to the old price while keeping the paint's existing flags.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Drawn before the request so the dialog shows the passed-in goods while the list loads.
        updateUI();
        HashMap<String, String> merge = new HashMap<>();
        merge.put("ctCode", ctCode);
        merge.put("sId", "" + AppApplication.getStoreId());
        merge.put("type", selectGoods.getType());
        merge.put("userid", "" + AppApplication.getUserId());
        merge.put("carQRCode", carQRCode);
        merge.put("phone", "" + AppApplication.getUserInfo().getPhone());
        getDataFromServer(Request.Method.POST, ServerUrl.GET_NAME_GOODS_LIST, merge, GoodsList.class,
                new Response.Listener<GoodsList>() {
                    @Override
                    public void onResponse(GoodsList response) {
                        // A non-zero error code only shows the server message; an empty result
                        // list leaves the tag rows unfilled and the initial goods selected.
                        if (response.getError() != 0) {
                            showToast(response.getMessage());
                            return;
                        }
                        if (response.getResults().size() > 0) {
                            parseData(response.getResults());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast(Utils.getErrorMessage(error));
                    }
                });
    }

    private void updateUI() {
        if (!StringUtils.isEmpty(selectGoods.getLogo())) {
            ivLogo.setImageURI(Uri.parse(selectGoods.getLogo()));
        } else {
            ivLogo.setImageURI(Uri.parse("res:///2131231007"));
        }
        tvCode.setText("商品编号" + selectGoods.getCode());
        tvNum.setText("" + buyNum);
        // For diff 2 only the now price is shown; for any other value the discount price is the
        // main price and the now price is shown struck through.
        if (selectGoods.getDiff() != 2) {
            tvPrice.setText(StringUtils.formatRMB2D(selectGoods.getDiscountPrice()));
            tvOldPrice.setText(StringUtils.formatRMB2D(selectGoods.getNowPrice()));
            tvOldPrice.setVisibility(View.VISIBLE);//原价
        } else {
            tvPrice.setText(StringUtils.formatRMB2D(selectGoods.getNowPrice()));
            tvOldPrice.setVisibility(View.GONE);
        }
        if (selectGoods.getDiff() != 2) {
            tvLimitHint.setVisibility(View.VISIBLE);
            // remain is the smaller of the two surplus counts, e.g. 3 per person and 10 overall
            // gives 3.
            int remain = selectGoods.getSurplusOneNum() < selectGoods.getSurplusAllNum() ? selectGoods.getSurplusOneNum() : selectGoods.getSurplusAllNum();
            tvLimitHint.setText("该商品最多可享受" + remain + "件活动价，超出部分按原价计算");
        } else {
            tvLimitHint.setVisibility(View.GONE);
        }
    }

    /**
     * Groups all results by first tag, takes the starting selection from selectGoods, and uses the
     * first result for the three row titles.
     */
    private void parseData(List<Goods> data) {
        for (Goods g : data) {
            if (goodsByTag1.containsKey(g.getScreenContent1())) {
                goodsByTag1.get(g.getScreenContent1()).add(g);
            } else {
                List<Goods> temps = new ArrayList<>();
                temps.add(g);
                goodsByTag1.put(g.getScreenContent1(), temps);
            }
        }
        if (null != selectGoods) {
            selectedTag1 = selectGoods.getScreenContent1();
            selectedTag2 = selectGoods.getScreenContent2();
            selectedTag3 = selectGoods.getScreenContent3();
        } else {
            selectedTag1 = data.get(0).getScreenContent1();
            selectedTag2 = data.get(0).getScreenContent2();
            selectedTag3 = data.get(0).getScreenContent3();
        }

        hasSecond = !StringUtils.isEmpty(selectedTag2);
        hasThird = !StringUtils.isEmpty(selectedTag3);
        tvTitle1.setText(data.get(0).getScreenTitle1());
        tvTitle2.setText(data.get(0).getScreenTitle2());
        tvTitle3.setText(data.get(0).getScreenTitle3());
        // Both maps are built before the adapters, because adapter2 and adapter3 take their tags
        // from these maps' key sets.
        setMap2();
        setMap3();
        List<String> selectedItems = new ArrayList<>();
        selectedItems.add(selectedTag1);
        // The same selectedItems list is cleared and refilled for rows two and three.
        adapter1 = new StringTagAdapter(activity, new ArrayList<>(goodsByTag1.keySet()), selectedItems);
        adapter1.setOnSubscribeListener((OnFlexboxSubscribeListener<String>) strings -> {
            // strings.get(0) is the single chosen tag; the cascade only runs when the choice
            // actually changed.
            if (!TextUtils.equals(selectedTag1, strings.get(0))) {
                selectedTag1 = strings.get(0);
                if (hasSecond) {
                    setMap2();
                    // Must run before setMap3, which looks up goodsByTag2 by selectedTag2; this
                    // call first replaces selectedTag2 if the new first tag has no such group.
                    updateViewData2();
                    if (hasThird) {
                        setMap3();
                        updateViewData3();
                    }
                }
                dealSelect();
            }
        });
        flGoods1.setAdapter(adapter1);
        if (hasSecond) {
            tvTitle2.setVisibility(View.VISIBLE);
            flGoods2.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            selectedItems.clear();
            selectedItems.add(selectedTag2);
            adapter2 = new StringTagAdapter(activity, new ArrayList<>(goodsByTag2.keySet()), selectedItems);
            adapter2.setOnSubscribeListener(new OnFlexboxSubscribeListener<String>() {
                @Override
                public void onSubscribe(List<String> strings) {
                    if (!TextUtils.equals(selectedTag2, strings.get(0))) {
                        selectedTag2 = strings.get(0);
                        if (hasThird) {
                            setMap3();
                            updateViewData3();
                        }
                        dealSelect();
                    }
                }
            });
            flGoods2.setAdapter(adapter2);
            if (hasThird) {
                tvTitle3.setVisibility(View.VISIBLE);
                flGoods3.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                selectedItems.clear();
                selectedItems.add(selectedTag3);
                adapter3 = new StringTagAdapter(activity,
                        new ArrayList<>(goodsByTag3.keySet()), selectedItems);
                adapter3.setOnSubscribeListener(new OnFlexboxSubscribeListener<String>() {
                    @Override
                    public void onSubscribe(List<String> strings) {
                        if (!TextUtils.equals(selectedTag3, strings.get(0))) {
                            selectedTag3 = strings.get(0);
                            dealSelect();
                        }
                    }
                });
                flGoods3.setAdapter(adapter3);
            }
        }
    }

    /**
     * Rebuilds tier two by regrouping the goods under selectedTag1 by their second tag; the old
     * groups are cleared first.
     */
    private void setMap2() {
        goodsByTag2.clear();
        for (Goods g : goodsByTag1.get(selectedTag1)) {
            if (goodsByTag2.containsKey(g.getScreenContent2())) {
                goodsByTag2.get(g.getScreenContent2()).add(g);
            } else {
                List<Goods> temps = new ArrayList<>();
                temps.add(g);
                goodsByTag2.put(g.getScreenContent2(), temps);
            }
        }
    }

    /**
     * Rebuilds tier three the same way, from the goods under selectedTag2 grouped by third tag.
     */
    private void setMap3() {
        goodsByTag3.clear();
        for (Goods g : goodsByTag2.get(selectedTag2)) {
            if (goodsByTag3.containsKey(g.getScreenContent3())) {
                goodsByTag3.get(g.getScreenContent3()).add(g);
            } else {
                List<Goods> temps = new ArrayList<>();
                temps.add(g);
                goodsByTag3.put(g.getScreenContent3(), temps);
            }
        }
    }

    /**
     * Keeps the second tag if it still exists under the new first tag, otherwise falls back to the
     * first key. For example, switching from first tag A to B, where B has no "red" group, selects
     * B's first second tag. Then it pushes the new tags and the selection to the adapter and
     * redraws.
     */
    private void updateViewData2() {
        if (!goodsByTag2.containsKey(selectedTag2)) {
            selectedTag2 = new ArrayList<>(goodsByTag2.keySet()).get(0);
        }
        List<String> selectedItems = new ArrayList<>();
        selectedItems.add(selectedTag2);
        adapter2.setSource(new ArrayList<>(goodsByTag2.keySet()));
        adapter2.setSelectItems(selectedItems);
        adapter2.notifyDataSetChanged();
    }

    /**
     * Same repair-and-refresh for row three, against the freshly rebuilt goodsByTag3.
     */
    private void updateViewData3() {
        if (!goodsByTag3.containsKey(selectedTag3)) {
            selectedTag3 = new ArrayList<>(goodsByTag3.keySet()).get(0);
        }
        List<String> selectedItems = new ArrayList<>();
        selectedItems.add(selectedTag3);
        adapter3.setSource(new ArrayList<>(goodsByTag3.keySet()));
        adapter3.setSelectItems(selectedItems);
        adapter3.notifyDataSetChanged();
    }

    /**
     * The current goods is the first one in the deepest active group; with two tiers that is
     * goodsByTag2.get(selectedTag2).get(0). The quantity goes back to 1 and the header is redrawn.
     */
    private void dealSelect() {
        if (hasSecond) {
            if (hasThird) {
                selectGoods = goodsByTag3.get(selectedTag3).get(0);
            } else {
                selectGoods = goodsByTag2.get(selectedTag2).get(0);
            }
        } else {
            selectGoods = goodsByTag1.get(selectedTag1).get(0);
        }
        buyNum = 1;
        updateUI();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_goods;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The quantity is copied onto the goods only when a listener is set; the dialog closes
            // either way.
            case R.id.bt_submit:
                if (null != listener) {
                    selectGoods.setBuyNum(buyNum);
                    listener.onSelect(selectGoods);
                }
                dismiss();
                break;
            case R.id.tv_less:
                // The minus button stops at 1; the plus button has no upper bound here.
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
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }
}
