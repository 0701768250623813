package com.welratia.cardiydealer.model;

/**
 * Home banner. type 1 and 2 open linkUrl as a page, type 3 holds an activity id in linkUrl.
 */
public class Banner {

    private int id;
    private int type;
    private String url;
    private String linkUrl;

    public Banner() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
