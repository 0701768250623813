/*
 * ORMLite entity for table tb_order: one row per watched order, holding the status last seen along
 * with the token, plate and type. The id is generated by the database on create and is the only
 * field without a setter.
 */
package com.welratia.cardiydealer.common.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** An order the order service watches, with the status last seen. */
@DatabaseTable(tableName = "tb_order")
public class OrderContent {

    @DatabaseField(generatedId = true, columnName = "id")
    private int id;
    /**
     * The server's order id, distinct from the local row id.
     */
    @DatabaseField(columnName = "order_id")
    private int order_id;
    @DatabaseField(columnName = "status")
    private int status;
    @DatabaseField(columnName = "token")
    private String token;
    @DatabaseField(columnName = "chepai")
    private String chepai;
    @DatabaseField(columnName = "type")
    private int type;

    /**
     * ORMLite needs this no-argument constructor to build rows when reading.
     */
    public OrderContent() {
    }

    public int getId() {
        return id;
    }

    public int getOrderId() {
        return order_id;
    }

    public void setOrderId(int orderId) {
        this.order_id = orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChepai() {
        return chepai;
    }

    public void setChepai(String chepai) {
        this.chepai = chepai;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
