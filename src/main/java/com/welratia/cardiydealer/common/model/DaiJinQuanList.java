/*
 * Holds a voucher reply: an error string plus a list of DaiJinQuan items, made Parcelable so it
 * can be passed between Android components. writeToParcel writes the error first and the list
 * second, and the Parcel constructor that CREATOR calls reads them back in that same order.
 * getAllDaiJinQuanByDate sorts the stored list newest first by each item's getChongzhitime value,
 * using the nested DateComparator, and then returns a copy.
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

/**
 * 代金券信息
 *
 */
public class DaiJinQuanList implements Parcelable {

    private String error;
    private List<DaiJinQuan> daijinquan_list;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<DaiJinQuan> getDaiJinQuanlist() { return daijinquan_list; }

    public void setDaiJinQuanlist(List<DaiJinQuan> daijinquan_list) {
        this.daijinquan_list = daijinquan_list;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error);
        dest.writeTypedList(daijinquan_list);
    }

    public DaiJinQuanList() {
    }

    /**
     * Each element is rebuilt through DaiJinQuan.CREATOR.
     */
    protected DaiJinQuanList(Parcel in) {
        error = in.readString();
        daijinquan_list = in.createTypedArrayList(DaiJinQuan.CREATOR);
    }

    public static final Parcelable.Creator<DaiJinQuanList> CREATOR = new Parcelable.Creator<DaiJinQuanList>() {
        @Override
        public DaiJinQuanList createFromParcel(Parcel source) {
            return new DaiJinQuanList(source);
        }

        @Override
        public DaiJinQuanList[] newArray(int size) {
            return new DaiJinQuanList[size];
        }
    };

    /**
     * Sorts daijinquan_list in place, so the field's own order changes too, and then copies the
     * items into a new ArrayList. The field must be set before this is called.
     */
    public List<DaiJinQuan> getAllDaiJinQuanByDate() {
        List<DaiJinQuan> list = new ArrayList<DaiJinQuan>();
        // 排序
        Collections.sort(daijinquan_list, new DateComparator());
        list.addAll(daijinquan_list);
        return list;
    }

    /**
     * Orders items newest first. Items whose date converts to null through StringUtils.toDateTime
     * go to the end, and two null dates count as equal. For example, with one item a day older
     * than another, c2.compareTo(c1) returns a positive number for (older, newer), so the newer
     * item sorts first.
     */
    static class DateComparator implements Comparator {
        @Override
        public int compare(Object object1, Object object2) {// 实现接口中的方法
            Date c1 = StringUtils.toDateTime(((DaiJinQuan) object1).getChongzhitime());
            Date c2 = StringUtils.toDateTime(((DaiJinQuan) object2).getChongzhitime());
            if (c1 == null && c2 == null) {// 同时为null时返回0
                return 0;
            }
            if (c1 == null) {// 前面为null则在后面
                return 1;
            }
            if (c2 == null) {// 后面为null则在之前
                return -1;
            }
            return c2.compareTo(c1); // 使用compareTo方法比较两个日期大小
        }
    }
}
