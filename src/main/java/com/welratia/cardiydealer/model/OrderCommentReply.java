/*
 * Holds one reply under an order comment as a mutable bean with a no-argument constructor and a
 * getter and setter per field, so a JSON parser can fill it.
 */
package com.welratia.cardiydealer.model;

/**
 * Reply under an order comment, written by the customer (user) or by an employee.
 */
public class OrderCommentReply {

    private int id;
    private String content;
    private String createtime;
    /**
     * user and employee are separate fields, and nothing in this class keeps only one of them set,
     * so either can be null.
     */
    private User user;
    private Employee employee;

    public OrderCommentReply() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
}
