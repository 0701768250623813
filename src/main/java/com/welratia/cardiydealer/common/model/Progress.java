package com.welratia.cardiydealer.common.model;

/** One step of an order's progress. Gson binds the fields by their JSON names. */
public class Progress extends JsonParcelable {

    private String content;
    private String time;

    public Progress() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static final Creator<Progress> CREATOR = creator(Progress.class);
}
