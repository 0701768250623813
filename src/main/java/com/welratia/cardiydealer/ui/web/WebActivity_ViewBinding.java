/*
 * Binds the WebActivity's toolbar parts, web view and image scroller into its fields by view id,
 * and unbind clears them again. Each lookup throws an exception naming the field when the id is
 * missing under source or the view has another type, so a layout change fails at construction. The
 * target is kept only so unbind can reach it.
 */
package com.welratia.cardiydealer.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welratia.cardiydealer.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Looks the views up under the window's decor view, so the activity's content must be set before
   * this runs.
   */
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.imageSv = Utils.findRequiredViewAsType(source, R.id.image_sv, "field 'imageSv'", ScrollView.class);
    target.imageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'imageIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads and clears the target first, so a second unbind hits the null check and throws instead
    // of clearing twice.
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected; the activity must not use them after this.
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.webView = null;
    target.imageSv = null;
    target.imageIv = null;
  }
}
