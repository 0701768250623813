/*
 * Wraps a settlement report reply: an error string and a list of FinishedOrderInfo rows. They are
 * parcelled error first and list second, and CREATOR rebuilds the object through the Parcel
 * constructor.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 结算baogao
 *
 */
public class FinishedOrderInfoList implements Parcelable {

    private String error;
    /**
     * Read and written through getFinishedOrderInfo and setFinishedOrderInfo, whose names do not
     * follow the field name.
     */
    private List<FinishedOrderInfo> result;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<FinishedOrderInfo> getFinishedOrderInfo() {
        return result;
    }

    public void setFinishedOrderInfo(List<FinishedOrderInfo> finishedOrderInfo) {
        this.result = finishedOrderInfo;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error);
        dest.writeTypedList(result);
    }

    public FinishedOrderInfoList() {
    }

    protected FinishedOrderInfoList(Parcel in) {
        error = in.readString();
        // Each row is rebuilt through FinishedOrderInfo.CREATOR. A list that was null when written
        // with writeTypedList reads back as null.
        result = in.createTypedArrayList(FinishedOrderInfo.CREATOR);
    }

    public static final Parcelable.Creator<FinishedOrderInfoList> CREATOR = new Parcelable.Creator<FinishedOrderInfoList>() {
        @Override
        public FinishedOrderInfoList createFromParcel(Parcel source) {
            return new FinishedOrderInfoList(source);
        }

        @Override
        public FinishedOrderInfoList[] newArray(int size) {
            return new FinishedOrderInfoList[size];
        }
    };
}
