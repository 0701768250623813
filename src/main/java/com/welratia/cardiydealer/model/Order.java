/*
 * Mutable bean for one customer order: scalar fields for codes, contact, location, money and
 * times, plus references to CarType, User, Employee, Insurance and RedPaper. Every field has one
 * getter and one setter that store and return the value as given; nothing here computes one amount
 * from another, checks a code, or parses the JSON or time texts. On a new instance numbers start
 * at 0 and strings and references at null.
 */
package com.welratia.cardiydealer.model;

/**
 * Customer order. oType 0 保养, 1 维修, 2 事故, 3 续保, 4 买车, 10 钣喷, 11 轮胎, 12 电瓶, 13 救援. content is the
 * JSON text of the order's goods, address the JSON text of an Address (or plain text).
 * noDiscountPrice is boxed because callers call doubleValue() on it.
 */
public class Order {

    /**
     * id is the numeric key; code is a separate text identifier and is not derived from id.
     */
    private int id;
    private String code;
    /**
     * A bare int, so codes outside the listed set are stored without error; a new order starts at
     * 0, which is one of the listed codes, so an unset type reads the same as that one.
     */
    private int oType;
    /**
     * A plain int; this class defines no state codes and checks none.
     */
    private int state;
    private String name;
    private String phone;
    /**
     * carCode and carQRCode are independent strings; neither is derived from carType.
     */
    private String carCode;
    private String carQRCode;
    /**
     * The five object references are null on a new instance, and the getters return the stored
     * object itself, not a copy.
     */
    private CarType carType;
    private User user;
    private Employee employee;
    /**
     * Because it may hold plain text, a JSON parse of it can fail; latitude and longitude are kept
     * apart and are not read from it.
     */
    private String address;
    /**
     * Both coordinates start at 0.0, which is a real point, so an unset location cannot be told
     * from one at 0, 0.
     */
    private double latitude;
    private double longitude;
    private Insurance insurance;
    /**
     * content and detail are both raw text; the goods lines in content only become objects once a
     * reader parses the JSON.
     */
    private String content;
    private String detail;
    /**
     * price, noDiscountPrice, finalPrice, cPrice and cash are kept side by side; none is computed
     * from another here, so setting price does not change finalPrice.
     */
    private double price;
    /**
     * Unlike the primitive amounts, this one is null until set, and calling doubleValue() on a
     * null Double throws NullPointerException, so it must be set before it is unboxed.
     */
    private Double noDiscountPrice;
    private double finalPrice;
    private double cPrice;
    private double cash;
    /**
     * bean is an int count, while cash and the other amounts are doubles.
     */
    private int bean;
    /**
     * An object, not an amount, so it stays null when none is attached.
     */
    private RedPaper redPaper;
    /**
     * fanxian and giveDiscount are doubles stored as given, with no range check.
     */
    private double fanxian;
    private double giveDiscount;
    /**
     * distance and lastDistance are ints; for example 15000 and 10000 differ by 15000 - 10000 =
     * 5000, but any such difference is left to the reader.
     */
    private int distance;
    private int lastDistance;
    /**
     * Every time field is a String, so ordering or arithmetic on them needs parsing first; none is
     * filled in automatically, createtime included.
     */
    private String lastTime;
    private String registTime;
    private String createtime;
    private String aTime;
    private String startTime;
    private String endTime;
    private String payTime;
    private String confirmPayTime;
    private String insuranceTime;
    private String insuranceNewTime;
    /**
     * A bare int with no codes defined here; it starts at 0.
     */
    private int sendType;

    public Order() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Accessors such as getoType, getcPrice and getaTime keep the field's lowercase first letter;
     * keep field and accessor spellings in step when renaming.
     */
    public int getoType() {
        return oType;
    }

    public void setoType(int oType) {
        this.oType = oType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public String getCarQRCode() {
        return carQRCode;
    }

    public void setCarQRCode(String carQRCode) {
        this.carQRCode = carQRCode;
    }

    public CarType getCarType() {
        return carType;
    }

    public void setCarType(CarType carType) {
        this.carType = carType;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Insurance getInsurance() {
        return insurance;
    }

    public void setInsurance(Insurance insurance) {
        this.insurance = insurance;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Returns the boxed value itself, which may be null.
     */
    public Double getNoDiscountPrice() {
        return noDiscountPrice;
    }

    public void setNoDiscountPrice(Double noDiscountPrice) {
        this.noDiscountPrice = noDiscountPrice;
    }

    public double getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(double finalPrice) {
        this.finalPrice = finalPrice;
    }

    public double getcPrice() {
        return cPrice;
    }

    public void setcPrice(double cPrice) {
        this.cPrice = cPrice;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public int getBean() {
        return bean;
    }

    public void setBean(int bean) {
        this.bean = bean;
    }

    public RedPaper getRedPaper() {
        return redPaper;
    }

    public void setRedPaper(RedPaper redPaper) {
        this.redPaper = redPaper;
    }

    public double getFanxian() {
        return fanxian;
    }

    public void setFanxian(double fanxian) {
        this.fanxian = fanxian;
    }

    public double getGiveDiscount() {
        return giveDiscount;
    }

    public void setGiveDiscount(double giveDiscount) {
        this.giveDiscount = giveDiscount;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getLastDistance() {
        return lastDistance;
    }

    public void setLastDistance(int lastDistance) {
        this.lastDistance = lastDistance;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getRegistTime() {
        return registTime;
    }

    public void setRegistTime(String registTime) {
        this.registTime = registTime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getaTime() {
        return aTime;
    }

    public void setaTime(String aTime) {
        this.aTime = aTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getConfirmPayTime() {
        return confirmPayTime;
    }

    public void setConfirmPayTime(String confirmPayTime) {
        this.confirmPayTime = confirmPayTime;
    }

    public String getInsuranceTime() {
        return insuranceTime;
    }

    public void setInsuranceTime(String insuranceTime) {
        this.insuranceTime = insuranceTime;
    }

    public String getInsuranceNewTime() {
        return insuranceNewTime;
    }

    public void setInsuranceNewTime(String insuranceNewTime) {
        this.insuranceNewTime = insuranceNewTime;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }
}
