/*
 * Holds one statistics entry with plain accessors and Parcelable support: a name, unit, id,
 * priority, a month label, four double totals and an ignored flag. writeToParcel and the protected
 * constructor move the ten fields in one shared order that differs from the declaration order.
 * CREATOR lets Android rebuild instances, including when they are elements of TongjiList.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Tongji implements Parcelable {
    private String unit;
    private String name;
    /**
     * priority is only stored and parceled; nothing in this class sorts by it.
     */
    private int priority;
    private int id;
    private String this_month;
    /**
     * The four totals are doubles, and no method here derives one from another; comparing them,
     * for example against this_month_target, is left to callers.
     */
    private double this_month_sum;
    private double lastyear_month_sum;
    private double this_month_target;
    private double last_month_sum;
    /**
     * The explicit false matches Java's default, so both constructors start from false; the Parcel
     * constructor then overwrites it with the value from the stream.
     */
    private boolean ignored = false;

    public Tongji() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getThisMonth() {
        return this_month;
    }

    public void setThisMonth(String this_month) {
        this.this_month = this_month;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getThisMonthSum() {
        return this_month_sum;
    }

    public void setThisMonthSum(double this_month_sum) {
        this.this_month_sum = this_month_sum;
    }

    public double getLastyearMonthSum() {
        return lastyear_month_sum;
    }

    public void setLastyearMonthSum(double lastyear_month_sum) {
        this.lastyear_month_sum = lastyear_month_sum;
    }

    public double getThisMonthTarget() {
        return this_month_target;
    }

    public void setThisMonthTarget(double this_month_target) {
        this.this_month_target = this_month_target;
    }

    public double getLastMonthSum() {
        return last_month_sum;
    }

    public void setLastMonthSum(double last_month_sum) {
        this.last_month_sum = last_month_sum;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is written first even though unit is declared first; the read order in Tongji(Parcel)
        // follows this exact sequence.
        dest.writeInt(this.id);
        dest.writeString(this.unit);
        dest.writeString(this.this_month);
        dest.writeString(this.name);
        dest.writeDouble(this.this_month_sum);
        dest.writeDouble(this.lastyear_month_sum);
        dest.writeDouble(this.this_month_target);
        dest.writeDouble(this.last_month_sum);
        dest.writeInt(this.priority);
        // The flag is encoded as a single byte: 1 for true, 0 for false.
        dest.writeByte(this.ignored ? (byte) 1 : (byte) 0);
    }

    protected Tongji(Parcel in) {
        this.id = in.readInt();
        this.unit = in.readString();
        this.this_month = in.readString();
        this.name = in.readString();
        this.this_month_sum = in.readDouble();
        this.lastyear_month_sum = in.readDouble();
        this.this_month_target = in.readDouble();
        this.last_month_sum = in.readDouble();
        this.priority = in.readInt();
        // Any nonzero byte reads as true, so a byte of 2 also becomes true; only 0 gives false.
        this.ignored = in.readByte() != 0;
    }

    public static final Creator<Tongji> CREATOR = new Creator<Tongji>() {
        @Override
        public Tongji createFromParcel(Parcel source) {
            return new Tongji(source);
        }

        @Override
        public Tongji[] newArray(int size) {
            return new Tongji[size];
        }
    };
}
