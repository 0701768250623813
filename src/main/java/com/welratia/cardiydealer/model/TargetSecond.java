/*
 * Carries a level, a danwei, a name and an id, and flattens them into an Android Parcel in the
 * order level, danwei, name, id. The Parcel constructor reads in that same order, and CREATOR is
 * the hook the platform uses to rebuild instances or allocate arrays.
 */
package com.welratia.cardiydealer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TargetSecond implements Parcelable {

    private int level;
    private String danwei;
    private String name;
    private int id;

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }

    public String getDanwei() {
        return danwei;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.level);
        dest.writeString(this.danwei);
        dest.writeString(this.name);
        dest.writeInt(this.id);
    }

    public TargetSecond() {
    }

    /**
     * The two strings sit between two ints in the Parcel, so reordering only one side would shift
     * a string into an int slot and corrupt every later read.
     */
    protected TargetSecond(Parcel in) {
        this.level = in.readInt();
        this.danwei = in.readString();
        this.name = in.readString();
        this.id = in.readInt();
    }

    public static final Parcelable.Creator<TargetSecond> CREATOR = new Parcelable.Creator<TargetSecond>() {
        @Override
        public TargetSecond createFromParcel(Parcel source) {
            return new TargetSecond(source);
        }

        @Override
        public TargetSecond[] newArray(int size) {
            return new TargetSecond[size];
        }
    };
}
