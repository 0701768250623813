/*
 * Binds the views of GroupInfoActivity's layout to its fields with ButterKnife and clears them
 * again on unbind. The base-class binding runs first through super, so the fields it handles are
 * set before the toolbar, name, count and selection views here. Unbind reverses that order,
 * clearing this class's fields before handing over to the base. One binding instance serves one
 * activity and can be unbound only once.
 */
package com.welratia.cardiydealer.ui.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseListActivity_ViewBinding;

public class GroupInfoActivity_ViewBinding extends BaseListActivity_ViewBinding {
    /**
     * Held so unbind can reach the activity; it is null after unbind, which is how a second call
     * is detected.
     */
    private GroupInfoActivity target;

    /**
     * Uses the window's decor view as the root, so every id is looked up across the whole activity
     * content.
     */
    public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupInfoActivity_ViewBinding(GroupInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted field name goes into that error message.
        target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
        target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        target.ivIsSelect = Utils.findRequiredViewAsType(source, R.id.iv_is_select, "field 'ivIsSelect'", ImageView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        target.llSendMail = Utils.findRequiredViewAsType(source, R.id.ll_send_mail, "field 'llSendMail'", LinearLayout.class);
        target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
        target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GroupInfoActivity target = this.target;
        // A repeated unbind fails loudly instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarLeft = null;
        target.toolbarTitle = null;
        target.toolbarRightText = null;
        target.toolbarRightImg = null;
        target.toolbar = null;
        target.etName = null;
        target.tvCount = null;
        target.llMore = null;
        target.ivIsSelect = null;
        target.listView = null;
        target.llSendMail = null;
        target.tvSelectNum = null;
        target.llSelectAll = null;

        // Called last so the base clears its own fields after this class's.
        super.unbind();
    }
}
