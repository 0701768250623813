/*
 * Pages through a fixed list of prebuilt views in a ViewPager, adding a page's view to the pager
 * when it is instantiated and removing it when destroyed. The view itself serves as the page key.
 * An optional PageListener receives the index each time a page is instantiated.
 */
package com.welratia.cardiydealer.adapter.image;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> views;

    public ViewPagerAdapter(List<View> list){
        views = list;
    }

    public void setListener(PageListener listener){
        this.listener = listener;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(views.get(position));
        // Fires on instantiation, which the pager may do for neighbouring pages too.
        if(listener!=null){
            listener.onPageChange(position);
        }
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Valid because instantiateItem returns the page view itself.
        return view==object;
    }

    private PageListener listener;

    public interface PageListener{
        void onPageChange(int position);
    }
}
