/*
 * Gathers file helpers for pictures. Instance methods use the given context and base save path to
 * find the image folder, make random names and turn files into content Uris and back. The static
 * ones read extensions, save bitmaps, and measure and format folder sizes.
 */
package com.welratia.cardiydealer.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Random;

/** Files of the other version: the picture folder and sizes. */
public class FileUtils {

    private final Context context;
    private final String savePath;

    public FileUtils(Context context, String savePath) {
        this.context = context;
        this.savePath = savePath;
    }

    /** The folder for taken and cropped pictures (made when missing). */
    public String getStorageImageDirectory() {
        File dir = new File(savePath, "images");
        // mkdirs also makes missing parent folders and does nothing if the folder exists.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public String getRandomString(int length) {
        // 36 characters, lowercase letters and digits, picked with a new Random on each call.
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /** A content Uri for a picture file, for the crop screen. */
    public Uri getImageContentUri(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        // Inserts a MediaStore row pointing at the file's path; when insert gives null, the plain
        // file Uri is returned instead.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return uri != null ? uri : Uri.fromFile(file);
    }

    /** The file path of a media Uri, or null. */
    public String getFilePathFromUri(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            // Only the first row's DATA column is read; no row or an exception gives null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            return null;
        } finally {
            // The cursor is closed on every path, including the return inside try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** The path of a file:// Uri, or null for other Uris. */
    public static String getAbsolutePathFromNoStandardUri(Uri uri) {
        if (uri != null && "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /** The extension of a file name, without the dot ("" when none). */
    public static String getFileFormat(String fileName) {
        if (fileName == null || fileName.lastIndexOf('.') < 0) {
            return "";
        }
        // Uses the last dot: photo.tar.gz gives gz.
        return fileName.substring(fileName.lastIndexOf('.') + 1);
    }

    /** Saves a picture: flag 0 or 1 as JPEG, 2 as PNG. */
    public static void saveImage(String path, Bitmap bitmap, int flag) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Any flag other than 2 gives JPEG at quality 90; PNG ignores the quality.
            bitmap.compress(flag == 2 ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            // The stream is closed even when compress throws.
            out.close();
        }
    }

    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        // listFiles gives null for an unreadable folder, which then counts as 0.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Recursion adds each file's length through every subfolder.
                size += getDirSize(f);
            }
        }
        return size;
    }

    public static String formatFileSize(long size) {
        // "#.00" always shows two decimals and drops a leading zero: 1536 bytes is 1.50KB, 512000
        // is 500.00KB.
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1073741824) {
            return df.format(size / 1048576.0) + "MB";
        }
        return df.format(size / 1073741824.0) + "G";
    }
}
