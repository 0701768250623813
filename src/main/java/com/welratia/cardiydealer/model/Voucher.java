package com.welratia.cardiydealer.model;

/**
 * What a customer's vouchers (Coupon) and red packets (RedPaper) share: face value, validity
 * ("yyyy-MM-dd HH:mm:ss") and state, 0 unused, 1 used, 2 expired.
 */
public class Voucher {

    private int id;
    private double price;
    private String validityTime;
    private int state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
