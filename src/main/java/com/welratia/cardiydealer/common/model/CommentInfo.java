/*
 * Carries a comment count and three double values, tuijianlv, liyi and nengli, and sends them
 * through an Android Parcel; nothing here computes them, as the setters store exactly what they
 * are given.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentInfo implements Parcelable {
    private int count;
    private double tuijianlv;
    private double liyi;
    private double nengli;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getTuijianlv() {
        return tuijianlv;
    }

    public void setTuijianlv(double tuijianlv) {
        this.tuijianlv = tuijianlv;
    }

    public double getLiyi() {
        return liyi;
    }

    public void setLiyi(double liyi) {
        this.liyi = liyi;
    }

    public double getNengli() {
        return nengli;
    }

    public void setNengli(double nengli) {
        this.nengli = nengli;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int count goes first, then the three doubles in declaration order, and the Parcel
        // constructor reads them back in that same order; a value left unset goes out as 0 or 0.0.
        dest.writeInt(this.count);
        dest.writeDouble(this.tuijianlv);
        dest.writeDouble(this.liyi);
        dest.writeDouble(this.nengli);
    }

    public CommentInfo() {
    }

    protected CommentInfo(Parcel in) {
        this.count = in.readInt();
        this.tuijianlv = in.readDouble();
        this.liyi = in.readDouble();
        this.nengli = in.readDouble();
    }

    public static final Parcelable.Creator<CommentInfo> CREATOR = new Parcelable.Creator<CommentInfo>() {
        @Override
        public CommentInfo createFromParcel(Parcel source) {
            return new CommentInfo(source);
        }

        @Override
        public CommentInfo[] newArray(int size) {
            return new CommentInfo[size];
        }
    };
}
