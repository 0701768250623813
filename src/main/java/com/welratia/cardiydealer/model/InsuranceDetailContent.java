/*
 * Mutable bean for one option of an insurance item, holding a name, a price and a chosen flag.
 */
package com.welratia.cardiydealer.model;

/**
 * One option (e.g. a cover amount) of an insurance item.
 */
public class InsuranceDetailContent {

    private String name;
    private double price;
    /**
     * False on each new instance; nothing here clears other options when one is set, so several
     * can be true at once.
     */
    private boolean select;

    public InsuranceDetailContent() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
