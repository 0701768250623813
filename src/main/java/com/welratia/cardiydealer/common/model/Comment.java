/*
 * Describes one comment with its text, rating, counters and related order fields, and turns it
 * into and out of an Android Parcel. Not all accessor names follow the fields: getType and setType
 * work on order_type, getPosttime and setPosttime on post_time, and getCarDesc on car_desc.
 * writeToParcel and the Parcel constructor go through the twelve fields in declaration order, and
 * the two must be changed together.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

//percel类实现序列化
public class Comment implements Parcelable {
    private String car_desc;
    private int order_type;
    private int id;
    private int status;
    /**
     * post_time is kept as a String exactly as given; nothing here parses it.
     */
    private String post_time;
    private String content;
    private String level;
    /**
     * fenzhi is the only float field, written with writeFloat and read with readFloat.
     */
    private float fenzhi;
    /**
     * read_times and zan_times start at 0 and change only through their setters; no method here
     * increments them.
     */
    private int read_times;
    private int zan_times;
    private String order_chepai;
    private String order_bianhao;

    public String getCarDesc() {
        return car_desc;
    }

    public void setCarDesc(String car_desc) {
        this.car_desc = car_desc;
    }

    public int getType() {
        return order_type;
    }

    public void setType(int type) {
        this.order_type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPosttime() {
        return post_time;
    }

    public void setPosttime(String date) {
        this.post_time = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public float getFenzhi() {
        return fenzhi;
    }

    public void setFenzhi(float fenzhi) {
        this.fenzhi = fenzhi;
    }

    public int getRead_times() {
        return this.read_times;
    }

    public void setRead_times(int read_times) {
        this.read_times = read_times;
    }

    public int getZan_times() {
        return this.zan_times;
    }

    public void setZan_times(int zan_times) {
        this.zan_times = zan_times;
    }

    public String getOrder_chepai() {
        return order_chepai;
    }

    public void setOrder_chepai(String order_chepai) {
        this.order_chepai = order_chepai;
    }

    public String getOrder_bianhao() {
        return order_bianhao;
    }

    public void setOrder_bianhao(String order_bianhao) {
        this.order_bianhao = order_bianhao;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ints, Strings and the float are interleaved in declaration order, so the reader has to use
     * the matching read call at each position; for example, the eighth value, fenzhi, must be read
     * with readFloat.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.car_desc);
        dest.writeInt(this.order_type);
        dest.writeInt(this.id);
        dest.writeInt(this.status);
        dest.writeString(this.post_time);
        dest.writeString(this.content);
        dest.writeString(this.level);
        dest.writeFloat(this.fenzhi);
        dest.writeInt(this.read_times);
        dest.writeInt(this.zan_times);
        dest.writeString(this.order_chepai);
        dest.writeString(this.order_bianhao);
    }

    public Comment() {
    }

    /**
     * Mirrors writeToParcel value for value; String fields that were null come back as null, and
     * numeric fields left unset come back as 0.
     */
    protected Comment(Parcel in) {
        this.car_desc = in.readString();
        this.order_type = in.readInt();
        this.id = in.readInt();
        this.status = in.readInt();
        this.post_time = in.readString();
        this.content = in.readString();
        this.level = in.readString();
        this.fenzhi = in.readFloat();
        this.read_times = in.readInt();
        this.zan_times = in.readInt();
        this.order_chepai = in.readString();
        this.order_bianhao = in.readString();
    }

    /**
     * The framework finds this field by the name CREATOR and calls createFromParcel to rebuild a
     * Comment.
     */
    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
