package com.welratia.cardiydealer.common.model;

import java.util.List;

/** The fault of a repair order: the chosen fault lines and a description. Gson binds the fields by their JSON names. */
public class GuzhangInfo extends JsonParcelable {

    private List<DetailData> detail_data_list;
    private String des;

    public GuzhangInfo() {
    }

    public List<DetailData> getDetailDataList() {
        return detail_data_list;
    }

    public void setDetailDataList(List<DetailData> detail_data_list) {
        this.detail_data_list = detail_data_list;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public static final Creator<GuzhangInfo> CREATOR = creator(GuzhangInfo.class);
}
