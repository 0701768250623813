/*
 * Holds one order's details so they can be passed between Android components through a Parcel. The
 * scalar fields cover mileage, staff IDs, names and phone numbers, customer contact, prices and
 * time strings, and several objects and lists are nested in it. Every getter and setter reads or
 * writes one field directly, with no checks or conversions. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order and with the same types, and
 * CREATOR links that constructor to the Parcelable machinery.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderDetail implements Parcelable  {
	private int cur_miles;  //当前总里程
	private int last_miles;  //上次总里程
	private String last_time;  //上次时间
	private String title;
	private String car_desc; //车辆描述
	/**
	 * Stored exactly as supplied; nothing in this class works it out from last_time or any other
	 * field.
	 */
	private int between_month;   //上次保养和本次保养之间相隔月数
	private int waiter_id; //跟踪人ID
	private String waiter; //服务跟踪人
	private String waiter_mobile; //服务跟踪人手机号
	private int help_id;   //协助人ID
	private String help;   //协助人
	private String help_mobile; //协助人手机号
	private int accident_id;    //出险/理赔专员ID
	private String accident;    //出险/理赔专员
	private String accident_mobile; //出险/理赔专员手机号
	private int xiaoshou_id;   //销售顾问ID
	private String xiaoshou;   //销售顾问
	private String xiaoshou_mobile;//销售顾问手机号
	private int baoxian_id;   //保险接待ID
	private String baoxian;   //保险接待
	private String baoxiangongsi;   //保险公司
	private String baoxian_mobile;//保险接待手机号
	private String contact;
	private String mobile;
	private String yuyuetime;
	private String jiaoqiang;
	private String shangye;
	private String special_req; //特殊需求
	private int special_req_type;
	/**
	 * Kept as a double and written with writeDouble, so it keeps full double precision when
	 * parcelled, unlike noyouhui_price.
	 */
	private double price_total;
	private int order_id;
	private int status;  //订单状态
	private int type;
	private String register_time;
	private String create_time;
	private String bianhao;
	private int baodan_type;
	private String location;
	private int comment_id;
	private String car_color;
	private int car_buy_type;
	private int chexing_id;
	private int chexi_id;
	private double dingjin;  //定金
	private double luochejia; //落车价
	private String zhihuaninfo;
	private String chejiahao;
	private int car_id;
	private int user_id;
	private String starttime;
	private String latesttime;
	private String finishtime;
	private String servedtime;
	private String baodan_address;
	/**
	 * A float, written with writeFloat and read with readFloat, so it has less precision than the
	 * double price fields.
	 */
	private float noyouhui_price;
	
	/**
	 * Returning 0 declares that the parcelled contents hold no special objects such as file
	 * descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The accessor name differs from the field name cur_miles. Code that reads the value through
	 * this getter and code that reads the field name will see the same value under different
	 * names.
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
	
	public String getLastTime(){
		return last_time;
	}

	public void setLastTime(String last_time){
		this.last_time = last_time;
	}
	
	public String getTitle(){
		return title;
	}

	public void setTitle(String title){
		this.title = title;
	}
	
	public String getCarDesc() {
		return car_desc;
	}

	public void setCarDesc(String car_desc) {
		this.car_desc = car_desc;
	}
	
	public int getBetweenMonth() {
		return between_month;
	}

	public void setBetweenMonth(int between_month) {
		this.between_month = between_month;
	}
	
	public int getWaiterId() {
		return waiter_id;
	}

	public void setWaiterId(int waiter_id) {
		this.waiter_id = waiter_id;
	}
	
	public String getWaiter(){
		return waiter;
	}

	public void setWaiter(String waiter){
		this.waiter = waiter;
	}
	
	public String getWaiterMobile() {
		return waiter_mobile;
	}

	public void setWaiterMobile(String waiter_mobile) {
		this.waiter_mobile = waiter_mobile;
	}
	
	public int getHelpId() {
		return help_id;
	}

	public void setHelpId(int help_id) {
		this.help_id = help_id;
	}
	
	public String getHelp(){
		return help;
	}

	public void setHelp(String help){
		this.help = help;
	}
	
	public String getHelpMobile() {
		return help_mobile;
	}

	public void setHelpMobile(String help_mobile) {
		this.help_mobile = help_mobile;
	}
	
	public int getAccidentId() {
		return accident_id;
	}

	public void setAccidentId(int accident_id) {
		this.accident_id = accident_id;
	}
	
	public String getAccident(){
		return accident;
	}

	public void setAccident(String accident){
		this.accident = accident;
	}
	
	public String getAccidentMobile() {
		return accident_mobile;
	}

	public void setAccidentMobile(String accident_mobile) {
		this.accident_mobile = accident_mobile;
	}
	
	public int getXiaoshouId() {
		return xiaoshou_id;
	}

	public void setXiaoshouId(int xiaoshou_id) {
		this.xiaoshou_id = xiaoshou_id;
	}
	
	public String getXiaoshou(){
		return xiaoshou;
	}

	public void setXiaoshou(String xiaoshou){
		this.xiaoshou = xiaoshou;
	}
	
	public String getXiaoshouMobile() {
		return xiaoshou_mobile;
	}

	public void setXiaoshouMobile(String xiaoshou_mobile) {
		this.xiaoshou_mobile = xiaoshou_mobile;
	}
	
	public int getBaoxianId() {
		return baoxian_id;
	}

	public void setBaoxianId(int baoxian_id) {
		this.baoxian_id = baoxian_id;
	}
	
	public String getBaoxian(){
		return baoxian;
	}
	public String getBaoxiangongsi(){
		return baoxiangongsi;
	}
	public void setBaoxiangongsi (String baoxiangongsi){
		this.baoxiangongsi = baoxiangongsi;
	}
	public void setBaoxian(String baoxian){
		this.baoxian = baoxian;
	}
	
	public String getBaoxianMobile() {
		return baoxian_mobile;
	}

	public void setBaoxianMobile(String baoxian_mobile) {
		this.baoxian_mobile = baoxian_mobile;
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
	
	public String getYuyuetime() {
		return yuyuetime;
	}

	public void setYuyuetime(String yuyuetime) {
		this.yuyuetime = yuyuetime;
	}
	
	public String getJiaoqiang(){
		return jiaoqiang;
	}
	
	public void setJiaoqiang(String jiaoqiang){
		this.jiaoqiang = jiaoqiang;
	}
	
	public String getShangye(){
		return shangye;
	}
	
	public void setShangye(String shangye){
		this.shangye = shangye;
	}
	
	public String getSpecialReq() {
		return special_req;
	}

	public void setSpecialReq(String special_req) {
		this.special_req = special_req;
	}
	
	public int getSpecialReqType(){
		return special_req_type;
	}
	/**
	 * The parameter is named type, like the order's own type field. The assignment reads the
	 * parameter, so the field type is left unchanged.
	 */
	public void setSpecialReqType   (int  type ){
		this.special_req_type = type;
	}
	public double getPriceTotal() {
		return price_total;
	}

	public void setPriceTotal(double price_total) {
		this.price_total = price_total;
	}
	
	public int getBaodanType() {
		return baodan_type;
	}

	public void setBaodanType(int baodan_type) {
		this.baodan_type = baodan_type;
	}
	
	public String getRegisterTime() {
		return register_time;
	}

	public void setRegisterTime(String register_time) {
		this.register_time = register_time;
	}
	
	/**
	 * May stay null. writeTypedList writes a null marker for a null list, and createTypedArrayList
	 * turns that marker back into null, so null round-trips as null rather than as an empty list.
	 */
	private List<Maintain> maintain_item;
	
	public List<Maintain> getMaintainItem() {
		return maintain_item;
	}

	/**
	 * Keeps the caller's list reference itself, not a copy, so later changes the caller makes to
	 * that list show up here.
	 */
	public void setMaintainItem(List<Maintain> maintain) {
		this.maintain_item = maintain;
	}
	
	private List<Renewal> renewal_item;
	
	public List<Renewal> getRenewalItem() {
		return renewal_item;
	}

	public void setRenewalItem(List<Renewal> renewal_item) {
		this.renewal_item = renewal_item;
	}
	
	/**
	 * Declared as ArrayList, not List, so setImageItem accepts only an ArrayList. The ArrayList
	 * returned by createTypedArrayList can be assigned to it directly.
	 */
	private ArrayList<ImageItem> image_item;
	
	public ArrayList<ImageItem> getImageItem() {
		return image_item;
	}

	public void setImageItem(ArrayList<ImageItem> image_item) {
		this.image_item = image_item;
	}
	
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	public int getOrderId() {
		return order_id;
	}

	public void setOrderId(int order_id) {
		this.order_id = order_id;
	}
	
	public String getCreateTime(){
		return create_time;
	}

	public void setCreateTime(String create_time){
		this.create_time = create_time;
	}
	
	public String getBianhao(){
		return bianhao;
	}
	
	public void setBianhao(String bianhao){
		this.bianhao = bianhao;
	}
	
	public String getLocation(){
		return location;
	}
	
	public void setLocation(String location){
		this.location = location;
	}
	
	/**
	 * Written with writeParcelable, so CarInfo must implement Parcelable for this class to
	 * compile. A null value is written as a null marker and read back as null.
	 */
	private CarInfo userCar;
	
	public CarInfo getUserCar() {
		return userCar;
	}

	public void setUserCar(CarInfo userCar) {
		this.userCar = userCar;
	}
	
	private DetailData detailData;
	
	public DetailData getDetailData() {
		return detailData;
	}

	public void setDetailData(DetailData detailData) {
		this.detailData = detailData;
	}
	
	public int getCommentId() {
		return comment_id;
	}

	public void setCommentId(int comment_id) {
		this.comment_id = comment_id;
	}
	
	public int getCarBuyType(){
		return car_buy_type;
	}
	
	public void setCarBuyType(int car_buy_type){
		this.car_buy_type = car_buy_type;
	}
	
	public String getCarColor(){
		return car_color;
	}
	public int getChexingId(){
		return chexing_id;
	}
	
	public void setChexingId (int chexing_id){
		this.chexing_id = chexing_id;
	}
	
	public int getChexiId(){
		return chexi_id;
	}
	public void setChexiId (int chexi_id){
		this.chexi_id = chexi_id;
	}
	public void setCarColor(String car_color){
		this.car_color = car_color;
	}
	
	private CarBuyTaoCanInfo carBuyTaoCanInfo;

	public CarBuyTaoCanInfo getCarBuyTaoCanInfo() {
		return carBuyTaoCanInfo;
	}

	public void setCarBuyTaoCanInfo(CarBuyTaoCanInfo item) {
		this.carBuyTaoCanInfo = item;
	}
	
	/**
	 * The write order is a contract with the Parcel constructor, which reads the same sequence.
	 * For example, if a writeInt were added before last_miles without a matching readInt,
	 * last_miles would receive the new value and every later field would be read from the wrong
	 * position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(cur_miles);
		dest.writeInt(last_miles);
		dest.writeString(last_time);
		dest.writeString(title);
		dest.writeString(car_desc);
		dest.writeInt(between_month);
		dest.writeInt(waiter_id);
		dest.writeString(waiter);
		dest.writeString(waiter_mobile);
		dest.writeInt(help_id);
		dest.writeString(help);
		dest.writeString(help_mobile);
		dest.writeInt(accident_id);
		dest.writeString(accident);
		dest.writeString(accident_mobile);
		dest.writeInt(xiaoshou_id);
		dest.writeString(xiaoshou);
		dest.writeString(xiaoshou_mobile);
		dest.writeInt(baoxian_id);
		// The company field is written before baoxian, although it is declared after it. The
		// constructor reads the two in this same order.
		dest.writeString(baoxiangongsi);
		dest.writeString(baoxian);
		dest.writeString(baoxian_mobile);
		dest.writeString(contact);
		dest.writeString(mobile);
		dest.writeString(yuyuetime);
		dest.writeString(jiaoqiang);
		dest.writeString(shangye);
		dest.writeString(special_req);
		dest.writeInt(special_req_type);
		dest.writeDouble(price_total);
		dest.writeInt(order_id);
		dest.writeInt(status);
		dest.writeInt(type);
		dest.writeString(register_time);
		dest.writeString(create_time);
		dest.writeString(bianhao);
		dest.writeInt(baodan_type);
		dest.writeString(location);
		dest.writeInt(comment_id);
		dest.writeString(car_color);
		dest.writeInt(car_buy_type);
		dest.writeInt(chexing_id);
		dest.writeInt(chexi_id);
		// dingjin and luochejia go out as doubles and must be read with readDouble. Reading them
		// with readInt or readFloat would consume the wrong number of bytes.
		dest.writeDouble(dingjin);
		dest.writeDouble(luochejia);
		dest.writeString(zhihuaninfo);
		// car_id and user_id come before chejiahao here, although chejiahao is declared before
		// them. The reader follows this write order, not the declaration order.
		dest.writeInt(car_id);
		dest.writeInt(user_id);
		dest.writeString(chejiahao);
		dest.writeString(starttime);
		dest.writeString(latesttime);
		dest.writeString(finishtime);
		dest.writeString(servedtime);
		dest.writeString(baodan_address);
		dest.writeFloat(noyouhui_price);
		
		// writeParcelable records the object's class name and then its contents. On reading, that
		// name is resolved with the class loader passed to readParcelable.
		dest.writeParcelable(userCar, flags);
		dest.writeParcelable(detailData, flags);
		// guzhangInfo is declared near the end of the class but is written here, between
		// detailData and the lists. Moving it would require the same move in the constructor.
		dest.writeParcelable(guzhangInfo, flags);
		
		// Each list is written as a count followed by its elements. The element types must match
		// the CREATOR objects used in the constructor, or reading will misinterpret the bytes.
		dest.writeTypedList(maintain_item);
		dest.writeTypedList(renewal_item);
		dest.writeTypedList(image_item);
		
		// Written last, after the three lists, and read last in the constructor.
		dest.writeParcelable(carBuyTaoCanInfo, flags);
	}

	/**
	 * Leaves every numeric field at 0 and every string, list and nested object at null until
	 * setters fill them.
	 */
	public OrderDetail() {
	}

	/**
	 * Called through CREATOR. It must consume the Parcel in exactly the order writeToParcel
	 * produced, and each read must match the type of the corresponding write.
	 */
	protected OrderDetail(Parcel in) {
		this.cur_miles = in.readInt();
		this.last_miles = in.readInt();
		this.last_time = in.readString();
		this.title = in.readString();
		this.car_desc = in.readString();
		this.between_month = in.readInt();
		this.waiter_id = in.readInt();
		this.waiter = in.readString();
		this.waiter_mobile = in.readString();
		this.help_id = in.readInt();
		this.help = in.readString();
		this.help_mobile = in.readString();
		this.accident_id = in.readInt();
		this.accident = in.readString();
		this.accident_mobile = in.readString();
		this.xiaoshou_id = in.readInt();
		this.xiaoshou = in.readString();
		this.xiaoshou_mobile = in.readString();
		this.baoxian_id = in.readInt();
		this.baoxiangongsi = in.readString();
		this.baoxian = in.readString();
		this.baoxian_mobile = in.readString();
		this.contact = in.readString();
		this.mobile = in.readString();
		this.yuyuetime = in.readString();
		this.jiaoqiang = in.readString();
		this.shangye = in.readString();
		this.special_req = in.readString();
		this.special_req_type = in.readInt();
		this.price_total = in.readDouble();
		this.order_id = in.readInt();
		this.status = in.readInt();
		this.type = in.readInt();
		this.register_time = in.readString();
		this.create_time = in.readString();
		this.bianhao = in.readString();
		this.baodan_type = in.readInt();
		this.location = in.readString();
		this.comment_id = in.readInt();
		this.car_color = in.readString();
		this.car_buy_type = in.readInt();
		this.chexing_id = in.readInt();
		this.chexi_id = in.readInt();
		this.dingjin = in.readDouble();
		this.luochejia = in.readDouble();
		this.zhihuaninfo = in.readString();
		this.car_id = in.readInt();
		this.user_id = in.readInt();
		this.chejiahao = in.readString();
		this.starttime = in.readString();
		this.latesttime = in.readString();
		this.finishtime = in.readString();
		this.servedtime = in.readString();
		this.baodan_address = in.readString();
		// Reads the last scalar value. Everything after it is nested objects and lists, in the
		// same order they were written.
		this.noyouhui_price = in.readFloat();
		
		// Uses the class loader of the runtime class to look up the class names recorded by
		// writeParcelable for the nested objects.
		this.userCar = in.readParcelable(getClass().getClassLoader());
		this.detailData = in.readParcelable(getClass().getClassLoader());
		this.guzhangInfo = in.readParcelable(getClass().getClassLoader());
		
		// Each call builds a new ArrayList using the element type's CREATOR, or returns null when
		// a null list was written. The result fits both the List fields and the ArrayList field.
		this.maintain_item = in.createTypedArrayList(Maintain.CREATOR);
		this.renewal_item = in.createTypedArrayList(Renewal.CREATOR);
		this.image_item = in.createTypedArrayList(ImageItem.CREATOR);
		
		this.carBuyTaoCanInfo = in.readParcelable(getClass().getClassLoader());
	}

	/**
	 * The Parcelable framework looks up this static field by the name CREATOR, so the name and
	 * static modifier must stay as they are.
	 */
	public static final Parcelable.Creator<OrderDetail> CREATOR = new Parcelable.Creator<OrderDetail>() {
		@Override
		public OrderDetail createFromParcel(Parcel source) {
			return new OrderDetail(source);
		}

		@Override
		public OrderDetail[] newArray(int size) {
			// Returns an array of the requested size, with every element null.
			return new OrderDetail[size];
		}
	};

	public double getDingjin() {
		return dingjin;
	}

	public void setDingjin(double dingjin) {
		this.dingjin = dingjin;
	}

	public String getZhihuaninfo() {
		return zhihuaninfo;
	}

	public void setZhihuaninfo(String zhihuaninfo) {
		this.zhihuaninfo = zhihuaninfo;
	}

	public double getLuochejia() {
		return luochejia;
	}

	public void setLuochejia(double luochejia) {
		this.luochejia = luochejia;
	}

	public String getChejiahao() {
		return chejiahao;
	}

	public void setChejiahao(String chejiahao) {
		this.chejiahao = chejiahao;
	}
	public int getCarId() {
		return car_id;
	}

	public void setCarId(int car_id) {
		this.car_id = car_id;
	}

	/**
	 * Declared here but included in both writeToParcel and the Parcel constructor, between
	 * detailData and the lists.
	 */
	private GuzhangInfo guzhangInfo;
	
	public GuzhangInfo getGuzhangInfo() {
		return guzhangInfo;
	}

	public void setGuzhangInfo(GuzhangInfo guzhangInfo) {
		this.guzhangInfo = guzhangInfo;
	}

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
	
	public float getNoyouhuiPrice() {
		return noyouhui_price;
	}

	/**
	 * Stores the float unchanged. Passing a double requires an explicit narrowing cast at the call
	 * site.
	 */
	public void setNoyouhuiPrice(float noyouhui_price) {
		this.noyouhui_price = noyouhui_price;
	}

	public int getUserId() {
		return user_id;
	}

	public void setUserId(int user_id) {
		this.user_id = user_id;
	}
	
	public String getBaodanAddress(){
		return baodan_address;
	}

	/**
	 * Stores the string as given. It is parcelled just before noyouhui_price.
	 */
	public void setBaodanAddress(String baodan_address){
		this.baodan_address = baodan_address;
	}
}
