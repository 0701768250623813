/*
 * Pairs an error string with a list of KanbanCount records held in board_count and makes the pair
 * Parcelable, writing the string first and the typed list second.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class KanbanCountList implements Parcelable {
    private String error;
    private List<KanbanCount> board_count;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Returns the held list itself, so changes made by the caller are seen by this object.
     */
    public List<KanbanCount> getKanbanDataList() {
        return board_count;
    }

    public void setKanbanDataList(List<KanbanCount> board_count) {
        this.board_count = board_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error);
        // A null list is written as length -1 and comes back as null from createTypedArrayList;
        // each element is flattened by KanbanCount.writeToParcel.
        dest.writeTypedList(this.board_count);
    }

    public KanbanCountList() {
    }

    protected KanbanCountList(Parcel in) {
        this.error = in.readString();
        this.board_count = in.createTypedArrayList(KanbanCount.CREATOR);
    }

    public static final Parcelable.Creator<KanbanCountList> CREATOR = new Parcelable.Creator<KanbanCountList>() {
        @Override
        public KanbanCountList createFromParcel(Parcel source) {
            return new KanbanCountList(source);
        }

        @Override
        public KanbanCountList[] newArray(int size) {
            return new KanbanCountList[size];
        }
    };
}
