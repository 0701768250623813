/*
 * Mutable bean that adds catalogue, cycle and display fields to the OrderItem base; each field has
 * one getter and setter with no checks, and nothing in this class reads one field to set another.
 */
package com.welratia.cardiydealer.model;

/**
 * Goods or labour line of a maintenance order, with what it shares with ItemSimple in OrderItem.
 * commend says whether the line is recommended.
 */
public class Goods extends OrderItem {

    /**
     * level and code are plain text, so any format is kept as given.
     */
    private String level;
    private String code;
    /**
     * pics is a single String; if it holds several pictures, the reader has to split them out, as
     * this class keeps no list.
     */
    private String pics;
    private String detail;
    /**
     * nowPrice is a double set directly; this class derives it from no other field.
     */
    private double nowPrice;
    /**
     * The two cycle fields and the two project fields are ints that start at 0, so an unset value
     * cannot be told apart from a real 0.
     */
    private int timeCycle;
    private int mileageCycle;
    private int projectLastDistance;
    private int projectLastTime;
    /**
     * Three fixed title and content pairs, numbered 1 to 3; adding a fourth means a new field pair
     * with its own accessors, since there is no list.
     */
    private String screenTitle1;
    private String screenTitle2;
    private String screenTitle3;
    /**
     * Each content field is set on its own, so a title can be present while its matching content
     * is null, or the other way round.
     */
    private String screenContent1;
    private String screenContent2;
    private String screenContent3;
    /**
     * False on each new instance until setCommend(true) is called.
     */
    private boolean commend;

    public Goods() {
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

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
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

    /**
     * The boolean getter uses the is prefix, so under bean naming the property is called commend.
     */
    public boolean isCommend() {
        return commend;
    }

    public void setCommend(boolean commend) {
        this.commend = commend;
    }
}
