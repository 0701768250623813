/*
 * Connects QuestionActivity's five toolbar views and five category rows to their fields by
 * resource id, and nulls all ten again on unbind. The constructor needs every id to be present in
 * the inflated layout. unbind relies on the stored target being cleared first, so a binding can be
 * undone once only.
 */
package com.welratia.cardiydealer.ui.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // Delegates with the decor view as root, so lookups cover the entire window content, toolbar
    // included.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
    this.target = target;

    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The five rows must be LinearLayouts in the layout; any other view type under these ids makes
    // the lookup throw.
    target.llQuestion1 = Utils.findRequiredViewAsType(source, R.id.ll_question1, "field 'llQuestion1'", LinearLayout.class);
    target.llQuestion2 = Utils.findRequiredViewAsType(source, R.id.ll_question2, "field 'llQuestion2'", LinearLayout.class);
    target.llQuestion3 = Utils.findRequiredViewAsType(source, R.id.ll_question3, "field 'llQuestion3'", LinearLayout.class);
    target.llQuestion4 = Utils.findRequiredViewAsType(source, R.id.ll_question4, "field 'llQuestion4'", LinearLayout.class);
    target.llQuestion5 = Utils.findRequiredViewAsType(source, R.id.ll_question5, "field 'llQuestion5'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionActivity target = this.target;
    // Guards against double unbinding, since the stored reference is nulled just below on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    // Nulling the rows drops this binding's references to the row views.
    target.llQuestion1 = null;
    target.llQuestion2 = null;
    target.llQuestion3 = null;
    target.llQuestion4 = null;
    target.llQuestion5 = null;
  }
}
