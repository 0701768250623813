/*
 * Describes one daijinquan offer (value, zhekoulv, merchant id, type, zengsong text, insale flag)
 * together with a nested list of Hongbao entries, and makes it Parcelable. The nested list is
 * written with writeTypedList and read back with Hongbao.CREATOR, so each Hongbao is parcelled
 * inline inside this object. Scalar fields and the list must stay in the same order on the write
 * side and the read side.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DaiJinQuanInfo implements Parcelable {
    private int id;
    private double value;//代金券面值
    private double zhekoulv;//代金券折扣率
    private int fours_id;//特例商户id
    private int type;//1 直接享受 2 用户充值时赠送
    private String zengsong;//赠送
    private int insale;// 1 促销中 2 不再促销
    /**
     * May be null; a null list is parcelled as a marker and restored as null, not as an empty
     * list.
     */
    private List<Hongbao> daijinquanHongbaolist;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public int getFoursId() {
        return fours_id;
    }

    public void setFoursId(int fours_id) {
        this.fours_id = fours_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getZhekoulv() {
        return zhekoulv;
    }

    public void setZhekoulv(double zhekoulv) {
        this.zhekoulv = zhekoulv;
    }

    public String getZengsong() {
        return zengsong;
    }

    public void setZengsong(String zengsong) {
        this.zengsong = zengsong;
    }

    /**
     * DaiJinQuanInfoList uses this to rebuild its elements; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<DaiJinQuanInfo> CREATOR = new Creator<DaiJinQuanInfo>() {
        @Override
        public DaiJinQuanInfo createFromParcel(Parcel source) {
            return new DaiJinQuanInfo(source);
        }

        @Override
        public DaiJinQuanInfo[] newArray(int size) {
            return new DaiJinQuanInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeDouble(this.value);
        dest.writeDouble(this.zhekoulv);
        dest.writeInt(this.fours_id);
        dest.writeInt(this.type);
        dest.writeString(this.zengsong);
        dest.writeInt(this.insale);
        // Written last, so it must also be read last; it is the only nested collection in this
        // class.
        dest.writeTypedList(this.daijinquanHongbaolist);
    }

    public DaiJinQuanInfo() {
    }

    /**
     * Mirrors writeToParcel: int, double, double, int, int, string, int, then the Hongbao list.
     */
    protected DaiJinQuanInfo(Parcel in) {
        this.id = in.readInt();
        this.value = in.readDouble();
        this.zhekoulv = in.readDouble();
        this.fours_id = in.readInt();
        this.type = in.readInt();
        this.zengsong = in.readString();
        this.insale = in.readInt();
        this.daijinquanHongbaolist = in.createTypedArrayList(Hongbao.CREATOR);
    }

    public int getInsale() {
        return insale;
    }

    public void setInsale(int insale) {
        this.insale = insale;
    }

    public List<Hongbao> getDaijinquanHongbaolist() {
        return daijinquanHongbaolist;
    }

    public void setDaijinquanHongbaolist(List<Hongbao> daijinquanHongbaolist) {
        this.daijinquanHongbaolist = daijinquanHongbaolist;
    }

}
