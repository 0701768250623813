/*
 * Finds the five views of an activity row by id in the source view and stores them on
 * ActivityAdapter.ViewHolder; unbind nulls them again. Each lookup throws if the id is missing or
 * has the wrong view type, so the row layout must contain all five.
 */
package com.welratia.cardiydealer.adapter.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.R;

public class ActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as used up.
     */
    private ActivityAdapter.ViewHolder target;

    public ActivityAdapter$ViewHolder_ViewBinding(ActivityAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", SimpleDraweeView.class);
        target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        target.llNotifyItem = Utils.findRequiredViewAsType(source, R.id.ll_notify_item, "field 'llNotifyItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ActivityAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a second unbind fails the null check instead of
        // repeating.
        this.target = null;

        target.tvTime = null;
        target.tvTitle = null;
        target.ivLogo = null;
        target.llMore = null;
        target.llNotifyItem = null;
    }
}
