/*
 * Holds four lists of Maintain items, an error string and two cached totals, and parcels all of
 * them in a fixed order. getAllMaintain is the only method that computes the totals. It walks the
 * four lists, normalizes quantities, sums the selected items and returns everything merged into
 * one list. totalPrice and gongshi therefore reflect the last getAllMaintain call or setter, not
 * the current contents of the lists.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MaintainList implements Parcelable {

    private String error;
    private List<Maintain> mianfei;
    private List<Maintain> tuijian;
    private List<Maintain> jiancha;
    private List<Maintain> genghuan;

    /**
     * Cached result written by getAllMaintain. Both totals are reset to 0.0 at the start of each
     * call, so values set through the setters are lost on the next call.
     */
    private double totalPrice;
    private double gongshi;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<Maintain> getMianfei() {
        return mianfei;
    }

    public void setMianfei(List<Maintain> mianfei) {
        this.mianfei = mianfei;
    }

    public List<Maintain> getTuijian() {
        return tuijian;
    }

    public void setTuijian(List<Maintain> tuijian) {
        this.tuijian = tuijian;
    }

    public List<Maintain> getJiancha() {
        return jiancha;
    }

    public void setJiancha(List<Maintain> jiancha) {
        this.jiancha = jiancha;
    }

    public List<Maintain> getGenghuan() {
        return genghuan;
    }

    public void setGenghuan(List<Maintain> genghuan) {
        this.genghuan = genghuan;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getGongshi() {
        return gongshi;
    }

    public void setGongshi(double gongshi) {
        this.gongshi = gongshi;
    }

    /**
     * Precondition: all four lists must be non-null, or the loops throw NullPointerException.
     * Every item with a quantity of 0 or below is set to 1 in place, even when it is unselected. A
     * selected item adds (price + gongshi) * quantity to totalPrice and gongshi * quantity to
     * gongshi. For example, price 100, gongshi 20 and quantity 2 add 240 and 40. Unselected items
     * add nothing.
     */
    public List<Maintain> getAllMaintain() {
        // Reset first so that repeated calls do not count the same items twice.
        totalPrice = 0.0;
        gongshi = 0.0;
        List<Maintain> list = new ArrayList<>();
        for (Maintain item : mianfei) {
            if (item.getQuantity() <= 0) {
                item.setQuantity(1);
            }
            if (item.getDefautcheck()) {
                totalPrice += (item.getPrice() + item.getGongshi()) * item.getQuantity();
                gongshi += item.getGongshi() * item.getQuantity();
            }
        }
        for (Maintain item : tuijian) {
            if (item.getQuantity() <= 0) {
                item.setQuantity(1);
            }
            if (item.getDefautcheck()) {
                totalPrice += (item.getPrice() + item.getGongshi()) * item.getQuantity();
                gongshi += item.getGongshi() * item.getQuantity();
            }
        }
        for (Maintain item : jiancha) {
            if (item.getQuantity() <= 0) {
                item.setQuantity(1);
            }
            if (item.getDefautcheck()) {
                totalPrice += (item.getPrice() + item.getGongshi()) * item.getQuantity();
                gongshi += item.getGongshi() * item.getQuantity();
            }
        }
        for (Maintain item : genghuan) {
            if (item.getQuantity() <= 0) {
                item.setQuantity(1);
            }
            if (item.getDefautcheck()) {
                totalPrice += (item.getPrice() + item.getGongshi()) * item.getQuantity();
                gongshi += item.getGongshi() * item.getQuantity();
            }
        }
        // The merged order is genghuan, jiancha, tuijian, mianfei, which is the reverse of the
        // summing order. The list itself is new, but its elements are the same objects held by the
        // four lists.
        list.addAll(genghuan);
        list.addAll(jiancha);
        list.addAll(tuijian);
        list.addAll(mianfei);
        return list;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the cached totals as they stand; they are not recomputed here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error);
        dest.writeTypedList(this.mianfei);
        dest.writeTypedList(this.tuijian);
        dest.writeTypedList(this.jiancha);
        dest.writeTypedList(this.genghuan);
        dest.writeDouble(this.totalPrice);
        dest.writeDouble(this.gongshi);
    }

    public MaintainList() {
    }

    /**
     * Reads in the same order as writeToParcel, rebuilding each list with Maintain.CREATOR.
     */
    protected MaintainList(Parcel in) {
        this.error = in.readString();
        this.mianfei = in.createTypedArrayList(Maintain.CREATOR);
        this.tuijian = in.createTypedArrayList(Maintain.CREATOR);
        this.jiancha = in.createTypedArrayList(Maintain.CREATOR);
        this.genghuan = in.createTypedArrayList(Maintain.CREATOR);
        this.totalPrice = in.readDouble();
        this.gongshi = in.readDouble();
    }

    public static final Parcelable.Creator<MaintainList> CREATOR = new Parcelable.Creator<MaintainList>() {
        @Override
        public MaintainList createFromParcel(Parcel source) {
            return new MaintainList(source);
        }

        @Override
        public MaintainList[] newArray(int size) {
            return new MaintainList[size];
        }
    };


}
