package com.welratia.cardiydealer.common.model;

/** An insurance company. Gson binds the fields by their JSON names. */
public class BaoXianGongSi extends JsonParcelable {

    private int id;
    private String name;

    public BaoXianGongSi() {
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

    public static final Creator<BaoXianGongSi> CREATOR = creator(BaoXianGongSi.class);
}
