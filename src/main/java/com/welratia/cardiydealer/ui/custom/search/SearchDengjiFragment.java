/*
 * Backs a filter panel whose choices are kept in one JSONObject, level, that is seeded from a
 * "level" argument string, changed by clicks and returned serialized by getResult. initData
 * registers the row toggle images in childViews and copies any saved values into the min/max
 * EditTexts, the G/M/P/V options, the zidian pair and the toggle states. onClick writes single
 * choices into level at once, but the EditText values reach level only when getResult runs.
 * ivBuxian acts as a master toggle kept in step with the row toggles: turning it on clears every
 * row toggle, and turning on any row toggle turns it off.
 */
package com.welratia.cardiydealer.ui.custom.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseFragment;
import com.welratia.cardiydealer.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for its own clickable views, and the host reads the
 * outcome through getResult.
 */
public class SearchDengjiFragment extends BaseFragment {
    /**
     * ivBuxian gets no listener of its own; it changes through clicks on llBuxian, through
     * setChildClick, or from the saved "buxian" flag in initData.
     */
    @BindView(R.id.iv_buxian)
    ImageView ivBuxian;
    /**
     * The thirteen row toggles declared from here to ivZidianBuxian are put into childViews by
     * initData, and each writes its own boolean key into level when clicked.
     */
    @BindView(R.id.iv_level_buxian)
    ImageView ivLevelBuxian;
    @BindView(R.id.iv_year_buxian)
    ImageView ivYearBuxian;
    @BindView(R.id.iv_baoyang_buxian)
    ImageView ivBaoyangBuxian;
    @BindView(R.id.iv_weixiu_buxian)
    ImageView ivWeixiuBuxian;
    @BindView(R.id.iv_shigu_buxian)
    ImageView ivShiguBuxian;
    @BindView(R.id.iv_order_num_buxian)
    ImageView ivOrderNumBuxian;
    @BindView(R.id.iv_xubao_buxian)
    ImageView ivXubaoBuxian;
    @BindView(R.id.iv_banpen_buxian)
    ImageView ivBanpenBuxian;
    @BindView(R.id.iv_luntai_buxian)
    ImageView ivLuntaiBuxian;
    @BindView(R.id.iv_dianping_buxian)
    ImageView ivDianpingBuxian;
    @BindView(R.id.iv_meizhuang_buxian)
    ImageView ivMeizhuangBuxian;
    @BindView(R.id.iv_chongzhi_buxian)
    ImageView ivChongzhiBuxian;
    @BindView(R.id.iv_zidian_buxian)
    ImageView ivZidianBuxian;
    /**
     * Only one of the four G/M/P/V options is drawn highlighted at a time, because resetLevel
     * greys all four before one is marked.
     */
    @BindView(R.id.tv_g_level)
    TextView tvGLevel;
    @BindView(R.id.tv_m_level)
    TextView tvMLevel;
    @BindView(R.id.tv_p_level)
    TextView tvPLevel;
    @BindView(R.id.tv_v_level)
    TextView tvVLevel;
    /**
     * The two zidian options exclude each other and store 1 or 0 under "zidian".
     */
    @BindView(R.id.tv_is_zidian)
    TextView tvIsZidian;
    @BindView(R.id.tv_not_zidian)
    TextView tvNotZidian;
    /**
     * Each min/max EditText maps to a key of min or max plus the row name, e.g. etMinYear to
     * "minYear"; initData fills these fields and getResult reads them back under the same keys.
     */
    @BindView(R.id.et_min_year)
    EditText etMinYear;
    @BindView(R.id.et_max_year)
    EditText etMaxYear;
    @BindView(R.id.et_min_baoyang)
    EditText etMinBaoyang;
    @BindView(R.id.et_max_baoyang)
    EditText etMaxBaoyang;
    @BindView(R.id.et_min_weixiu)
    EditText etMinWeixiu;
    @BindView(R.id.et_max_weixiu)
    EditText etMaxWeixiu;
    @BindView(R.id.et_min_shigu)
    EditText etMinShigu;
    @BindView(R.id.et_max_shigu)
    EditText etMaxShigu;
    @BindView(R.id.et_min_order_num)
    EditText etMinOrderNum;
    @BindView(R.id.et_max_order_num)
    EditText etMaxOrderNum;
    @BindView(R.id.et_min_xubao)
    EditText etMinXubao;
    @BindView(R.id.et_max_xubao)
    EditText etMaxXubao;
    @BindView(R.id.et_min_banpen)
    EditText etMinBanpen;
    @BindView(R.id.et_max_banpen)
    EditText etMaxBanpen;
    @BindView(R.id.et_min_luntai)
    EditText etMinLuntai;
    @BindView(R.id.et_max_luntai)
    EditText etMaxLuntai;
    @BindView(R.id.et_min_dianping)
    EditText etMinDianping;
    @BindView(R.id.et_max_dianping)
    EditText etMaxDianping;
    @BindView(R.id.et_min_meizhuang)
    EditText etMinMeizhuang;
    @BindView(R.id.et_max_meizhuang)
    EditText etMaxMeizhuang;
    @BindView(R.id.et_min_chongzhi)
    EditText etMinChongzhi;
    @BindView(R.id.et_max_chongzhi)
    EditText etMaxChongzhi;
    /**
     * Row whose clicks toggle ivBuxian.
     */
    @BindView(R.id.ll_buxian)
    LinearLayout llBuxian;

