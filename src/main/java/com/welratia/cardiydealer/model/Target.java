/*
 * Holds one target row and flattens all fourteen fields into an Android Parcel: ids, a name, two
 * numeric ratios (tongbi, huanbi), their string counterparts, and text fields such as target,
 * time, sellinfo, types and danwei. writeToParcel and the Parcel constructor must list the fields
 * in the same order and types, and CREATOR is what the platform calls to rebuild an instance or
 * make an array. The names huanbiNum, tongbiNum, target and sellinfo are Strings here but doubles
 * in TargetDetail, so moving values between the two needs explicit conversion.
 */
package com.welratia.cardiydealer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Target implements Parcelable {

    private int id;
    private int tId;
    private String name;
    private String createtime;
    private double tongbi;
    private double huanbi;
    private String huanbiNum;
    private String tongbiNum;
    private String target;
    private String time;
    private int type;
    private String sellinfo;
    private String types;
    private String danwei;

    public int gettId() {
        return tId;
    }

    public void settId(int tId) {
        this.tId = tId;
    }

    public String getDanwei() {
        return danwei;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public double getTongbi() {
        return tongbi;
    }

    public void setTongbi(double tongbi) {
        this.tongbi = tongbi;
    }

    public double getHuanbi() {
        return huanbi;
    }

    public void setHuanbi(double huanbi) {
        this.huanbi = huanbi;
    }

    public String getHuanbiNum() {
        return huanbiNum;
    }

    public void setHuanbiNum(String huanbiNum) {
        this.huanbiNum = huanbiNum;
    }

    public String getTongbiNum() {
        return tongbiNum;
    }

    public void setTongbiNum(String tongbiNum) {
        this.tongbiNum = tongbiNum;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSellinfo() {
        return sellinfo;
    }

    public void setSellinfo(String sellinfo) {
        this.sellinfo = sellinfo;
    }

    /**
     * The empty constructor is protected, so only classes in this package and subclasses can
     * create a blank Target directly; other code obtains instances through CREATOR.
     */
    protected Target() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, tId, name, createtime, tongbi, huanbi, huanbiNum, tongbiNum, target,
        // time, type, sellinfo, types, danwei; adding a field means inserting it at the same
        // position here and in the Parcel constructor.
        dest.writeInt(this.id);
        dest.writeInt(this.tId);
        // writeString accepts null, so unset string fields round-trip as null rather than failing.
        dest.writeString(this.name);
        dest.writeString(this.createtime);
        dest.writeDouble(this.tongbi);
        dest.writeDouble(this.huanbi);
        dest.writeString(this.huanbiNum);
        dest.writeString(this.tongbiNum);
        dest.writeString(this.target);
        dest.writeString(this.time);
        dest.writeInt(this.type);
        dest.writeString(this.sellinfo);
        dest.writeString(this.types);
        dest.writeString(this.danwei);
    }

    protected Target(Parcel in) {
        this.id = in.readInt();
        this.tId = in.readInt();
        this.name = in.readString();
        this.createtime = in.readString();
        this.tongbi = in.readDouble();
        this.huanbi = in.readDouble();
        this.huanbiNum = in.readString();
        this.tongbiNum = in.readString();
        this.target = in.readString();
        this.time = in.readString();
        this.type = in.readInt();
        this.sellinfo = in.readString();
        this.types = in.readString();
        this.danwei = in.readString();
    }

    public static final Parcelable.Creator<Target> CREATOR = new Parcelable.Creator<Target>() {
        @Override
        public Target createFromParcel(Parcel source) {
            return new Target(source);
        }

        @Override
        public Target[] newArray(int size) {
            // Java initializes each slot to null; this method does not create any elements.
            return new Target[size];
        }
    };
}
