/*
 * Connects SearchTixingFragment's annotated fields to the views of its inflated layout and later
 * releases them. The constructor must run against the view that holds all eight ids before the
 * fragment uses any field. unbind nulls each field so the fragment stops referencing those views.
 */
package com.welratia.cardiydealer.ui.custom.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class SearchTixingFragment_ViewBinding implements Unbinder {
    private SearchTixingFragment target;

    public SearchTixingFragment_ViewBinding(SearchTixingFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so a layout that
        // drops an id fails here rather than later.
        target.ivBuxian = Utils.findRequiredViewAsType(source, R.id.iv_buxian, "field 'ivBuxian'", ImageView.class);
        target.llBuxian = Utils.findRequiredViewAsType(source, R.id.ll_buxian, "field 'llBuxian'", LinearLayout.class);
        target.etMinBaoyang = Utils.findRequiredViewAsType(source, R.id.et_min_baoyang, "field 'etMinBaoyang'", EditText.class);
        target.etMaxBaoyang = Utils.findRequiredViewAsType(source, R.id.et_max_baoyang, "field 'etMaxBaoyang'", EditText.class);
        target.ivBaoyangBuxian = Utils.findRequiredViewAsType(source, R.id.iv_baoyang_buxian, "field 'ivBaoyangBuxian'", ImageView.class);
        target.etMinXubao = Utils.findRequiredViewAsType(source, R.id.et_min_xubao, "field 'etMinXubao'", EditText.class);
        target.etMaxXubao = Utils.findRequiredViewAsType(source, R.id.et_max_xubao, "field 'etMaxXubao'", EditText.class);
        target.ivXubaoBuxian = Utils.findRequiredViewAsType(source, R.id.iv_xubao_buxian, "field 'ivXubaoBuxian'", ImageView.class);
    }

    @Override
    public void unbind() {
        SearchTixingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind hits the exception above
        // instead of nulling fields twice.
        this.target = null;

        target.ivBuxian = null;
        target.llBuxian = null;
        target.etMinBaoyang = null;
        target.etMaxBaoyang = null;
        target.ivBaoyangBuxian = null;
        target.etMinXubao = null;
        target.etMaxXubao = null;
        target.ivXubaoBuxian = null;
    }
}
