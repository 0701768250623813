/*
 * Carries an error string and a list of CashInfo entries held in daijinquan_flow as a single
 * Parcelable. writeToParcel sends the error and then the typed list, and the Parcel constructor
 * reads them back in that order with CashInfo.CREATOR.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DaiJinQuanFlowList implements Parcelable {
    private String error;
    private List<CashInfo> daijinquan_flow;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<CashInfo> getDaiJinQuanFlowList() {
        return daijinquan_flow;
    }

    /**
     * Stores the given list reference directly, so later changes the caller makes to that list
     * show up here and in any later parcel.
     */
    public void setDaiJinQuanFlowList(List<CashInfo> daijinquan_list) {
        this.daijinquan_flow = daijinquan_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error);
        dest.writeTypedList(this.daijinquan_flow);
    }

    public DaiJinQuanFlowList() {
    }

    protected DaiJinQuanFlowList(Parcel in) {
        this.error = in.readString();
        this.daijinquan_flow = in.createTypedArrayList(CashInfo.CREATOR);
    }

    public static final Creator<DaiJinQuanFlowList> CREATOR = new Creator<DaiJinQuanFlowList>() {
        @Override
        public DaiJinQuanFlowList createFromParcel(Parcel source) {
            return new DaiJinQuanFlowList(source);
        }

        @Override
        public DaiJinQuanFlowList[] newArray(int size) {
            return new DaiJinQuanFlowList[size];
        }
    };
}
