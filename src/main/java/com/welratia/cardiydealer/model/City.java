/*
 * Mutable bean for one district with a no-argument constructor and plain accessors, with no checks
 * on any value.
 */
package com.welratia.cardiydealer.model;

/**
 * District. mergerName is a comma list "country,province,city,district". select is a local flag.
 */
public class City {

    private int id;
    private String name;
    /**
     * Splitting it on commas gives four parts, with the district at index 3; nothing here checks
     * that the text has that shape.
     */
    private String mergerName;
    /**
     * False on each new instance; only setSelect changes it.
     */
    private boolean select;

    public City() {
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

    public String getMergerName() {
        return mergerName;
    }

    public void setMergerName(String mergerName) {
        this.mergerName = mergerName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
