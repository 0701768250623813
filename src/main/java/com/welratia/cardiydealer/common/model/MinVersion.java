/*
 * Carries minimum version strings, one for each platform and each shd or khd suffix, plus an error
 * string from the server, as a Parcelable. All five fields are strings. The Parcel constructor
 * reads them in the same order writeToParcel writes them: min_ios_shd, min_android_shd,
 * min_ios_khd, min_android_khd, then error. The versions stay as plain text, and this class
 * neither parses nor compares them.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MinVersion implements Parcelable {
    public MinVersion() { }

    /**
     * All fields share one type, so reads in the wrong order would not fail. They would silently
     * swap values between fields, so this order must match writeToParcel exactly.
     */
    protected MinVersion(Parcel in) {
        min_ios_shd = in.readString();
        min_android_shd = in.readString();
        min_ios_khd = in.readString();
        min_android_khd = in.readString();
        error = in.readString();
    }

    public static final Creator<MinVersion> CREATOR = new Creator<MinVersion>() {
        @Override
        public MinVersion createFromParcel(Parcel in) {
            return new MinVersion(in);
        }

        @Override
        public MinVersion[] newArray(int size) {
            return new MinVersion[size];
        }
    };

    public String getMinIosShd() {
        return min_ios_shd;
    }

    public void setMinIosShd(String min_ios_shd) {
        this.min_ios_shd = min_ios_shd;
    }

    public String getMinAndroidShd() {
        return min_android_shd;
    }

    public void setMinAndroidShd(String min_android_shd) {
        this.min_android_shd = min_android_shd;
    }

    public String getMinIosKhd() {
        return min_ios_khd;
    }

    public void setMinIosKhd(String min_ios_khd) {
        this.min_ios_khd = min_ios_khd;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMinAndroidKhd() {
        return min_android_khd;
    }

    public void setMinAndroidKhd(String min_android_khd) {
        this.min_android_khd = min_android_khd;
    }

    private String min_ios_shd;
    private String min_android_shd;
    private String min_ios_khd;
    private String min_android_khd;
    private String error;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(min_ios_shd);
        dest.writeString(min_android_shd);
        dest.writeString(min_ios_khd);
        dest.writeString(min_android_khd);
        dest.writeString(error);
    }
}
