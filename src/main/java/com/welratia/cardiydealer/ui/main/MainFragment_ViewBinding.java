/*
 * Looks up each view MainFragment declares with @BindView in the given source view and stores it
 * on the fragment, then nulls them all on unbind. The superclass binding runs first in the
 * constructor and last in unbind, so base-class fields are set before this class's own fields and
 * cleared after them. Click handlers are not wired here; MainFragment attaches them itself in
 * bindListener.
 */
package com.welratia.cardiydealer.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseListFragment_ViewBinding;

public class MainFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private MainFragment target;

  /**
   * Keeps its own typed reference to the fragment, so unbind can reach the subclass fields and
   * tell whether it already ran.
   */
  public MainFragment_ViewBinding(MainFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found is not of the given
    // class, naming the field in the message, so source must contain all 22 ids.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", BGABanner.class);
    target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", TextView.class);
    target.tvLexiang = Utils.findRequiredViewAsType(source, R.id.tv_lexiang, "field 'tvLexiang'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.tvDayTitle = Utils.findRequiredViewAsType(source, R.id.tv_day_title, "field 'tvDayTitle'", TextView.class);
    target.tvDayPrice = Utils.findRequiredViewAsType(source, R.id.tv_day_price, "field 'tvDayPrice'", TextView.class);
    target.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tv_day_num, "field 'tvDayNum'", TextView.class);
    target.tvWeekTitle = Utils.findRequiredViewAsType(source, R.id.tv_week_title, "field 'tvWeekTitle'", TextView.class);
    target.tvWeekPrice = Utils.findRequiredViewAsType(source, R.id.tv_week_price, "field 'tvWeekPrice'", TextView.class);
    target.tvWeekNum = Utils.findRequiredViewAsType(source, R.id.tv_week_num, "field 'tvWeekNum'", TextView.class);
    target.tvMonthTitle = Utils.findRequiredViewAsType(source, R.id.tv_month_title, "field 'tvMonthTitle'", TextView.class);
    target.tvMonthPrice = Utils.findRequiredViewAsType(source, R.id.tv_month_price, "field 'tvMonthPrice'", TextView.class);
    target.tvMonthNum = Utils.findRequiredViewAsType(source, R.id.tv_month_num, "field 'tvMonthNum'", TextView.class);
    target.tvYearTitle = Utils.findRequiredViewAsType(source, R.id.tv_year_title, "field 'tvYearTitle'", TextView.class);
    target.tvYearPrice = Utils.findRequiredViewAsType(source, R.id.tv_year_price, "field 'tvYearPrice'", TextView.class);
    target.tvYearNum = Utils.findRequiredViewAsType(source, R.id.tv_year_num, "field 'tvYearNum'", TextView.class);
    target.llDay = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'llDay'", LinearLayout.class);
    target.llWeek = Utils.findRequiredViewAsType(source, R.id.ll_week, "field 'llWeek'", LinearLayout.class);
    target.llMonth = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
    target.llYear = Utils.findRequiredViewAsType(source, R.id.ll_year, "field 'llYear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws here before touching any field or the superclass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.bannerView = null;
    target.tvArticle = null;
    target.tvLexiang = null;
    target.tvComment = null;
    target.listView = null;
    target.tvDayTitle = null;
    target.tvDayPrice = null;
    target.tvDayNum = null;
    target.tvWeekTitle = null;
    target.tvWeekPrice = null;
    target.tvWeekNum = null;
    target.tvMonthTitle = null;
    target.tvMonthPrice = null;
    target.tvMonthNum = null;
    target.tvYearTitle = null;
    target.tvYearPrice = null;
    target.tvYearNum = null;
    target.llDay = null;
    target.llWeek = null;
    target.llMonth = null;
    target.llYear = null;

    // Runs after this class's fields are cleared, so the base-class views are released last.
    super.unbind();
  }
}
