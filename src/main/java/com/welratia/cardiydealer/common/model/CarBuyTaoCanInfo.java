/*
 * Holds one taocan record: its id, name, taocan_youhui and price amounts, a flag, a comment and a
 * list of CarBuyTaoCanItem. It passes the record through an Android Parcel. writeToParcel and the
 * Parcel constructor both use the order id, name, youhui, price, comment, flag, list, which is not
 * the field declaration order, so a new field must take the same position in both. Each item in
 * the list is parceled through CarBuyTaoCanItem's own writeToParcel and CREATOR.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CarBuyTaoCanInfo implements Parcelable {

	private int taocan_id;
	private String taocan_name;
	private double taocan_youhui;
    private double taocan_price;
    private boolean youhui_Flag;
    private String comment;

    private List<CarBuyTaoCanItem> list;

	/**
	 * These accessors read and write taocan_id; the accessor names drop the taocan_ prefix.
	 */
	public int getId() {
		return taocan_id;
	}

	public void setId(int id) {
		this.taocan_id = id;
	}

	public String getName() {
		return taocan_name;
	}

	public void setName(String item_name) {
		this.taocan_name = item_name;
	}

	public double getYouHui() {
		return taocan_youhui;
	}

	public void setYouHui(double taocan_youhui) {
		this.taocan_youhui = taocan_youhui;
	}

    public double getTaocanPrice() {
        return taocan_price;
    }

    public void setTaocanPrice(double taocan_price) {
        this.taocan_price = taocan_price;
    }

    public boolean isYouhuiFlag() {
        return youhui_Flag;
    }

    public void setYouhuiFlag(boolean youhui_flag) {
        this.youhui_Flag = youhui_flag;
    }

    public List<CarBuyTaoCanItem> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object itself, without copying it.
     */
    public void setList(List<CarBuyTaoCanItem> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.taocan_id);
        dest.writeString(this.taocan_name);
        dest.writeDouble(this.taocan_youhui);
        dest.writeDouble(this.taocan_price);
        // comment goes before youhui_Flag here, and the constructor reads it from that same slot.
        dest.writeString(this.comment);
        dest.writeByte(this.youhui_Flag ? (byte) 1 : (byte) 0);
        // Written last; a null list is written so that createTypedArrayList later returns null for
        // it.
        dest.writeTypedList(this.list);
    }

    public CarBuyTaoCanInfo() {
    }

    protected CarBuyTaoCanInfo(Parcel in) {
        this.taocan_id = in.readInt();
        this.taocan_name = in.readString();
        this.taocan_youhui = in.readDouble();
        this.taocan_price = in.readDouble();
        this.comment = in.readString();
        this.youhui_Flag = in.readByte() != 0;
        this.list = in.createTypedArrayList(CarBuyTaoCanItem.CREATOR);
    }

    public static final Creator<CarBuyTaoCanInfo> CREATOR = new Creator<CarBuyTaoCanInfo>() {
        @Override
        public CarBuyTaoCanInfo createFromParcel(Parcel source) {
            return new CarBuyTaoCanInfo(source);
        }

        @Override
        public CarBuyTaoCanInfo[] newArray(int size) {
            return new CarBuyTaoCanInfo[size];
        }
    };

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
