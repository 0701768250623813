/*
 * Holds one CarBuyTaoCanItem and copies it through an Android Parcel: id, name, catlog, two prices
 * (item_price and item_price_ori) and two flags (isSelected and isYouhuiInclude). The Parcel
 * constructor reads the seven values in exactly the order writeToParcel writes them, so both
 * methods must change together. CarBuyTaoCanInfo rebuilds its item list through this class's
 * CREATOR.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CarBuyTaoCanItem implements Parcelable {

	private int item_id;
	private String item_name;
	private String item_catlog;
    private double item_price;
    private double item_price_ori;

    public CarBuyTaoCanItem() {
    }

    protected CarBuyTaoCanItem(Parcel in) {
        this.item_id = in.readInt();
        this.item_name = in.readString();
        this.item_catlog = in.readString();
        this.item_price = in.readDouble();
        this.item_price_ori = in.readDouble();
        // Both flags travel as single bytes, and any nonzero byte reads as true.
        this.isSelected = in.readByte() != 0;
        this.isYouhuiInclude = in.readByte() != 0;
    }

    /**
     * createFromParcel builds one item from the parcel's current position; newArray supplies typed
     * arrays when several items are unpacked.
     */
    public static final Creator<CarBuyTaoCanItem> CREATOR = new Creator<CarBuyTaoCanItem>() {
        @Override
        public CarBuyTaoCanItem createFromParcel(Parcel source) {
            return new CarBuyTaoCanItem(source);
        }

        @Override
        public CarBuyTaoCanItem[] newArray(int size) {
            return new CarBuyTaoCanItem[size];
        }
    };

    public int getId() {
		return item_id;
	}

	public void setId(int id) {
		this.item_id = id;
	}

	public String getName() {
		return item_name;
	}

	public void setName(String item_name) {
		this.item_name = item_name;
	}

	public String getCatlog() {
		return item_catlog;
	}

	public void setCatlog(String item_catlog) {
		this.item_catlog = item_catlog;
	}

    public double getItemPrice() {
        return item_price;
    }

    public void setItemPrice(double item_price) {
        this.item_price = item_price;
    }

    public double getItemPriceOri() {
        return item_price_ori;
    }

    public void setItemPriceOri(double item_price_ori) {
        this.item_price_ori = item_price_ori;
    }

    /**
     * Starts false, and only the setter or the Parcel constructor changes it.
     */
    private boolean isSelected = false;
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Also starts false, and it travels in the parcel right after isSelected.
     */
    private boolean isYouhuiInclude = false;

    public boolean isYouhuiInclude() {
        return isYouhuiInclude;
    }

    public void setYouhuiInclude(boolean youhuiInclude) {
        isYouhuiInclude = youhuiInclude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing tags the values, so swapping the two doubles here but not in the constructor
        // would exchange item_price and item_price_ori without any error.
        dest.writeInt(this.item_id);
        dest.writeString(this.item_name);
        dest.writeString(this.item_catlog);
        dest.writeDouble(this.item_price);
        dest.writeDouble(this.item_price_ori);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isYouhuiInclude ? (byte) 1 : (byte) 0);
    }
}
