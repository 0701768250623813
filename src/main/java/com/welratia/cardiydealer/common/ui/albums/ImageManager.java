/*
 * Puts one order picture into an ImageView. An empty item shows the placeholder, and a local path
 * is decoded at once through ImageItem.getBitmap. An http path, or a local file that fails to
 * decode, goes through Picasso with an optional placeholder and resize.
 */
package com.welratia.cardiydealer.common.ui.albums;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.welratia.cardiydealer.common.model.ImageItem;

import java.io.File;

/** Shows an order picture (an uploaded one by its URL, a local one from its file). */
public class ImageManager {

    private final Context context;

    private ImageManager(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new instance holding the given context; nothing is cached between calls.
     */
    public static ImageManager from(Context context) {
        return new ImageManager(context);
    }

    public void displayImage(ImageView view, ImageItem item, int defaultResId) {
        displayImage(view, item, defaultResId, 0, 0);
    }

    /** defaultResId -1 means no placeholder; width and height 0 mean no resize. */
    public void displayImage(ImageView view, ImageItem item, int defaultResId, int width, int height) {
        String path = item == null ? "" : item.getImagePath();
        if (path.length() == 0) {
            Picasso.with(context).cancelRequest(view);
            if (defaultResId > 0) {
                view.setImageResource(defaultResId);
            } else {
                view.setImageDrawable(null);
            }
            return;
        }
        // The local decode runs on the calling thread, at quarter size from getBitmap's
        // inSampleSize of 4, and ignores width and height.
        if (!path.startsWith("http")) {
            Bitmap bitmap = item.getBitmap();
            if (bitmap != null) {
                // Cancels any Picasso load still headed for this view, so it cannot overwrite the
                // bitmap set here.
                Picasso.with(context).cancelRequest(view);
                view.setImageBitmap(bitmap);
                return;
            }
        }
        RequestCreator request = path.startsWith("http")
                ? Picasso.with(context).load(path) : Picasso.with(context).load(new File(path));
        if (defaultResId > 0) {
            request.placeholder(defaultResId);
        }
        // Both sizes must be positive; with only one set, no resize happens.
        if (width > 0 && height > 0) {
            request.resize(width, height).centerCrop();
        }
        request.into(view);
    }
}
