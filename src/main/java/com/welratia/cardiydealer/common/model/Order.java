/*
 * Holds one service order: ids for the order, owner, waiter and fours, the matching names and the
 * owner's mobile, chepai, title, price, status, type, meidou, comment id, bianhao and six time
 * fields kept as strings. It passes between components as a Parcelable, and the Parcel constructor
 * and writeToParcel walk the same sequence of 23 values. OrderAllList sorts lists of orders by
 * parsing time and latesttime. toString prints every field once.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Order implements Parcelable {
    public Order() { }

    /**
     * Reads are positional, so each read must match the type and slot of its write in
     * writeToParcel. owner_name occupies both the first and seventh slots, and the seventh read
     * overwrites the first. Removing either slot here means removing the matching write as well,
     * or every later field shifts.
     */
    protected Order(Parcel in) {
        owner_name = in.readString();
        status = in.readInt();
        fours_id = in.readInt();
        chepai = in.readString();
        owner_mobile = in.readString();
        type = in.readInt();
        owner_name = in.readString();
        waiter_id = in.readInt();
        id = in.readInt();
        waiter_name = in.readString();
        fours_name = in.readString();
        time = in.readString();
        title = in.readString();
        yuyuetime = in.readString();
        // price is the only double in the sequence. Reading it with any other width at this slot
        // would misalign all of the fields that follow.
        price = in.readDouble();
        owner_id = in.readInt();
        bianhao = in.readString();
        meidou = in.readInt();
        comment_id = in.readInt();
        finishtime = in.readString();
        latesttime = in.readString();
        starttime = in.readString();
        servedtime = in.readString();
    }

    /**
     * Used by createTypedArrayList in OrderAllList to rebuild each order through the protected
     * Parcel constructor.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getWaiterName() {
        return waiter_name;
    }

    public void setWaiterName(String waiter_name) {
        this.waiter_name = waiter_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFoursId() {
        return fours_id;
    }

    public void setFoursId(int fours_id) {
        this.fours_id = fours_id;
    }

    public int getWaiterId() {
        return waiter_id;
    }

    public void setWaiterId(int waiter_id) {
        this.waiter_id = waiter_id;
    }

    public String getFoursName() {
        return fours_name;
    }

    public void setFoursName(String fours_name) {
        this.fours_name = fours_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChepai() {
        return chepai;
    }

    public void setChepai(String chepai) {
        this.chepai = chepai;
    }

    public String getOwnerName() {
        return owner_name;
    }

    public void setOwnerName(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwnerMobile() {
        return owner_mobile;
    }

    public void setOwnerMobile(String mobile) {
        this.owner_mobile = mobile;
    }

    public String getYuyuetime() {
        return yuyuetime;
    }

    public void setYuyuetime(String yuyuetime) {
        this.yuyuetime = yuyuetime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBianHao() {
        return bianhao;
    }

    public void setBianHao(String bianhao) {
        this.bianhao = bianhao;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private int status;
    private int fours_id;
    private int waiter_id;
    private String waiter_name;
    private String fours_name;
    private int id;
    private String chepai;
    private String owner_name;
    private String owner_mobile;
    private String yuyuetime;
    /**
     * Creation time as raw text; OrderAllList.DateCreateComparator parses it when sorting, and an
     * order whose value is null or yields a null date sorts last.
     */
    private String time;
    private String title;
    private double price;
    private int owner_id;
    private String bianhao;
    private int type;
    private int meidou;
    private int comment_id;

    @Override
    public int describeContents() {
        return 0;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOwnerId() {
        return owner_id;
    }

    public void setOwnerId(int id) {
        this.owner_id = id;
    }

    /**
     * Must write the same 23 values, with the same types and in the same order, as the Parcel
     * constructor reads them, including owner_name at both the first and seventh positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(owner_name);
        dest.writeInt(status);
        dest.writeInt(fours_id);
        dest.writeString(chepai);
        dest.writeString(owner_mobile);
        dest.writeInt(type);
        dest.writeString(owner_name);
        dest.writeInt(waiter_id);
        dest.writeInt(id);
        dest.writeString(waiter_name);
        dest.writeString(fours_name);
        dest.writeString(time);
        dest.writeString(title);
        dest.writeString(yuyuetime);
        // Written with writeDouble so the constructor's readDouble at the same slot gets back the
        // exact value.
        dest.writeDouble(price);
        dest.writeInt(owner_id);
        dest.writeString(bianhao);
        dest.writeInt(meidou);
        dest.writeInt(comment_id);
        dest.writeString(finishtime);
        dest.writeString(latesttime);
        dest.writeString(starttime);
        dest.writeString(servedtime);
    }

    public int getMeidou() {
        return meidou;
    }

    public void setMeidou(int meidou) {
        this.meidou = meidou;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    public String getLatesttime() {
        return latesttime;
    }

    public void setLatesttime(String latesttime) {
        this.latesttime = latesttime;
    }

    private String finishtime;
    /**
     * Sort key for OrderAllList.DateComparator; a null string, or a string that
     * StringUtils.toDateTime turns into null, puts the order after all dated orders.
     */
    private String latesttime;

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getServedtime() {
        return servedtime;
    }

    public void setServedtime(String servedtime) {
        this.servedtime = servedtime;
    }

    /**
     * Like the other time fields, these two are plain strings that this class never parses.
     */
    private String starttime;
    private String servedtime;

    /**
     * Builds a single line of name=value pairs, with string fields in single quotes. A null string
     * prints as the text null, and owner_name appears only once, unlike in the parcel layout.
     */
    @Override
    public String toString() {
        return "Order{" +
                "owner_name='" + owner_name + '\'' +
                ", status=" + status +
                ", fours_id=" + fours_id +
                ", chepai='" + chepai + '\'' +
                ", owner_mobile='" + owner_mobile + '\'' +
                ", type=" + type +
                ", waiter_id=" + waiter_id +
                ", id=" + id +
                ", waiter_name='" + waiter_name + '\'' +
                ", fours_name='" + fours_name + '\'' +
                ", time='" + time + '\'' +
                ", title='" + title + '\'' +
                ", yuyuetime='" + yuyuetime + '\'' +
                ", price=" + price +
                ", owner_id=" + owner_id +
                ", bianhao='" + bianhao + '\'' +
                ", meidou=" + meidou +
                ", comment_id=" + comment_id +
                ", finishtime='" + finishtime + '\'' +
                ", latesttime='" + latesttime + '\'' +
                ", starttime='" + starttime + '\'' +
                ", servedtime='" + servedtime + '\'' +
                '}';
    }
}
