/*
 * Binds ImageDialog's pager and counter from the root view it is given and nulls both on unbind; a
 * second unbind throws.
 */
package com.welratia.cardiydealer.ui.dialog;

import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welratia.cardiydealer.R;

public class ImageDialog_ViewBinding implements Unbinder {
  private ImageDialog target;

  public ImageDialog_ViewBinding(ImageDialog target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvNum = null;
  }
}
