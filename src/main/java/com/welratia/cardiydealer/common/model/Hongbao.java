/*
 * Holds one Hongbao record of nine int fields, three string fields and one boolean flag, with
 * plain accessors. writeToParcel writes thirteen values in a fixed order, and the Parcel
 * constructor reads them back in the same order. CREATOR rebuilds instances, and the typed-list
 * calls in HongBaoList depend on it.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Hongbao implements Parcelable{
    /**
     * Declared before the fields; since it is static it does not depend on field order.
     * HongBaoList passes it to createTypedArrayList to rebuild each element.
     */
    public static final Creator<Hongbao> CREATOR = new Creator<Hongbao>() {
        @Override
        public Hongbao createFromParcel(Parcel source) {
            return new Hongbao(source);
        }

        @Override
        public Hongbao[] newArray(int size) {
            return new Hongbao[size];
        }
    };
    private int id;
    private int value;
    private int days;
    private int type;
    //满减红包相关
    private int condition;
    /**
     * Raw time string that HongBaoList's comparator parses with StringUtils.toDate; entries whose
     * result is null are placed last.
     */
    private String valid_time;
    private String get_time;
    private String chejiahao;
    private int status;
    private int fours_id;
    private int owner_id;
    private int related_djq_id;

    /**
     * Defaults to false on a freshly constructed object. Across a Parcel it is carried as one
     * byte, 1 for true and 0 for false.
     */
    private boolean isDaijinquan = false;

    public Hongbao() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.value);
        dest.writeInt(this.days);
        dest.writeInt(this.condition);
        dest.writeInt(this.type);
        dest.writeString(this.valid_time);
        dest.writeString(this.get_time);
        dest.writeString(this.chejiahao);
        dest.writeInt(this.status);
        dest.writeInt(this.fours_id);
        dest.writeInt(this.owner_id);
        dest.writeInt(this.related_djq_id);
        dest.writeByte(this.isDaijinquan ? (byte) 1 : (byte) 0);
    }

    protected Hongbao(Parcel in) {
        this.id = in.readInt();
        this.value = in.readInt();
        this.days = in.readInt();
        this.condition = in.readInt();
        this.type = in.readInt();
        this.valid_time = in.readString();
        this.get_time = in.readString();
        this.chejiahao = in.readString();
        this.status = in.readInt();
        this.fours_id = in.readInt();
        this.owner_id = in.readInt();
        this.related_djq_id = in.readInt();
        // Any nonzero byte reads as true, which matches the 1 or 0 written above.
        this.isDaijinquan = in.readByte() != 0;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public String getValid_time() {
        return valid_time;
    }

    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }

    public String getGet_time() {
        return get_time;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    public String getChejiahao() {
        return chejiahao;
    }

    public void setChejiahao(String chejiahao) {
        this.chejiahao = chejiahao;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFours_id() {
        return fours_id;
    }

    public void setFours_id(int fours_id) {
        this.fours_id = fours_id;
    }

    public int getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(int owner_id) {
        this.owner_id = owner_id;
    }

    public int getRelated_djq_id() {
        return related_djq_id;
    }

    public void setRelated_djq_id(int related_djq_id) {
        this.related_djq_id = related_djq_id;
    }

    public boolean isDaijinquan() {
        return isDaijinquan;
    }

    public void setDaijinquan(boolean daijinquan) {
        isDaijinquan = daijinquan;
    }
}
