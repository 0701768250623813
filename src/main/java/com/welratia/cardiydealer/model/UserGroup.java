/*
 * Holds a customer group's id, name and filter as a mutable bean.
 */
package com.welratia.cardiydealer.model;

/**
 * Customer group. content is the JSON text of the group's filter.
 */
public class UserGroup {

    private int id;
    private String name;
    /**
     * content is stored as raw text; this class does not parse or check the JSON.
     */
    private String content;

    public UserGroup() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
