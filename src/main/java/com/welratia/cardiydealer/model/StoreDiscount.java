/*
 * Plain mutable holder for one store discount record: id, sId, type, minPirce, discount,
 * validateDay, bili and state. Values are read and written only through getters and setters, with
 * no validation or derived values, and every field starts at zero until its setter runs.
 */
package com.welratia.cardiydealer.model;

public class StoreDiscount {

    private int id;
    private int sId;
    private int type;
    /**
     * Declared int, so minPirce holds whole values only, unlike discount and bili, which are
     * doubles; a fractional amount narrowed to int before calling the setter is truncated.
     */
    private int minPirce;
    private double discount;
    private int validateDay;
    private double bili;
    private int state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getsId() {
        return sId;
    }

    public void setsId(int sId) {
        this.sId = sId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMinPirce() {
        return minPirce;
    }

    public void setMinPirce(int minPirce) {
        this.minPirce = minPirce;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getValidateDay() {
        return validateDay;
    }

    public void setValidateDay(int validateDay) {
        this.validateDay = validateDay;
    }

    public double getBili() {
        return bili;
    }

    public void setBili(double bili) {
        this.bili = bili;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
