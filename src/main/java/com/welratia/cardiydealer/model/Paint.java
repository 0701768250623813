/*
 * Holds one paint or metal work price entry as a mutable bean with a no-argument constructor and a
 * getter and setter per field. Each kind has its own fields: price, oldPrice, discountPrice, diff
 * and workHours for paint, and the metal* fields for metal work. One object can therefore carry
 * both sets of prices at once.
 */
package com.welratia.cardiydealer.model;

/**
 * Paint (钣喷) item. Parsed by Gson and by fastjson (which needs the setters). type 0 paint, 1 metal
 * work; the metal* fields are the metal work's prices and hours.
 */
public class Paint {

    private int id;
    private String name;
    /**
     * type is an int while paintType is a String, and the bean does not check that type is 0 or 1.
     */
    private int type;
    private String paintType;
    private double price;
    /**
     * oldPrice and metalOldPrice are stored beside price and metalPrice; nothing here derives one
     * from the other.
     */
    private double oldPrice;
    private double discountPrice;
    private int diff;
    private double workHours;
    private double metalPrice;
    private double metalOldPrice;
    /**
     * metalDiff is kept apart from diff, so the two price kinds can differ within one object.
     */
    private int metalDiff;
    private double metalWorkHours;
    /**
     * select is false on a new object and stays false when the parsed data lacks it.
     */
    private boolean select;

    public Paint() {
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPaintType() {
        return paintType;
    }

    public void setPaintType(String paintType) {
        this.paintType = paintType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getDiff() {
        return diff;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    public double getWorkHours() {
        return workHours;
    }

    public void setWorkHours(double workHours) {
        this.workHours = workHours;
    }

    public double getMetalPrice() {
        return metalPrice;
    }

    public void setMetalPrice(double metalPrice) {
        this.metalPrice = metalPrice;
    }

    public double getMetalOldPrice() {
        return metalOldPrice;
    }

    public void setMetalOldPrice(double metalOldPrice) {
        this.metalOldPrice = metalOldPrice;
    }

    public int getMetalDiff() {
        return metalDiff;
    }

    public void setMetalDiff(int metalDiff) {
        this.metalDiff = metalDiff;
    }

    public double getMetalWorkHours() {
        return metalWorkHours;
    }

    public void setMetalWorkHours(double metalWorkHours) {
        this.metalWorkHours = metalWorkHours;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
