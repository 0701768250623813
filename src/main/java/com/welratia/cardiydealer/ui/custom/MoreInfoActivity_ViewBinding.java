/*
 * Binds MoreInfoActivity's toolbar views and tvContent with ButterKnife and releases them on
 * unbind. Unlike the list-screen bindings it implements Unbinder directly, so no base binding runs
 * first and unbind has nothing to hand on to.
 */
package com.welratia.cardiydealer.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class MoreInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what makes a second unbind throw.
     */
    private MoreInfoActivity target;

    public MoreInfoActivity_ViewBinding(MoreInfoActivity target) {
        // Uses the decor view so lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public MoreInfoActivity_ViewBinding(MoreInfoActivity target, View source) {
        this.target = target;

        // A missing or wrongly typed view throws at bind time, with the field name in the message.
        target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
        target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        MoreInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding counts as released from this point on.
        this.target = null;

        target.toolbarLeft = null;
        target.toolbarTitle = null;
        target.toolbarRightText = null;
        target.toolbarRightImg = null;
        target.toolbar = null;
        target.tvContent = null;
    }
}
