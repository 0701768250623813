/*
 * Pairs an error string with a list of KeQingInfo records and makes the pair Parcelable; the
 * string is written and read before the typed list.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class KeQing implements Parcelable {
    private String error;
    private List<KeQingInfo> keqing_list;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<KeQingInfo> getKeQinglist() {
        return keqing_list;
    }

    /**
     * Keeps the list that was passed in rather than a copy of it.
     */
    public void setKeQinglist(List<KeQingInfo> keQinglist) {
        keqing_list = keQinglist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error);
        // writeTypedList flattens each KeQingInfo and writes -1 for a null list, which
        // createTypedArrayList in the constructor turns back into null.
        dest.writeTypedList(this.keqing_list);
    }

    public KeQing() {
    }

    protected KeQing(Parcel in) {
        this.error = in.readString();
        this.keqing_list = in.createTypedArrayList(KeQingInfo.CREATOR);
    }

    public static final Parcelable.Creator<KeQing> CREATOR = new Parcelable.Creator<KeQing>() {
        @Override
        public KeQing createFromParcel(Parcel source) {
            return new KeQing(source);
        }

        @Override
        public KeQing[] newArray(int size) {
            return new KeQing[size];
        }
    };
}
