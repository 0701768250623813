/*
 * Fragment that edits a set of min/max range criteria, along with one overall toggle and five
 * per-item toggles. All of it is kept in a single JSONObject that is passed in and returned as a
 * string. initData reads the JSON from the "lexiang" argument into the bound text fields and
 * toggles. onClick flips toggles and writes each per-item flag into the JSON right away. getResult
 * copies the current text into the same JSON and serializes it. The discount fields show whole
 * numbers, while the JSON holds them divided by 100. initData reads bound views, so it can only
 * run after view binding.
 */
package com.welratia.cardiydealer.ui.custom.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseFragment;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchHuiyuanFragment extends BaseFragment {

    @BindView(R.id.et_max_bean)
    EditText etMaxBean;
    @BindView(R.id.et_max_coupon)
    EditText etMaxCoupon;
    @BindView(R.id.et_max_discount)
    EditText etMaxDiscount;
    @BindView(R.id.et_max_money)
    EditText etMaxMoney;
    @BindView(R.id.et_max_redpaper)
    EditText etMaxRedpaper;
    @BindView(R.id.et_min_bean)
    EditText etMinBean;
    @BindView(R.id.et_min_coupon)
    EditText etMinCoupon;
    @BindView(R.id.et_min_discount)
    EditText etMinDiscount;
    @BindView(R.id.et_min_money)
    EditText etMinMoney;
    @BindView(R.id.et_min_redpaper)
    EditText etMinRedpaper;
    @BindView(R.id.iv_bean_buxian)
    ImageView ivBeanBuxian;
    @BindView(R.id.iv_buxian)
    ImageView ivBuxian;
    @BindView(R.id.iv_coupon_buxian)
    ImageView ivCouponBuxian;
    @BindView(R.id.iv_discount_buxian)
    ImageView ivDiscountBuxian;
    @BindView(R.id.iv_money_buxian)
    ImageView ivMoneyBuxian;
    @BindView(R.id.iv_redpaper_buxian)
    ImageView ivRedpaperBuxian;
    @BindView(R.id.ll_buxian)
    LinearLayout llBuxian;

    /**
     * Working copy of the criteria. It starts empty and is replaced by the parsed argument. Keys
     * that no field writes carry over into getResult unchanged; the per-item *Buxian flags are
     * removed when the overall toggle is turned on.
     */
    private JSONObject lexiang = new JSONObject();
    /**
     * The five per-item toggle images, filled in initData. setChildUnselect and the "any still
     * selected" check in setChildClick both loop over it. A new per-item toggle must be added here
     * and also to onClick and setChildSelectByData.
     */
    private List<ImageView> childViews = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_huiyuan;
    }

    @Override
    public void initData() {
        childViews.add(ivMoneyBuxian);
        childViews.add(ivDiscountBuxian);
        childViews.add(ivCouponBuxian);
        childViews.add(ivRedpaperBuxian);
        childViews.add(ivBeanBuxian);
        // The overall toggle starts selected. With no arguments, no "lexiang" key or unparsable
        // JSON, it stays that way and every per-item toggle stays unselected.
        ivBuxian.setSelected(true);
        if (getArguments() != null && getArguments().containsKey("lexiang")) {
            try {
                // This replaces the empty default object. If parsing throws, the exception is only
                // printed and lexiang stays empty, so getResult starts from an empty object.
                lexiang = new JSONObject(getArguments().getString("lexiang"));
                if (lexiang.has("minMoney")) {
                    // optInt turns a numeric value into an int, so a stored 12.5 shows as 12.
                    // Values that getResult wrote come back as strings such as "12" and show
                    // unchanged.
                    etMinMoney.setText(lexiang.optInt("minMoney") + "");
                }
                if (lexiang.has("maxMoney")) {
                    etMaxMoney.setText(lexiang.optInt("maxMoney") + "");
                }

                if (lexiang.has("minDiscount")) {
                    // Discount is stored as a fraction and shown multiplied by 100, so a stored
                    // 0.5 becomes 50.0 before Utils.setInt. getResult divides by 100 again on the
                    // way out.
                    etMinDiscount.setText( (Utils.setInt(lexiang.optDouble("minDiscount") * 100)) + "");
                }

                if (lexiang.has("maxDiscount")) {
                    etMaxDiscount.setText( (Utils.setInt(lexiang.optDouble("maxDiscount") * 100)) + "");
                }

                if (lexiang.has("minCoupon")) {
                    etMinCoupon.setText(lexiang.optInt("minCoupon") + "");
                }

                if (lexiang.has("maxCoupon")) {
                    etMaxCoupon.setText(lexiang.optInt("maxCoupon") + "");
                }

                if (lexiang.has("minRedpaper")) {
                    etMinRedpaper.setText(lexiang.optInt("minRedpaper") + "");
                }

                if (lexiang.has("maxRedpaper")) {
                    etMaxRedpaper.setText(lexiang.optInt("maxRedpaper") + "");
                }

                if (lexiang.has("minBean")) {
                    etMinBean.setText(lexiang.optInt("minBean") + "");
                }

                if (lexiang.has("maxBean")) {
                    etMaxBean.setText(lexiang.optInt("maxBean") + "");
                }

                // A missing "buxian" counts as true. Only an explicit false restores the per-item
                // toggles from their flags.
                ivBuxian.setSelected(lexiang.optBoolean("buxian", true));
                if (!ivBuxian.isSelected()) {
                    setChildSelectByData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void bindListener() {
        // The listener goes on the row layout, not on ivBuxian, so a tap anywhere in the row flips
        // the overall toggle.
        llBuxian.setOnClickListener(this);
        ivMoneyBuxian.setOnClickListener(this);
        ivDiscountBuxian.setOnClickListener(this);
        ivCouponBuxian.setOnClickListener(this);
        ivRedpaperBuxian.setOnClickListener(this);
        ivBeanBuxian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_buxian:
                // Turning the toggle on clears every per-item toggle and removes their flags from
                // the JSON. Turning it off changes nothing else, so the state "overall off, no
                // item selected" can occur.
                ivBuxian.setSelected(!ivBuxian.isSelected());
                if (ivBuxian.isSelected()) {
                    setChildUnselect();
                }
                break;
            case R.id.iv_money_buxian:
                setChildClick(ivMoneyBuxian, "moneyBuxian");
                break;
            case R.id.iv_discount_buxian:
                setChildClick(ivDiscountBuxian, "discountBuxian");
                break;
            case R.id.iv_coupon_buxian:
                setChildClick(ivCouponBuxian, "couponBuxian");
                break;
            case R.id.iv_redpaper_buxian:
                setChildClick(ivRedpaperBuxian, "redpaperBuxian");
                break;
            case R.id.iv_bean_buxian:
                setChildClick(ivBeanBuxian, "beanBuxian");
                break;
            default:
                break;
        }
    }

    /**
     * Builds the JSON string from the current inputs. A blank field removes its key, so values
     * loaded earlier do not linger. Money, coupon, redpaper and bean are stored as trimmed
     * strings, not numbers. If a put throws, the exception is printed and the partly updated
     * object is still returned; keys after the failure keep their previous values.
     */
    public String getResult() {
        try {
            putChildJson(etMinMoney, "minMoney");
            putChildJson(etMaxMoney, "maxMoney");

            // Discount cannot use putChildJson because it needs conversion. Input "50" is parsed,
            // divided by 100 to give 0.5, and then passed through StringUtils.formatNumber2D.
            if (StringUtils.notEmpty(etMinDiscount.getText().toString().trim())) {
                lexiang.put("minDiscount", StringUtils.formatNumber2D(Utils.parseDouble(etMinDiscount) / 100));
            } else {
                lexiang.remove("minDiscount");
            }

            if (StringUtils.notEmpty(etMaxDiscount.getText().toString().trim())) {
                lexiang.put("maxDiscount", StringUtils.formatNumber2D(Utils.parseDouble(etMaxDiscount) / 100));
            } else {
                lexiang.remove("maxDiscount");
            }

            putChildJson(etMinCoupon, "minCoupon");
            putChildJson(etMaxCoupon, "maxCoupon");
            putChildJson(etMinRedpaper, "minRedpaper");
            putChildJson(etMaxRedpaper, "maxRedpaper");

            putChildJson(etMinBean, "minBean");
            putChildJson(etMaxBean, "maxBean");

            // The toggle is always written as a boolean, so a later initData reads it back through
            // optBoolean.
            lexiang.put("buxian", ivBuxian.isSelected());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lexiang.toString();
    }

    /**
     * 设置子项全部不选中
     */
    private void setChildUnselect() {
        // The flags are removed rather than set to false, so setChildSelectByData later falls back
        // to its default of false.
        for (ImageView imageView : childViews) {
            imageView.setSelected(false);
        }
        lexiang.remove("moneyBuxian");
        lexiang.remove("discountBuxian");
        lexiang.remove("couponBuxian");
        lexiang.remove("redpaperBuxian");
        lexiang.remove("beanBuxian");
    }

    /**
     * 设置子项选中状态
     */
    private void setChildClick(ImageView imageView, String itemTag) {
        // The item's new state is written as a boolean, so a deselected item leaves a false flag
        // in the JSON. By contrast, setChildUnselect deletes the key. The overall toggle then
        // follows the items. Selecting any item switches it off. Deselecting the last selected
        // item switches it back on; for example, when money is the only item selected and is
        // tapped off, the overall toggle becomes selected.
        imageView.setSelected(!imageView.isSelected());

        try {
            lexiang.put(itemTag, imageView.isSelected());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!imageView.isSelected()) {
            boolean has = false;
            for (ImageView child : childViews) {
                if (child.isSelected()) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                ivBuxian.setSelected(true);
            }
        } else {
            ivBuxian.setSelected(false);
        }
    }

    /**
     * 放入数据
     */
    private void putChildJson(EditText editText, String itemName) throws JSONException {
        // The text is trimmed once for the check and once for storage. For example, " 100 " is
        // stored as "100", and whitespace-only text removes the key.
        if (StringUtils.notEmpty(editText.getText().toString().trim())) {
            lexiang.put(itemName, editText.getText().toString().trim());
        } else {
            lexiang.remove(itemName);
        }
    }

    /**
     * 根据条件设置选中状态
     */
    private void setChildSelectByData() {
        // Each item is selected only if its flag is true. A missing or non-boolean flag leaves it
        // unselected.
        ivMoneyBuxian.setSelected(lexiang.optBoolean("moneyBuxian", false));
        ivDiscountBuxian.setSelected(lexiang.optBoolean("discountBuxian", false));
        ivCouponBuxian.setSelected(lexiang.optBoolean("couponBuxian", false));
        ivRedpaperBuxian.setSelected(lexiang.optBoolean("redpaperBuxian", false));
        ivBeanBuxian.setSelected(lexiang.optBoolean("beanBuxian", false));
    }
}
