/*
 * Mutable bean for one insurance company: a numeric id plus full and short names, set through
 * plain accessors with no checks.
 */
package com.welratia.cardiydealer.model;

/**
 * Insurance company.
 */
public class Insurance {

    private int id;
    private String name;
    /**
     * Set separately; nothing here derives it from name.
     */
    private String simpleName;

    public Insurance() {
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

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }
}
