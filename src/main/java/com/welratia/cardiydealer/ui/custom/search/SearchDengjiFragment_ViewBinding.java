/*
 * Connects the views of an inflated layout to the view fields of a SearchDengjiFragment, and later
 * disconnects them. The constructor finds each view by its resource id under the given root,
 * checks it against the declared widget class, and writes it straight into the fragment's field.
 * unbind sets the stored fragment reference and each of those fields back to null. It can do that
 * only once for each binding object. Because the fields are assigned directly, they must stay
 * visible to this package.
 */
package com.welratia.cardiydealer.ui.custom.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class SearchDengjiFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills. It is held only until unbind, and null afterwards
     * marks the bindings as cleared.
     */
    private SearchDengjiFragment target;

    /**
     * source must be the root of the already inflated layout that holds every id below. Each
     * lookup is required: ButterKnife's findRequiredViewAsType throws if an id is absent or the
     * view is not of the given class. So a layout missing any one of these views fails here,
     * before the fragment uses any field.
     */
    public SearchDengjiFragment_ViewBinding(SearchDengjiFragment target, View source) {
        this.target = target;

        // The quoted string only names the field in a failure message. It plays no part in finding
        // the view, so renaming a field without updating it leaves just a misleading message.
        target.tvGLevel = Utils.findRequiredViewAsType(source, R.id.tv_g_level, "field 'tvGLevel'", TextView.class);
        target.tvMLevel = Utils.findRequiredViewAsType(source, R.id.tv_m_level, "field 'tvMLevel'", TextView.class);
        target.tvPLevel = Utils.findRequiredViewAsType(source, R.id.tv_p_level, "field 'tvPLevel'", TextView.class);
        target.tvVLevel = Utils.findRequiredViewAsType(source, R.id.tv_v_level, "field 'tvVLevel'", TextView.class);
        // The EditText fields come in min/max pairs, one pair per criterion. Each lookup is
        // independent of the others, so their order here has no effect on the result.
        target.etMinYear = Utils.findRequiredViewAsType(source, R.id.et_min_year, "field 'etMinYear'", EditText.class);
        target.etMaxYear = Utils.findRequiredViewAsType(source, R.id.et_max_year, "field 'etMaxYear'", EditText.class);
        target.etMinBaoyang = Utils.findRequiredViewAsType(source, R.id.et_min_baoyang, "field 'etMinBaoyang'", EditText.class);
        target.etMaxBaoyang = Utils.findRequiredViewAsType(source, R.id.et_max_baoyang, "field 'etMaxBaoyang'", EditText.class);
        target.etMinWeixiu = Utils.findRequiredViewAsType(source, R.id.et_min_weixiu, "field 'etMinWeixiu'", EditText.class);
        target.etMaxWeixiu = Utils.findRequiredViewAsType(source, R.id.et_max_weixiu, "field 'etMaxWeixiu'", EditText.class);
        target.etMinShigu = Utils.findRequiredViewAsType(source, R.id.et_min_shigu, "field 'etMinShigu'", EditText.class);
        target.etMaxShigu = Utils.findRequiredViewAsType(source, R.id.et_max_shigu, "field 'etMaxShigu'", EditText.class);
        target.etMinOrderNum = Utils.findRequiredViewAsType(source, R.id.et_min_order_num, "field 'etMinOrderNum'", EditText.class);
        target.etMaxOrderNum = Utils.findRequiredViewAsType(source, R.id.et_max_order_num, "field 'etMaxOrderNum'", EditText.class);
        target.etMinXubao = Utils.findRequiredViewAsType(source, R.id.et_min_xubao, "field 'etMinXubao'", EditText.class);
        target.etMaxXubao = Utils.findRequiredViewAsType(source, R.id.et_max_xubao, "field 'etMaxXubao'", EditText.class);
        target.etMinMeizhuang = Utils.findRequiredViewAsType(source, R.id.et_min_meizhuang, "field 'etMinMeizhuang'", EditText.class);
        target.etMaxMeizhuang = Utils.findRequiredViewAsType(source, R.id.et_max_meizhuang, "field 'etMaxMeizhuang'", EditText.class);
        target.etMinChongzhi = Utils.findRequiredViewAsType(source, R.id.et_min_chongzhi, "field 'etMinChongzhi'", EditText.class);
        target.etMaxChongzhi = Utils.findRequiredViewAsType(source, R.id.et_max_chongzhi, "field 'etMaxChongzhi'", EditText.class);
        target.tvIsZidian = Utils.findRequiredViewAsType(source, R.id.tv_is_zidian, "field 'tvIsZidian'", TextView.class);
        target.tvNotZidian = Utils.findRequiredViewAsType(source, R.id.tv_not_zidian, "field 'tvNotZidian'", TextView.class);
        // The image and its enclosing layout are looked up as two separate views, so the fragment
        // can attach listeners or selection state to either one on its own.
        target.ivBuxian = Utils.findRequiredViewAsType(source, R.id.iv_buxian, "field 'ivBuxian'", ImageView.class);
        target.llBuxian = Utils.findRequiredViewAsType(source, R.id.ll_buxian, "field 'llBuxian'", LinearLayout.class);
        target.ivLevelBuxian = Utils.findRequiredViewAsType(source, R.id.iv_level_buxian, "field 'ivLevelBuxian'", ImageView.class);
        target.ivYearBuxian = Utils.findRequiredViewAsType(source, R.id.iv_year_buxian, "field 'ivYearBuxian'", ImageView.class);
        target.ivBaoyangBuxian = Utils.findRequiredViewAsType(source, R.id.iv_baoyang_buxian, "field 'ivBaoyangBuxian'", ImageView.class);
        target.ivWeixiuBuxian = Utils.findRequiredViewAsType(source, R.id.iv_weixiu_buxian, "field 'ivWeixiuBuxian'", ImageView.class);
        target.ivShiguBuxian = Utils.findRequiredViewAsType(source, R.id.iv_shigu_buxian, "field 'ivShiguBuxian'", ImageView.class);
        target.ivOrderNumBuxian = Utils.findRequiredViewAsType(source, R.id.iv_order_num_buxian, "field 'ivOrderNumBuxian'", ImageView.class);
        target.ivXubaoBuxian = Utils.findRequiredViewAsType(source, R.id.iv_xubao_buxian, "field 'ivXubaoBuxian'", ImageView.class);
        target.ivMeizhuangBuxian = Utils.findRequiredViewAsType(source, R.id.iv_meizhuang_buxian, "field 'ivMeizhuangBuxian'", ImageView.class);
        target.ivChongzhiBuxian = Utils.findRequiredViewAsType(source, R.id.iv_chongzhi_buxian, "field 'ivChongzhiBuxian'", ImageView.class);
        target.ivZidianBuxian = Utils.findRequiredViewAsType(source, R.id.iv_zidian_buxian, "field 'ivZidianBuxian'", ImageView.class);
        // These three groups follow the same min, max and icon pattern as the earlier criteria. A
        // new group needs a matching lookup here and a matching null assignment in unbind.
        target.etMinBanpen = Utils.findRequiredViewAsType(source, R.id.et_min_banpen, "field 'etMinBanpen'", EditText.class);
        target.etMaxBanpen = Utils.findRequiredViewAsType(source, R.id.et_max_banpen, "field 'etMaxBanpen'", EditText.class);
        target.ivBanpenBuxian = Utils.findRequiredViewAsType(source, R.id.iv_banpen_buxian, "field 'ivBanpenBuxian'", ImageView.class);
        target.etMinLuntai = Utils.findRequiredViewAsType(source, R.id.et_min_luntai, "field 'etMinLuntai'", EditText.class);
        target.etMaxLuntai = Utils.findRequiredViewAsType(source, R.id.et_max_luntai, "field 'etMaxLuntai'", EditText.class);
        target.ivLuntaiBuxian = Utils.findRequiredViewAsType(source, R.id.iv_luntai_buxian, "field 'ivLuntaiBuxian'", ImageView.class);
        target.etMinDianping = Utils.findRequiredViewAsType(source, R.id.et_min_dianping, "field 'etMinDianping'", EditText.class);
        target.etMaxDianping = Utils.findRequiredViewAsType(source, R.id.et_max_dianping, "field 'etMaxDianping'", EditText.class);
        target.ivDianpingBuxian = Utils.findRequiredViewAsType(source, R.id.iv_dianping_buxian, "field 'ivDianpingBuxian'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The reference is copied to a local before the field is cleared, so the null assignments
        // below still reach the fragment.
        SearchDengjiFragment target = this.target;
        // A second unbind, or any unbind after clearing, throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field first means this binding no longer refers to the fragment, even while
        // the view fields are being released.
        this.target = null;

        // Each view field assigned in the constructor is nulled here, so the fragment stops
        // holding views from a layout that has been torn down. Any field added to the constructor
        // must be added to this list too.
        target.tvGLevel = null;
        target.tvMLevel = null;
        target.tvPLevel = null;
        target.tvVLevel = null;
        target.etMinYear = null;
        target.etMaxYear = null;
        target.etMinBaoyang = null;
        target.etMaxBaoyang = null;
        target.etMinWeixiu = null;
        target.etMaxWeixiu = null;
        target.etMinShigu = null;
        target.etMaxShigu = null;
        target.etMinOrderNum = null;
        target.etMaxOrderNum = null;
        target.etMinXubao = null;
        target.etMaxXubao = null;
        target.etMinMeizhuang = null;
        target.etMaxMeizhuang = null;
        target.etMinChongzhi = null;
        target.etMaxChongzhi = null;
        target.tvIsZidian = null;
        target.tvNotZidian = null;
        target.ivBuxian = null;
        target.llBuxian = null;
        target.ivLevelBuxian = null;
        target.ivYearBuxian = null;
        target.ivBaoyangBuxian = null;
        target.ivWeixiuBuxian = null;
        target.ivShiguBuxian = null;
        target.ivOrderNumBuxian = null;
        target.ivXubaoBuxian = null;
        target.ivMeizhuangBuxian = null;
        target.ivChongzhiBuxian = null;
        target.ivZidianBuxian = null;
        target.etMinBanpen = null;
        target.etMaxBanpen = null;
        target.ivBanpenBuxian = null;
        target.etMinLuntai = null;
        target.etMaxLuntai = null;
        target.ivLuntaiBuxian = null;
        target.etMinDianping = null;
        target.etMaxDianping = null;
        target.ivDianpingBuxian = null;
    }
}
