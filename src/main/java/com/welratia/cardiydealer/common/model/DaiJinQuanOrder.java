/*
 * Carries one voucher order as plain fields with getters and setters, and makes it Parcelable so
 * DaiJinQuanOrderList can write and read it inside a Parcel. writeToParcel writes the sixteen
 * fields in a fixed order, and the Parcel constructor that CREATOR calls reads them back in
 * exactly that order. Adding or moving a field means changing both sides together.
 * DaiJinQuanOrderList uses the time string as its sort key to put the newest orders first.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 代金券订单信息
 *
 */
public class DaiJinQuanOrder implements Parcelable {
    private int id;// 订单编号
    private String fapiaoinfo;// 发票信息
    /**
     * Kept as text and turned into a Date by StringUtils.toDateTime only when DaiJinQuanOrderList
     * sorts. A value that converts to null places the order after all dated ones.
     */
    private String time;// 生成时间，作为排序
    /**
     * A numeric code that this class passes through parcelling unchanged, without giving any
     * meaning to its values.
     */
    private int status;// 状态
    private String tui_time;// 退款时间
    private String bianhao;// 编号
    private int fours_id;// 经销商编号
    private int daijinquan_type;// 代金券类型
    /**
     * Amounts are doubles, written with writeDouble and read with readDouble, so they keep full
     * double precision across parcelling.
     */
    private double tui_value;// 退款金额
    private double zhekoulv;// 折扣率
    private String zengsong;// 赠送
    private double daijinquan_value;// 代金券金额
    private int pay_type;// 打款方式
    private int owner_id;// 用户编号
    /**
     * These two fields have no inline description. They are parcelled last, after owner_id, and
     * their accessors sit after CREATOR.
     */
    private String name;
    private String mobile;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFapiaoInfo() {
        return fapiaoinfo;
    }

    public void setFapiaoInfo(String fapiaoinfo) {
        this.fapiaoinfo = fapiaoinfo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTuiTime() {
        return tui_time;
    }

    public void setTuiTime(String tui_time) {
        this.tui_time = tui_time;
    }

    public String getBianHao() {
        return bianhao;
    }

    public void setBianHao(String bianhao) {
        this.bianhao = bianhao;
    }

    public int getFoursId() {
        return fours_id;
    }

    public void setFoursId(int fours_id) {
        this.fours_id = fours_id;
    }

    public int getDaijinquanType() {
        return daijinquan_type;
    }

    public void setDaijinquanType(int daijinquan_type) {
        this.daijinquan_type = daijinquan_type;
    }

    public double getTuiValue() {
        return tui_value;
    }

    public void setTuiValue(double tui_value) {
        this.tui_value = tui_value;
    }

    public double getZhekoulv() {
        return zhekoulv;
    }

    public void setZhekoulv(double zhekoulv) { this.zhekoulv = zhekoulv; }

    public String getZengsong() {
        return zengsong;
    }

    public void setZengsong(String zengsong) {
        this.zengsong = zengsong;
    }

    public double getDaijinquanValue() {
        return daijinquan_value;
    }

    public void setDaijinquanValue(double daijinquan_value) { this.daijinquan_value = daijinquan_value; }

    public int getPayType() {
        return pay_type;
    }

    public void setPayType(int pay_type) { this.pay_type = pay_type; }

    public int getOwnerId() {
        return owner_id;
    }

    public void setOwnerId(int owner_id) {
        this.owner_id = owner_id;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the byte layout: ints, strings and doubles are interleaved. The Parcel
     * constructor must read the same types in the same sequence, or every later field is read from
     * the wrong bytes.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(fapiaoinfo);
        dest.writeString(time);
        dest.writeInt(status);
        dest.writeString(tui_time);
        dest.writeString(bianhao);
        dest.writeInt(fours_id);
        dest.writeInt(daijinquan_type);
        dest.writeDouble(tui_value);
        dest.writeDouble(zhekoulv);
        dest.writeString(zengsong);
        dest.writeDouble(daijinquan_value);
        dest.writeInt(pay_type);
        dest.writeInt(owner_id);
        dest.writeString(name);
        dest.writeString(mobile);
    }

    /**
     * Lets an order be built with setters. Numeric fields start at 0 and strings at null.
     */
    public DaiJinQuanOrder() {
    }

    /**
     * Mirrors writeToParcel step for step. A missing or reordered read shifts all later values.
     */
    protected DaiJinQuanOrder(Parcel in) {
        id = in.readInt();
        fapiaoinfo = in.readString();
        time = in.readString();
        status = in.readInt();
        tui_time = in.readString();
        bianhao = in.readString();
        fours_id = in.readInt();
        daijinquan_type = in.readInt();
        tui_value = in.readDouble();
        zhekoulv = in.readDouble();
        zengsong = in.readString();
        daijinquan_value = in.readDouble();
        pay_type = in.readInt();
        owner_id = in.readInt();
        name = in.readString();
        mobile = in.readString();
    }

    /**
     * Parcel.createTypedArrayList in DaiJinQuanOrderList uses this to rebuild each order. newArray
     * only allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<DaiJinQuanOrder> CREATOR = new Parcelable.Creator<DaiJinQuanOrder>() {
        @Override
        public DaiJinQuanOrder createFromParcel(Parcel source) {
            return new DaiJinQuanOrder(source);
        }

        @Override
        public DaiJinQuanOrder[] newArray(int size) {
            return new DaiJinQuanOrder[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
