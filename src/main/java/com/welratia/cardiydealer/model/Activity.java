package com.welratia.cardiydealer.model;

/**
 * Store activity (promotion) shown in a list. Gson fills it from the server's JSON, so each field
 * is named as its JSON key. createtime is text in "yyyy-MM-dd HH:mm:ss".
 */
public class Activity {

    private int id;
    private String title;
    private String logo;
    private String createtime;

    public Activity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
