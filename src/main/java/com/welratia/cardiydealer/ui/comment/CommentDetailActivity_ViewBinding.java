/*
 * Binds the comment detail screen's views to the fields of a CommentDetailActivity and clears them
 * again. The one-argument constructor looks the views up in the activity window's decor view and
 * passes that view to the two-argument constructor. That constructor first lets the base
 * list-activity binding bind its own fields, then assigns each field here by id and expected type.
 * unbind nulls these fields before handing over to the base unbind, and it can run only once per
 * binding.
 */
package com.welratia.cardiydealer.ui.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseListActivity_ViewBinding;
import com.welratia.cardiydealer.view.listview.ListViewForScrollView;
import com.w4lle.library.NineGridlayout;

/**
 * Extends the list-activity binding, so the inherited list views are bound by the superclass and
 * only the detail-specific ones are handled here.
 */
public class CommentDetailActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; a null value marks the binding as already cleared.
   */
  private CommentDetailActivity target;

  /**
   * Convenience entry for activities: the whole window's decor view is the search root, so every
   * id below must appear somewhere in the activity's content.
   */
  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Callers may pass any root view; every lookup below searches only beneath source.
   */
  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    // The superclass binds its fields first; if one of its required views is missing, construction
    // fails before any field here is set.
    super(target, source);

    // Kept so unbind can reach the same activity later.
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class makes the constructor
    // fail rather than leave a null field; the quoted field name is only used to describe that
    // failure.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.svAvatar = Utils.findRequiredViewAsType(source, R.id.sv_avatar, "field 'svAvatar'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ngImage = Utils.findRequiredViewAsType(source, R.id.ng_image, "field 'ngImage'", NineGridlayout.class);
    // The eight progress-bar and score-text pairs from here down follow one pattern, one
    // ProgressBar and one TextView per pair, so adding a pair means adding two lookups here and
    // two nulls in unbind.
    target.pbSheshi = Utils.findRequiredViewAsType(source, R.id.pb_sheshi, "field 'pbSheshi'", ProgressBar.class);
    target.tvSheshiPoint = Utils.findRequiredViewAsType(source, R.id.tv_sheshi_point, "field 'tvSheshiPoint'", TextView.class);
    target.pbLiucheng = Utils.findRequiredViewAsType(source, R.id.pb_liucheng, "field 'pbLiucheng'", ProgressBar.class);
    target.tvLiuchengPoint = Utils.findRequiredViewAsType(source, R.id.tv_liucheng_point, "field 'tvLiuchengPoint'", TextView.class);
    target.pbTaidu = Utils.findRequiredViewAsType(source, R.id.pb_taidu, "field 'pbTaidu'", ProgressBar.class);
    target.tvTaiduPoint = Utils.findRequiredViewAsType(source, R.id.tv_taidu_point, "field 'tvTaiduPoint'", TextView.class);
    target.pbShixiao = Utils.findRequiredViewAsType(source, R.id.pb_shixiao, "field 'pbShixiao'", ProgressBar.class);
    target.tvShixiaoPoint = Utils.findRequiredViewAsType(source, R.id.tv_shixiao_point, "field 'tvShixiaoPoint'", TextView.class);
    target.pbJiage = Utils.findRequiredViewAsType(source, R.id.pb_jiage, "field 'pbJiage'", ProgressBar.class);
    target.tvJiagePoint = Utils.findRequiredViewAsType(source, R.id.tv_jiage_point, "field 'tvJiagePoint'", TextView.class);
    target.pbZhiliang = Utils.findRequiredViewAsType(source, R.id.pb_zhiliang, "field 'pbZhiliang'", ProgressBar.class);
    target.tvZhiliangPoint = Utils.findRequiredViewAsType(source, R.id.tv_zhiliang_point, "field 'tvZhiliangPoint'", TextView.class);
    target.pbNengli = Utils.findRequiredViewAsType(source, R.id.pb_nengli, "field 'pbNengli'", ProgressBar.class);
    target.tvNengliPoint = Utils.findRequiredViewAsType(source, R.id.tv_nengli_point, "field 'tvNengliPoint'", TextView.class);
    target.pbLiyi = Utils.findRequiredViewAsType(source, R.id.pb_liyi, "field 'pbLiyi'", ProgressBar.class);
    target.tvLiyiPoint = Utils.findRequiredViewAsType(source, R.id.tv_liyi_point, "field 'tvLiyiPoint'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvToDetail = Utils.findRequiredViewAsType(source, R.id.tv_to_detail, "field 'tvToDetail'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlSubmit = Utils.findRequiredViewAsType(source, R.id.rl_submit, "field 'rlSubmit'", RelativeLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvAllComment = Utils.findRequiredViewAsType(source, R.id.tv_all_comment, "field 'tvAllComment'", TextView.class);
    // Bound as the custom ListViewForScrollView class, so the layout must declare that class, not
    // a plain ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListViewForScrollView.class);
    target.llAllComment = Utils.findRequiredViewAsType(source, R.id.ll_all_comment, "field 'llAllComment'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  /**
   * Releases the activity's view references so they do not outlive the window after teardown.
   */
  @Override
  public void unbind() {
    CommentDetailActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so the guard above trips on any later call, even if a
    // later step throws.
    this.target = null;

    // Nulls exactly the fields assigned in the constructor; a field added there needs a matching
    // line here.
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.svAvatar = null;
    target.tvName = null;
    target.tvCarInfo = null;
    target.tvTime = null;
    target.tvPoint = null;
    target.tvState = null;
    target.tvContent = null;
    target.ngImage = null;
    target.pbSheshi = null;
    target.tvSheshiPoint = null;
    target.pbLiucheng = null;
    target.tvLiuchengPoint = null;
    target.pbTaidu = null;
    target.tvTaiduPoint = null;
    target.pbShixiao = null;
    target.tvShixiaoPoint = null;
    target.pbJiage = null;
    target.tvJiagePoint = null;
    target.pbZhiliang = null;
    target.tvZhiliangPoint = null;
    target.pbNengli = null;
    target.tvNengliPoint = null;
    target.pbLiyi = null;
    target.tvLiyiPoint = null;
    target.tvCancel = null;
    target.tvToDetail = null;
    target.rlBottom = null;
    target.rlSubmit = null;
    target.tvOrderType = null;
    target.tvSubmit = null;
    target.tvAllComment = null;
    target.listView = null;
    target.llAllComment = null;
    target.llTop = null;

    // The superclass clears its own fields last, in the reverse order of binding.
    super.unbind();
  }
}
