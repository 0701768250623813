/*
 * Holds a store's id, brand id and name as a mutable bean with no checks.
 */
package com.welratia.cardiydealer.model;

/**
 * The employee's store. fId is the store's brand (factory) id.
 */
public class Store {

    private int id;
    private int fId;
    private String name;

    public Store() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The lowercase f in getfId and setfId follows the field name fId.
     */
    public int getfId() {
        return fId;
    }

    public void setfId(int fId) {
        this.fId = fId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
