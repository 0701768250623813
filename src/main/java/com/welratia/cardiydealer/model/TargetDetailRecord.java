package com.welratia.cardiydealer.model;

/**
 * Sales record of a target. sellnum is text (shown as is); section groups records into list
 * sections and is compared as text. target is the second-level target the record belongs to.
 */
public class TargetDetailRecord {

    private int id;
    private String section;
    private String sellnum;
    private TargetSecond target;
    private String time;
    private String detail;

    public TargetDetailRecord() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getSellnum() {
        return sellnum;
    }

    public void setSellnum(String sellnum) {
        this.sellnum = sellnum;
    }

    public TargetSecond getTarget() {
        return target;
    }

    public void setTarget(TargetSecond target) {
        this.target = target;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
