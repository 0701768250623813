/*
 * Holds one row of a settlement report: a count, a catalog text and a total price. They are
 * parcelled as int, string, string, and the Parcel constructor that CREATOR calls reads them back
 * in that same order.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 结算订单baogao
 *
 */
public class FinishedOrderInfo implements Parcelable {
    private int count;// 数量
    private String catlog; // 品牌
    /**
     * Kept as a String, so no number formatting or arithmetic happens here, and it passes through
     * parcelling as text.
     */
    private String totalprice;// 金额

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCatlog() {
        return catlog;
    }

    public void setCatlog(String catlog) {
        this.catlog = catlog;
    }

    public String getTotalPrice() {
        return totalprice;
    }

    public void setTotalPrice(String totalprice) {
        this.totalprice = totalprice;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeString(catlog);
        dest.writeString(totalprice);
    }

    public FinishedOrderInfo() {
    }

    /**
     * The read order must match writeToParcel: count, catlog, then totalprice.
     */
    protected FinishedOrderInfo(Parcel in) {
        count = in.readInt();
        catlog = in.readString();
        totalprice = in.readString();
    }

    public static final Parcelable.Creator<FinishedOrderInfo> CREATOR = new Parcelable.Creator<FinishedOrderInfo>() {
        @Override
        public FinishedOrderInfo createFromParcel(Parcel source) {
            return new FinishedOrderInfo(source);
        }

        @Override
        public FinishedOrderInfo[] newArray(int size) {
            return new FinishedOrderInfo[size];
        }
    };
}
