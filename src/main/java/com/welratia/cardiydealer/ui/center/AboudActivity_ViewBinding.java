/*
 * Connects AboudActivity's @BindView fields to views in its layout and later releases them. The
 * constructor looks up each id in the source view and assigns the typed field, and unbind clears
 * the same fields. The target reference also serves as the unbound flag, so unbind can succeed
 * only once per instance.
 */
package com.welratia.cardiydealer.ui.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.R;

public class AboudActivity_ViewBinding implements Unbinder {
    private AboudActivity target;

    /**
     * Activity variant: it searches the whole window decor view, so the activity's content view
     * must already be set when this runs.
     */
    public AboudActivity_ViewBinding(AboudActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AboudActivity_ViewBinding(AboudActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // another type, so every id listed here must exist in the activity's layout.
        target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
        target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.sdLogo = Utils.findRequiredViewAsType(source, R.id.sd_logo, "field 'sdLogo'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        AboudActivity target = this.target;
        // A second call throws here instead of passing silently, because the first call set target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarLeft = null;
        target.toolbarTitle = null;
        target.toolbarRightText = null;
        target.toolbarRightImg = null;
        target.toolbar = null;
        target.tvVersion = null;
        target.sdLogo = null;
    }
}
