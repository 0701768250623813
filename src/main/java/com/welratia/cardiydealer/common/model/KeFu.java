package com.welratia.cardiydealer.common.model;

/** A customer's own service staff member. Gson binds the fields by their JSON names. */
public class KeFu extends JsonParcelable {

    private int id;
    private int waiter_type;
    private String name;

    public KeFu() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWaiterType() {
        return waiter_type;
    }

    public void setWaiterType(int waiter_type) {
        this.waiter_type = waiter_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static final Creator<KeFu> CREATOR = creator(KeFu.class);
}
