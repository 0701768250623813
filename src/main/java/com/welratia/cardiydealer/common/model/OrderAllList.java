/*
 * Wraps a server reply for orders, made of an error string and a list of Order, and passes it as a
 * Parcelable. Two getters return copies of the list sorted newest first: one sorts by latesttime
 * through DateComparator, the other by time through DateCreateComparator. Both sort the stored
 * order_list in place before copying. The sort called last therefore decides the order that
 * getOrder returns afterwards.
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

public class OrderAllList implements Parcelable {
    public OrderAllList() { }

    protected OrderAllList(Parcel in) {
        error = in.readString();
        // Each order is rebuilt through Order.CREATOR; a list written as null reads back as null.
        order_list = in.createTypedArrayList(Order.CREATOR);
    }

    public static final Creator<OrderAllList> CREATOR = new Creator<OrderAllList>() {
        @Override
        public OrderAllList createFromParcel(Parcel in) {
            return new OrderAllList(in);
        }

        @Override
        public OrderAllList[] newArray(int size) {
            return new OrderAllList[size];
        }
    };

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<Order> getOrder() {
        return order_list;
    }

    public void setOrder(List<Order> order_list) {
        this.order_list = order_list;
    }

    private String error;
    private List<Order> order_list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error);
        dest.writeTypedList(order_list);
    }

    /**
     * Sorts order_list itself by latest time, newest first, and then copies it into a new list.
     * order_list must not be null here, or Collections.sort throws.
     */
    public List<Order> getAllOrderByLatestDate() {
        List<Order> mList = new ArrayList<Order>();
        Collections.sort(order_list,new OrderAllList.DateComparator());
        mList.addAll(order_list);
        return mList;
    }

    /**
     * Works like getAllOrderByLatestDate but uses time as the key, and it also reorders the stored
     * list.
     */
    public List<Order> getAllOrderByCreateDate() {
        List<Order> mList = new ArrayList<Order>();
        Collections.sort(order_list,new DateCreateComparator());
        mList.addAll(order_list);
        return mList;
    }

    /**
     * Compares orders by time, newest first. A null time string counts as no date without calling
     * the parser, and dateless orders sort after all dated ones. Two dateless orders compare
     * equal, so the stable Collections.sort keeps their existing relative order.
     */
    static class DateCreateComparator  implements Comparator<Object> {
        @Override
        public int compare(Object lhs, Object rhs) {
            Date d1 = null;
            Date d2 = null;
            Order item1 = (Order) lhs;
            Order item2 = (Order) rhs;
            if(item1.getTime() == null) {
                d1 = null;
            } else {
                d1 = StringUtils.toDateTime(item1.getTime());
            }

            if(item2.getTime() == null) {
                d2 = null;
            } else {
                d2 = StringUtils.toDateTime(item2.getTime());
            }

            if(d1 == null && d2 == null) return 0;
            if(d1 == null) return 1;
            if(d2 == null) return -1;

            // Descending order: with lhs at 09:00 and rhs at 10:00 on the same day,
            // d2.compareTo(d1) is positive, so lhs goes after rhs.
            return d2.compareTo(d1);
        }
    }

    /**
     * Follows the same null and descending rules as DateCreateComparator, but uses latesttime as
     * the key.
     */
    static class DateComparator  implements Comparator<Object>{
        @Override
        public int compare(Object lhs, Object rhs) {
            Date d1 = null;
            Date d2 = null;
            Order item1 = (Order) lhs;
            Order item2 = (Order) rhs;
            if(item1.getLatesttime() == null) {
                d1 = null;
            } else {
                d1 = StringUtils.toDateTime(item1.getLatesttime());
            }

            if(item2.getLatesttime() == null) {
                d2 = null;
            } else {
                d2 = StringUtils.toDateTime(item2.getLatesttime());
            }

            // If only lhs lacks a date it returns 1 and moves later; if only rhs lacks one it
            // returns -1 and lhs stays ahead.
            if(d1 == null && d2 == null) return 0;
            if(d1 == null) return 1;
            if(d2 == null) return -1;

            return d2.compareTo(d1);
        }
    }
}
