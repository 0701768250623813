/*
 * Holds one customer's profile as a mutable bean with a no-argument constructor and a getter and
 * setter per field; nothing here checks any value.
 */
package com.welratia.cardiydealer.model;

/**
 * Customer. sex is "男" or "女"; select is a local flag.
 */
public class User {

    /**
     * userid is an int, so an unset one reads as 0.
     */
    private int userid;
    private String name;
    /**
     * sex is free text, and the setter does not limit it to the two values the class comment
     * names.
     */
    private String sex;
    private String phone;
    private String avatar;
    private String carQRCode;
    /**
     * select starts as false on each new object.
     */
    private boolean select;

    public User() {
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCarQRCode() {
        return carQRCode;
    }

    public void setCarQRCode(String carQRCode) {
        this.carQRCode = carQRCode;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
