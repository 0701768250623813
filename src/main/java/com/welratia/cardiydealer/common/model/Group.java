/*
 * Describes one group: its ids, name and content, seven boolean switches, two catalog and number
 * strings, two single GroupItem values, two string lists and three GroupItem lists, all made
 * Parcelable. writeToParcel fixes the byte layout, and the Parcel constructor that CREATOR calls
 * must read the same types in the same order. Nested GroupItem values are written either singly
 * with writeParcelable or as typed lists, and each form needs its matching reader. The remaining
 * methods are accessors over the fields.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * @title 组列表
 */
public class Group implements Parcelable {
    private int owner_id;
    private int id;
    private String name;
    private String content;
    private boolean levelFlag;// 有没有等级选项
    private boolean bendian;// 是不是本地组
    /**
     * catelogG, catelogM, catelogP and catelogV are separate flags that sit beside the catelog
     * string. This class only stores them, exposes them through accessors and parcels them.
     */
    private boolean catelogG;
    private boolean catelogM;
    private boolean catelogP;
    private boolean catelogV;
    private boolean bendianNo;// 不往本地组发消息
    private String catelog;
    /**
     * Stored as a String even though its comment describes a number, so it is parcelled with
     * writeString.
     */
    private String bendianF;// 经销商编号
    private GroupItem address;
    private GroupItem zhuce;
    private ArrayList<String> style;// 车型
    private ArrayList<String> kefu;// 客服
    private List<GroupItem> huiyuan;
    private List<GroupItem> tixing;
    private List<GroupItem> levelList;

    public int getOwnerId() {
        return owner_id;
    }

    public void setOwnerId(int owner_id) {
        this.owner_id = owner_id;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The seven booleans are written as bytes in the order levelFlag, bendian, bendianNo, then
     * catelogG to catelogV, which differs from the declaration order. The Parcel constructor
     * follows this written order, not the field list.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(owner_id);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(content);
        dest.writeByte(levelFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(bendian ? (byte) 1 : (byte) 0);
        dest.writeByte(bendianNo ? (byte) 1 : (byte) 0);
        dest.writeByte(catelogG ? (byte) 1 : (byte) 0);
        dest.writeByte(catelogM ? (byte) 1 : (byte) 0);
        dest.writeByte(catelogP ? (byte) 1 : (byte) 0);
        dest.writeByte(catelogV ? (byte) 1 : (byte) 0);
        dest.writeString(catelog);
        dest.writeString(bendianF);
        // writeParcelable stores the object's class name with its data so the reader can find
        // GroupItem's CREATOR. A null value reads back as null.
        dest.writeParcelable(address, flags);
        dest.writeParcelable(zhuce, flags);
        // writeStringList and writeTypedList each write a length before the items, which tells the
        // reader how many items to take.
        dest.writeStringList(style);
        dest.writeStringList(kefu);
        dest.writeTypedList(huiyuan);
        dest.writeTypedList(tixing);
        dest.writeTypedList(levelList);
    }

    /**
     * Leaves every flag false, the numbers at 0, and all strings, objects and lists null until
     * setters run.
     */
    public Group() {
    }

    protected Group(Parcel in) {
        owner_id = in.readInt();
        id = in.readInt();
        name = in.readString();
        content = in.readString();
        levelFlag = in.readByte() != 0;
        bendian = in.readByte() != 0;
        bendianNo = in.readByte() != 0;
        catelogG = in.readByte() != 0;
        catelogM = in.readByte() != 0;
        catelogP = in.readByte() != 0;
        catelogV = in.readByte() != 0;
        catelog = in.readString();
        bendianF = in.readString();
        // The class loader of Group resolves the GroupItem class name that writeParcelable
        // recorded.
        address = in.readParcelable(getClass().getClassLoader());
        zhuce = in.readParcelable(getClass().getClassLoader());
        // Each string list is created fresh before readStringList fills it, so style and kefu are
        // never null after unparcelling.
        style = new ArrayList<String>();
        in.readStringList(style);
        kefu = new ArrayList<String>();
        in.readStringList(kefu);
        // The three GroupItem lists are read in the order they were written: huiyuan, tixing, then
        // levelList.
        huiyuan = in.createTypedArrayList(GroupItem.CREATOR);
        tixing = in.createTypedArrayList(GroupItem.CREATOR);
        levelList = in.createTypedArrayList(GroupItem.CREATOR);
    }

    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel source) {
            return new Group(source);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    /**
     * Returns the stored list itself, so changes a caller makes show up in this Group and in its
     * next parcelling.
     */
    public ArrayList<String> getKefu() {
        return kefu;
    }

    public void setKefu(ArrayList<String> kefu) {
        this.kefu = kefu;
    }

    public List<GroupItem> getTixing() {
        return tixing;
    }

    public void setTixing(List<GroupItem> tixing) {
        this.tixing = tixing;
    }

    public List<GroupItem> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<GroupItem> levelList) {
        this.levelList = levelList;
    }

    public boolean isBendian() {
        return bendian;
    }

    public void setBendian(boolean bendian) {
        this.bendian = bendian;
    }

    public boolean isCatelogG() { return catelogG; }

    public void setCatelogG(boolean catelogG) {
        this.catelogG = catelogG;
    }

    public boolean isCatelogM() { return catelogM; }

    public void setCatelogM(boolean catelogM) {
        this.catelogM = catelogM;
    }

    public boolean isCatelogP() { return catelogP; }

    public void setCatelogP(boolean catelogP) {
        this.catelogP = catelogP;
    }

    public boolean isCatelogV() { return catelogV; }

    public void setCatelogV(boolean catelogV) {
        this.catelogV = catelogV;
    }

    public List<GroupItem> getHuiyuan() {
        return huiyuan;
    }

    public void setHuiyuan(List<GroupItem> huiyuan) {
        this.huiyuan = huiyuan;
    }

    public GroupItem getAddress() {
        return address;
    }

    public void setAddress(GroupItem address) {
        this.address = address;
    }

    public GroupItem getZhuce() {
        return zhuce;
    }

    public void setZhuce(GroupItem zhuce) {
        this.zhuce = zhuce;
    }

    public boolean isLevelFlag() {
        return levelFlag;
    }

    public void setLevelFlag(boolean levelFlag) {
        this.levelFlag = levelFlag;
    }

    public String getCatelog() {
        return catelog;
    }

    public void setCatelog(String catelog) {
        this.catelog = catelog;
    }

    public String getBendianF() {
        return bendianF;
    }

    public void setBendianF(String bendianF) {
        this.bendianF = bendianF;
    }

    public ArrayList<String> getStyle() {
        return style;
    }

    public void setStyle(ArrayList<String> style) {
        this.style = style;
    }

    public boolean isBendianNo() {
        return bendianNo;
    }

    public void setBendianNo(boolean bendianNo) {
        this.bendianNo = bendianNo;
    }
}
