/*
 * Bundles an id, an open flag, a unit, a name, error text, three id strings and three nested
 * lists, two of CarShopWaiter and one of KanbanIndex, into one Parcelable. writeToParcel writes
 * the scalars first, with the flag as one byte, and the lists last. The Parcel constructor reads
 * them back in exactly that order, using each element type's CREATOR.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class KanbanDetail implements Parcelable{

    public static final Creator<KanbanDetail> CREATOR = new Creator<KanbanDetail>() {
        @Override
        public KanbanDetail createFromParcel(Parcel in) {
            return new KanbanDetail(in);
        }

        @Override
        public KanbanDetail[] newArray(int size) {
            return new KanbanDetail[size];
        }
    };

    private String subindex;
    /**
     * The id strings and the matching object lists are set independently, and nothing here keeps
     * readids in step with readList or editids with editList.
     */
    private String readids;
    private String editids;
    private int id;
    /**
     * False by default. In a Parcel it is one byte, 1 for true and 0 for false, and any nonzero
     * byte reads back as true.
     */
    private boolean isopen = false;
    private String unit;
    private String error;
    private String name;
    private List<CarShopWaiter> editList;
    private List<CarShopWaiter> readList;
    private List<KanbanIndex> subList;

    public KanbanDetail() {
    }

    public String getSubIndex() {
        return subindex;
    }

    public void setSubIndex(String subindex) {
        this.subindex = subindex;
    }

    public String getReadids() {
        return readids;
    }

    public void setReadids(String readids) {
        this.readids = readids;
    }

    public String getEditids() {
        return editids;
    }

    public void setEditids(String editids) {
        this.editids = editids;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isIsopen() {
        return isopen;
    }

    public void setIsopen(boolean isopen) {
        this.isopen = isopen;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CarShopWaiter> getEditList() {
        return editList;
    }

    public void setEditList(List<CarShopWaiter> editList) {
        this.editList = editList;
    }

    public List<CarShopWaiter> getReadList() {
        return readList;
    }

    public void setReadList(List<CarShopWaiter> readList) {
        this.readList = readList;
    }

    public List<KanbanIndex> getSubList() {
        return subList;
    }

    public void setSubList(List<KanbanIndex> subList) {
        this.subList = subList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeByte(this.isopen ? (byte) 1 : (byte) 0);
        dest.writeString(this.unit);
        dest.writeString(this.subindex);
        dest.writeString(this.readids);
        dest.writeString(this.editids);
        dest.writeString(this.error);
        dest.writeString(this.name);
        dest.writeTypedList(editList);
        dest.writeTypedList(readList);
        dest.writeTypedList(subList);
    }

    protected KanbanDetail(Parcel in) {
        this.id = in.readInt();
        this.isopen = in.readByte() != 0;
        this.unit = in.readString();
        this.subindex = in.readString();
        this.readids = in.readString();
        this.editids = in.readString();
        this.error = in.readString();
        this.name = in.readString();
        // Each createTypedArrayList returns null where writeTypedList was given a null list, so
        // the list getters can return null after a round trip.
        this.editList = in.createTypedArrayList(CarShopWaiter.CREATOR);
        this.readList = in.createTypedArrayList(CarShopWaiter.CREATOR);
        this.subList = in.createTypedArrayList(KanbanIndex.CREATOR);
    }
}
