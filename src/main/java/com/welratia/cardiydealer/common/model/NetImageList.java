/*
 * Wraps a server reply for images, made of an error string and a list of NetImage, and passes it
 * as a Parcelable. The Parcel constructor reads the error first and then rebuilds each image
 * through NetImage.CREATOR, mirroring writeToParcel.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NetImageList implements Parcelable {
    public NetImageList() {
    }

    protected NetImageList(Parcel in) {
        error = in.readString();
        // A list written as null by writeTypedList comes back as null here. Callers of
        // getNetImageList must therefore handle null as well as empty.
        image_list = in.createTypedArrayList(NetImage.CREATOR);
    }

    public static final Creator<NetImageList> CREATOR = new Creator<NetImageList>() {
        @Override
        public NetImageList createFromParcel(Parcel in) {
            return new NetImageList(in);
        }

        @Override
        public NetImageList[] newArray(int size) {
            return new NetImageList[size];
        }
    };

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<NetImage> getNetImageList() {
        return image_list;
    }

    public void setNetImageList(List<NetImage> netImageList) {
        this.image_list = netImageList;
    }

    private String error;
    private List<NetImage> image_list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error);
        // Writes the list after the error string, matching the read order in the Parcel
        // constructor.
        dest.writeTypedList(image_list);
    }
}
