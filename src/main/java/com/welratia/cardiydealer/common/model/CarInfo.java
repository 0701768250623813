/*
 * Carries one car's record as plain fields and lets it cross component boundaries as an Android
 * Parcel. The setters and getters only store and return values, with no checks, and several
 * accessor names differ from their field names, such as getRegisterTime for register_time,
 * getSecond for is_second and getLastMile for last_miles. writeToParcel and the protected Parcel
 * constructor must visit the same twenty-one fields in the same order and with the same read and
 * write types, and CREATOR calls that constructor when the framework rebuilds the object.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

//percel类实现序列化
public class CarInfo implements Parcelable {

    /**
     * Read and written through getBaoxianggongsi and setBaoxianggongsi, whose spelling differs
     * from the field's.
     */
    private String baoxiangongsi;
    private String icon;
    private String chejiahao;
    private String register_time;
    private String account_id;
    private String owner_name;
    private String enginecode;
    private String chepai;
    private String pinpai;
    /**
     * id, year and last_miles are the only int fields and stay 0 until set, while every String
     * field stays null until set.
     */
    private int id;
    /**
     * Held as a String, not a boolean, and exposed through getSecond and setSecond.
     */
    private String is_second;
    private String sub_style;
    private String nianjian;
    private String style;
    private String idcode;
    private String baoxian_content;
    private String shangye_time;
    private int year;
    private String jiaoqiang_time;
    /**
     * Exposed through getLastMile and setLastMile, which use the singular name.
     */
    private int last_miles;
    private String last_baoyang;

    public String getBaoxianggongsi() {
        return baoxiangongsi;
    }

    public void setBaoxianggongsi(String baoxiangongsi) {
        this.baoxiangongsi = baoxiangongsi;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getChejiahao() {
        return this.chejiahao;
    }

    public void setChejiahao(String chejiahao) {
        this.chejiahao = chejiahao;
    }

    public String getRegisterTime() {
        return this.register_time;
    }

    public void setRegisterTime(String register_time) {
        this.register_time = register_time;
    }

    public String getAccountId() {
        return this.account_id;
    }

    public void setAccountId(String account_id) {
        this.account_id = account_id;
    }

    public String getOwnerName() {
        return this.owner_name;
    }

    public void setOwnerName(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getEnginecode() {
        return this.enginecode;
    }

    public void setEnginecode(String enginecode) {
        this.enginecode = enginecode;
    }

    public String getChepai() {
        return this.chepai;
    }

    public void setChepai(String chepai) {
        this.chepai = chepai;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSecond() {
        return this.is_second;
    }

    public void setSecond(String is_second) {
        this.is_second = is_second;
    }

    public String getSubStyle() {
        return this.sub_style;
    }

    public void setSubStyle(String subStyle) {
        this.sub_style = subStyle;
    }

    public String getNianjian() {
        return this.nianjian;
    }

    public void setNianjian(String nianjian) {
        this.nianjian = nianjian;
    }

    public String getStyle() {
        return this.style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getIdcode() {
        return this.idcode;
    }

    public void setIdcode(String idcode) { this.idcode = idcode; }

    public String getBaoxianContent() {
        return this.baoxian_content;
    }

    public void setBaoxianContent(String baoxian_content) {
        this.baoxian_content = baoxian_content;
    }

    public String getShangyeTime() {
        return this.shangye_time;
    }

    public void setShangyeTime(String shangye_time) { this.shangye_time = shangye_time; }

    public int getYear() {
        return this.year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getJiaoqiangTime() {
        return this.jiaoqiang_time;
    }

    public void setJiaoqiangTime(String jiaoqiang_time) { this.jiaoqiang_time = jiaoqiang_time; }

    /**
     * The getter for pinpai is named gePinPai, so callers must use that exact name; setPinPai is
     * its setter.
     */
    public String gePinPai() {
        return this.pinpai;
    }

    public void setPinPai(String pinpai) {
        this.pinpai = pinpai;
    }

    public int getLastMile() {
        return this.last_miles;
    }

    public void setLastMile(int last_mile) {
        this.last_miles = last_mile;
    }

    public String getLastBaoyang() {
        return this.last_baoyang;
    }

    public void setLastBaoyang(String last_baoyang) {
        this.last_baoyang = last_baoyang;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.baoxiangongsi);
        dest.writeString(this.icon);
        dest.writeString(this.chejiahao);
        dest.writeString(this.register_time);
        dest.writeString(this.account_id);
        dest.writeString(this.owner_name);
        dest.writeString(this.enginecode);
        dest.writeString(this.chepai);
        dest.writeString(this.pinpai);
        dest.writeInt(this.id);
        dest.writeString(this.is_second);
        dest.writeString(this.sub_style);
        dest.writeString(this.nianjian);
        dest.writeString(this.style);
        dest.writeString(this.idcode);
        dest.writeString(this.baoxian_content);
        dest.writeString(this.shangye_time);
        dest.writeInt(this.year);
        dest.writeString(this.jiaoqiang_time);
        dest.writeInt(this.last_miles);
        dest.writeString(this.last_baoyang);
    }

    public CarInfo() {
    }

    /**
     * Reads back exactly what writeToParcel wrote, so adding, removing or reordering a field on
     * one side without the other shifts every later value and leaves, for example, a String being
     * read where an int was written.
     */
    protected CarInfo(Parcel in) {
        this.baoxiangongsi = in.readString();
        this.icon = in.readString();
        this.chejiahao = in.readString();
        this.register_time = in.readString();
        this.account_id = in.readString();
        this.owner_name = in.readString();
        this.enginecode = in.readString();
        this.chepai = in.readString();
        this.pinpai = in.readString();
        this.id = in.readInt();
        this.is_second = in.readString();
        this.sub_style = in.readString();
        this.nianjian = in.readString();
        this.style = in.readString();
        this.idcode = in.readString();
        this.baoxian_content = in.readString();
        this.shangye_time = in.readString();
        this.year = in.readInt();
        this.jiaoqiang_time = in.readString();
        this.last_miles = in.readInt();
        this.last_baoyang = in.readString();
    }

    /**
     * The framework uses this to rebuild a CarInfo from a Parcel and to size arrays of them, and
     * it finds it only as a public static final field named CREATOR.
     */
    public static final Parcelable.Creator<CarInfo> CREATOR = new Parcelable.Creator<CarInfo>() {
        @Override
        public CarInfo createFromParcel(Parcel source) {
            return new CarInfo(source);
        }

        @Override
        public CarInfo[] newArray(int size) {
            return new CarInfo[size];
        }
    };
}