    /**
     * Single store of the panel state: seeded from the "level" argument, changed in place by
     * onClick, and completed with the text fields by getResult.
     */
    private JSONObject level = new JSONObject();
    /**
     * Row toggles only, without ivBuxian, so the scan in setChildClick and the reset in
     * setChildUnselect never touch the master toggle.
     */
    private List<ImageView> childViews = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_dengji;
    }

    @Override
    public void bindListener() {
        // Every view gets this fragment as its listener, so all clicks arrive in onClick and are
        // told apart by view id.
        tvGLevel.setOnClickListener(this);
        tvMLevel.setOnClickListener(this);
        tvPLevel.setOnClickListener(this);
        tvVLevel.setOnClickListener(this);
        tvIsZidian.setOnClickListener(this);
        tvNotZidian.setOnClickListener(this);
        // The enclosing layout is registered rather than ivBuxian, so a tap anywhere on that row
        // flips the master toggle.
        llBuxian.setOnClickListener(this);
        ivLevelBuxian.setOnClickListener(this);
        ivYearBuxian.setOnClickListener(this);
        ivBaoyangBuxian.setOnClickListener(this);
        ivWeixiuBuxian.setOnClickListener(this);
        ivShiguBuxian.setOnClickListener(this);
        ivBanpenBuxian.setOnClickListener(this);
        ivLuntaiBuxian.setOnClickListener(this);
        ivDianpingBuxian.setOnClickListener(this);
        ivOrderNumBuxian.setOnClickListener(this);
        ivXubaoBuxian.setOnClickListener(this);
        ivMeizhuangBuxian.setOnClickListener(this);
        ivChongzhiBuxian.setOnClickListener(this);
        ivZidianBuxian.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Kept in the same order as the key array in setChildUnselect and the reads in
        // setChildSelectByData, though the loops over this list only check or clear selection, so
        // order has no effect on them.
        childViews.add(ivLevelBuxian);
        childViews.add(ivYearBuxian);
        childViews.add(ivBaoyangBuxian);
        childViews.add(ivWeixiuBuxian);
        childViews.add(ivShiguBuxian);
        childViews.add(ivOrderNumBuxian);
        childViews.add(ivXubaoBuxian);
        childViews.add(ivBanpenBuxian);
        childViews.add(ivLuntaiBuxian);
        childViews.add(ivDianpingBuxian);
        childViews.add(ivMeizhuangBuxian);
        childViews.add(ivChongzhiBuxian);
        childViews.add(ivZidianBuxian);

        // Default before arguments are read: with no saved "level" argument the master toggle
        // stays on and every row toggle stays off.
        ivBuxian.setSelected(true);

        //外部传进来已选的参数
        if (getArguments() != null && getArguments().containsKey("level")) {
            try {
                // If parsing throws, level keeps its empty default and the catch skips every view
                // update below.
                level = new JSONObject(getArguments().getString("level"));
                // Only keys present in the saved object fill a field; getResult stores trimmed
                // text as a string, and optInt reads a numeric string back as a number, so "12" is
                // shown again as "12".
                if (level.has("minYear"))
                    etMinYear.setText("" + level.optInt("minYear"));
                if (level.has("maxYear"))
                    etMaxYear.setText("" + level.optInt("maxYear"));
                if (level.has("minBaoyang"))
                    etMinBaoyang.setText("" + level.optInt("minBaoyang"));
                if (level.has("maxBaoyang"))
                    etMaxBaoyang.setText("" + level.optInt("maxBaoyang"));
                if (level.has("minWeixiu"))
                    etMinWeixiu.setText("" + level.optInt("minWeixiu"));
                if (level.has("maxWeixiu"))
                    etMaxWeixiu.setText("" + level.optInt("maxWeixiu"));
                if (level.has("minShigu"))
                    etMinShigu.setText("" + level.optInt("minShigu"));
                if (level.has("maxShigu"))
                    etMaxShigu.setText("" + level.optInt("maxShigu"));
                if (level.has("minOrderNum"))
                    etMinOrderNum.setText("" + level.optInt("minOrderNum"));
                if (level.has("maxOrderNum"))
                    etMaxOrderNum.setText("" + level.optInt("maxOrderNum"));
                if (level.has("minXubao"))
                    etMinXubao.setText("" + level.optInt("minXubao"));
                if (level.has("maxXubao"))
                    etMaxXubao.setText("" + level.optInt("maxXubao"));
                if (level.has("minBanpen"))
                    etMinBanpen.setText("" + level.optInt("minBanpen"));
                if (level.has("maxBanpen"))
                    etMaxBanpen.setText("" + level.optInt("maxBanpen"));
                if (level.has("minLuntai"))
                    etMinLuntai.setText("" + level.optInt("minLuntai"));
                if (level.has("maxLuntai"))
                    etMaxLuntai.setText("" + level.optInt("maxLuntai"));
                if (level.has("minDianping"))
                    etMinDianping.setText("" + level.optInt("minDianping"));
                if (level.has("maxDianping"))
                    etMaxDianping.setText("" + level.optInt("maxDianping"));
                if (level.has("minMeizhuang"))
                    etMinMeizhuang.setText("" + level.optInt("minMeizhuang"));
                if (level.has("maxMeizhuang"))
                    etMaxMeizhuang.setText("" + level.optInt("maxMeizhuang"));
                if (level.has("minChongzhi"))
                    etMinChongzhi.setText("" + level.optInt("minChongzhi"));
                if (level.has("maxChongzhi"))
                    etMaxChongzhi.setText("" + level.optInt("maxChongzhi"));
                if (level.has("level")) {
                    // resetLevel runs first, so a stored value other than G, M, P or V leaves all
                    // four options grey.
                    resetLevel();
                    switch (level.getString("level")) {
                        case "G":
                            tvGLevel.setBackground(getResources().getDrawable(R.drawable.bg_frame_purple));
                            tvGLevel.setTextColor(getResources().getColor(R.color.purple));
                            break;
                        case "M":
                            tvMLevel.setBackground(getResources().getDrawable(R.drawable.bg_frame_purple));
                            tvMLevel.setTextColor(getResources().getColor(R.color.purple));
                            break;
                        case "P":
                            tvPLevel.setBackground(getResources().getDrawable(R.drawable.bg_frame_purple));
                            tvPLevel.setTextColor(getResources().getColor(R.color.purple));
                            break;
                        case "V":
                            tvVLevel.setBackground(getResources().getDrawable(R.drawable.bg_frame_purple));
                            tvVLevel.setTextColor(getResources().getColor(R.color.purple));
                            break;
                    }
                }
                if (level.has("zidian")) {
                    // Only 0 highlights the second option; any other stored number, such as the 1
                    // written by onClick, highlights the first.
                    if (level.optInt("zidian") == 0) {
                        tvIsZidian.setBackground(getResources().getDrawable(R.drawable.bg_frame_grey));
                        tvNotZidian.setBackground(getResources().getDrawable(R.drawable.bg_frame_purple));
                        tvIsZidian.setTextColor(getResources().getColor(R.color.text_gray1));
                        tvNotZidian.setTextColor(getResources().getColor(R.color.purple));
                    } else {
                        tvIsZidian.setBackground(getResources().getDrawable(R.drawable.bg_frame_purple));
                        tvNotZidian.setBackground(getResources().getDrawable(R.drawable.bg_frame_grey));
                        tvIsZidian.setTextColor(getResources().getColor(R.color.purple));
                        tvNotZidian.setTextColor(getResources().getColor(R.color.text_gray1));
                    }
                }
                // A missing "buxian" key counts as true, so an object saved without it restores
                // the master toggle on and every row toggle off.
                ivBuxian.setSelected(level.optBoolean("buxian", true));
                if (!ivBuxian.isSelected())
                    setChildSelectByData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the text fields into level and returns the whole object as a JSON string; choices
     * made by clicks are already in level, so they are included without being read here. A field
     * that fails the emptiness check removes its key, so clearing a field drops a bound saved
     * earlier. The string uses the same keys initData reads, so it can be passed back as the
     * "level" argument.
     */
    public String getResult() {
        try {
            putChildJson(etMinYear, "minYear");
            putChildJson(etMaxYear, "maxYear");
            putChildJson(etMinBaoyang, "minBaoyang");
            putChildJson(etMaxBaoyang, "maxBaoyang");
            putChildJson(etMinWeixiu, "minWeixiu");
            putChildJson(etMaxWeixiu, "maxWeixiu");
            putChildJson(etMinShigu, "minShigu");
            putChildJson(etMaxShigu, "maxShigu");
            putChildJson(etMinOrderNum, "minOrderNum");
            putChildJson(etMaxOrderNum, "maxOrderNum");
            putChildJson(etMinXubao, "minXubao");
            putChildJson(etMaxXubao, "maxXubao");
            putChildJson(etMinBanpen, "minBanpen");
            putChildJson(etMaxBanpen, "maxBanpen");
            putChildJson(etMinLuntai, "minLuntai");
            putChildJson(etMaxLuntai, "maxLuntai");
            putChildJson(etMinDianping, "minDianping");
            putChildJson(etMaxDianping, "maxDianping");
            putChildJson(etMinMeizhuang, "minMeizhuang");
            putChildJson(etMaxMeizhuang, "maxMeizhuang");
            putChildJson(etMinChongzhi, "minChongzhi");
            putChildJson(etMaxChongzhi, "maxChongzhi");
            // The master flag is taken from the view at this moment; initData reads it back with
            // optBoolean and a default of true.
            level.put("buxian", ivBuxian.isSelected());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If any put throws, the keys written before it stay in level and the string is still
        // returned.
        return level.toString();
    }

    @Override
    public void onClick(View view) {
        // Dispatch by view id; an id with no case here does nothing.
        switch (view.getId()) {
            case R.id.ll_buxian:
                // Both the views and the per-child keys in level are cleared when ivBuxian turns on.
                // initData reads the keys back only when "buxian" is false.
                ivBuxian.setSelected(!ivBuxian.isSelected());
                if (ivBuxian.isSelected())
                    setChildUnselect();
                break;
            case R.id.tv_g_level:
                try {
                    // The choice goes straight into level, so getResult needs no further read for
                    // it; resetLevel then greys all four options before this one is marked.
                    level.put("level", "G");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                resetLevel();
                tvGLevel.setBackground(getResources().getDrawable(R.drawable.bg_frame_purple));
                tvGLevel.setTextColor(getResources().getColor(R.color.purple));
                break;
            case R.id.tv_m_level:
                try {
                    level.put("level", "M");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                resetLevel();
                tvMLevel.setBackground(getResources().getDrawable(R.drawable.bg_frame_purple));
                tvMLevel.setTextColor(getResources().getColor(R.color.purple));
                break;
            case R.id.tv_p_level:
                try {
                    level.put("level", "P");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                resetLevel();
                tvPLevel.setBackground(getResources().getDrawable(R.drawable.bg_frame_purple));
                tvPLevel.setTextColor(getResources().getColor(R.color.purple));
                break;
            case R.id.tv_v_level:
                try {
                    level.put("level", "V");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                resetLevel();
                tvVLevel.setBackground(getResources().getDrawable(R.drawable.bg_frame_purple));
                tvVLevel.setTextColor(getResources().getColor(R.color.purple));
                break;
            case R.id.tv_is_zidian:
                try {
                    // 1 matches the non-zero branch initData uses to highlight this option.
                    level.put("zidian", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tvIsZidian.setBackground(getResources().getDrawable(R.drawable.bg_frame_purple));
                tvNotZidian.setBackground(getResources().getDrawable(R.drawable.bg_frame_grey));
                tvIsZidian.setTextColor(getResources().getColor(R.color.purple));
                tvNotZidian.setTextColor(getResources().getColor(R.color.blackLight));
                break;
            case R.id.tv_not_zidian:
                try {
                    // 0 is the only value initData maps to the second option.
                    level.put("zidian", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tvIsZidian.setBackground(getResources().getDrawable(R.drawable.bg_frame_grey));
                tvNotZidian.setBackground(getResources().getDrawable(R.drawable.bg_frame_purple));
                tvIsZidian.setTextColor(getResources().getColor(R.color.blackLight));
                tvNotZidian.setTextColor(getResources().getColor(R.color.purple));
                break;
            case R.id.iv_level_buxian:
                // Each row passes its own key, and these are the keys setChildUnselect removes and
                // setChildSelectByData reads, so a new row needs a matching entry in each of
                // those, in childViews, in bindListener and here.
                setChildClick(ivLevelBuxian, "levelBuxian");
                break;
            case R.id.iv_baoyang_buxian:
                setChildClick(ivBaoyangBuxian, "baoyangBuxian");
                break;
            case R.id.iv_banpen_buxian:
                setChildClick(ivBanpenBuxian, "banpenBuxian");
                break;
            case R.id.iv_chongzhi_buxian:
                setChildClick(ivChongzhiBuxian, "chongzhiBuxian");
                break;
            case R.id.iv_dianping_buxian:
                setChildClick(ivDianpingBuxian, "dianpingBuxian");
                break;
            case R.id.iv_luntai_buxian:
                setChildClick(ivLuntaiBuxian, "luntaiBuxian");
                break;
            case R.id.iv_meizhuang_buxian:
                setChildClick(ivMeizhuangBuxian, "meizhuangBuxian");
                break;
            case R.id.iv_order_num_buxian:
                setChildClick(ivOrderNumBuxian, "orderNumBuxian");
                break;
            case R.id.iv_shigu_buxian:
                setChildClick(ivShiguBuxian, "shiguBuxian");
                break;
            case R.id.iv_weixiu_buxian:
                setChildClick(ivWeixiuBuxian, "weixiuBuxian");
                break;
            case R.id.iv_xubao_buxian:
                setChildClick(ivXubaoBuxian, "xubaoBuxian");
                break;
            case R.id.iv_year_buxian:
                setChildClick(ivYearBuxian, "yearBuxian");
                break;
            case R.id.iv_zidian_buxian:
                setChildClick(ivZidianBuxian, "zidianBuxian");
                break;
        }
    }

    /**
     * Trims before testing and storing, so " 7 " is saved as the string "7"; when
     * StringUtils.notEmpty rejects the trimmed text the key is removed instead of keeping its old
     * value.
     */
    private void putChildJson(EditText editText, String key) throws JSONException {
        if (StringUtils.notEmpty(editText.getText().toString().trim()))
            level.put(key, editText.getText().toString().trim());
        else
            level.remove(key);
    }

    /**
     * Gives all four options the unselected look; every caller then highlights at most one.
     */
    private void resetLevel() {
        tvGLevel.setBackground(getResources().getDrawable(R.drawable.bg_frame_grey));
        tvMLevel.setBackground(getResources().getDrawable(R.drawable.bg_frame_grey));
        tvPLevel.setBackground(getResources().getDrawable(R.drawable.bg_frame_grey));
        tvVLevel.setBackground(getResources().getDrawable(R.drawable.bg_frame_grey));
        tvGLevel.setTextColor(getResources().getColor(R.color.text_gray1));
        tvMLevel.setTextColor(getResources().getColor(R.color.text_gray1));
        tvPLevel.setTextColor(getResources().getColor(R.color.text_gray1));
        tvVLevel.setTextColor(getResources().getColor(R.color.text_gray1));
    }

    /**
     * Clears the child views and removes their per-child keys from level.
     */
    private void setChildUnselect() {
        for (ImageView imageView : childViews) {
            imageView.setSelected(false);
        }
        // This array must list the same keys onClick passes to setChildClick, since a key left out
        // would stay in level and be restored by setChildSelectByData once buxian is false.
        for (String key : new String[]{"levelBuxian", "yearBuxian", "baoyangBuxian", "weixiuBuxian",
                "shiguBuxian", "orderNumBuxian", "xubaoBuxian", "banpenBuxian", "luntaiBuxian",
                "dianpingBuxian", "meizhuangBuxian", "chongzhiBuxian", "zidianBuxian"}) {
            level.remove(key);
        }
    }

    /**
     * Restores each row toggle from its boolean key, and a missing key gives false.
     */
    private void setChildSelectByData() {
        ivLevelBuxian.setSelected(level.optBoolean("levelBuxian",false));
        ivYearBuxian.setSelected(level.optBoolean("yearBuxian",false));
        ivBaoyangBuxian.setSelected(level.optBoolean("baoyangBuxian",false));
        ivWeixiuBuxian.setSelected(level.optBoolean("weixiuBuxian",false));
        ivShiguBuxian.setSelected(level.optBoolean("shiguBuxian",false));
        ivOrderNumBuxian.setSelected(level.optBoolean("orderNumBuxian",false));
        ivXubaoBuxian.setSelected(level.optBoolean("xubaoBuxian",false));
        ivBanpenBuxian.setSelected(level.optBoolean("banpenBuxian",false));
        ivLuntaiBuxian.setSelected(level.optBoolean("luntaiBuxian",false));
        ivDianpingBuxian.setSelected(level.optBoolean("dianpingBuxian",false));
        ivMeizhuangBuxian.setSelected(level.optBoolean("meizhuangBuxian",false));
        ivChongzhiBuxian.setSelected(level.optBoolean("chongzhiBuxian",false));
        ivZidianBuxian.setSelected(level.optBoolean("zidianBuxian",false));
    }

    /**
     * Toggles one row, records its new state under key, then keeps ivBuxian consistent: selecting
     * a row turns the master toggle off, and deselecting the last selected row turns it back on.
     * Example: with only the year row on, a click stores yearBuxian=false, the scan finds no
     * selected row, and ivBuxian is selected again. In that path the row keys stay in level as
     * false rather than being removed as setChildUnselect does.
     */
    private void setChildClick(ImageView imageView, String key) {
        imageView.setSelected(!imageView.isSelected());
        try {
            level.put(key, imageView.isSelected());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!imageView.isSelected()) {
            boolean selected = false;
            // Stops at the first selected row, and in that case ivBuxian is left unchanged.
            for (ImageView iv : childViews) {
                if (iv.isSelected()) {
                    selected = true;
                    break;
                }
            }
            if (!selected)
                ivBuxian.setSelected(true);
        } else
            ivBuxian.setSelected(false);
    }
}
