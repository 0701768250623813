/*
 * Holds a voucher order reply: an error string plus a list of DaiJinQuanOrder items. They are
 * parcelled error first and list second, and CREATOR calls the Parcel constructor, which reads
 * them back in that order. getDaiJinQuanOrderListByDate sorts the stored orders newest first by
 * their time string through the nested DateComparator, then returns a copy.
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
 * 代金券订单信息
 *
 */
public class DaiJinQuanOrderList implements Parcelable {

    private String error;
    private List<DaiJinQuanOrder> order_list;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<DaiJinQuanOrder> getDaiJinQuanOrderList() { return order_list; }

    /**
     * Sets the list that both parcelling and getDaiJinQuanOrderListByDate act on.
     */
    public void setDaiJinQuanOrderList(List<DaiJinQuanOrder> daijinquan_list) {
        this.order_list = daijinquan_list;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error);
        dest.writeTypedList(order_list);
    }

    public DaiJinQuanOrderList() {
    }

    /**
     * Each element is rebuilt through DaiJinQuanOrder.CREATOR, in the order writeTypedList wrote
     * it.
     */
    protected DaiJinQuanOrderList(Parcel in) {
        error = in.readString();
        order_list = in.createTypedArrayList(DaiJinQuanOrder.CREATOR);
    }

    public static final Parcelable.Creator<DaiJinQuanOrderList> CREATOR = new Parcelable.Creator<DaiJinQuanOrderList>() {
        @Override
        public DaiJinQuanOrderList createFromParcel(Parcel source) {
            return new DaiJinQuanOrderList(source);
        }

        @Override
        public DaiJinQuanOrderList[] newArray(int size) {
            return new DaiJinQuanOrderList[size];
        }
    };

    /**
     * The sort changes order_list itself before the copy is made, so later reads of the field also
     * see the sorted order. order_list must be set before this is called.
     */
    public List<DaiJinQuanOrder> getDaiJinQuanOrderListByDate() {
        List<DaiJinQuanOrder> list = new ArrayList<DaiJinQuanOrder>();
        // 排序
        Collections.sort(order_list, new DateComparator());
        list.addAll(order_list);
        return list;
    }

    /**
     * Sorts by date in descending order. For two orders on consecutive days, passing the later one
     * as object1 gives a negative result, so it comes first. Orders whose time converts to null go
     * last and tie with each other.
     */
    static class DateComparator implements Comparator {
        @Override
        public int compare(Object object1, Object object2) {// 实现接口中的方法
            Date c1 = StringUtils.toDateTime(((DaiJinQuanOrder) object1).getTime());
            Date c2 = StringUtils.toDateTime(((DaiJinQuanOrder) object2).getTime());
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
