/*
 * Butter Knife binding for TwoSelectDialog. The constructor looks up the four annotated views
 * under the given root and assigns them to the dialog's fields, failing if an id is missing or the
 * view has the wrong type. unbind sets those fields back to null and works only once per binding.
 */
package com.welratia.cardiydealer.ui.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class TwoSelectDialog_ViewBinding implements Unbinder {
    private TwoSelectDialog target;

    public TwoSelectDialog_ViewBinding(TwoSelectDialog target, View source) {
        this.target = target;

        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.listView2 = Utils.findRequiredViewAsType(source, R.id.list_view2, "field 'listView2'", ListView.class);
    }

    @Override
    public void unbind() {
        TwoSelectDialog target = this.target;
        // The target is read and cleared first, so a second unbind throws instead of silently
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.tvSubmit = null;
        target.listView = null;
        target.listView2 = null;
    }
}
