/*
 * Wraps one image address string, held in the field image and exposed through getUrl and setUrl,
 * and parcels it as a single string.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NetImage implements Parcelable {
    public NetImage() { }

    protected NetImage(Parcel in) {
        // image is the only field, so the Parcel holds just the one string that writeToParcel
        // wrote.
        image = in.readString();
    }

    public static final Creator<NetImage> CREATOR = new Creator<NetImage>() {
        @Override
        public NetImage createFromParcel(Parcel in) {
            return new NetImage(in);
        }

        @Override
        public NetImage[] newArray(int size) {
            return new NetImage[size];
        }
    };

    public String getUrl() {
        return image;
    }

    public void setUrl(String name) {
        this.image = name;
    }

    private String image;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
    }

}
