/*
 * A mutable holder for one order record: numeric ids, vehicle and owner text, mileage readings,
 * time strings and float amounts, with a getter and setter per field and Android Parcelable
 * support. writeToParcel and the protected Parcel constructor form a matched pair that writes and
 * reads every field in one fixed sequence. CREATOR is how Android reaches that constructor when it
 * rebuilds an instance. Fields are declared in several places through the class, and where a field
 * is declared has no effect on the parcel sequence. The content field is reachable through two
 * getter names.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Instances do no validation and hold no derived state: each accessor reads or writes one field
 * directly, so values stay exactly as the caller or the parcel supplied them.
 */
public class OrderInfo implements Parcelable {
    /**
     * Like type and special_req_type, this is a bare int whose values are not interpreted anywhere
     * in this class; it stays 0 until it is set or read from a parcel.
     */
    private int status;
    /**
     * A float keeps about seven significant digits, so a large amount rounds:
     * setPrice(12345678.9f) stores 12345679.0. dingjin, luochejia and noyouhui_price have the same
     * limit.
     */
    private float price;
    /**
     * Stays 0 until set, so nothing here tells an order that was never given an id apart from one
     * whose id really is 0.
     */
    private int id; // 订单id
    private int car_id; // 车辆id
    private int fours_id; // 4s店id
    private int waiter_id; // 跟进管理员
    private int user_id; // 用户id
    private String chepai; // 车牌号
    /**
     * This and the other time values (last_time, yuyuetime, starttime and the rest) are plain
     * strings; nothing here parses or checks their format, so callers must agree on it.
     */
    private String cur_time;
    private String last_time; // 保养上次时间
    private String title; // 保养标题
    private String contact; // 车主姓名
    private String mobile; // 车主联系方式
    private String car_des; // 车辆型号
    private int type;
    private String yuyuetime; // 预约时间
    private String special_req; // 附加申请
    private int special_req_type;
    private String bianhao; // 订单编号
    private String jiaoqiang; // 交强险到期
    private String shangye; // 商业险到期
    private String baoxiangongsi; // 保险公司
    private String xunjia; // 询价
    private int baodan_type; // 报单类型
    private String content; // 订单内容
    private int cur_miles; // 当前里程
    private int last_miles; // 上次保养里程
    /**
     * This value is written first in the parcel and read back first, ahead of status.
     */
    private String error;
    private int chexi_id; // 车系id
    private String carcolor; // 车辆颜色
    private String carpinpai; // 车辆品牌
    private float dingjin; // 定金

    /**
     * The accessor pair is named CurMileage while the field is cur_miles, so renaming one does not
     * rename the other.
     */
    public int getCurMileage() {
        return cur_miles;
    }

    public void setCurMileage(int cur_mileage) {
        this.cur_miles = cur_mileage;
    }

    public int getLastMiles() {
        return last_miles;
    }

    public void setLastMiles(int last_miles) {
        this.last_miles = last_miles;
    }

    public String getLastTime() {
        return last_time;
    }

