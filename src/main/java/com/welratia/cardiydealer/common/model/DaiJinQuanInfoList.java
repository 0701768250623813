/*
 * Holds an error string and a list of DaiJinQuanInfo offers as a Parcelable, and can return the
 * offers sorted by face value. The list is parcelled element by element through
 * DaiJinQuanInfo.CREATOR, which in turn carries each offer's Hongbao list.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DaiJinQuanInfoList implements Parcelable {
    private String error;
    private List<DaiJinQuanInfo> djq_list;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<DaiJinQuanInfo> getDaiJinQuanInfoList() {
        return djq_list;
    }

    public void setDaiJinQuanInfoList(List<DaiJinQuanInfo> daijinquan_list) {
        this.djq_list = daijinquan_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error);
        dest.writeTypedList(this.djq_list);
    }

    public DaiJinQuanInfoList() {
    }

    protected DaiJinQuanInfoList(Parcel in) {
        this.error = in.readString();
        this.djq_list = in.createTypedArrayList(DaiJinQuanInfo.CREATOR);
    }

    public static final Creator<DaiJinQuanInfoList> CREATOR = new Creator<DaiJinQuanInfoList>() {
        @Override
        public DaiJinQuanInfoList createFromParcel(Parcel source) {
            return new DaiJinQuanInfoList(source);
        }

        @Override
        public DaiJinQuanInfoList[] newArray(int size) {
            return new DaiJinQuanInfoList[size];
        }
    };

    /**
     * Sorts djq_list in place, so the stored order changes too, then returns a new ArrayList copy;
     * djq_list must not be null.
     */
    public List<DaiJinQuanInfo> getDaiJinQuanInfoListByValue() {
        List<DaiJinQuanInfo> list = new ArrayList<DaiJinQuanInfo>();
        Collections.sort(djq_list, new DaiJinQuanComparator());
        list.addAll(djq_list);
        return list;
    }

    /**
     * Smallest value first, using the arguments in their natural order: values 50.0, 20.0, 100.0
     * come out as 20.0, 50.0, 100.0, and offers with equal values keep their earlier relative
     * order.
     */
    static class DaiJinQuanComparator implements Comparator<Object> {
        public int compare(Object object1, Object object2) {
            DaiJinQuanInfo item1 = (DaiJinQuanInfo) object1;
            DaiJinQuanInfo item2 = (DaiJinQuanInfo) object2;
            double d1 = item1.getValue();
            double d2 = item2.getValue();
            if (d1 > d2) {
                return 1; // 说明d1 > d2
            } else if (d1 == d2) {
                return 0;
            } else {
                return -1; // 说明d1 < d2
            }
        }
    }
}
