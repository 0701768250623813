/*
 * Carries an error string and two BrandStyle lists, carstyle_list and style_list, through an
 * Android Parcel. Both lists are rebuilt with BrandStyle.CREATOR, so nothing in the data tells
 * them apart. The Parcel constructor must read them in exactly the order writeToParcel writes
 * them, or the two lists would trade contents.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BrandStyleList implements Parcelable {

	private String error;

	private List<BrandStyle> carstyle_list;

	private List<BrandStyle> style_list;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	/**
	 * Returns carstyle_list; style_list has its own accessors further down.
	 */
	public List<BrandStyle> getBrandStyle() {
		return carstyle_list;
	}

	public void setBrandStyle(List<BrandStyle> appoint_list) {
		this.carstyle_list = appoint_list;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.error);
		dest.writeTypedList(carstyle_list);
		// style_list always follows carstyle_list, and a null list is read back as null.
		dest.writeTypedList(style_list);
	}

	public BrandStyleList() {
	}

	protected BrandStyleList(Parcel in) {
		this.error = in.readString();
		this.carstyle_list = in.createTypedArrayList(BrandStyle.CREATOR);
		this.style_list = in.createTypedArrayList(BrandStyle.CREATOR);
	}

	public static final Creator<BrandStyleList> CREATOR = new Creator<BrandStyleList>() {
		@Override
		public BrandStyleList createFromParcel(Parcel source) {
			return new BrandStyleList(source);
		}

		@Override
		public BrandStyleList[] newArray(int size) {
			return new BrandStyleList[size];
		}
	};

	public List<BrandStyle> getStyleList() {
		return style_list;
	}

	public void setStyleList(List<BrandStyle> style_list) {
		this.style_list = style_list;
	}
}
