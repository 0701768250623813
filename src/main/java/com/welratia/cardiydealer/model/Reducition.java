/*
 * Holds a reduced price, a full price, an srId and a selection flag, and flattens them into an
 * Android Parcel so an instance can cross component boundaries. writeToParcel and the Parcel
 * constructor walk the four fields in one shared order, and CREATOR is how the platform rebuilds
 * an instance or sizes an array of them.
 */
package com.welratia.cardiydealer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Reducition implements Parcelable {

    private double reducitionPrice;
    private double fullPrice;
    private int srId;
    private boolean isSelect;

    public double getReducitionPrice() {
        return reducitionPrice;
    }

    public void setReducitionPrice(double reducitionPrice) {
        this.reducitionPrice = reducitionPrice;
    }

    public double getFullPrice() {
        return fullPrice;
    }

    public void setFullPrice(double fullPrice) {
        this.fullPrice = fullPrice;
    }

    public int getSrId() {
        return srId;
    }

    public void setSrId(int srId) {
        this.srId = srId;
    }

    public boolean isIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.reducitionPrice);
        dest.writeDouble(this.fullPrice);
        dest.writeInt(this.srId);
        // The flag goes out as a single byte, 1 for true and 0 for false; on reading, any nonzero
        // byte becomes true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public Reducition() {
    }

    protected Reducition(Parcel in) {
        // Reads must match the write order exactly (double, double, int, byte); swapping two reads
        // would silently misassign values.
        this.reducitionPrice = in.readDouble();
        this.fullPrice = in.readDouble();
        this.srId = in.readInt();
        this.isSelect = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Reducition> CREATOR = new Parcelable.Creator<Reducition>() {
        @Override
        public Reducition createFromParcel(Parcel source) {
            return new Reducition(source);
        }

        @Override
        public Reducition[] newArray(int size) {
            return new Reducition[size];
        }
    };
}
