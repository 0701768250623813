/*
 * Mutable bean for one insurance item: a price, a bought flag and a list of option objects, with
 * nothing keeping them in step.
 */
package com.welratia.cardiydealer.model;

import java.util.List;

/**
 * Insurance item of a renewal order, with its options in content. select is whether it is bought.
 */
public class InsuranceDetail {

    private int id;
    private String name;
    /**
     * Stored on its own; it is not summed from the options' prices here, and the item's select is
     * independent of each option's select.
     */
    private double price;
    private boolean select;
    /**
     * Null on a new instance; setContent stores the caller's list reference and getContent returns
     * that same list, so changes made by either side are shared.
     */
    private List<InsuranceDetailContent> content;

    public InsuranceDetail() {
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

    public List<InsuranceDetailContent> getContent() {
        return content;
    }

    public void setContent(List<InsuranceDetailContent> content) {
        this.content = content;
    }
}
