/*
 * Carries one row of order statistics (order count and total price for a month, car style, waiter
 * and order status) and moves it between components as a Parcelable. writeToParcel and the Parcel
 * constructor list the eight fields in the same sequence with matching read and write types, and
 * that pairing must be kept whenever a field is added or moved.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CountInfo  implements Parcelable {
    private int order_number;
    private String month;
    /**
     * The price comparator in CountInfoList compares this value with > and ==, ranking larger
     * prices first.
     */
    private double order_price;
    private String car_style;
    private String waiter_name;
    private int waiter_id;
    private int order_status;//状态 0全部状态 1已提交 30订单进行中 40已上交款项 10客户取消 80车位删除 90客户删除 95后台删除 50出纳删除 51后台确认50的删除
    /**
     * Text status kept beside the numeric order_status; nothing in this class keeps the two in
     * agreement.
     */
    private String status;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getCarStyle() {
        return car_style;
    }

    public void setCarStyle(String car_style) {
        this.car_style = car_style;
    }

    public String getWaiterName() {
        return waiter_name;
    }

    public void setWaiterName(String waiter_name) {
        this.waiter_name = waiter_name;
    }

    public int getOrderNumber() {
        return order_number;
    }

    public void setOrderNumber(int order_number) {
        this.order_number = order_number;
    }

    public double getOrderPrice() {
        return order_price;
    }

    public void setOrderPrice(double order_price) {
        this.order_price = order_price;
    }

    public int getWaiterId() {
        return waiter_id;
    }

    public void setWaiterId(int waiter_id) {
        this.waiter_id = waiter_id;
    }

    /**
     * Builds instances through the protected Parcel constructor; newArray allocates an array of
     * the requested size.
     */
    public static final Creator<CountInfo> CREATOR = new Creator<CountInfo>() {
        @Override
        public CountInfo createFromParcel(Parcel source) {
            return new CountInfo(source);
        }

        @Override
        public CountInfo[] newArray(int size) {
            return new CountInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.order_number);
        dest.writeString(this.month);
        dest.writeDouble(this.order_price);
        dest.writeString(this.car_style);
        dest.writeString(this.waiter_name);
        dest.writeInt(this.waiter_id);
        dest.writeInt(this.order_status);
        dest.writeString(this.status);
    }

    public CountInfo() {
    }

    /**
     * Mirrors writeToParcel: int, string, double, string, string, int, int, string. Reading one
     * field out of turn shifts every value after it.
     */
    protected CountInfo(Parcel in) {
        this.order_number = in.readInt();
        this.month = in.readString();
        this.order_price = in.readDouble();
        this.car_style = in.readString();
        this.waiter_name = in.readString();
        this.waiter_id = in.readInt();
        this.order_status = in.readInt();
        this.status = in.readString();
    }

    public int getOrderStatus() {
        return order_status;
    }

    public void setOrderStatus(int order_status) {
        this.order_status = order_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
