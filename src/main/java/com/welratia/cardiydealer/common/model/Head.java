/*
 * Carries one headline record as plain fields with getters and setters and makes it an Android
 * Parcelable. writeToParcel flattens the id as an int and the eight text fields as strings. The
 * protected Parcel constructor reads them back in that same sequence. CREATOR is the hook the
 * platform calls to rebuild a single object or to allocate an array of them.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Head implements Parcelable {

    private int id;               //头条id
    private String head_pic;      //头条图片
    private String zhuti;         //头条标题
    private String url;           //图片链接的网址
    /**
     * Both window times and the post time are kept as raw strings, and nothing in this class
     * parses or checks them.
     */
    private String end_time;      //结束配图的时间
    private String begin_time;    //开始配图的时间
    private String summary;       //头条简介
    private String posttime;      //头条配图时间
    /**
     * Stored as a string rather than a number, so callers that want to count or compare it must
     * convert it themselves.
     */
    private String readtimes;     //头条阅读的次数

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeadPic() {
        return head_pic;
    }

    public void setHeadPic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getZhuTi() {
        return zhuti;
    }

    public void setZhuTi(String zhuti) {
        this.zhuti = zhuti;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.head_pic);
        dest.writeString(this.zhuti);
        dest.writeString(this.url);
        dest.writeString(this.end_time);
        dest.writeString(this.begin_time);
        dest.writeString(this.summary);
        dest.writeString(this.posttime);
        dest.writeString(this.readtimes);
    }

    /**
     * Leaves id at 0 and all strings null until the setters fill them.
     */
    public Head() {
    }

    protected Head(Parcel in) {
        this.id = in.readInt();
        this.head_pic = in.readString();
        this.zhuti = in.readString();
        this.url = in.readString();
        this.end_time = in.readString();
        this.begin_time = in.readString();
        this.summary = in.readString();
        this.posttime = in.readString();
        this.readtimes = in.readString();
    }

    public static final Parcelable.Creator<Head> CREATOR = new Parcelable.Creator<Head>() {
        @Override
        public Head createFromParcel(Parcel source) {
            return new Head(source);
        }

        @Override
        public Head[] newArray(int size) {
            return new Head[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEndTime() {
        return end_time;
    }

    public void setEndTime(String end_time) {
        this.end_time = end_time;
    }

    public String getBeginTime() {
        return begin_time;
    }

    public void setBeginTime(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPosttime() {
        return posttime;
    }

    public void setPosttime(String posttime) {
        this.posttime = posttime;
    }

    public String getReadtimes() {
        return readtimes;
    }

    public void setReadtimes(String readtimes) {
        this.readtimes = readtimes;
    }
}
