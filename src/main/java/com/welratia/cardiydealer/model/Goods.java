package com.welratia.cardiydealer.model;

/**
 * Goods or labour line of a maintenance order. Parsed by Gson and by fastjson (which needs the
 * setters). diff: 0 daily special, 1 seckill, 2 normal price. select and commend say whether the
 * line is chosen and recommended; buydiscountNum is how many were bought at the discount price.
 */
public class Goods {

    private int id;
    private String name;
    private String type;
    private String level;
    private String code;
    private String logo;
    private String pics;
    private String content;
    private String detail;
    private int buyNum;
    private int buydiscountNum;
    private int diff;
    private double discountPrice;
    private double nowPrice;
    private double price;
    private int surplusOneNum;
    private int surplusAllNum;
    private double singleWorkHours;
    private double totalWorkHours;
    private double workHoursDiscount;
    private int timeCycle;
    private int mileageCycle;
    private int projectLastDistance;
    private int projectLastTime;
    private String screenTitle1;
    private String screenTitle2;
    private String screenTitle3;
    private String screenContent1;
    private String screenContent2;
    private String screenContent3;
    private boolean commend;
    private boolean select;

    public Goods() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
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

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getBuydiscountNum() {
        return buydiscountNum;
    }

    public void setBuydiscountNum(int buydiscountNum) {
        this.buydiscountNum = buydiscountNum;
    }

    public int getDiff() {
        return diff;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getSurplusOneNum() {
        return surplusOneNum;
    }

    public void setSurplusOneNum(int surplusOneNum) {
        this.surplusOneNum = surplusOneNum;
    }

    public int getSurplusAllNum() {
        return surplusAllNum;
    }

    public void setSurplusAllNum(int surplusAllNum) {
        this.surplusAllNum = surplusAllNum;
    }

    public double getSingleWorkHours() {
        return singleWorkHours;
    }

    public void setSingleWorkHours(double singleWorkHours) {
        this.singleWorkHours = singleWorkHours;
    }

    public double getTotalWorkHours() {
        return totalWorkHours;
    }

    public void setTotalWorkHours(double totalWorkHours) {
        this.totalWorkHours = totalWorkHours;
    }

    public double getWorkHoursDiscount() {
        return workHoursDiscount;
    }

    public void setWorkHoursDiscount(double workHoursDiscount) {
        this.workHoursDiscount = workHoursDiscount;
    }

    public int getTimeCycle() {
        return timeCycle;
    }

    public void setTimeCycle(int timeCycle) {
        this.timeCycle = timeCycle;
    }

    public int getMileageCycle() {
        return mileageCycle;
    }

    public void setMileageCycle(int mileageCycle) {
        this.mileageCycle = mileageCycle;
    }

    public int getProjectLastDistance() {
        return projectLastDistance;
    }

    public void setProjectLastDistance(int projectLastDistance) {
        this.projectLastDistance = projectLastDistance;
    }

    public int getProjectLastTime() {
        return projectLastTime;
    }

    public void setProjectLastTime(int projectLastTime) {
        this.projectLastTime = projectLastTime;
    }

    public String getScreenTitle1() {
        return screenTitle1;
    }

    public void setScreenTitle1(String screenTitle1) {
        this.screenTitle1 = screenTitle1;
    }

    public String getScreenTitle2() {
        return screenTitle2;
    }

    public void setScreenTitle2(String screenTitle2) {
        this.screenTitle2 = screenTitle2;
    }

    public String getScreenTitle3() {
        return screenTitle3;
    }

    public void setScreenTitle3(String screenTitle3) {
        this.screenTitle3 = screenTitle3;
    }

    public String getScreenContent1() {
        return screenContent1;
    }

    public void setScreenContent1(String screenContent1) {
        this.screenContent1 = screenContent1;
    }

    public String getScreenContent2() {
        return screenContent2;
    }

    public void setScreenContent2(String screenContent2) {
        this.screenContent2 = screenContent2;
    }

    public String getScreenContent3() {
        return screenContent3;
    }

    public void setScreenContent3(String screenContent3) {
        this.screenContent3 = screenContent3;
    }

    public boolean isCommend() {
        return commend;
    }

    public void setCommend(boolean commend) {
        this.commend = commend;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
