package com.welratia.cardiydealer.model;

/**
 * Fault item of a repair order. Faults of one part share a name; content is the symptom. select is
 * a local flag.
 */
public class Fault {

    private int id;
    private String name;
    private String content;
    private boolean select;

    public Fault() {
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
