/*
 * Pairs an error string with a list of CarShopWaiter entries so both can be handed across Android
 * components in one Parcelable. The Parcel constructor must read the error before the list,
 * matching writeToParcel, and relies on CarShopWaiter.CREATOR to rebuild each element.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CustomersList implements Parcelable {
    private String error;
    private List<CarShopWaiter> customer_list;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<CarShopWaiter> getCustomerList() {
        return customer_list;
    }

    public void setCustomerList(List<CarShopWaiter> shoplist) {
        this.customer_list = shoplist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error);
        dest.writeTypedList(this.customer_list);
    }

    public CustomersList() {
    }

    /**
     * A list written as null by writeTypedList comes back null here rather than as an empty list,
     * so callers of getCustomerList must handle null.
     */
    protected CustomersList(Parcel in) {
        this.error = in.readString();
        this.customer_list = in.createTypedArrayList(CarShopWaiter.CREATOR);
    }

    public static final Creator<CustomersList> CREATOR = new Creator<CustomersList>() {
        @Override
        public CustomersList createFromParcel(Parcel source) {
            return new CustomersList(source);
        }

        @Override
        public CustomersList[] newArray(int size) {
            return new CustomersList[size];
        }
    };
}
