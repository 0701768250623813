package com.welratia.cardiydealer.model;

/**
 * Red paper (红包) of a customer, also the red paper used by an order. state 0 unused, 1 used, 2
 * expired.
 */
public class RedPaper extends Voucher {

    private String name;

    public RedPaper() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
