/*
 * Binds RedPaperActivity's toolbar, list and empty-state views by id through ButterKnife, after
 * the base class's binding has run, and releases them again in unbind. findRequiredViewAsType
 * throws an exception naming the field when a view is missing or has another type, so the layout
 * must contain every id listed here.
 */
package com.welratia.cardiydealer.ui.custom.cash;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseListActivity_ViewBinding;

public class RedPaperActivity_ViewBinding extends BaseListActivity_ViewBinding{
    private RedPaperActivity target;

    public RedPaperActivity_ViewBinding(RedPaperActivity target) {
        // When only the activity is given, the lookups start from the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RedPaperActivity_ViewBinding(RedPaperActivity target, View source) {
        // The base class's binding runs before this class's own lookups.
        super(target, source);
        this.target = target;

        target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
        target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RedPaperActivity target = this.target;
        // A second call is rejected, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to these views after unbinding;
        // the base class's unbind runs only after they are cleared.
        target.toolbarLeft = null;
        target.toolbarTitle = null;
        target.toolbarRightText = null;
        target.toolbarRightImg = null;
        target.toolbar = null;
        target.listView = null;
        target.tvEmpty = null;
        target.llEmpty = null;

        super.unbind();
    }
}
