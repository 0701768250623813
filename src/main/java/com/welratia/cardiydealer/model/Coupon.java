package com.welratia.cardiydealer.model;

/**
 * Voucher held by a customer. oType is the order type it applies to, state 0 unused, 1 used, 2
 * expired. validityTime is "yyyy-MM-dd HH:mm:ss".
 */
public class Coupon extends Voucher {

    private int oType;
    private String code;

    public Coupon() {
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
}
