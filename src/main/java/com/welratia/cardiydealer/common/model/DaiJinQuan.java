/*
 * Describes one daijinquan record with its face value, zhekoulv, merchant and owner ids, a
 * starting amount, a type code and a chongzhitime string, and makes it Parcelable. All eight
 * fields, including begin_value, owner_id and chongzhitime whose accessors sit further down, go
 * through writeToParcel and the Parcel constructor in one shared sequence.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DaiJinQuan implements Parcelable {
    private int id;
    private double value;//代金券面值
    private double zhekoulv;//代金券折扣率
    private int fours_id;//特例商户id
    private double begin_value;//代金券起始金额
    private int owner_id;//用户id 非0为个人 0为全用特例
    private int type;//1 直接享受时使用 2 用户充值时赠送
    private String chongzhitime;//充值时间

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public int getFoursId() {
        return fours_id;
    }

    public void setFoursId(int fours_id) {
        this.fours_id = fours_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getZhekoulv() {
        return zhekoulv;
    }

    public void setZhekoulv(double zhekoulv) {
        this.zhekoulv = zhekoulv;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here fixes the parcel layout: int, double, double, int, double, int, int,
     * string. The Parcel constructor reads in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeDouble(this.value);
        dest.writeDouble(this.zhekoulv);
        dest.writeInt(this.fours_id);
        dest.writeDouble(this.begin_value);
        dest.writeInt(this.owner_id);
        dest.writeInt(this.type);
        dest.writeString(this.chongzhitime);
    }

    public DaiJinQuan() {
    }

    /**
     * Ints and doubles take different space in a Parcel, so reading begin_value with readInt, or
     * swapping two neighbouring reads, would misalign every later field.
     */
    protected DaiJinQuan(Parcel in) {
        this.id = in.readInt();
        this.value = in.readDouble();
        this.zhekoulv = in.readDouble();
        this.fours_id = in.readInt();
        this.begin_value = in.readDouble();
        this.owner_id = in.readInt();
        this.type = in.readInt();
        this.chongzhitime = in.readString();
    }

    /**
     * Written as Parcelable.Creator, which is the same interface the sibling model classes name
     * simply as Creator.
     */
    public static final Parcelable.Creator<DaiJinQuan> CREATOR = new Parcelable.Creator<DaiJinQuan>() {
        @Override
        public DaiJinQuan createFromParcel(Parcel source) {
            return new DaiJinQuan(source);
        }

        @Override
        public DaiJinQuan[] newArray(int size) {
            return new DaiJinQuan[size];
        }
    };

    public double getBeginValue() {
        return begin_value;
    }

    public void setBeginValue(double begin_value) {
        this.begin_value = begin_value;
    }

    public int getOwnerId() {
        return owner_id;
    }

    public void setOwnerId(int owner_id) {
        this.owner_id = owner_id;
    }

    public String getChongzhitime() {
        return chongzhitime;
    }

    public void setChongzhitime(String chongzhitime) {
        this.chongzhitime = chongzhitime;
    }


}
