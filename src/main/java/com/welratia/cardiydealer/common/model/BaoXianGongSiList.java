/*
 * Holds an error string and a list of BaoXianGongSi entries, and flattens both into an Android
 * Parcel and back. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, error first.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BaoXianGongSiList implements Parcelable {

	private String error;

	private List<BaoXianGongSi> company_list;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public List<BaoXianGongSi> getCompanyList() {
		return company_list;
	}

	public void setCompanyList(List<BaoXianGongSi> appoint_list) {
		this.company_list = appoint_list;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.error);
		// Each entry is written by its own writeToParcel, and a null list comes back as null when
		// read.
		dest.writeTypedList(company_list);
	}

	public BaoXianGongSiList() {
	}

	protected BaoXianGongSiList(Parcel in) {
		this.error = in.readString();
		this.company_list = in
				.createTypedArrayList(BaoXianGongSi.CREATOR);
	}

	public static final Creator<BaoXianGongSiList> CREATOR = new Creator<BaoXianGongSiList>() {
		@Override
		public BaoXianGongSiList createFromParcel(Parcel source) {
			return new BaoXianGongSiList(source);
		}

		@Override
		public BaoXianGongSiList[] newArray(int size) {
			return new BaoXianGongSiList[size];
		}
	};
}
