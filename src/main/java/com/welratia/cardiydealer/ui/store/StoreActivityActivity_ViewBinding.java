/*
 * Binds StoreActivityActivity's five toolbar views and its title, time, picture and web views by
 * id, and clears them on unbind. Every lookup is required, so a layout missing one of these ids
 * fails as the binding is built.
 */
package com.welratia.cardiydealer.ui.store;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.R;

public class StoreActivityActivity_ViewBinding implements Unbinder {
  private StoreActivityActivity target;

  public StoreActivityActivity_ViewBinding(StoreActivityActivity target) {
    // The activity form searches the window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public StoreActivityActivity_ViewBinding(StoreActivityActivity target, View source) {
    this.target = target;

    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The picture must be a drawee SimpleDraweeView, because the activity calls setImageURI(Uri)
    // on it to load the logo.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", SimpleDraweeView.class);
    // A plain android.webkit.WebView is required here, and the activity calls loadDataWithBaseURL
    // on it.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    StoreActivityActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.ivLogo = null;
    target.webView = null;
  }
}
