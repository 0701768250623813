/*
 * Binds SearchRegisterFragment's annotated fields to views and later releases them: the
 * constructor looks up each id in the inflated view and assigns it to the fragment's field, and
 * unbind clears those fields again.
 */
package com.welratia.cardiydealer.ui.custom.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class SearchRegisterFragment_ViewBinding implements Unbinder {
    private SearchRegisterFragment target;

    public SearchRegisterFragment_ViewBinding(SearchRegisterFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view is not of the given type,
        // and names the field in the message.
        target.etStartTime = Utils.findRequiredViewAsType(source, R.id.et_start_time, "field 'etStartTime'", EditText.class);
        target.etEndTime = Utils.findRequiredViewAsType(source, R.id.et_end_time, "field 'etEndTime'", EditText.class);
        target.ivBuxian = Utils.findRequiredViewAsType(source, R.id.iv_buxian, "field 'ivBuxian'", ImageView.class);
        target.llBuxian = Utils.findRequiredViewAsType(source, R.id.ll_buxian, "field 'llBuxian'", LinearLayout.class);
        target.ivDayBuxian = Utils.findRequiredViewAsType(source, R.id.iv_day_buxian, "field 'ivDayBuxian'", ImageView.class);
    }

    @Override
    public void unbind() {
        SearchRegisterFragment target = this.target;
        // A second unbind fails here; target is cleared first so this binding counts as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etStartTime = null;
        target.etEndTime = null;
        target.ivBuxian = null;
        target.llBuxian = null;
        target.ivDayBuxian = null;
    }
}
