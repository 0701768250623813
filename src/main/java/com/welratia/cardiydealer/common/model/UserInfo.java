/*
 * Holds the profile of the logged-in staff member as Gson parses it. JsonParcelable writes the
 * whole object, including the nested comment_info, as one JSON string into a parcel, so it can be
 * rebuilt from the parcel with the same values.
 */
package com.welratia.cardiydealer.common.model;

/** The logged-in staff member's profile (users/getMyInfo.jsp). Gson binds the fields by their JSON names. */
public class UserInfo extends JsonParcelable {

    private int id;
    private String account;
    private String realname;
    private String mobile;
    private int sex;
    /**
     * The JSON key is the field name fours_id, not the getter name. Renaming this field, or any
     * other here, changes which key binds and also what goes into the parcel.
     */
    private int fours_id;
    /**
     * type, sub_type and level are plain ints with no range checks; a missing key leaves 0.
     */
    private int type;
    private int sub_type;
    private int level;
    private String icon;
    private String desc;
    private String title;
    /**
     * Gson fills this nested object by the same field-name rules. It stays null when the key is
     * missing, so callers of getCommentInfo must check for null.
     */
    private CommentInfo comment_info;

    public UserInfo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getFoursId() {
        return fours_id;
    }

    public void setFoursId(int fours_id) {
        this.fours_id = fours_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CommentInfo getCommentInfo() {
        return comment_info;
    }

    public void setCommentInfo(CommentInfo comment_info) {
        this.comment_info = comment_info;
    }

    public static final Creator<UserInfo> CREATOR = creator(UserInfo.class);
}
