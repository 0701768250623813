/*
 * Plain holder for one article's data, read and written only through getters and setters, with no
 * checks or derived values. createtime stays text and is never parsed into a date here.
 */
package com.welratia.cardiydealer.model;

/**
 * Article the employee has saved (collection list).
 */
public class Article {

    private int id;
    private String title;
    private String logo;
    private String url;
    private String createtime;
    /** 1 when the logged-in employee has saved it. */
    private int isCollect;

    /**
     * Leaves the ints at 0 and the strings null until set, so a new instance counts as not saved.
     */
    public Article() {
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * An int rather than a boolean; this class does not interpret it, so callers compare it to 1.
     */
    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
