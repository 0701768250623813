package com.welratia.cardiydealer.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.welratia.cardiydealer.AppApplication;

/**
 * Facts about the installed app.
 */
public class AppUtils {

    /** The version name from the manifest, e.g. "1.0"; empty if it cannot be read. */
    public static String getVersion() {
        Context app = AppApplication.getInstance();
        try {
            String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
