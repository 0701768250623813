/*
 * Wraps an error string and a list of CashInfo entries, parcelled in that order.
 * getAllMeidouByDate sorts the held list in place, newest first, and returns a copy. As a result,
 * the stored order changes too.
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

public class MeiDouList implements Parcelable {

    private String error;
    private List<CashInfo> meidou_list;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<CashInfo> getMeiDouList() {
        return meidou_list;
    }

    public void setMeiDouList(List<CashInfo> meidou_list) {
        this.meidou_list = meidou_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error);
        dest.writeTypedList(this.meidou_list);
    }

    public MeiDouList() {
    }

    protected MeiDouList(Parcel in) {
        this.error = in.readString();
        this.meidou_list = in.createTypedArrayList(CashInfo.CREATOR);
    }

    public static final Parcelable.Creator<MeiDouList> CREATOR = new Parcelable.Creator<MeiDouList>() {
        @Override
        public MeiDouList createFromParcel(Parcel source) {
            return new MeiDouList(source);
        }

        @Override
        public MeiDouList[] newArray(int size) {
            return new MeiDouList[size];
        }
    };

    /**
     * meidou_list must be non-null, or Collections.sort throws. The returned copy shares its
     * CashInfo objects with the stored list.
     */
    public List<CashInfo> getAllMeidouByDate() {
        List<CashInfo> mAllList = new ArrayList<>();
        Collections.sort(meidou_list, new MeiDouList.DateComparator());
        mAllList.addAll(meidou_list);
        return mAllList;
    }

    /**
     * Parses getTime with StringUtils.toDateTime, unlike LeiJiZheList, which uses toDate on
     * getValidTime. Entries whose parse gives null sort after every dated entry, and two such
     * entries compare as equal.
     */
    static class DateComparator implements Comparator {
        public int compare(Object object1, Object object2)// 实现接口中的方法
        {
            CashInfo item1 = (CashInfo) object1; // 强制转换
            CashInfo item2 = (CashInfo) object2;
            Date d1 = StringUtils.toDateTime(item1.getTime());
            Date d2 = StringUtils.toDateTime(item2.getTime());
            if (d1 == null && d2 == null) {
                return 0;
            } else if (d1 == null) {
                return 1;
            } else if (d2 == null) {
                return -1;
            }
            // The swapped operands give descending order: an entry with the later time makes this
            // negative, so it sorts first.
            return d2.compareTo(d1);
        }
    }
}
