/*
 * Plain mutable holder for one target detail row, with no Parcel support and no logic. It holds an
 * id, two time strings, the tongbi and huanbi values with their Num counterparts, target, sellinfo
 * and danwei, each reached by a getter and setter.
 */
package com.welratia.cardiydealer.model;

public class TargetDetail {

    private int id;
    private String createtime;
    private String time;
    /**
     * Unlike in Target, tongbiNum, huanbiNum, target and sellinfo are doubles here, so unset ones
     * read as 0.0 rather than null and cannot tell an absent value from a real zero.
     */
    private double tongbiNum;
    private double tongbi;
    private double huanbiNum;
    private double huanbi;
    private double target;
    private double sellinfo;
    /**
     * danwei stays a String, as in Target and TargetSecond.
     */
    private String danwei;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getTongbiNum() {
        return tongbiNum;
    }

    public void setTongbiNum(double tongbiNum) {
        this.tongbiNum = tongbiNum;
    }

    public double getTongbi() {
        return tongbi;
    }

    public void setTongbi(double tongbi) {
        this.tongbi = tongbi;
    }

    public double getHuanbiNum() {
        return huanbiNum;
    }

    public void setHuanbiNum(double huanbiNum) {
        this.huanbiNum = huanbiNum;
    }

    public double getHuanbi() {
        return huanbi;
    }

    public void setHuanbi(double huanbi) {
        this.huanbi = huanbi;
    }

    public double getTarget() {
        return target;
    }

    public void setTarget(double target) {
        this.target = target;
    }

    public double getSellinfo() {
        return sellinfo;
    }

    public void setSellinfo(double sellinfo) {
        this.sellinfo = sellinfo;
    }

    public String getDanwei() {
        return danwei;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }
}
