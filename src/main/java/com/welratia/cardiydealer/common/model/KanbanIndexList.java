/*
 * Pairs an error string with a list of KanbanIndex records and makes the pair Parcelable, writing
 * the string and then the typed list and reading them back in that order.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class KanbanIndexList implements Parcelable {
    private String error;
    private List<KanbanIndex> index_list;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<KanbanIndex> getKanbanIndexList() {
        return index_list;
    }

    /**
     * Stores the caller's list object directly, so later edits the caller makes to it show through
     * getKanbanIndexList.
     */
    public void setKanbanIndexList(List<KanbanIndex> kanbanIndexList) {
        this.index_list = kanbanIndexList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error);
        dest.writeTypedList(this.index_list);
    }

    public KanbanIndexList() {
    }

    protected KanbanIndexList(Parcel in) {
        this.error = in.readString();
        // KanbanIndex.CREATOR rebuilds each element, and a list written as null comes back as
        // null.
        this.index_list = in.createTypedArrayList(KanbanIndex.CREATOR);
    }

    public static final Parcelable.Creator<KanbanIndexList> CREATOR = new Parcelable.Creator<KanbanIndexList>() {
        @Override
        public KanbanIndexList createFromParcel(Parcel source) {
            return new KanbanIndexList(source);
        }

        @Override
        public KanbanIndexList[] newArray(int size) {
            return new KanbanIndexList[size];
        }
    };
}
