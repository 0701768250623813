/*
 * A Parcelable holder for a car-sale package offer. Binding goes by field name, so the snake-case
 * fields must keep the server's key names, while other code uses the camel-case accessors.
 */
package com.welratia.cardiydealer.common.model;

import java.util.List;

/** A car-sale package offer (orders/getchexisaleinfo.jsp); taocan and taocan_item_list are JSON array text. Gson binds the fields by their JSON names. */
public class CarBuyTaoCan extends JsonParcelable {

    /**
     * Kept as raw text, so a caller must parse it to get at the package.
     */
    private String taocan;
    private String taocan_item_list;
    private String carstyle;
    private int chexing_id;
    private String carpinpai;
    private double luoche_price;
    private int current_taocan;
    /**
     * A typed list of CarBuyTaoCanInfo, kept apart from the raw taocan text above.
     */
    private List<CarBuyTaoCanInfo> list;

    public CarBuyTaoCan() {
    }

    public String getTaocan() {
        return taocan;
    }

    public void setTaocan(String taocan) {
        this.taocan = taocan;
    }

    public String getTaocanItemList() {
        return taocan_item_list;
    }

    public void setTaocanItemList(String taocan_item_list) {
        this.taocan_item_list = taocan_item_list;
    }

    public String getCarstyle() {
        return carstyle;
    }

    public void setCarstyle(String carstyle) {
        this.carstyle = carstyle;
    }

    public int getChexingId() {
        return chexing_id;
    }

    public void setChexingId(int chexing_id) {
        this.chexing_id = chexing_id;
    }

    public String getCarpinpai() {
        return carpinpai;
    }

    public void setCarpinpai(String carpinpai) {
        this.carpinpai = carpinpai;
    }

    public double getLuoChePrice() {
        return luoche_price;
    }

    public void setLuoChePrice(double luoche_price) {
        this.luoche_price = luoche_price;
    }

    public int getCurrentTaocan() {
        return current_taocan;
    }

    public void setCurrentTaocan(int current_taocan) {
        this.current_taocan = current_taocan;
    }

    public List<CarBuyTaoCanInfo> getList() {
        return list;
    }

    public void setList(List<CarBuyTaoCanInfo> list) {
        this.list = list;
    }

    /**
     * Android's Parcelable contract requires this static CREATOR on the concrete class.
     */
    public static final Creator<CarBuyTaoCan> CREATOR = creator(CarBuyTaoCan.class);
}
