/*
 * Holds the fields an order line shares as a mutable bean: prices, counts, work hours and a
 * selection flag, each read and written only through its getter and setter. No method here
 * computes or checks anything, so totals, discounts and the range of diff are left to the code
 * that uses the object.
 */
package com.welratia.cardiydealer.model;

/**
 * What an order's goods or labour line (Goods) and its tyre, battery or rescue item (ItemSimple)
 * share; both are read from the order's content. diff: 0 daily special, 1 seckill, 2 normal
 * price; buydiscountNum is how many were bought at the discount price; select says whether the
 * line is chosen. Parsed by Gson and by fastjson (which needs the setters).
 */
public class OrderItem {

    private int id;
    private String type;
    private String name;
    private String content;
    private String logo;
    /**
     * diff picks which price applies, as the class comment gives, but the setter accepts any int.
     */
    private int diff;
    private double price;
    private double discountPrice;
    private int buyNum;
    /**
     * Nothing here ties buydiscountNum to buyNum, and the bean does not stop it from being larger
     * than buyNum.
     */
    private int buydiscountNum;
    private int surplusOneNum;
    private int surplusAllNum;
    /**
     * Work hours are doubles, so fractional hours are kept. totalWorkHours is stored, not derived
     * from singleWorkHours, so code that changes one must update the other itself.
     */
    private double singleWorkHours;
    private double totalWorkHours;
    private double workHoursDiscount;
    /**
     * select is false on a new object, and it stays false when the parsed JSON has no select
     * field; the getter is isSelect, not getSelect.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getDiff() {
        return diff;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getBuydiscountNum() {
        return buydiscountNum;
    }

    public void setBuydiscountNum(int buydiscountNum) {
        this.buydiscountNum = buydiscountNum;
    }

    public int getSurplusOneNum() {
        return surplusOneNum;
    }

    public void setSurplusOneNum(int surplusOneNum) {
        this.surplusOneNum = surplusOneNum;
    }

    public int getSurplusAllNum() {
        return surplusAllNum;
    }

    public void setSurplusAllNum(int surplusAllNum) {
        this.surplusAllNum = surplusAllNum;
    }

    public double getSingleWorkHours() {
        return singleWorkHours;
    }

    public void setSingleWorkHours(double singleWorkHours) {
        this.singleWorkHours = singleWorkHours;
    }

    public double getTotalWorkHours() {
        return totalWorkHours;
    }

    public void setTotalWorkHours(double totalWorkHours) {
        this.totalWorkHours = totalWorkHours;
    }

    public double getWorkHoursDiscount() {
        return workHoursDiscount;
    }

    public void setWorkHoursDiscount(double workHoursDiscount) {
        this.workHoursDiscount = workHoursDiscount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
