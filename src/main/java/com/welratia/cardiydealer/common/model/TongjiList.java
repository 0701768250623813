/*
 * Pairs an error string with a list of Tongji entries so they can pass through a Parcel. The
 * string is written first and then the typed list, and the constructor reads them back in the same
 * order.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TongjiList implements Parcelable {
    private String error;
    private List<Tongji> index_countinfo_list;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<Tongji> getIndexCountinfoList() {
        return index_countinfo_list;
    }

    public void setIndexCountinfoList(List<Tongji> index_countinfo_list) {
        this.index_countinfo_list = index_countinfo_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error);
        // writeTypedList writes the size and then each element through Tongji.writeToParcel; a
        // null list is sent as -1 and reads back as null.
        dest.writeTypedList(this.index_countinfo_list);
    }

    public TongjiList() {
    }

    protected TongjiList(Parcel in) {
        this.error = in.readString();
        // Tongji.CREATOR builds each element through the protected Tongji(Parcel) constructor.
        this.index_countinfo_list = in.createTypedArrayList(Tongji.CREATOR);
    }

    public static final Creator<TongjiList> CREATOR = new Creator<TongjiList>() {
        @Override
        public TongjiList createFromParcel(Parcel source) {
            return new TongjiList(source);
        }

        @Override
        public TongjiList[] newArray(int size) {
            return new TongjiList[size];
        }
    };
}
