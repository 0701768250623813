/*
 * Carries an error string and a list of Renewal items through a Parcel, with BaoXianList accessors
 * over the baoxian_list field. Writing and reading both go string first, then the typed list, so
 * the two methods must keep that order.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RenewalList implements Parcelable {
    private String error;
    private List<Renewal> baoxian_list;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<Renewal> getBaoXianList() {
        return baoxian_list;
    }

    public void setBaoXianList(List<Renewal> baoxian_list) {
        this.baoxian_list = baoxian_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error);
        dest.writeTypedList(this.baoxian_list);
    }

    public RenewalList() {
    }

    protected RenewalList(Parcel in) {
        this.error = in.readString();
        // Each element is rebuilt through Renewal.CREATOR; a null list written by writeTypedList
        // reads back as null rather than as an empty list.
        this.baoxian_list = in.createTypedArrayList(Renewal.CREATOR);
    }

    public static final Creator<RenewalList> CREATOR = new Creator<RenewalList>() {
        @Override
        public RenewalList createFromParcel(Parcel source) {
            return new RenewalList(source);
        }

        @Override
        public RenewalList[] newArray(int size) {
            return new RenewalList[size];
        }
    };
}
