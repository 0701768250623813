/*
 * Describes one index of the board as Gson reads it from JSON, and parcels it as that JSON through
 * JsonParcelable. Its toString returns the name, so widgets that label items by toString show the
 * name.
 */
package com.welratia.cardiydealer.common.model;

/** An index of the board. Gson binds the fields by their JSON names. */
public class KanbanIndex extends JsonParcelable {

    private int id;
    private String name;
    private int priority;
    private boolean ignored;
    private String unit;

    public KanbanIndex() {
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

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns null when the name key was absent, so anything that prints this object must cope
     * with null.
     */
    @Override
    public String toString() {
        return name;
    }

    public static final Creator<KanbanIndex> CREATOR = creator(KanbanIndex.class);
}
