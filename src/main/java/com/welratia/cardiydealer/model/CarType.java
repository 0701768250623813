/*
 * Plain mutable bean for one car model: a no-argument constructor plus one getter and setter per
 * field, with no checks, so any value, null strings included, is stored and returned as given.
 */
package com.welratia.cardiydealer.model;

/**
 * Car model. select is a local flag for pick lists and is not part of the server's data.
 * baoxiuDistance is text (callers parse it), guaranteeDistance is a number.
 */
public class CarType {

    /**
     * Numeric key of the model; like every int and double here it starts at 0 on a new instance,
     * so an unset value reads the same as a real 0.
     */
    private int id;
    private String code;
    private String carType;
    private String year;
    private String engineName;
    private String gearboxName;
    private String level;
    /**
     * The two period fields are ints and hold whole numbers only, while guaranteeDistance is a
     * double; nothing here derives one of the four guarantee values from another.
     */
    private int guaranteePeriod;
    private double guaranteeDistance;
    private int baoxiuPeriod;
    /**
     * Being text, it carries no range or format check; any string, including an empty one, goes
     * through setBaoxiuDistance unchanged.
     */
    private String baoxiuDistance;
    /**
     * False on each new instance; only setSelect changes it, and no other field depends on it.
     */
    private boolean select;

    public CarType() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getEngineName() {
        return engineName;
    }

    public void setEngineName(String engineName) {
        this.engineName = engineName;
    }

    public String getGearboxName() {
        return gearboxName;
    }

    public void setGearboxName(String gearboxName) {
        this.gearboxName = gearboxName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getGuaranteePeriod() {
        return guaranteePeriod;
    }

    public void setGuaranteePeriod(int guaranteePeriod) {
        this.guaranteePeriod = guaranteePeriod;
    }

    public double getGuaranteeDistance() {
        return guaranteeDistance;
    }

    public void setGuaranteeDistance(double guaranteeDistance) {
        this.guaranteeDistance = guaranteeDistance;
    }

    public int getBaoxiuPeriod() {
        return baoxiuPeriod;
    }

    public void setBaoxiuPeriod(int baoxiuPeriod) {
        this.baoxiuPeriod = baoxiuPeriod;
    }

    public String getBaoxiuDistance() {
        return baoxiuDistance;
    }

    public void setBaoxiuDistance(String baoxiuDistance) {
        this.baoxiuDistance = baoxiuDistance;
    }

    /**
     * The boolean getter uses the is prefix, so under bean naming the property is called select.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
