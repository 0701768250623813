/*
 * Wraps an error string and a list of CarShopWaiter entries so both can be sent through an Android
 * Parcel; the setter stores the caller's list reference as is, and the getter returns that same
 * reference.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CarShopWaiterList implements Parcelable {
    private String error;
    private List<CarShopWaiter> waiter_list;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<CarShopWaiter> getShopWaiterList() {
        return waiter_list;
    }

    public void setShopWaiterList(List<CarShopWaiter> shoplist) {
        this.waiter_list = shoplist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // error is written before waiter_list, and the Parcel constructor reads them in that
        // order; a null list is written as a -1 count and comes back as null from
        // createTypedArrayList.
        dest.writeString(this.error);
        dest.writeTypedList(this.waiter_list);
    }

    public CarShopWaiterList() {
    }

    protected CarShopWaiterList(Parcel in) {
        this.error = in.readString();
        this.waiter_list = in.createTypedArrayList(CarShopWaiter.CREATOR);
    }

    public static final Parcelable.Creator<CarShopWaiterList> CREATOR = new Parcelable.Creator<CarShopWaiterList>() {
        @Override
        public CarShopWaiterList createFromParcel(Parcel source) {
            return new CarShopWaiterList(source);
        }

        @Override
        public CarShopWaiterList[] newArray(int size) {
            return new CarShopWaiterList[size];
        }
    };
}
