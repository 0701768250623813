/*
 * Holds four float totals and one double cash figure with accessors. It parcels them as four
 * floats followed by a double, written and read in the same order, and those five values are the
 * whole wire format.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HuiYuan implements Parcelable{

    public static final Creator<HuiYuan> CREATOR = new Creator<HuiYuan>() {
        @Override
        public HuiYuan createFromParcel(Parcel source) {
            return new HuiYuan(source);
        }

        @Override
        public HuiYuan[] newArray(int size) {
            return new HuiYuan[size];
        }
    };

    private float leijizhe;
    private float hongbao;
    private float meidou;
    private float daijinquan;
    private double cash;

    /**
     * Returns the float field widened to double while the setter takes a float, so no more than
     * float precision is ever kept.
     */
    public double getLeiJiZhe() {
        return leijizhe;
    }

    public void setLeiJiZhe(float leijizhe) {
        this.leijizhe = leijizhe;
    }

    public float getHongBao() {
        return hongbao;
    }

    public void setHongBao(float hongbao) {
        this.hongbao = hongbao;
    }

    public float getMeiDou() {
        return meidou;
    }

    public void setMeiDou(float meidou) {
        this.meidou = meidou;
    }

    public float getDaiJinQuan() {
        return daijinquan;
    }

    public void setDaiJinQuan(float daijinquan) {
        this.daijinquan = daijinquan;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.leijizhe);
        dest.writeFloat(this.hongbao);
        dest.writeFloat(this.meidou);
        dest.writeFloat(this.daijinquan);
        dest.writeDouble(this.cash);
    }

    public HuiYuan() {
    }

    protected HuiYuan(Parcel in) {
        this.leijizhe = in.readFloat();
        this.hongbao = in.readFloat();
        this.meidou = in.readFloat();
        this.daijinquan = in.readFloat();
        this.cash = in.readDouble();
    }
}
