/*
 * Mutable bean for one coupon order, linking the ordering User and the handling Employee by
 * reference and keeping amounts, state codes and JSON texts as plain fields with no checks or
 * derived values.
 */
package com.welratia.cardiydealer.model;

/**
 * Coupon order. type 1 维保, 2 续保, 3 买车, 4 美装; state 0 待确认, 1 已确认, 2 已取消, 3 退订待审核, 4 已退. content and
 * timeContent are JSON array texts.
 */
public class CouponOrder {

    private int id;
    /**
     * type and state are bare ints, so codes outside the listed ones are stored without complaint;
     * a new instance starts at type 0, which is not a listed type, and state 0.
     */
    private int type;
    /**
     * money, discount and price are stored separately; nothing here computes one from the others.
     */
    private double money;
    private double discount;
    private double price;
    private int state;
    /**
     * Both references are null on a new instance, and the getters return the stored object itself,
     * so changes made through getUser() or getEmployee() show in this order too.
     */
    private User user;
    private Employee employee;
    /**
     * cName and cPhone are kept apart from the user reference and are not filled from it here.
     */
    private String cName;
    private String cPhone;
    private String createTime;
    /**
     * The JSON texts are kept unparsed; malformed text goes through the setters untouched and only
     * fails when a reader parses it.
     */
    private String content;
    private String timeContent;

    public CouponOrder() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    /**
     * Accessors keep the field's lowercase first letter (getcName, not getCName); keep field and
     * accessor spellings in step when renaming.
     */
    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getcPhone() {
        return cPhone;
    }

    public void setcPhone(String cPhone) {
        this.cPhone = cPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimeContent() {
        return timeContent;
    }

    public void setTimeContent(String timeContent) {
        this.timeContent = timeContent;
    }
}
