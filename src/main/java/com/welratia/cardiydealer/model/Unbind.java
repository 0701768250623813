package com.welratia.cardiydealer.model;

/**
 * Customer's request to unbind a car. content is JSON text whose userSet holds the reasons as a
 * JSON array text; state 0 待处理, 1 已同意, 2 已拒绝, 3 自动同意.
 */
public class Unbind {

    private int id;
    private int state;
    private String content;
    private String createTime;
    private String carqrcode;
    private User user;

    public Unbind() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCarqrcode() {
        return carqrcode;
    }

    public void setCarqrcode(String carqrcode) {
        this.carqrcode = carqrcode;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
