/*
 * Holds the parts of a delivery address as plain fields with getters and setters and no checks.
 * With no annotations, Gson maps each JSON key to the field of the same name, so renaming a field
 * stops that key from being read.
 */
package com.welratia.cardiydealer.model;

/**
 * Delivery address of an order. Order.address holds it as JSON text, which callers parse with
 * Gson.
 */
public class Address {

    private String name;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String detail;

    /**
     * The no-argument constructor lets an instance be created empty, its strings left null until
     * set.
     */
    public Address() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
