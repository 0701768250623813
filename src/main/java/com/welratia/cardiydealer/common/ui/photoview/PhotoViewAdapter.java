/*
 * Feeds a ViewPager one full-size ImageView per string. http strings load from the network and
 * other non-empty strings load as files, both through Picasso.
 */
package com.welratia.cardiydealer.common.ui.photoview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

/** Pages of pictures by URL or local path. */
public class PhotoViewAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> urls;

    public PhotoViewAdapter(Context context, List<String> urls) {
        this.context = context;
        // The list is kept by reference; if it changes, notifyDataSetChanged must be called, as
        // PagerAdapter requires.
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own ImageView, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = urls.get(position);
        if (url != null && url.startsWith("http")) {
            Picasso.with(context).load(url).into(view);
        } else if (url != null && url.length() > 0) {
            Picasso.with(context).load(new java.io.File(url)).into(view);
        }
        // A null or empty entry still adds an empty page, so the page count and positions stay
        // matched to the list.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
