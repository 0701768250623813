/*
 * Binds the views of BanPenGoodsActivity by finding each required view under a root view by its
 * id, casting it to the declared type and storing it in the activity's field. unbind() later
 * clears those fields. The one-argument constructor searches the window's decor view, so it has to
 * run after the activity's layout is set. unbind() must not be called twice.
 */
package com.welratia.cardiydealer.ui.order.banpen;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.view.listview.ListViewForScrollView;

public class BanPenGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It becomes null after unbind(), which is how a second
   * unbind is detected.
   */
  private BanPenGoodsActivity target;

  public BanPenGoodsActivity_ViewBinding(BanPenGoodsActivity target) {
    // Uses the whole window decor view as the search root, so any view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BanPenGoodsActivity_ViewBinding(BanPenGoodsActivity target, View source) {
    this.target = target;

    // Each lookup fails right away if the id is missing or the view has a different type. The
    // quoted field name only goes into that error message.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListViewForScrollView.class);
    target.tvTotalGongshi = Utils.findRequiredViewAsType(source, R.id.tv_total_gongshi, "field 'tvTotalGongshi'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.etNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.et_no_discount_price, "field 'etNoDiscountPrice'", EditText.class);
    target.llNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.ll_no_discount_price, "field 'llNoDiscountPrice'", LinearLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.llAddItem = Utils.findRequiredViewAsType(source, R.id.ll_add_item, "field 'llAddItem'", LinearLayout.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvPriceSave = Utils.findRequiredViewAsType(source, R.id.tv_price_save, "field 'tvPriceSave'", TextView.class);
  }

  @Override
  public void unbind() {
    BanPenGoodsActivity target = this.target;
    // A second call throws here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even a partial clear counts as
    // unbound.
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.listView = null;
    target.tvTotalGongshi = null;
    target.tvTotalPrice = null;
    target.etNoDiscountPrice = null;
    target.llNoDiscountPrice = null;
    target.llAdd = null;
    target.llAddItem = null;
    target.llGroup = null;
    target.ivDelete = null;
    target.tvPriceSave = null;
  }
}
