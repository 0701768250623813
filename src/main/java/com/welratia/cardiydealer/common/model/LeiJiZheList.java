/*
 * Wraps an error string and a list of LeiJiZhe items so they can be passed between Android
 * components, parcelled in the order error, then list. getAllLeiJiZheByDate sorts the held list in
 * place with DateComparator and then returns a fresh copy. As a result, the stored list's order
 * also changes after each call.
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

public class LeiJiZheList implements Parcelable {

    private String error;
    private List<LeiJiZhe> leijizhe_list;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<LeiJiZhe> getLeiJiZheList() {
        return leijizhe_list;
    }

    public void setLeiJiZheList(List<LeiJiZhe> leijizhe_list) {
        this.leijizhe_list = leijizhe_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error);
        dest.writeTypedList(this.leijizhe_list);
    }

    public LeiJiZheList() {
    }

    protected LeiJiZheList(Parcel in) {
        this.error = in.readString();
        this.leijizhe_list = in.createTypedArrayList(LeiJiZhe.CREATOR);
    }

    public static final Parcelable.Creator<LeiJiZheList> CREATOR = new Parcelable.Creator<LeiJiZheList>() {
        @Override
        public LeiJiZheList createFromParcel(Parcel source) {
            return new LeiJiZheList(source);
        }

        @Override
        public LeiJiZheList[] newArray(int size) {
            return new LeiJiZheList[size];
        }
    };


    /**
     * Precondition: leijizhe_list must be non-null, or Collections.sort throws. The returned list
     * is a new ArrayList, but it holds the same item objects as the stored list.
     */
    public List<LeiJiZhe> getAllLeiJiZheByDate() {
        List<LeiJiZhe> mAllList = new ArrayList<>();
        Collections.sort(leijizhe_list, new LeiJiZheList.DateComparator());
        mAllList.addAll(leijizhe_list);
        return mAllList;
    }

    /**
     * Orders items newest first by the date StringUtils.toDate parses from getValidTime. Items
     * whose date is null sort after every dated item, and two undated items compare as equal.
     */
    static class DateComparator implements Comparator {
        public int compare(Object object1, Object object2)// 实现接口中的方法
        {
            LeiJiZhe item1 = (LeiJiZhe) object1; // 强制转换
            LeiJiZhe item2 = (LeiJiZhe) object2;
            Date d1 = StringUtils.toDate(item1.getValidTime());
            Date d2 = StringUtils.toDate(item2.getValidTime());
            if (d1 == null && d2 == null) {
                return 0;
            } else if (d1 == null) {
                return 1;
            } else if (d2 == null) {
                return -1;
            }
            // The operands are swapped to get descending order: when item1 has the later date,
            // d2.compareTo(d1) is negative, so item1 comes first.
            return d2.compareTo(d1);
        }
    }
}
