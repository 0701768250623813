package com.welratia.cardiydealer.model;

/**
 * One line of a customer's bean (豆) record. bean is positive for income and negative for spending.
 */
public class BeanRecord {

    private int id;
    private int bean;
    private String content;
    private String createtime;

    public BeanRecord() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBean() {
        return bean;
    }

    public void setBean(int bean) {
        this.bean = bean;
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
