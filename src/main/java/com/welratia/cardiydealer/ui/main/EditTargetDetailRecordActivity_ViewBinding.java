/*
 * Butter Knife binding for EditTargetDetailRecordActivity. The one-argument constructor binds
 * against the activity window's decor view. The two-argument one looks up each of the thirteen
 * annotated views by id and assigns it to the matching activity field, throwing if a required view
 * is missing or has the wrong type. unbind clears those fields and the target reference, and it
 * works only once.
 */
package com.welratia.cardiydealer.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class EditTargetDetailRecordActivity_ViewBinding implements Unbinder {
    private EditTargetDetailRecordActivity target;

    public EditTargetDetailRecordActivity_ViewBinding(EditTargetDetailRecordActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be reached from it once the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public EditTargetDetailRecordActivity_ViewBinding(EditTargetDetailRecordActivity target, View source) {
        this.target = target;

        // Each lookup puts the quoted field name in its error, so a layout change that drops one
        // of these ids fails at bind time with that name.
        target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
        target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etSellNum = Utils.findRequiredViewAsType(source, R.id.et_sell_num, "field 'etSellNum'", EditText.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
        target.llTarget = Utils.findRequiredViewAsType(source, R.id.ll_target, "field 'llTarget'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EditTargetDetailRecordActivity target = this.target;
        // Copying and clearing the target before nulling the fields makes a second call throw
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, code that reads these activity fields gets null.
        target.toolbarLeft = null;
        target.toolbarTitle = null;
        target.toolbarRightText = null;
        target.toolbarRightImg = null;
        target.toolbar = null;
        target.etSellNum = null;
        target.tvType = null;
        target.llType = null;
        target.tvTime = null;
        target.llTime = null;
        target.etDesc = null;
        target.tvTarget = null;
        target.llTarget = null;
    }
}
