package com.welratia.cardiydealer.common.model;

/** One condition of a customer group: a name and a range (-99999 = open). Gson binds the fields by their JSON names. */
public class GroupItem extends JsonParcelable {

    private String name;
    private int min;
    private int max;

    public GroupItem() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public static final Creator<GroupItem> CREATOR = creator(GroupItem.class);
}
