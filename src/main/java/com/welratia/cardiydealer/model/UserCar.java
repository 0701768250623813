/*
 * Plain mutable holder for one car owned by a user: identifiers and codes, registration and record
 * times, a nested CarType object, flags, and last and next times with a last distance. It has no
 * Parcel support and no logic, so every value is stored and returned exactly as set.
 */
package com.welratia.cardiydealer.model;

public class UserCar {

    private int id;

    /**
     * carCode, carQRCode and the ppCode, fdCode and idCode fields are plain strings, and no format
     * checking happens here.
     */
    private String carCode;
    private String carQRCode;
    private String registTime;
    /**
     * carType is stored and returned by reference, not copied, so the caller and this object share
     * one CarType instance; it is null until set.
     */
    private CarType carType;
    private String name;
    /**
     * isDefault and isCompany are ints, not booleans, so any integer is accepted and nothing here
     * restricts them to 0 or 1.
     */
    private int isDefault;
    private int isCompany;
    private String ppCode;
    private String fdCode;
    private String idCode;
    private String checkRecTime;
    private String insRecTime;
    private int userid;
    /**
     * lastDistance, lastTime and nextTime are kept as strings, so no arithmetic or date comparison
     * can be done on them without parsing first.
     */
    private String lastDistance;
    private String lastTime;
    private String nextTime;

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getNextTime() {
        return nextTime;
    }

    public void setNextTime(String nextTime) {
        this.nextTime = nextTime;
    }

    public String getLastDistance() {
        return lastDistance;
    }

    public void setLastDistance(String lastDistance) {
        this.lastDistance = lastDistance;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public String getCarQRCode() {
        return carQRCode;
    }

    public void setCarQRCode(String carQRCode) {
        this.carQRCode = carQRCode;
    }

    public String getRegistTime() {
        return registTime;
    }

    public void setRegistTime(String registTime) {
        this.registTime = registTime;
    }

    public CarType getCarType() {
        return carType;
    }

    public void setCarType(CarType carType) {
        this.carType = carType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPpCode() {
        return ppCode;
    }

    public void setPpCode(String ppCode) {
        this.ppCode = ppCode;
    }

    public String getFdCode() {
        return fdCode;
    }

    public void setFdCode(String fdCode) {
        this.fdCode = fdCode;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public String getCheckRecTime() {
        return checkRecTime;
    }

    public void setCheckRecTime(String checkRecTime) {
        this.checkRecTime = checkRecTime;
    }

    public String getInsRecTime() {
        return insRecTime;
    }

    public void setInsRecTime(String insRecTime) {
        this.insRecTime = insRecTime;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getIsCompany() {
        return isCompany;
    }

    public void setIsCompany(int isCompany) {
        this.isCompany = isCompany;
    }
}
