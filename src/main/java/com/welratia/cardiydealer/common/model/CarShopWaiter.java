/*
 * A Parcelable record for one staff member, filled from the JSON by field name. It includes a
 * nested CommentInfo and a selected flag. Snake-case fields hold the server keys, and the
 * camel-case accessors are the names other code uses.
 */
package com.welratia.cardiydealer.common.model;

/** A staff member of the shop (users/getUserInfo.jsp). Gson binds the fields by their JSON names. */
public class CarShopWaiter extends JsonParcelable {

    private int id;
    private String real_name;
    private String mobile;
    private String icon;
    private String title;
    /**
     * Gson leaves an int at 0 when its key is absent, so a missing waiter_type, sub_type or level
     * reads as 0.
     */
    private int waiter_type;
    private int sub_type;
    private int level;
    /**
     * False unless the JSON carries true or setSelected changes it.
     */
    private boolean selected;
    /**
     * The nested object under comment_info, bound as a CommentInfo; it is null when the key is
     * absent.
     */
    private CommentInfo comment_info;

    public CarShopWaiter() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRealName() {
        return real_name;
    }

    public void setRealName(String real_name) {
        this.real_name = real_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWaiterType() {
        return waiter_type;
    }

    public void setWaiterType(int waiter_type) {
        this.waiter_type = waiter_type;
    }

    public int getSubType() {
        return sub_type;
    }

    public void setSubType(int sub_type) {
        this.sub_type = sub_type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public CommentInfo getCommentInfo() {
        return comment_info;
    }

    public void setCommentInfo(CommentInfo comment_info) {
        this.comment_info = comment_info;
    }

    /**
     * Android's Parcelable contract requires this static CREATOR on the concrete class.
     */
    public static final Creator<CarShopWaiter> CREATOR = creator(CarShopWaiter.class);
}
