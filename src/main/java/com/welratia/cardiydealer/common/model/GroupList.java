/*
 * Holds the parsed answer for the group list. Gson fills the fields from JSON, and JsonParcelable
 * parcels the object back as that same JSON, so the field names serve as the keys for both.
 */
package com.welratia.cardiydealer.common.model;

import java.util.List;

/** The customer groups (keqing/getkeqingfenzhulist.jsp). Gson binds the fields by their JSON names. */
public class GroupList extends JsonParcelable {

    private String error;
    private List<Group> fenzhu_list;

    public GroupList() {
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<Group> getFenZhuList() {
        return fenzhu_list;
    }

    public void setFenZhuList(List<Group> fenzhu_list) {
        this.fenzhu_list = fenzhu_list;
    }

    public static final Creator<GroupList> CREATOR = creator(GroupList.class);
}
