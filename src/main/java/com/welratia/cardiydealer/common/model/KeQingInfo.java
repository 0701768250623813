/*
 * Holds one record's string, int and boolean fields, plus a nested WalletInfo and a list of KeFu,
 * behind plain getters and setters, and lets the record pass between Android components as a
 * Parcelable. writeToParcel writes every field in one fixed sequence. The protected Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence. The two must always
 * be edited together, because a Parcel stores values by position, not by name. Several accessors
 * have names that differ from their fields, so check the body before assuming which field a getter
 * or setter touches.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class KeQingInfo implements Parcelable {

    private String chejia;
    private String fadongjihao;
    private String vip_date;
    private String mobile;
    private String goucheyixiang;
    private String start_date;
    /**
     * Kept as a plain string, not a list; nothing in this class splits or interprets it.
     */
    private String order_list;
    private String insert_date;
    private String register_date;
    private String level;
    private String chepai;
    private String chexing;
    private String catelog;
    private String user_level;
    private String user_name;
    private int fours_id;
    private int xb_times;
    private int owner_id;
    private int sg_times;
    private int cz_times;
    private int user_sex;
    private int user_id;
    private int wx_times;
    private int bendian;
    private int by_times;
    private int mz_times;
    private int ordertimesin2years;
    private int years;
    private String user_icon;
    private String kefu_list;
    /**
     * Unlike the string fields, this list is parcelled element by element through KeFu's own
     * Parcelable support. It stays null until it is set, or until it is read from a parcel that
     * carried a list.
     */
    private List<KeFu> zhuanshuList;
    private String user_address;
    /**
     * Starts as false on a new instance and travels through a parcel as a single byte, 1 for true
     * and 0 for false.
     */
    private boolean defautcheck = false;
    private int id;
    private String xubao_date;
    private String baoyang_date;
    private String huiyuan;

    /**
     * Nested Parcelable written with writeParcelable, which records its class so the object can be
     * rebuilt on read; a null value round-trips as null.
     */
    private WalletInfo walletInfo;

    public String getCheJia() {
        return chejia;
    }

    public void setCheJia(String chejia) {
        this.chejia = chejia;
    }

    public String getFadongjihao() {
        return fadongjihao;
    }

    public void setFadongjihao(String fadongjihao) {
        this.fadongjihao = fadongjihao;
    }

    public String getVipDate() {
        return vip_date;
    }

    public void setVipDate(String time) {
        this.vip_date = time;
    }

    /**
     * Returns user_sex as a raw int; this class attaches no meaning to its values.
     */
    public int getSex() {
        return user_sex;
    }

    public void setSex(int sex) {
        this.user_sex = sex;
    }

    /**
     * This pair reads and writes user_name; there is no field called realname.
     */
    public String getRealname() {
        return user_name;
    }

    public void setRealname(String realname) {
        this.user_name = realname;
    }

    public String getGoucheyixiang() {
        return goucheyixiang;
    }

    public void setGoucheyixiang(String goucheyixiang) {
        this.goucheyixiang = goucheyixiang;
    }

    public String getStartDate() {
        return start_date;
    }

    public void setStartDate(String start_date) {
        this.start_date = start_date;
    }


    public int getFoursId() {
        return fours_id;
    }

    public void setFoursId(int fours_id) {
        this.fours_id = fours_id;
    }

    /**
     * Backed by user_icon; the setter stores its face parameter into that field.
     */
    public String getIcon() {
        return user_icon;
    }

    public void setIcon(String face) {
        this.user_icon = face;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Backed by user_address.
     */
    public String getAddress() {
        return user_address;
    }

    public void setAddress(String address) {
        this.user_address = address;
    }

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

    public int getUserId() {
        return user_id;
    }

    public void setUserId(int user_id) {
        this.user_id = user_id;
    }

    /**
     * level and user_level are two separate fields. This pair touches only level, while
     * getUserLevel and setUserLevel touch only user_level.
     */
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only thing this flag would
     * report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format: id first, then the strings and ints in the listed
     * order, then walletInfo and finally zhuanshuList. Adding, removing or reordering a write
     * without the same change in KeQingInfo(Parcel) shifts every later read, which either corrupts
     * the rebuilt object or throws.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.goucheyixiang);
        dest.writeString(this.start_date);
        dest.writeString(this.chejia);
        dest.writeInt(this.fours_id);
        dest.writeString(this.user_icon);
        dest.writeString(this.fadongjihao);
        dest.writeString(this.vip_date);
        dest.writeInt(this.user_sex);
        dest.writeString(this.mobile);
        dest.writeString(this.user_name);
        dest.writeInt(this.user_id);
        dest.writeInt(this.owner_id);
        dest.writeString(this.xubao_date);
        dest.writeString(this.baoyang_date);
        dest.writeString(this.level);
        dest.writeString(this.user_address);
        dest.writeByte(this.defautcheck ? (byte) 1 : (byte) 0);
        dest.writeString(this.chepai);
        dest.writeString(this.chexing);
        dest.writeString(this.insert_date);
        dest.writeString(this.register_date);
        dest.writeString(this.huiyuan);
        dest.writeString(this.kefu_list);
        dest.writeString(this.order_list);
        dest.writeInt(this.wx_times);
        dest.writeInt(this.xb_times);
        dest.writeInt(this.sg_times);
        dest.writeInt(this.cz_times);
        dest.writeString(this.catelog);
        dest.writeString(this.user_level);
        dest.writeInt(this.bendian);
        dest.writeInt(this.by_times);
        dest.writeInt(this.mz_times);
        dest.writeInt(this.ordertimesin2years);
        dest.writeInt(this.years);
        // flags is passed on so the nested object is written under the same context as this one.
        dest.writeParcelable(this.walletInfo, flags);
        // writeTypedList records a length, or a null marker, followed by each KeFu. This matches
        // createTypedArrayList on the read side.
        dest.writeTypedList(this.zhuanshuList);
    }

    /**
     * Lets callers build an empty instance and fill it through the setters; unset fields stay
     * null, 0 or false, except defautcheck, which starts false.
     */
    public KeQingInfo() {
    }

    /**
     * Mirror of writeToParcel: each read must match the type and position of its write, so fields
     * are read in exactly the order they are written there.
     */
    protected KeQingInfo(Parcel in) {
        this.id = in.readInt();
        this.goucheyixiang = in.readString();
        this.start_date = in.readString();
        this.chejia = in.readString();
        this.fours_id = in.readInt();
        this.user_icon = in.readString();
        this.fadongjihao = in.readString();
        this.vip_date = in.readString();
        this.user_sex = in.readInt();
        this.mobile = in.readString();
        this.user_name = in.readString();
        this.user_id = in.readInt();
        this.owner_id = in.readInt();
        this.xubao_date = in.readString();
        this.baoyang_date = in.readString();
        this.level = in.readString();
        this.user_address = in.readString();
        // Any nonzero byte decodes as true, which matches the 1/0 encoding used when writing.
        this.defautcheck = in.readByte() != 0;
        this.chepai = in.readString();
        this.chexing = in.readString();
        this.insert_date = in.readString();
        this.register_date = in.readString();
        this.huiyuan = in.readString();
        this.kefu_list = in.readString();
        this.order_list = in.readString();
        this.wx_times = in.readInt();
        this.xb_times = in.readInt();
        this.sg_times = in.readInt();
        this.cz_times = in.readInt();
        this.catelog = in.readString();
        this.user_level = in.readString();
        this.bendian = in.readInt();
        this.by_times = in.readInt();
        this.mz_times = in.readInt();
        this.ordertimesin2years = in.readInt();
        this.years = in.readInt();
        // Uses this class's class loader to resolve the nested object's class; the result is null
        // if null was written.
        this.walletInfo = in.readParcelable(getClass().getClassLoader());
        // Rebuilds the list with KeFu.CREATOR, giving a new ArrayList, or null when a null list
        // was written.
        this.zhuanshuList = in.createTypedArrayList(KeFu.CREATOR);
    }

    /**
     * The Android framework rebuilds instances through this object. createFromParcel delegates to
     * the protected constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<KeQingInfo> CREATOR = new Creator<KeQingInfo>() {
        @Override
        public KeQingInfo createFromParcel(Parcel source) {
            return new KeQingInfo(source);
        }

        @Override
        public KeQingInfo[] newArray(int size) {
            return new KeQingInfo[size];
        }
    };

    public String getChepai() {
        return chepai;
    }

    public void setChepai(String chepai) {
        this.chepai = chepai;
    }

    public String getChexing() {
        return chexing;
    }

    public void setChexing(String chexing) {
        this.chexing = chexing;
    }

    public String getInsertDate() {
        return insert_date;
    }

    public void setInsertDate(String insert_date) {
        this.insert_date = insert_date;
    }

    public String getRegisterDate() {
        return register_date;
    }

    public void setRegisterDate(String register_date) {
        this.register_date = register_date;
    }

    public String getHuiyuan() {
        return huiyuan;
    }

    public void setHuiyuan(String huiyuan) {
        this.huiyuan = huiyuan;
    }

    public String getKefuList() {
        return kefu_list;
    }

    public void setKefuList(String kefu_list) {
        this.kefu_list = kefu_list;
    }

    public String getOrderList() {
        return order_list;
    }

    public void setOrderList(String order_list) {
        this.order_list = order_list;
    }

    public boolean isDefautcheck() {
        return defautcheck;
    }

    public void setDefautcheck(boolean defautcheck) {
        this.defautcheck = defautcheck;
    }

    public String getXubaoDate() {
        return xubao_date;
    }

    public void setXubaoDate(String xubao_date) {
        this.xubao_date = xubao_date;
    }

    public String getBaoyangDate() {
        return baoyang_date;
    }

    public void setBaoyangDate(String baoyang_date) {
        this.baoyang_date = baoyang_date;
    }

    public int getWxTimes() {
        return wx_times;
    }

    public void setWxTimes(int wx_times) {
        this.wx_times = wx_times;
    }

    public int getXbTimes() {
        return xb_times;
    }

    public void setXbTimes(int xb_times) {
        this.xb_times = xb_times;
    }

    public int getSgTimes() {
        return sg_times;
    }

    public void setSgTimes(int sg_times) {
        this.sg_times = sg_times;
    }

    public int getCzTimes() {
        return cz_times;
    }

    public void setCzTimes(int cz_times) {
        this.cz_times = cz_times;
    }

    public String getCatelog() {
        return catelog;
    }

    public void setCatelog(String catelog) {
        this.catelog = catelog;
    }

    public int getBendian() {
        return bendian;
    }

    public void setBendian(int bendian) {
        this.bendian = bendian;
    }

    public int getByTimes() {
        return by_times;
    }

    public void setByTimes(int by_times) {
        this.by_times = by_times;
    }

    public int getMzTimes() {
        return mz_times;
    }

    public void setMzTimes(int mz_times) {
        this.mz_times = mz_times;
    }

    public int getOrdertimesin2years() {
        return ordertimesin2years;
    }

    public void setOrdertimesin2years(int ordertimesin2years) {
        this.ordertimesin2years = ordertimesin2years;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public List<KeFu> getZhuanshuList() {
        return zhuanshuList;
    }

    public void setZhuanshuList(List<KeFu> zhuanshuList) {
        this.zhuanshuList = zhuanshuList;
    }

    /**
     * Backed by user_level, which is separate from the level field returned by getLevel.
     */
    public String getUserLevel() {
        return user_level;
    }

    /**
     * The parameter is named level but its value is stored into user_level; the level field is
     * left untouched.
     */
    public void setUserLevel(String level) {
        this.user_level = level;
    }

    public WalletInfo getWalletInfo() {
        return walletInfo;
    }

    public void setWalletInfo(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
    }
}
