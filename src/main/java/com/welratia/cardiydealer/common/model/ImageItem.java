package com.welratia.cardiydealer.common.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** A picture of an order: a local file (album or camera) or an uploaded one (http). */
public class ImageItem extends JsonParcelable {

    public String imagePath;

    public ImageItem() {
    }

    public String getImagePath() {
        return imagePath == null ? "" : imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /** The picture of a local file, scaled down; an uploaded one is read from its URL (null when it cannot be). */
    public Bitmap getBitmap() {
        if (imagePath == null) {
            return null;
        }
        if (imagePath.startsWith("http")) {
            try (java.io.InputStream in = new java.net.URL(imagePath).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (java.io.IOException e) {
                return null;
            }
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 4;
        return BitmapFactory.decodeFile(imagePath, opts);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && getImagePath().equals(((ImageItem) o).getImagePath());
    }

    @Override
    public int hashCode() {
        return getImagePath().hashCode();
    }

    public static final Creator<ImageItem> CREATOR = creator(ImageItem.class);
}
