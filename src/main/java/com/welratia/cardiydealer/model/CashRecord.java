package com.welratia.cardiydealer.model;

/**
 * One line of a customer's cash record. money is positive for income and negative for spending.
 */
public class CashRecord {

    private int id;
    private double money;
    private String content;
    private String createtime;

    public CashRecord() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
