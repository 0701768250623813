/*
 * Wraps an error string and a list of Progress items so the pair can travel through a Parcel.
 * writeToParcel writes the string and then the typed list, and the protected constructor reads
 * them back in that same order using Progress.CREATOR.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProgressList implements Parcelable {
    private String error;
    private List<Progress> progresses;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<Progress> getProgresses() {
        return progresses;
    }

    public void setProgresses(List<Progress> progresses) {
        this.progresses = progresses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error);
        // A null list is written as a length of -1 and comes back null from createTypedArrayList,
        // not as an empty list.
        dest.writeTypedList(this.progresses);
    }

    public ProgressList() {
    }

    protected ProgressList(Parcel in) {
        this.error = in.readString();
        this.progresses = in.createTypedArrayList(Progress.CREATOR);
    }

    public static final Creator<ProgressList> CREATOR = new Creator<ProgressList>() {
        @Override
        public ProgressList createFromParcel(Parcel source) {
            return new ProgressList(source);
        }

        @Override
        public ProgressList[] newArray(int size) {
            return new ProgressList[size];
        }
    };
}
