/*
 * Tracks one voucher: its id, its value, the amount already used, the amount to deduct and whether
 * it is selected. writeToParcel and the Parcel constructor that CREATOR calls handle these five
 * fields in the same order, with the boolean stored as a single byte.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DaiJinQuanUse implements Parcelable {
    private int djq_id;// 代金券编号
    private double djq_use_value;// 使用抵扣金额
    private double djq_value;// 代金券金额
    private double djq_hasuse_value;// 已使用金额
    /**
     * Starts false, so a new instance stays unselected until setUsed(true) is called. The
     * no-argument constructor does not change it.
     */
    private boolean isUsed = false;// 是否选用

    public DaiJinQuanUse() {
    }

    public int getdjqId() {
        return djq_id;
    }

    public void setdjqId(int djq_id) {
        this.djq_id = djq_id;
    }

    public double getdjqUseValue() {
        return djq_use_value;
    }

    public void setdjqUseValue(double djq_use_value) {
        this.djq_use_value = djq_use_value;
    }

    public double getdjqValue() {
        return djq_value;
    }

    public void setdjqValue(double djq_value) {
        this.djq_value = djq_value;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    public double getdjqHasuseValue() {
        return djq_hasuse_value;
    }

    public void setdjqHasuseValue(double djq_hasuse_value) {
        this.djq_hasuse_value = djq_hasuse_value;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(djq_id);
        dest.writeDouble(djq_use_value);
        dest.writeDouble(djq_value);
        dest.writeDouble(djq_hasuse_value);
        // Stored as one byte, 1 for true and 0 for false. The Parcel constructor treats any
        // non-zero byte as true.
        dest.writeByte(isUsed ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the order writeToParcel wrote: the int id, then three doubles, then the flag byte.
     */
    protected DaiJinQuanUse(Parcel in) {
        djq_id = in.readInt();
        djq_use_value = in.readDouble();
        djq_value = in.readDouble();
        djq_hasuse_value = in.readDouble();
        isUsed = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DaiJinQuanUse> CREATOR = new Parcelable.Creator<DaiJinQuanUse>() {
        @Override
        public DaiJinQuanUse createFromParcel(Parcel source) {
            return new DaiJinQuanUse(source);
        }

        @Override
        public DaiJinQuanUse[] newArray(int size) {
            return new DaiJinQuanUse[size];
        }
    };
}
