package com.welratia.cardiydealer.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welratia.cardiydealer.common.model.ImageItem;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Pictures of the other version: the shared selection of the album and order screens. */
public class ImageUtils {

    /** The pictures chosen on the album screen. */
    public static List<ImageItem> selectBitmap = new ArrayList<>();
    /** How many of the chosen pictures are uploaded. */
    public static int selectBitmapNum = 0;

    public static String getPhotoFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
    }

    /** A picture scaled down to fit width x height. */
    public static Bitmap loadImgThumbnail(String path, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Writes src as a JPEG of the given quality to target; the target path, or null. */
    public static String compressImage(String src, String target, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(src);
        if (bitmap == null) {
            return null;
        }
        try {
            java.io.FileOutputStream out = new java.io.FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
            return target;
        } catch (IOException e) {
            return null;
        }
    }
}
