/*
 * Holds one value of a board index as Gson reads it and parcels it as its JSON through
 * JsonParcelable. id and comment have getters only, but they still arrive from the server and
 * survive parcelling, because Gson sets and reads the fields directly rather than through setters.
 */
package com.welratia.cardiydealer.common.model;

/** One value of a board index in a month. Gson binds the fields by their JSON names. */
public class KanbanData extends JsonParcelable {

    private int id;
    private String time;
    private String sub_index;
    /**
     * A missing value key leaves 0.0, which cannot be told apart from a real zero.
     */
    private double value;
    private String unit;
    private String comment;

    public KanbanData() {
    }

    public int getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSubIndex() {
        return sub_index;
    }

    public void setSubIndex(String sub_index) {
        this.sub_index = sub_index;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public static final Creator<KanbanData> CREATOR = creator(KanbanData.class);
}
