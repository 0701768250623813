/*
 * Holds one style string with a selection flag and copies both through an Android Parcel: style
 * first, then the flag, the same order the Parcel constructor reads.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandStyle implements Parcelable {

	protected BrandStyle(Parcel in) {
		this.style = in.readString();
		this.isSelected = in.readByte() != 0;
	}

	public BrandStyle() {

	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	private String style;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.style);
		// The boolean is stored as one byte, 1 or 0, and the reader treats any nonzero byte as
		// true.
		dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
	}

	public static final Creator<BrandStyle> CREATOR = new Creator<BrandStyle>() {
		@Override
		public BrandStyle createFromParcel(Parcel source) {
			return new BrandStyle(source);
		}

		@Override
		public BrandStyle[] newArray(int size) {
			return new BrandStyle[size];
		}
	};

	/**
	 * Starts unselected, and this flag also travels in the parcel.
	 */
	private boolean isSelected = false;

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}
}
