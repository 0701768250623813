/*
 * Mutable bean for one cumulative discount entry, with plain accessors and no checks.
 */
package com.welratia.cardiydealer.model;

/**
 * Cumulative discount of a customer. discount is a fraction, validityTime "yyyy-MM-dd HH:mm:ss".
 */
public class CumulativeDiscount {

    private int id;
    private int oType;
    private String code;
    /**
     * As a fraction, 0.05 on an amount of 300 comes to 300 × 0.05 = 15.
     */
    private double discount;
    /**
     * In that fixed-width, zero-padded format, ordered from year down to second, comparing two
     * values as strings gives the same order as comparing the times.
     */
    private String validityTime;

    public CumulativeDiscount() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * getoType keeps the field's lowercase first letter; keep both spellings in step when
     * renaming.
     */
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

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(String validityTime) {
        this.validityTime = validityTime;
    }
}
