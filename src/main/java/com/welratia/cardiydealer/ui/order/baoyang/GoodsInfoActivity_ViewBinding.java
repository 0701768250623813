/*
 * Assigns GoodsInfoActivity's six view fields from a layout, and clears them again. The
 * one-argument constructor searches from the activity window's decor view. The two-argument
 * constructor looks up each id and casts it, failing through ButterKnife when an id is missing or
 * its view is of another class. unbind nulls the fields once and throws on a repeat call.
 */
package com.welratia.cardiydealer.ui.order.baoyang;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

import me.xiaopan.psts.PagerSlidingTabStrip;

public class GoodsInfoActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound-state flag: it is null after unbind.
     */
    private GoodsInfoActivity target;

    public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target, View source) {
        this.target = target;

        target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
        target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
        target.tvQa = Utils.findRequiredViewAsType(source, R.id.tv_qa, "field 'tvQa'", TextView.class);
        // The views under tab_strip and pager_goods must be a PagerSlidingTabStrip and a
        // ViewPager, since initData links the two.
        target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tabStrip'", PagerSlidingTabStrip.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.pagerGoods = Utils.findRequiredViewAsType(source, R.id.pager_goods, "field 'pagerGoods'", ViewPager.class);
    }

    @Override
    public void unbind() {
        GoodsInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarLeft = null;
        target.tvGoods = null;
        target.tvQa = null;
        target.tabStrip = null;
        target.toolbar = null;
        target.pagerGoods = null;
    }
}
