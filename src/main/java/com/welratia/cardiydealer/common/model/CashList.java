/*
 * Holds an error string and two lists of CashInfo, list_buketixian and list_ketixian, and sends
 * all three through an Android Parcel in that order. getCashList and setCashList work on
 * list_buketixian, while getListKetixian and setListKetixian work on list_ketixian.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CashList implements Parcelable {
    private String error;
    private List<CashInfo> list_buketixian;
    private List<CashInfo> list_ketixian;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<CashInfo> getCashList() {
        return list_buketixian;
    }

    public void setCashList(List<CashInfo> cash_list) {
        this.list_buketixian = cash_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two typed lists are written back to back, so the Parcel constructor must read
        // list_buketixian first; a null list is written as a -1 count and rebuilt as null rather
        // than as an empty list.
        dest.writeString(this.error);
        dest.writeTypedList(this.list_buketixian);
        dest.writeTypedList(this.list_ketixian);
    }

    public CashList() {
    }

    protected CashList(Parcel in) {
        this.error = in.readString();
        this.list_buketixian = in.createTypedArrayList(CashInfo.CREATOR);
        this.list_ketixian = in.createTypedArrayList(CashInfo.CREATOR);
    }

    public static final Parcelable.Creator<CashList> CREATOR = new Parcelable.Creator<CashList>() {
        @Override
        public CashList createFromParcel(Parcel source) {
            return new CashList(source);
        }

        @Override
        public CashList[] newArray(int size) {
            return new CashList[size];
        }
    };

    public List<CashInfo> getListKetixian() {
        return list_ketixian;
    }

    public void setListKetixian(List<CashInfo> list_ketixian) {
        this.list_ketixian = list_ketixian;
    }

}
