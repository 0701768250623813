/*
 * Holds an error string and a list of CountInfo statistics rows as one Parcelable, and can return
 * the rows ranked either by order count or by order price. Ranking sorts the held list in place
 * and hands back a copy, so the stored order changes as a side effect; both comparators put the
 * larger value first.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountInfoList implements Parcelable {
    private String error;
    private List<CountInfo> count_info;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<CountInfo> getCountInfoList() {
        return count_info;
    }

    public void setCountInfoList(List<CountInfo> countInfo) {
        this.count_info = countInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error);
        dest.writeTypedList(this.count_info);
    }

    public CountInfoList() {
    }

    protected CountInfoList(Parcel in) {
        this.error = in.readString();
        this.count_info = in.createTypedArrayList(CountInfo.CREATOR);
    }

    public static final Creator<CountInfoList> CREATOR = new Creator<CountInfoList>() {
        @Override
        public CountInfoList createFromParcel(Parcel source) {
            return new CountInfoList(source);
        }

        @Override
        public CountInfoList[] newArray(int size) {
            return new CountInfoList[size];
        }
    };

    /**
     * falg equal to 1 picks the order-count ranking; any other value, including 0 or a negative
     * number, picks the price ranking. count_info must be non-null before calling.
     */
    public List<CountInfo> getCountInfoListByCompare(int falg) {
        List<CountInfo> list = new ArrayList<CountInfo>();
        if (falg == 1) {
            Collections.sort(count_info, new contentNumberComparator());
        } else {
            Collections.sort(count_info, new contentPriceComparator());
        }
        list.addAll(count_info);
        return list;
    }

    /**
     * Largest price first: the arguments are swapped on entry, so it returns 1 when the second
     * argument's price exceeds the first's, placing the first after it. Prices 100.0, 250.0, 180.0
     * come out as 250.0, 180.0, 100.0.
     */
    static class contentPriceComparator implements Comparator<Object> {

        public int compare(Object object1, Object object2) {
            CountInfo item1 = (CountInfo) object2;
            CountInfo item2 = (CountInfo) object1;
            double price1 = item1.getOrderPrice();
            double price2 = item2.getOrderPrice();
            if ((price1 > price2))
                return 1;
            else if (price1 == price2)
                return 0;
            else
                return -1;
        }

    }

    /**
     * Uses the same swapped pattern on getOrderNumber, so higher counts come first: 3, 7, 5
     * becomes 7, 5, 3. Equal counts keep their relative order because Collections.sort is stable.
     */
    static class contentNumberComparator implements Comparator<Object> {

        public int compare(Object object1, Object object2) {
            CountInfo item1 = (CountInfo) object2;
            CountInfo item2 = (CountInfo) object1;
            int d1 = item1.getOrderNumber();
            int d2 = item2.getOrderNumber();
            if ((d1 > d2))
                return 1;
            else if (d1 == d2)
                return 0;
            else
                return -1;
        }

    }
}
