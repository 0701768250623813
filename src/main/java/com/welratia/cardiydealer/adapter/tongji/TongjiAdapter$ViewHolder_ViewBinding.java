/*
 * Looks up the four row views of a TongjiAdapter.ViewHolder in the given root view and stores them
 * in the holder's fields. The lookup fails if an id is absent or the view has the wrong type.
 * unbind clears those fields and may run only once.
 */
package com.welratia.cardiydealer.adapter.tongji;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.view.progressbar.RoundCornerProgressBar;

public class TongjiAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TongjiAdapter.ViewHolder target;

    public TongjiAdapter$ViewHolder_ViewBinding(TongjiAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.pbNum = Utils.findRequiredViewAsType(source, R.id.pb_num, "field 'pbNum'", RoundCornerProgressBar.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    }

    @Override
    public void unbind() {
        TongjiAdapter.ViewHolder target = this.target;
        // A null target means unbind has already run, so a repeat call throws here before any
        // field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.pbNum = null;
        target.tvPrice = null;
        target.tvPercent = null;
    }
}
