/*
 * A shop record with id and name, plus the error field of the same answer. Field names equal the
 * JSON keys, and CREATOR makes the record Parcelable.
 */
package com.welratia.cardiydealer.common.model;

/** A shop's details (admin/getShopDetail.jsp). Gson binds the fields by their JSON names. */
public class CarShop extends JsonParcelable {

    /**
     * Bound from the answer's error key alongside the shop's own fields.
     */
    private String error;
    private int id;
    private String name;

    public CarShop() {
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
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

    public static final Creator<CarShop> CREATOR = creator(CarShop.class);
}
