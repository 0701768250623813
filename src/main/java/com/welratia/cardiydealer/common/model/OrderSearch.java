/*
 * Holds order-list filter values in plain fields. JsonParcelable writes the whole object as Gson
 * JSON to a parcel, and Gson rebuilds it on the other side, so the field names fix both the server
 * keys and the parcel format.
 */
package com.welratia.cardiydealer.common.model;

/** The filter of an order list opened from the statistics. Gson binds the fields by their JSON names. */
public class OrderSearch extends JsonParcelable {

    private String name;
    /**
     * Both times are kept as strings, and no format is checked here.
     */
    private String start_time;
    private String end_time;
    private int type;
    /**
     * Starts at -1 rather than 0. Gson creates instances through the no-argument constructor, so
     * JSON with no waiter_id key also leaves -1.
     */
    private int waiter_id = -1;
    private String style;
    private String status;
    /**
     * Has no initializer, so it is 0 until set.
     */
    private int current_select;
    private String waiter;

    public OrderSearch() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return start_time;
    }

    public void setStartTime(String start_time) {
        this.start_time = start_time;
    }

    public String getEndTime() {
        return end_time;
    }

    public void setEndTime(String end_time) {
        this.end_time = end_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWaiterId() {
        return waiter_id;
    }

    public void setWaiterId(int waiter_id) {
        this.waiter_id = waiter_id;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCurrentSelect() {
        return current_select;
    }

    public void setCurrentSelect(int current_select) {
        this.current_select = current_select;
    }

    public String getWaiter() {
        return waiter;
    }

    public void setWaiter(String waiter) {
        this.waiter = waiter;
    }

    public static final Creator<OrderSearch> CREATOR = creator(OrderSearch.class);
}
