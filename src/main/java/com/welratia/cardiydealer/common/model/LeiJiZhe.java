/*
 * Holds one rebate entry as Gson reads it: order_id and order_bianhao tie it to an order, and
 * chepai, value and valid_time are plain fields. It parcels as the same JSON through
 * JsonParcelable.
 */
package com.welratia.cardiydealer.common.model;

/** One entry of a customer's accumulated rebates. Gson binds the fields by their JSON names. */
public class LeiJiZhe extends JsonParcelable {

    /**
     * A missing type key leaves 0, as it does for every int and double field here; the strings
     * stay null.
     */
    private int type;
    private int order_id;
    private String order_bianhao;
    /**
     * Kept as the server's string; nothing here parses it as a date.
     */
    private String valid_time;
    private double value;
    private String chepai;

    public LeiJiZhe() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrderId() {
        return order_id;
    }

    public void setOrderId(int order_id) {
        this.order_id = order_id;
    }

    public String getOrderBianhao() {
        return order_bianhao;
    }

    public void setOrderBianhao(String order_bianhao) {
        this.order_bianhao = order_bianhao;
    }

    public String getValidTime() {
        return valid_time;
    }

    public void setValidTime(String valid_time) {
        this.valid_time = valid_time;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getChepai() {
        return chepai;
    }

    public void setChepai(String chepai) {
        this.chepai = chepai;
    }

    public static final Creator<LeiJiZhe> CREATOR = creator(LeiJiZhe.class);
}
