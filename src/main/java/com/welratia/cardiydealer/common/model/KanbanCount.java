/*
 * Stores a month label, an index name, an id and a unit alongside a double target and a double
 * sum. It makes the record Parcelable so KanbanCountList can carry a list of them. The Parcel
 * format puts index_name before month, opposite to the field declarations, and the constructor
 * follows that same order.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class KanbanCount implements Parcelable{
    private String month;
    private String index_name;
    private double target;
    private double sum;
    private int index_id;
    private String index_unit;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getIndexName() {
        return index_name;
    }

    public void setIndexName(String index_name) {
        this.index_name = index_name;
    }

    public double getTarget() {
        return target;
    }

    public void setTarget(double target) {
        this.target = target;
    }

    public int getIndexId() {
        return index_id;
    }

    public void setIndexId(int index_id) {
        this.index_id = index_id;
    }

    public String getIndexUnit() {
        return index_unit;
    }

    public void setIndexUnit(String index_unit) {
        this.index_unit = index_unit;
    }

    public double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.index_name);
        dest.writeString(this.month);
        dest.writeDouble(this.target);
        dest.writeDouble(this.sum);
        dest.writeInt(this.index_id);
        dest.writeString(this.index_unit);
    }

    /**
     * Leaves target and sum at 0.0, index_id at 0 and the strings null until setters run.
     */
    public KanbanCount() {
    }

    protected KanbanCount(Parcel in) {
        this.index_name = in.readString();
        this.month = in.readString();
        this.target = in.readDouble();
        this.sum = in.readDouble();
        this.index_id = in.readInt();
        this.index_unit = in.readString();
    }

    public static final Creator<KanbanCount> CREATOR = new Creator<KanbanCount>() {
        @Override
        public KanbanCount createFromParcel(Parcel source) {
            return new KanbanCount(source);
        }

        @Override
        public KanbanCount[] newArray(int size) {
            return new KanbanCount[size];
        }
    };
}
