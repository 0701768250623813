package com.welratia.cardiydealer.model;

/**
 * Red paper (红包) of a customer, also the red paper used by an order. state 0 unused, 1 used, 2
 * expired.
 */
public class RedPaper {

    private int id;
    private String name;
    private double price;
    private String validityTime;
    private int state;

    public RedPaper() {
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
