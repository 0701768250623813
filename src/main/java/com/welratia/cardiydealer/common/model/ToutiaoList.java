/*
 * Holds an error string and a list of Toutiao items, parceled string first and then the list, and
 * adds a date-sorted view. getToutiaoListByDate sorts the stored list with DateComparator, which
 * parses each item's posttime through StringUtils.toDateTime, and then returns a copy.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welratia.cardiydealer.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ToutiaoList implements Parcelable {
    private String error;
    private List<Toutiao> toutiao_list;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<Toutiao> getToutiaoList() {
        return toutiao_list;
    }

    public void setToutiaoList(List<Toutiao> toutiao_list) {
        this.toutiao_list = toutiao_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error);
        dest.writeTypedList(this.toutiao_list);
    }

    public ToutiaoList() {
    }

    protected ToutiaoList(Parcel in) {
        this.error = in.readString();
        this.toutiao_list = in.createTypedArrayList(Toutiao.CREATOR);
    }

    public static final Creator<ToutiaoList> CREATOR = new Creator<ToutiaoList>() {
        @Override
        public ToutiaoList createFromParcel(Parcel source) {
            return new ToutiaoList(source);
        }

        @Override
        public ToutiaoList[] newArray(int size) {
            return new ToutiaoList[size];
        }
    };

    /**
     * The sort runs on toutiao_list itself, so the field stays reordered after the call and only
     * the returned ArrayList is new. The field must be non-null here, because Collections.sort on
     * a null list throws NullPointerException. The sort is stable, so items with equal dates, or
     * with both dates null, keep their earlier order.
     */
    public List<Toutiao> getToutiaoListByDate() {
        List<Toutiao> toutiaos = new ArrayList<>();
        Collections.sort(toutiao_list, new DateComparator());
        toutiaos.addAll(toutiao_list);
        return toutiaos;
    }

    static class DateComparator implements Comparator<Object> {
        @Override
        public int compare(Object object1, Object object2) {
            Toutiao toutiaoA = (Toutiao) object1;
            Toutiao toutiaoB = (Toutiao) object2;

            // posttime is parsed again on every comparison, so sorting n items costs on the order
            // of n log n parses.
            Date dataA = StringUtils.toDateTime(toutiaoA.getPosttime());
            Date dataB = StringUtils.toDateTime(toutiaoB.getPosttime());

            // newest first, unparsable dates last
            if (dataA == null && dataB == null) {
                return 0;
            } else if (dataA == null) {
                return 1;
            } else if (dataB == null) {
                return -1;
            }
            // The arguments are reversed so later dates sort first: if A is after B,
            // dataB.compareTo(dataA) is negative and A comes before B.
            return dataB.compareTo(dataA);
        }
    }
}
