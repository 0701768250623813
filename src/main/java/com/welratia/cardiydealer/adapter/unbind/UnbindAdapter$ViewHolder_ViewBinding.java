/*
 * Resolves the nine views of an UnbindAdapter.ViewHolder from the item's root view by id and
 * writes them into the holder's fields. Each lookup checks that the view exists and has the
 * expected type: TextView, LinearLayout or Button. unbind nulls every field and the stored target,
 * so it may be called once; a later call throws IllegalStateException.
 */
package com.welratia.cardiydealer.adapter.unbind;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class UnbindAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; it also serves as the flag that
     * rejects a repeat unbind.
     */
    private UnbindAdapter.ViewHolder target;

    public UnbindAdapter$ViewHolder_ViewBinding(UnbindAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted text names the field in the failure message when the id is missing or the
        // view has another type.
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvCustomInfo = Utils.findRequiredViewAsType(source, R.id.tv_custom_info, "field 'tvCustomInfo'", TextView.class);
        target.llCustom = Utils.findRequiredViewAsType(source, R.id.ll_custom, "field 'llCustom'", LinearLayout.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.btnRefuse = Utils.findRequiredViewAsType(source, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
        target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", Button.class);
        target.llOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'llOperate'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UnbindAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderId = null;
        target.tvStatus = null;
        target.tvCustomInfo = null;
        target.llCustom = null;
        target.tvReason = null;
        target.tvTime = null;
        target.btnRefuse = null;
        target.btnAgree = null;
        target.llOperate = null;
    }
}
