/*
 * Adds the listView binding on top of the base list fragment's bindings, which the super
 * constructor sets up first.
 */
package com.welratia.cardiydealer.ui.order.baoyang;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseListFragment_ViewBinding;

public class GoodsQAFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private GoodsQAFragment target;

    public GoodsQAFragment_ViewBinding(GoodsQAFragment target, View source) {
        super(target, source);
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GoodsQAFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears this class's field before super.unbind releases the base bindings; a second
        // unbind throws here first.
        target.listView = null;

        super.unbind();
    }
}