    public void setLastTime(String lastTime) {
        this.last_time = lastTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declared among the methods rather than with the fields above, but still serialized: carstyle
     * and chexing_id come right after dingjin in the parcel sequence.
     */
    private String carstyle;
    private int chexing_id;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
    // 车主ID
    private String chezhu_id;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCarId() {
        return car_id;
    }

    public void setCarId(int car_id) {
        this.car_id = car_id;
    }

    public String getCurTime() {
        return cur_time;
    }

    public void setCurTime(String curTime) {
        this.cur_time = curTime;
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

    public String getCarDes() {
        return car_des;
    }

    public void setCarDes(String car_des) {
        this.car_des = car_des;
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

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getXunjia() {
        return xunjia;
    }

    public void setXunjia(String xunjia) {
        this.xunjia = xunjia;
    }

    public String getYuyuetime() {
        return yuyuetime;
    }

    public void setYuyuetime(String yuyuetime) {
        this.yuyuetime = yuyuetime;
    }

    public String getSpecialReq() {
        return special_req;
    }

    public void setSpecialReq(String specialReq) {
        this.special_req = specialReq;
    }

    public int getSpecialReqType() {
        return special_req_type;
    }

    public void setSpecialReqType(int specialReqType) {
        this.special_req_type = specialReqType;
    }

    public String getBianHao() {
        return bianhao;
    }

    public void setBianHao(String bianHao) {
        this.bianhao = bianHao;
    }

    /**
     * Returns the same content field as getContent, so setOrderItem changes what both getters
     * return.
     */
    public String getOrderItem() {
        return content;
    }

    public void setOrderItem(String orderItem) {
        this.content = orderItem;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return user_id;
    }

    public void setUserId(int user_id) {
        this.user_id = user_id;
    }

    public String getJiaoqiang() {
        return jiaoqiang;
    }

    public void setJiaoqiang(String jiaoqiang) {
        this.jiaoqiang = jiaoqiang;
    }

    public String getShangye() {
        return shangye;
    }

    public void setShangye(String shangye) {
        this.shangye = shangye;
    }

    public String getBaoxiangongsi() {
        return baoxiangongsi;
    }

    public void setBaoxiangongsi(String baoxiangongsi) {
        this.baoxiangongsi = baoxiangongsi;
    }

    public int getBaodanType() {
        return baodan_type;
    }

    public void setBaodanType(int baodanType) {
        this.baodan_type = baodanType;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // Prints only status, cur_time, last_time, title, user_id and content; a null string
        // appears inside quotes, so an unset title shows as title='null'.
        return "OrderInfo{" +
                "status=" + status +
                ", cur_time='" + cur_time + '\'' +
                ", last_time='" + last_time + '\'' +
                ", title='" + title + '\'' +
                ", user_id=" + user_id +
                ", content='" + content + '\'' +
                '}';
    }

    /**
     * Declared late, but in the parcel it sits between content and chexi_id.
     */
    private int comment_id;

    public int getCommentId() {
        return comment_id;
    }

    public void setCommentId(int commentId) {
        this.comment_id = commentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence below is the wire layout: each write must match the read at the same position
     * in OrderInfo(Parcel), in both order and type. Parcel stores no field names, so moving one
     * line, or pairing a writeInt with a readString, shifts every later value. For example,
     * swapping the car_id and fours_id writes makes car_id come back holding the fours value, with
     * no error raised. A new field needs one write here and one read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not consulted, so every field is always written the same way.
        dest.writeString(this.error);
        dest.writeInt(this.status);
        dest.writeInt(this.car_id);
        dest.writeString(this.cur_time);
        dest.writeInt(this.fours_id);
        dest.writeString(this.chepai);
        dest.writeString(this.last_time);
        dest.writeInt(this.type);
        dest.writeString(this.contact);
        dest.writeInt(this.waiter_id);
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.car_des);
        dest.writeString(this.yuyuetime);
        dest.writeString(this.special_req);
        dest.writeInt(this.special_req_type);
        dest.writeString(this.bianhao);
        dest.writeInt(this.user_id);
        dest.writeInt(this.cur_miles);
        dest.writeString(this.mobile);
        dest.writeInt(this.last_miles);
        dest.writeString(this.xunjia);
        dest.writeString(this.jiaoqiang);
        dest.writeString(this.shangye);
        dest.writeString(this.baoxiangongsi);
        dest.writeInt(this.baodan_type);
        // price goes out as a float between two int fields; the read at the matching position in
        // the constructor must stay readFloat.
        dest.writeFloat(this.price);
        dest.writeString(this.content);
        dest.writeInt(this.comment_id);
        dest.writeInt(this.chexi_id);
        dest.writeString(this.carcolor);
        dest.writeString(this.carpinpai);
        dest.writeFloat(this.dingjin);
        dest.writeString(this.carstyle);
        dest.writeInt(this.chexing_id);
        // buymethod through car_registertime are declared after CREATOR, but they are still part
        // of the layout and close it out in this order.
        dest.writeInt(this.buymethod);
        dest.writeString(this.zhihuaninfo);
        dest.writeFloat(this.luochejia);
        dest.writeString(this.chejiahao);
        dest.writeString(this.location);
        dest.writeString(this.guzhang_desc);
        dest.writeString(this.starttime);
        dest.writeString(this.latesttime);
        dest.writeString(this.finishtime);
        dest.writeString(this.servedtime);
        dest.writeFloat(this.noyouhui_price);
        dest.writeString(this.baodan_address);
        dest.writeString(this.chezhu_id);
        dest.writeString(this.car_engineid);
        dest.writeString(this.chezhu_name);
        dest.writeString(this.car_registertime);
    }

    /**
     * Leaves numbers at 0 and String fields null, for callers that build an order through the
     * setters.
     */
    public OrderInfo() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. A parcel written in any other
     * sequence is not detected: it yields misassigned fields rather than an exception.
     */
    protected OrderInfo(Parcel in) {
        this.error = in.readString();
        this.status = in.readInt();
        this.car_id = in.readInt();
        this.cur_time = in.readString();
        this.fours_id = in.readInt();
        this.chepai = in.readString();
        this.last_time = in.readString();
        this.type = in.readInt();
        this.contact = in.readString();
        this.waiter_id = in.readInt();
        this.id = in.readInt();
        this.title = in.readString();
        this.car_des = in.readString();
        this.yuyuetime = in.readString();
        this.special_req = in.readString();
        this.special_req_type = in.readInt();
        this.bianhao = in.readString();
        this.user_id = in.readInt();
        this.cur_miles = in.readInt();
        this.mobile = in.readString();
        this.last_miles = in.readInt();
        this.xunjia = in.readString();
        this.jiaoqiang = in.readString();
        this.shangye = in.readString();
        this.baoxiangongsi = in.readString();
        this.baodan_type = in.readInt();
        this.price = in.readFloat();
        this.content = in.readString();
        this.comment_id = in.readInt();
        this.chexi_id = in.readInt();
        this.carcolor = in.readString();
        this.carpinpai = in.readString();
        this.dingjin = in.readFloat();
        this.carstyle = in.readString();
        this.chexing_id = in.readInt();
        this.buymethod = in.readInt();
        this.zhihuaninfo = in.readString();
        this.luochejia = in.readFloat();
        this.chejiahao = in.readString();
        this.location = in.readString();
        this.guzhang_desc = in.readString();
        this.starttime = in.readString();
        this.latesttime = in.readString();
        this.finishtime = in.readString();
        this.servedtime = in.readString();
        this.noyouhui_price = in.readFloat();
        this.baodan_address = in.readString();
        this.chezhu_id = in.readString();
        this.car_engineid = in.readString();
        this.chezhu_name = in.readString();
        this.car_registertime = in.readString();
    }

    /**
     * Android finds this object by the exact public static name CREATOR. createFromParcel hands
     * the parcel to the protected constructor, and newArray returns an array of the given size
     * with every slot null.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    public int getChexiId() {
        return chexi_id;
    }

    public void setChexiId(int chexi_id) {
        this.chexi_id = chexi_id;
    }

    public String getCarcolor() {
        return carcolor;
    }

    public void setCarcolor(String carcolor) {
        this.carcolor = carcolor;
    }

    public String getCarpinpai() {
        return carpinpai;
    }

    public void setCarpinpai(String carpinpai) {
        this.carpinpai = carpinpai;
    }

    public float getDingjin() {
        return dingjin;
    }

    public void setDingjin(float dingjin) {
        this.dingjin = dingjin;
    }

    public String getCarstyle() {
        return carstyle;
    }

    public void setCarstyle(String carstyle) {
        this.carstyle = carstyle;
    }

    public int getChexingId() {
        return chexing_id;
    }

    public void setChexingId(int chexing_id) {
        this.chexing_id = chexing_id;
    }
    // 购买方式
    private int buymethod;

    public int getBuymethod() {
        return buymethod;
    }

    public void setBuymethod(int buymethod) {
        this.buymethod = buymethod;
    }

    /**
     * Stored as given; like the other text fields it may be null, and a null survives a parcel
     * round trip as null.
     */
    private String zhihuaninfo;

    public String getZhihuaninfo() {
        return zhihuaninfo;
    }

    public void setZhihuaninfo(String zhihuaninfo) {
        this.zhihuaninfo = zhihuaninfo;
    }
    // 裸车价格
    private float luochejia;

    public float getLuochejia() {
        return luochejia;
    }

    public void setLuochejia(float luochejia) {
        this.luochejia = luochejia;
    }
    // 车架号
    private String chejiahao;

    public String getChejiahao() {
        return chejiahao;
    }

    public void setChejiahao(String chejiahao) {
        this.chejiahao = chejiahao;
    }

    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    private String guzhang_desc;

    public String getGuzhangDesc() {
        return guzhang_desc;
    }

    public void setGuzhangDesc(String guzhang_desc) {
        this.guzhang_desc = guzhang_desc;
    }

    /**
     * These four time strings are parceled one after another in this declared order, right after
     * guzhang_desc.
     */
    private String starttime;
    private String latesttime;
    private String finishtime;
    private String servedtime;

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getLatesttime() {
        return latesttime;
    }

    public void setLatesttime(String latesttime) {
        this.latesttime = latesttime;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    public String getServedtime() {
        return servedtime;
    }

    public void setServedtime(String servedtime) {
        this.servedtime = servedtime;
    }

    /**
     * A float like price but held separately; nothing in this class computes one from the other or
     * relates them.
     */
    private float noyouhui_price;

    public float getNoyouhuiPrice() {
        return noyouhui_price;
    }

    public void setNoyouhuiPrice(float noyouhui_price) {
        this.noyouhui_price = noyouhui_price;
    }

    private String baodan_address;

    public String getBaodanAddress() {
        return baodan_address;
    }

    public void setBaodanAddress(String baodan_address) {
        this.baodan_address = baodan_address;
    }

    /**
     * From here down, accessors keep the field's underscore spelling in their names, unlike the
     * camel-case accessors above.
     */
    public String getChezhu_id() {
        return chezhu_id;
    }

    public void setChezhu_id(String chezhu_id) {
        this.chezhu_id = chezhu_id;
    }
    // 发动机号
    private String car_engineid;

    public String getCar_engineid() {
        return car_engineid;
    }

    public void setCar_engineid(String car_engineid) {
        this.car_engineid = car_engineid;
    }

    private String chezhu_name;

    public String getChezhu_name() {
        return chezhu_name;
    }

    public void setChezhu_name(String chezhu_name) {
        this.chezhu_name = chezhu_name;
    }

    /**
     * The last value in the parcel layout; a new field added after it must be added at the end of
     * both writeToParcel and the Parcel constructor.
     */
    private String car_registertime;

    public String getCar_registertime() {
        return car_registertime;
    }

    public void setCar_registertime(String car_registertime) {
        this.car_registertime = car_registertime;
    }

    /** The order's content as JSON text (for a maintenance order, its items). */
    public String getContent() {
        return content;
    }
}
