package com.welratia.cardiydealer.common.model;

/** One line of a detail list: a key and its text ("" marks a header). Gson binds the fields by their JSON names. */
public class DetailData extends JsonParcelable {

    private String key;
    private String key_detail;
    private boolean selected;

    public DetailData() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKeyDetail() {
        return key_detail;
    }

    public void setKeyDetail(String key_detail) {
        this.key_detail = key_detail;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static final Creator<DetailData> CREATOR = creator(DetailData.class);
}
