/*
 * Binds the fragment's list and bottom text views by id from the given root view through
 * ButterKnife, after the base fragment binding has run, and clears them in unbind. This class has
 * only the two-argument constructor, so the caller must supply the view to search.
 */
package com.welratia.cardiydealer.ui.custom.cash;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseListFragment_ViewBinding;

public class RedPaperFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private RedPaperFragment target;

    public RedPaperFragment_ViewBinding(RedPaperFragment target, View source) {
        super(target, source);
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    }

    @Override
    public void unbind() {
        RedPaperFragment target = this.target;
        // Throws on a second call, because the first call sets target to null before the fields
        // are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.tvBottom = null;

        super.unbind();
    }
}
