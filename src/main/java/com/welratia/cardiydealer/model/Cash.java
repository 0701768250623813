/*
 * Mutable holder of one customer's balances, each field set and read on its own with no checks or
 * links between them.
 */
package com.welratia.cardiydealer.model;

/**
 * Customer's balances. cumulativeDiscount and max_discount are fractions (0.05 = 5%).
 */
public class Cash {

    private double money;
    private double coupon;
    /**
     * As a fraction, 0.05 applied to a price of 200 comes to 200 × 0.05 = 10.
     */
    private double cumulativeDiscount;
    private double max_discount;
    private double redPaper;
    /**
     * bean is the only whole-number balance; the others are doubles, so sums of them can carry
     * binary rounding, as 0.1 + 0.2 gives 0.30000000000000004.
     */
    private int bean;

    public Cash() {
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getCoupon() {
        return coupon;
    }

    public void setCoupon(double coupon) {
        this.coupon = coupon;
    }

    public double getCumulativeDiscount() {
        return cumulativeDiscount;
    }

    public void setCumulativeDiscount(double cumulativeDiscount) {
        this.cumulativeDiscount = cumulativeDiscount;
    }

    public double getMax_discount() {
        return max_discount;
    }

    public void setMax_discount(double max_discount) {
        this.max_discount = max_discount;
    }

    public double getRedPaper() {
        return redPaper;
    }

    public void setRedPaper(double redPaper) {
        this.redPaper = redPaper;
    }

    public int getBean() {
        return bean;
    }

    public void setBean(int bean) {
        this.bean = bean;
    }
}
