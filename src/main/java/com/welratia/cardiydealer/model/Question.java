/*
 * Holds one help-list question as a mutable bean with a no-argument constructor, a getter and
 * setter per field, and no checks on any value.
 */
package com.welratia.cardiydealer.model;

/**
 * Question of the help list.
 */
public class Question {

    private int id;
    private String title;
    private String content;
    /**
     * createtime is kept as text, not parsed into a date.
     */
    private String createtime;

    public Question() {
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
