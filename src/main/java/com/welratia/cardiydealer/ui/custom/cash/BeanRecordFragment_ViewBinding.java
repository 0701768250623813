/*
 * Binds BeanRecordFragment's list and bottom text onto the fragment after the base fragment
 * binding, and clears both on unbind. It takes the fragment's root view as its source, since a
 * fragment has no window of its own to search.
 */
package com.welratia.cardiydealer.ui.custom.cash;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseListFragment_ViewBinding;

public class BeanRecordFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private BeanRecordFragment target;

    public BeanRecordFragment_ViewBinding(BeanRecordFragment target, View source) {
        super(target, source);

        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    }

    @Override
    public void unbind() {
        BeanRecordFragment target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.tvBottom = null;

        super.unbind();
    }
}
