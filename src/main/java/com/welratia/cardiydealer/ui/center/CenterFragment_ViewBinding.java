/*
 * Binds and releases CenterFragment's view fields on top of BaseListFragment_ViewBinding. The
 * constructor lets the parent bind its fields first, then looks up each profile and shortcut view
 * in the fragment's root view. unbind clears these fields and then hands off to the parent,
 * reversing the binding order. Only a (target, source) constructor exists, because a fragment has
 * no window of its own to search.
 */
package com.welratia.cardiydealer.ui.center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseListFragment_ViewBinding;

public class CenterFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private CenterFragment target;

    public CenterFragment_ViewBinding(CenterFragment target, View source) {
        // The parent binding runs first, so inherited fields are set before this subclass's
        // fields.
        super(target, source);
        this.target = target;

        // Each lookup throws if its id is absent from the fragment's layout or the view has a
        // different type, so renaming an id in the layout means changing the matching line here.
        target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
        target.tvDefaultcar = Utils.findRequiredViewAsType(source, R.id.tv_defaultcar, "field 'tvDefaultcar'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
        target.llUpdateUserinfo = Utils.findRequiredViewAsType(source, R.id.ll_update_userinfo, "field 'llUpdateUserinfo'", LinearLayout.class);
        target.rlUpdateUserinfo = Utils.findRequiredViewAsType(source, R.id.rl_update_userinfo, "field 'rlUpdateUserinfo'", RelativeLayout.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        target.llNews = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'llNews'", LinearLayout.class);
        target.llUnbind = Utils.findRequiredViewAsType(source, R.id.ll_unbind, "field 'llUnbind'", LinearLayout.class);
        target.llMycollect = Utils.findRequiredViewAsType(source, R.id.ll_mycollect, "field 'llMycollect'", LinearLayout.class);
        target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
        target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
        target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
        target.llYijian = Utils.findRequiredViewAsType(source, R.id.ll_yijian, "field 'llYijian'", LinearLayout.class);
        target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
        target.jobText = Utils.findRequiredViewAsType(source, R.id.job_text, "field 'jobText'", TextView.class);
    }

    @Override
    public void unbind() {
        CenterFragment target = this.target;
        // Guards against a double unbind: target is set to null just below, so a second call
        // reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameText = null;
        target.tvDefaultcar = null;
        target.ivAvatar = null;
        target.llUpdateUserinfo = null;
        target.rlUpdateUserinfo = null;
        target.tvIntro = null;
        target.llComment = null;
        target.llNews = null;
        target.llUnbind = null;
        target.llMycollect = null;
        target.llActivity = null;
        target.llOrder = null;
        target.llQuestion = null;
        target.llYijian = null;
        target.llSetting = null;
        target.jobText = null;

        // The parent's unbind runs last, after this class's own fields are cleared.
        super.unbind();
    }
}
