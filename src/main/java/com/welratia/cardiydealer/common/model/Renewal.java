/*
 * Holds one renewal insurance line as Gson reads it and parcels it as the same JSON through
 * JsonParcelable; value is a string while price is a float.
 */
package com.welratia.cardiydealer.common.model;

/** One insurance item of a renewal order. Gson binds the fields by their JSON names. */
public class Renewal extends JsonParcelable {

    private int id;
    private String name;
    private String value;
    /**
     * A float holds about seven significant digits, so larger sums lose their last digits; a
     * missing key leaves 0.
     */
    private float price;

    public Renewal() {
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public static final Creator<Renewal> CREATOR = creator(Renewal.class);
}
