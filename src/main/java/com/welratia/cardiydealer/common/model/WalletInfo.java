/*
 * Carries a wallet's balances and an error string between Android components as a Parcelable.
 * writeToParcel writes the six fields in a fixed order, and the protected Parcel constructor reads
 * them back in that same order. CREATOR hands that constructor to the framework.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletInfo implements Parcelable {
    private int meidou;
    private String error;
    private double daijinquan;
    private double hongbao;
    private double cash;
    private double leijizhe;

    public int getMeiDou() {
        return meidou;
    }

    public void setMeiDou(int meidou) {
        this.meidou = meidou;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public double getDaiJinQuan() {
        return daijinquan;
    }

    public void setDaiJinQuan(double daijinquan) {
        this.daijinquan = daijinquan;
    }

    public double getHongBao() {
        return hongbao;
    }

    public void setHongBao(double hongbao) {
        this.hongbao = hongbao;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public double getLeiJiZhe() {
        return leijizhe;
    }

    public void setLeiJiZhe(double leijizhe) {
        this.leijizhe = leijizhe;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in WalletInfo(Parcel). Adding, removing
        // or reordering a field on only one side shifts every later value read back.
        dest.writeInt(this.meidou);
        dest.writeString(this.error);
        dest.writeDouble(this.daijinquan);
        dest.writeDouble(this.hongbao);
        dest.writeDouble(this.cash);
        dest.writeDouble(this.leijizhe);
    }

    /**
     * The no-argument constructor leaves the numbers at 0 and error null, for callers that fill
     * the object through the setters.
     */
    public WalletInfo() {
    }

    protected WalletInfo(Parcel in) {
        this.meidou = in.readInt();
        this.error = in.readString();
        this.daijinquan = in.readDouble();
        this.hongbao = in.readDouble();
        this.cash = in.readDouble();
        this.leijizhe = in.readDouble();
    }

    /**
     * The framework calls createFromParcel to rebuild an instance from a parcel and newArray to
     * make typed arrays.
     */
    public static final Parcelable.Creator<WalletInfo> CREATOR = new Parcelable.Creator<WalletInfo>() {
        @Override
        public WalletInfo createFromParcel(Parcel source) {
            return new WalletInfo(source);
        }

        @Override
        public WalletInfo[] newArray(int size) {
            return new WalletInfo[size];
        }
    };
}
