/*
 * Plain mutable holder for one store-user record: identity fields (id, sId, userid, vType), a set
 * of per-category counters, and free text in content, pics and createtime. It has no logic of its
 * own, and every value passes through unchanged via its getter and setter pair. Unset counters
 * read as zero, while unset strings read as null.
 */
package com.welratia.cardiydealer.model;

public class StoreUser {

    /**
     * id is a long while userid and sId are ints, so id can hold values beyond the int range that
     * the other two cannot.
     */
    private long id;
    private String vType;
    private int sId;
    private int userid;
    /**
     * Counters from baoyangNum down to luntaiNum, plus banpenNum and dianpingNum further below,
     * are independent ints; nothing here sums or checks them, so negative or overflowing values
     * are stored as given.
     */
    private int baoyangNum;
    private int weixiuNum;
    private int shiguNum;
    private int orderNum;
    private int xubaoNum;
    private int meizhuangNum;
    private int zidianNum;
    private int luntaiNum;
    private String content;
    /**
     * pics and createtime are kept as raw strings, and this class does no splitting or date
     * parsing of them.
     */
    private String pics;
    private String createtime;
    private int banpenNum;
    private int dianpingNum;

    public int getLuntaiNum() {
        return luntaiNum;
    }

    public void setLuntaiNum(int luntaiNum) {
        this.luntaiNum = luntaiNum;
    }

    public int getDianpingNum() {
        return dianpingNum;
    }

    public void setDianpingNum(int dianpingNum) {
        this.dianpingNum = dianpingNum;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Getter names keep the field's lower-case second letter, as in getvType and getsId.
     */
    public String getvType() {
        return vType;
    }

    public void setvType(String vType) {
        this.vType = vType;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getsId() {
        return sId;
    }

    public void setsId(int sId) {
        this.sId = sId;
    }

    public int getBaoyangNum() {
        return baoyangNum;
    }

    public void setBaoyangNum(int baoyangNum) {
        this.baoyangNum = baoyangNum;
    }

    public int getWeixiuNum() {
        return weixiuNum;
    }

    public void setWeixiuNum(int weixiuNum) {
        this.weixiuNum = weixiuNum;
    }

    public int getShiguNum() {
        return shiguNum;
    }

    public void setShiguNum(int shiguNum) {
        this.shiguNum = shiguNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getXubaoNum() {
        return xubaoNum;
    }

    public void setXubaoNum(int xubaoNum) {
        this.xubaoNum = xubaoNum;
    }

    public int getMeizhuangNum() {
        return meizhuangNum;
    }

    public void setMeizhuangNum(int meizhuangNum) {
        this.meizhuangNum = meizhuangNum;
    }

    public int getZidianNum() {
        return zidianNum;
    }

    public void setZidianNum(int zidianNum) {
        this.zidianNum = zidianNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getBanpenNum() {
        return banpenNum;
    }

    public void setBanpenNum(int banpenNum) {
        this.banpenNum = banpenNum;
    }
}
