/*
 * Connects ShareDialog to its inflated layout by finding each required id in the source view and
 * assigning it to the matching dialog field. unbind nulls all seven fields, but first clears the
 * stored target so that a repeated call throws instead of running twice.
 */
package com.welratia.cardiydealer.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  /**
   * Each lookup throws, naming the quoted field, if the id is missing or the view is not the
   * listed class. The share layout must therefore contain all seven ids.
   */
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    target.llShareWechat = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat, "field 'llShareWechat'", LinearLayout.class);
    target.llPengyouquan = Utils.findRequiredViewAsType(source, R.id.ll_pengyouquan, "field 'llPengyouquan'", LinearLayout.class);
    target.llWeibo = Utils.findRequiredViewAsType(source, R.id.ll_weibo, "field 'llWeibo'", LinearLayout.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", Button.class);
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // Nulling target before clearing the fields is what makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCollect = null;
    target.tvCollect = null;
    target.llCollect = null;
    target.llShareWechat = null;
    target.llPengyouquan = null;
    target.llWeibo = null;
    target.btCancel = null;
  }
}
