/*
 * Pairs an error string with a list of Hongbao entries and makes the pair Parcelable.
 * getAllHongbaoByDate sorts the held list in place with DateComparator, newest valid_time first,
 * and then returns a fresh copy. As a side effect, the stored list's order changes too.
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

public class HongBaoList implements Parcelable{
    private String error;
    private List<Hongbao> hongbao_list;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<Hongbao> getHongBaolist() {
        return hongbao_list;
    }

    public void setHongBaolist(List<Hongbao> hongBaoList) {
        hongbao_list = hongBaoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error);
        // writeTypedList writes -1 for a null list, and createTypedArrayList in the constructor
        // turns that back into null, so a null list survives the round trip.
        dest.writeTypedList(this.hongbao_list);
    }

    public HongBaoList() {
    }

    protected HongBaoList(Parcel in) {
        this.error = in.readString();
        this.hongbao_list = in.createTypedArrayList(Hongbao.CREATOR);
    }

    public static final Creator<HongBaoList> CREATOR = new Creator<HongBaoList>() {
        @Override
        public HongBaoList createFromParcel(Parcel source) {
            return new HongBaoList(source);
        }

        @Override
        public HongBaoList[] newArray(int size) {
            return new HongBaoList[size];
        }
    };

    /**
     * The held list must be non-null, because Collections.sort runs on it directly. The returned
     * ArrayList is separate, so adding to it leaves hongbao_list alone, but the element objects
     * are shared.
     */
    public List<Hongbao> getAllHongbaoByDate() {
        List<Hongbao> news = new ArrayList<Hongbao>();
        Collections.sort(this.hongbao_list, new DateComparator());
        news.addAll(this.hongbao_list);
        return news;
    }

    static class DateComparator implements Comparator<Object> {
        DateComparator() {
        }

        /**
         * Orders by parsed valid_time with later dates first, and entries for which
         * StringUtils.toDate gives null sink to the end. Example: with times T1 earlier than T2
         * plus one unparseable entry, sorting yields T2, T1, then the unparseable one.
         */
        public int compare(Object object1, Object object2) {
            Hongbao item1 = (Hongbao)object1;
            Hongbao item2 = (Hongbao)object2;
            Date date1 = StringUtils.toDate(item1.getValid_time());
            Date date2 = StringUtils.toDate(item2.getValid_time());
            if (date1 == null && date2 == null) {
                return 0;
            } else if (date1 == null) {
                return 1;
            } else if (date2 == null) {
                return -1;
            } else {
                return date2.compareTo(date1);
            }
        }
    }
}
