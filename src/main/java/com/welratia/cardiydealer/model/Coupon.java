package com.welratia.cardiydealer.model;

/**
 * Voucher held by a customer. oType is the order type it applies to, state 0 unused, 1 used, 2
 * expired. validityTime is "yyyy-MM-dd HH:mm:ss".
 */
public class Coupon {

    private int id;
    private int oType;
    private String code;
    private double price;
    private String validityTime;
    private int state;

    public Coupon() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getoType() {
        return oType;
    }

    public void setoType(int oType) {
        this.oType = oType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(String validityTime) {
        this.validityTime = validityTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
