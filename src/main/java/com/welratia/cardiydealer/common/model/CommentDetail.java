/*
 * Extends the data of a single comment with an error string, a pics string, four related ids and
 * eight float sub-scores, and passes all of it through an Android Parcel. Its first twelve fields
 * and their accessors match Comment's, and writeToParcel writes them in the same order Comment
 * does before appending the rest. The Parcel constructor reads the twenty-six values back in
 * exactly that order, so any new field must be added at the same position on both sides. Setters
 * and getters store and return values without checks.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

//percel类实现序列化
public class CommentDetail implements Parcelable {
    private String car_desc;
    private int order_type;
    private int id;
    private int status;
    private String post_time;
    private String content;
    private String level;
    private float fenzhi;
    private int read_times;
    private int zan_times;
    private String order_chepai;
    private String order_bianhao;

    /**
     * error is carried in the same object as the comment data and is written right after
     * order_bianhao.
     */
    private String error;

    /**
     * pics is stored as one String; nothing here splits or checks it.
     */
    private String pics;
    /**
     * fours_id, waiter_id, order_id and poster_id are ints that read as 0 until set, and their
     * accessors keep the underscore names, such as getFours_id.
     */
    private int fours_id;
    private int waiter_id;
    private int order_id;
    private int poster_id;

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

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getPics() { return pics;}
    public void setPics(String pics) { this.pics = pics;}
    public int getFours_id() { return fours_id; }
    public void setFours_id(int fours_id) { this.fours_id = fours_id; }
    public int getWaiter_id() { return waiter_id; }
    public void setWaiter_id(int waiter_id) { this.waiter_id = waiter_id; }
    public int getOrder_id() { return order_id; }
    public void setOrder_id(int order_id) { this.order_id = order_id; }
    public int getPoster_id() { return poster_id; }
    public void setPoster_id(int poster_id) {this.poster_id = poster_id;}

    /**
     * The eight float fields are declared after the id accessors, are written last, after
     * poster_id, in this declaration order, and stay 0.0f until set.
     */
    private float jiage;
    private float zhiliang;
    private float sheshi;
    private float nengli;
    private float shixiao;
    private float liyi;
    private float liucheng;
    private float taidu;

    public float getJiage() { return jiage; }
    public void setJiage(float jiage) { this.jiage = jiage;}
    public float getZhiliang() {return zhiliang;}
    public void setZhiliang(float zhiliang) { this.zhiliang = zhiliang;}
    public float getSheshi() {return sheshi;}
    public void setSheshi(float sheshi) { this.sheshi = sheshi;}
    public float getNengli() {return nengli;}
    public void setNengli(float nengli) { this.nengli = nengli;}
    public float getShixiao() {return shixiao;}
    public void setShixiao(float shixiao) { this.shixiao = shixiao;}
    public float getLiyi() {return liyi;}
    public void setLiyi(float liyi) { this.liyi = liyi;}
    public float getLiucheng() {return liucheng;}
    public void setLiucheng(float liucheng) { this.liucheng = liucheng;}
    public float getTaidu() {return taidu;}
    public void setTaidu(float taidu) { this.taidu = taidu;}

    @Override
    public int describeContents() {
        return 0;
    }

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
        // Values from here on have no counterpart in Comment's writeToParcel.
        dest.writeString(this.error);
        dest.writeString(this.pics);
        dest.writeInt(this.fours_id);
        dest.writeInt(this.waiter_id);
        dest.writeInt(this.order_id);
        dest.writeInt(this.poster_id);

        // The sub-scores go out with writeFloat and must come back with readFloat in the same
        // order, with jiage first and taidu last.
        dest.writeFloat(this.jiage);
        dest.writeFloat(this.zhiliang);
        dest.writeFloat(this.sheshi);
        dest.writeFloat(this.nengli);
        dest.writeFloat(this.shixiao);
        dest.writeFloat(this.liyi);
        dest.writeFloat(this.liucheng);
        dest.writeFloat(this.taidu);
    }

    public CommentDetail() {
    }

    /**
     * Reads the twenty-six values in the order writeToParcel wrote them; reordering one read, for
     * example taking pics before error, silently swaps their contents because both are Strings.
     */
    protected CommentDetail(Parcel in) {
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
        this.error = in.readString();
        this.pics = in.readString();
        this.fours_id = in.readInt();
        this.waiter_id = in.readInt();
        this.order_id = in.readInt();
        this.poster_id = in.readInt();
        // The sub-scores are read right after poster_id, which matches their write position rather
        // than their place among the field declarations.
        this.jiage = in.readFloat();
        this.zhiliang = in.readFloat();
        this.sheshi = in.readFloat();
        this.nengli = in.readFloat();
        this.shixiao = in.readFloat();
        this.liyi = in.readFloat();
        this.liucheng = in.readFloat();
        this.taidu = in.readFloat();
    }

    /**
     * The framework uses this to rebuild a CommentDetail and to allocate arrays of them, and it
     * must keep the public static final CREATOR name.
     */
    public static final Parcelable.Creator<CommentDetail> CREATOR = new Parcelable.Creator<CommentDetail>() {
        @Override
        public CommentDetail createFromParcel(Parcel source) {
            return new CommentDetail(source);
        }

        @Override
        public CommentDetail[] newArray(int size) {
            return new CommentDetail[size];
        }
    };
}
