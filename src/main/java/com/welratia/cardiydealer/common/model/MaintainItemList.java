/*
 * Pairs an error string with a list of Maintain items, parcels them in that order, and rebuilds
 * the list through Maintain.CREATOR.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MaintainItemList implements Parcelable {

    private String error;
    private List<Maintain> subbaoyang_items;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * The accessor names differ from the field: both this getter and the setter below work on
     * subbaoyang_items.
     */
    public List<Maintain> getMaintainItemlist() {
        return subbaoyang_items;
    }

    public void setMaintainItemlist(List<Maintain> daijinquan_list) {
        this.subbaoyang_items = daijinquan_list;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error);
        // A null list is written as a null marker and comes back as null from
        // createTypedArrayList.
        dest.writeTypedList(this.subbaoyang_items);
    }

    public MaintainItemList() {
    }

    /**
     * Reads in the same order as writeToParcel: error, then the list.
     */
    protected MaintainItemList(Parcel in) {
        this.error = in.readString();
        this.subbaoyang_items = in.createTypedArrayList(Maintain.CREATOR);
    }

    public static final Parcelable.Creator<MaintainItemList> CREATOR = new Parcelable.Creator<MaintainItemList>() {
        @Override
        public MaintainItemList createFromParcel(Parcel source) {
            return new MaintainItemList(source);
        }

        @Override
        public MaintainItemList[] newArray(int size) {
            return new MaintainItemList[size];
        }
    };


}
