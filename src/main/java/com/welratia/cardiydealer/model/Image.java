package com.welratia.cardiydealer.model;

/**
 * Picture of a grid. add marks the "add a picture" cell, which has no url.
 */
public class Image {

    private String url;
    private boolean add;

    public Image() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
