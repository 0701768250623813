/*
 * Holds four voucher amounts as doubles, one for each kind named in the field comments, with
 * getters and setters, and makes them Parcelable. writeToParcel writes them in the order maiche,
 * weibao, xubao, meizhuang. The Parcel constructor that CREATOR calls reads them back in that same
 * order, so the rebuilt object has identical values.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DaijinQuanValue implements Parcelable {
    private double maicheValue;// 购车代金券
    private double weibaoValue;// 维保代金券
    private double xubaoValue;// 续保代金券
    private double meizhuangValue;// 美装代金券

    public double getMaicheValue() {
        return maicheValue;
    }

    public void setMaicheValue(double djq_use_value) {
        this.maicheValue = djq_use_value;
    }

    public double getWeibaoValue() {
        return weibaoValue;
    }

    public void setWeibaoValue(double djq_value) {
        this.weibaoValue = djq_value;
    }

    public double getXubaoValue() {
        return xubaoValue;
    }

    public void setXubaoValue(double djq_hasuse_value) {
        this.xubaoValue = djq_hasuse_value;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * All four values are plain doubles. A new kind must be added at the same position here and in
     * the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(maicheValue);
        dest.writeDouble(weibaoValue);
        dest.writeDouble(xubaoValue);
        dest.writeDouble(meizhuangValue);
    }

    /**
     * Every amount starts at 0.0 until it is set.
     */
    public DaijinQuanValue() {
    }

    protected DaijinQuanValue(Parcel in) {
        maicheValue = in.readDouble();
        weibaoValue = in.readDouble();
        xubaoValue = in.readDouble();
        meizhuangValue = in.readDouble();
    }

    public static final Parcelable.Creator<DaijinQuanValue> CREATOR = new Parcelable.Creator<DaijinQuanValue>() {
        @Override
        public DaijinQuanValue createFromParcel(Parcel source) {
            return new DaijinQuanValue(source);
        }

        @Override
        public DaijinQuanValue[] newArray(int size) {
            return new DaijinQuanValue[size];
        }
    };

    public double getMeizhuangValue() {
        return meizhuangValue;
    }

    public void setMeizhuangValue(double meizhuangValue) {
        this.meizhuangValue = meizhuangValue;
    }
}
