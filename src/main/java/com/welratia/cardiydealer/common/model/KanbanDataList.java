/*
 * Pairs an error string with a list of KanbanData records and makes the pair Parcelable.
 * getAllKanbanDataByDate sorts the held list in place by each record's time, latest first with
 * unparseable times last, and then returns a separate copy.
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

public class KanbanDataList implements Parcelable {

    private String error;
    private List<KanbanData> data_list;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<KanbanData> getKanbanDataList() {
        return data_list;
    }

    public void setKanbanDataList(List<KanbanData> data_list) {
        this.data_list = data_list;
    }

    /**
     * Requires data_list to be non-null, because Collections.sort runs on it directly. After the
     * call the stored list keeps the sorted order too.
     */
    public List<KanbanData> getAllKanbanDataByDate() {
        List<KanbanData> news = new ArrayList<KanbanData>();
        Collections.sort(this.data_list, new DateComparator());
        news.addAll(this.data_list);
        return news;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error);
        dest.writeTypedList(this.data_list);
    }

    public KanbanDataList() {
    }

    protected KanbanDataList(Parcel in) {
        this.error = in.readString();
        // Uses KanbanData.CREATOR to rebuild each element, matching writeTypedList above; a null
        // list round-trips as null.
        this.data_list = in.createTypedArrayList(KanbanData.CREATOR);
    }

    public static final Parcelable.Creator<KanbanDataList> CREATOR = new Parcelable.Creator<KanbanDataList>() {
        @Override
        public KanbanDataList createFromParcel(Parcel source) {
            return new KanbanDataList(source);
        }

        @Override
        public KanbanDataList[] newArray(int size) {
            return new KanbanDataList[size];
        }
    };

    static class DateComparator implements Comparator<Object> {
        DateComparator() {
        }

        /**
         * Returns date2.compareTo(date1), which reverses the natural order: if item1's time is
         * later, the result is negative and item1 sorts first. A null from StringUtils.toDate
         * counts as larger than any date, so such items gather at the end, and two nulls compare
         * equal.
         */
        public int compare(Object object1, Object object2) {
            KanbanData item1 = (KanbanData) object1;
            KanbanData item2 = (KanbanData) object2;
            Date date1 = StringUtils.toDate(item1.getTime());
            Date date2 = StringUtils.toDate(item2.getTime());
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
