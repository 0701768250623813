/*
 * Stores one cash record with ids, amounts, an action, a time and an order number, and flattens it
 * into an Android Parcel. writeToParcel and the Parcel constructor walk the ten fields in
 * declaration order and must stay in step, since a Parcel carries no field names. Accessors store
 * and return values unchanged, and getType and setType work on order_type.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

//percel类实现序列化
public class CashInfo implements Parcelable {
    private int id;
    private String time;
    /**
     * value and value_after are doubles, written and read with writeDouble and readDouble so no
     * precision is lost in the Parcel.
     */
    private double value;
    private String action;
    /**
     * The int ids default to 0 when never set, so a 0 here cannot be told apart from an unset id.
     */
    private int fours_id;
    private int owner_id;
    private int order_id;
    private double value_after;
    private String order_bianhao;
    private int order_type;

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
        return this.fours_id;
    }

    public void setFoursId(int fours_id) {
        this.fours_id = fours_id;
    }

    public int getType() {
        return this.order_type;
    }

    public void setType(int type) {
        this.order_type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.time);
        dest.writeDouble(this.value);
        dest.writeString(this.action);
        dest.writeInt(this.fours_id);
        dest.writeInt(this.owner_id);
        dest.writeInt(this.order_id);
        dest.writeDouble(this.value_after);
        dest.writeString(this.order_bianhao);
        dest.writeInt(this.order_type);
    }

    public CashInfo() {
    }

    /**
     * Reads ints, Strings and doubles in exactly the order writeToParcel writes them; swapping
     * time and value on only one side would misread the double as a String and shift every later
     * field.
     */
    protected CashInfo(Parcel in) {
        this.id = in.readInt();
        this.time = in.readString();
        this.value = in.readDouble();
        this.action = in.readString();
        this.fours_id = in.readInt();
        this.owner_id = in.readInt();
        this.order_id = in.readInt();
        this.value_after = in.readDouble();
        this.order_bianhao = in.readString();
        this.order_type = in.readInt();
    }

    /**
     * The framework calls createFromParcel to rebuild a CashInfo and newArray to allocate arrays
     * of them.
     */
    public static final Parcelable.Creator<CashInfo> CREATOR = new Parcelable.Creator<CashInfo>() {
        @Override
        public CashInfo createFromParcel(Parcel source) {
            return new CashInfo(source);
        }

        @Override
        public CashInfo[] newArray(int size) {
            return new CashInfo[size];
        }
    };

    public int getOwnerId() {
        return owner_id;
    }

    public void setOwnerId(int owner_id) {
        this.owner_id = owner_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getOrderId() {
        return order_id;
    }

    public void setOrderId(int order_id) {
        this.order_id = order_id;
    }

    public double getValueAfter() {
        return value_after;
    }

    public void setValueAfter(double value_after) {
        this.value_after = value_after;
    }

    public String getOrderBianhao() {
        return order_bianhao;
    }

    public void setOrderBianhao(String order_bianhao) {
        this.order_bianhao = order_bianhao;
    }
}
