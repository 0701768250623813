/*
 * Mutable bean for one customer comment on an order. The order is linked by orderId rather than an
 * Order reference, while the commenting User, the reviewing Employee and a second recheck Employee
 * are held as references, each review with its own opinion text and time. Accessors store and
 * return values as given with no checks.
 */
package com.welratia.cardiydealer.model;

/**
 * Customer's comment on an order. state 0 未审核, 1 等待复核, 2 通过, 3 撤回, 4 不通过; type is the order type.
 * imgs is a comma list of urls, pointDetail 8 comma-separated ints (设施, 流程, 态度, 时效, 价格, 质量, 能力,
 * 礼仪). recheckEmployee is null until rechecked.
 */
public class OrderComment {

    /**
     * id is the comment's own key; orderId refers to the order and is not checked here.
     */
    private int id;
    private int orderId;
    private int type;
    /**
     * A plain int, so a new comment starts at 0 without any extra step, and any other code is
     * stored without a check.
     */
    private int state;
    private String title;
    private String content;
    /**
     * All urls sit in one string; in Java, splitting "a,b" on commas gives two entries, while
     * splitting an empty string the same way gives one empty entry.
     */
    private String imgs;
    /**
     * Set directly, not derived from pointDetail; for example the eight values 5,4,5,5,4,5,4,5 sum
     * to 37 and average 37 / 8 = 4.625, but this class computes neither.
     */
    private double point;
    /**
     * Kept as text; reading the eight values needs a comma split and an int parse of each part,
     * and nothing here checks that there are exactly eight.
     */
    private String pointDetail;
    private String createtime;
    private User user;
    /**
     * employee, opinion and opinionTime make up the first review, and the recheck fields the
     * second; separate setters update them with nothing keeping the two sets in step.
     */
    private Employee employee;
    private String opinion;
    /**
     * opinionTime and recheckOpinionTime are text and are not filled in when the matching opinion
     * is set.
     */
    private String opinionTime;
    private Employee recheckEmployee;
    private String recheckOpinion;
    private String recheckOpinionTime;

    public OrderComment() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public String getPointDetail() {
        return pointDetail;
    }

    public void setPointDetail(String pointDetail) {
        this.pointDetail = pointDetail;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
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

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getOpinionTime() {
        return opinionTime;
    }

    public void setOpinionTime(String opinionTime) {
        this.opinionTime = opinionTime;
    }

    public Employee getRecheckEmployee() {
        return recheckEmployee;
    }

    public void setRecheckEmployee(Employee recheckEmployee) {
        this.recheckEmployee = recheckEmployee;
    }

    public String getRecheckOpinion() {
        return recheckOpinion;
    }

    public void setRecheckOpinion(String recheckOpinion) {
        this.recheckOpinion = recheckOpinion;
    }

    public String getRecheckOpinionTime() {
        return recheckOpinionTime;
    }

    public void setRecheckOpinionTime(String recheckOpinionTime) {
        this.recheckOpinionTime = recheckOpinionTime;
    }
}
