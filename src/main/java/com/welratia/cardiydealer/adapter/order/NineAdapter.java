/*
 * Supplies the cells of a NineGridAdapter grid from a list of Image entries. getCount and getItem
 * return 0 and null when b is null, and getUrl reads the Image's URL. getView builds a fresh
 * ImageView for every cell and never reuses convertView. An entry marked isAdd shows the icon_add
 * drawable. Any other entry loads its URL through Glide with center crop and a placeholder.
 */
package com.welratia.cardiydealer.adapter.order;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.Image;
import com.welratia.cardiydealer.utils.StringUtils;
import com.w4lle.library.NineGridAdapter;

import java.util.List;

public class NineAdapter extends NineGridAdapter {

    public NineAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public int getCount() {
        return b == null ? 0 : b.size();
    }

    @Override
    public String getUrl(int position) {
        return getItem(position) == null ? null : ((Image) getItem(position)).getUrl();
    }

    @Override
    public Object getItem(int position) {
        return b == null ? null : b.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView) {
        ImageView imageView = new ImageView(a);
        if (((Image) getItem(position)).isAdd()) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundResource(R.drawable.icon_add);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An empty URL skips the load and leaves the cell blank.
            if (!StringUtils.isEmpty(getUrl(position))) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.img_placeholder);
                Glide.with(a).load(getUrl(position)).apply(options).into(imageView);
            }
        }
        return imageView;
    }


}
