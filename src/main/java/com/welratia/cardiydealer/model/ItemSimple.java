package com.welratia.cardiydealer.model;

/**
 * Tyre, battery or rescue item, with what it shares with Goods in OrderItem. label is a JSON array
 * text.
 */
public class ItemSimple extends OrderItem {

    private String label;
    private double oldPrice;

    public ItemSimple() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }
}
