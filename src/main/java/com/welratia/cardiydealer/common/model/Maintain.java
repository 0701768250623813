/*
 * Describes one item as text fields, several double amounts, two period values, a quantity and a
 * selection flag, and is Parcelable so lists of it can pass between Android components.
 * MaintainList reads getDefautcheck, getPrice, getGongshi and getQuantity to compute its totals,
 * and may overwrite quantity while doing so. The sum field is a separate string and is never
 * derived from the numeric fields. writeToParcel and the Parcel constructor share one fixed field
 * order.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Maintain implements Parcelable {

    private String desc;
    private String bianhao;
    private String xiangqing;
    private String imgs;
    private String qa;
    private String title;
    private String sum;
    private String level;
    private int id;
    /**
     * Starts unselected; MaintainList counts an item in its totals only while this flag is true.
     */
    private boolean defautcheck = false;
    private int fours_id;
    private int item_num;
    /**
     * MaintainList adds this to price before multiplying by quantity to build its total, and it
     * also sums this value on its own.
     */
    private double gongshi;
    private double price;
    private double price_ori;
    private int period_time;
    private int period_miles;
    /**
     * Zero after default construction; MaintainList.getAllMaintain raises any value of 0 or below
     * to 1 before using it.
     */
    private int quantity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getGongshi() {
        return gongshi;
    }

    public void setGongshi(double gongshi) {
        this.gongshi = gongshi;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * MaintainList.getAllMaintain calls this to decide whether the item adds to the totals.
     */
    public boolean getDefautcheck() {
        return defautcheck;
    }

    public void setDefautcheck(boolean defautcheck) {
        this.defautcheck = defautcheck;
    }

    public double getPriceOri() {
        return price_ori;
    }

    public void setPriceOri(double price_ori) {
        this.price_ori = price_ori;
    }

    public int getFoursId() {
        return fours_id;
    }

    public void setFoursId(int fours_id) {
        this.fours_id = fours_id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Returned exactly as stored; it is not computed from price, gongshi or quantity.
     */
    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order (id, gongshi, title, flag, price and so on) is the wire format.
     * Maintain(Parcel) must read the same types in the same order, so change both together. The
     * doubles use writeDouble, so prices keep full precision through the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeDouble(this.gongshi);
        dest.writeString(this.title);
        // The boolean travels as one byte, 1 or 0.
        dest.writeByte(this.defautcheck ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.price);
        dest.writeInt(this.fours_id);
        dest.writeDouble(this.price_ori);
        dest.writeString(this.sum);
        dest.writeInt(this.period_time);
        dest.writeInt(this.period_miles);
        dest.writeString(this.desc);
        dest.writeString(this.bianhao);
        dest.writeInt(this.item_num);
        dest.writeString(this.xiangqing);
        dest.writeString(this.imgs);
        dest.writeString(this.qa);
        dest.writeString(this.level);
        dest.writeInt(this.quantity);
    }

    public Maintain() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; a mismatch in type or position
     * shifts every later value.
     */
    protected Maintain(Parcel in) {
        this.id = in.readInt();
        this.gongshi = in.readDouble();
        this.title = in.readString();
        // Any nonzero byte means true.
        this.defautcheck = in.readByte() != 0;
        this.price = in.readDouble();
        this.fours_id = in.readInt();
        this.price_ori = in.readDouble();
        this.sum = in.readString();
        this.period_time = in.readInt();
        this.period_miles = in.readInt();
        this.desc = in.readString();
        this.bianhao = in.readString();
        this.item_num = in.readInt();
        this.xiangqing = in.readString();
        this.imgs = in.readString();
        this.qa = in.readString();
        this.level = in.readString();
        this.quantity = in.readInt();
    }

    /**
     * Used by the framework, and by createTypedArrayList in MaintainList and MaintainItemList, to
     * rebuild items from a parcel.
     */
    public static final Parcelable.Creator<Maintain> CREATOR = new Parcelable.Creator<Maintain>() {
        @Override
        public Maintain createFromParcel(Parcel source) {
            return new Maintain(source);
        }

        @Override
        public Maintain[] newArray(int size) {
            return new Maintain[size];
        }
    };

    public int getPeriodTime() {
        return period_time;
    }

    public void setPeriodTime(int period_time) {
        this.period_time = period_time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPeriodMiles() {
        return period_miles;
    }

    public void setPeriodMiles(int period_miles) {
        this.period_miles = period_miles;
    }

    public String getBianhao() {
        return bianhao;
    }

    public void setBianhao(String bianhao) {
        this.bianhao = bianhao;
    }

    public int getItemNum() {
        return item_num;
    }

    public void setItemNum(int item_num) {
        this.item_num = item_num;
    }

    public String getXiangqing() {
        return xiangqing;
    }

    public void setXiangqing(String xiangqing) {
        this.xiangqing = xiangqing;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getQa() {
        return qa;
    }

    public void setQa(String qa) {
        this.qa = qa;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Can hold 0 or a negative number here; only MaintainList.getAllMaintain raises it to at least
     * 1.
     */
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
