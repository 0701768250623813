package com.welratia.cardiydealer.common.model;

import java.util.List;

/** The activity pictures (admin/getHuodongHeadpics.jsp). Gson binds the fields by their JSON names. */
public class HeadList extends JsonParcelable {

    private String error;
    private List<Head> list;

    public HeadList() {
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<Head> getList() {
        return list;
    }

    public void setList(List<Head> list) {
        this.list = list;
    }

    public static final Creator<HeadList> CREATOR = creator(HeadList.class);
}
