/*
 * Shows picture URLs as fixed square grid cells, reusing recycled image views and loading each URL
 * into its cell with Picasso.
 */
package com.welratia.cardiydealer.common.ui.albums;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.welratia.cardiydealer.adapter.BaseListViewAdapter;

import java.util.List;

/** The pictures of an order or comment, by URL, in a grid. */
public class ImageAdapter extends BaseListViewAdapter<String> {

    private final Context context;

    public ImageAdapter(Context context, List<String> urls) {
        super(urls);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = new ImageView(context);
            // Turns 80 density-independent pixels into real pixels: at density 2.0 the cell is 160
            // by 160, and the cast drops any fraction.
            int size = (int) (80 * context.getResources().getDisplayMetrics().density);
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        String url = getItem(position);
        if (url != null && url.length() > 0) {
            Picasso.with(context).load(url).into(view);
        } else {
            Picasso.with(context).cancelRequest(view);
            view.setImageDrawable(null);
        }
        return view;
    }
}
