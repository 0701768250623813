/*
 * Mutable bean for one employee record: a no-argument constructor and one getter and setter per
 * field, holding identity, contact and role text, the authority text and comment tallies, none
 * checked or derived from another.
 */
package com.welratia.cardiydealer.model;

/**
 * Employee (the app's user and the staff named on orders and comments). sex is "男" or "女".
 * authority is the permission text handed to Utils.setPermission. cNum is the number of comments,
 * rNum the number that recommend, abilityPoint and etiquettePoint the sums of those points.
 */
public class Employee {

    private int id;
    private String username;
    private String name;
    private String phone;
    /**
     * Free text with no check; the setter accepts any string, null included.
     */
    private String sex;
    /**
     * Stored as given; no URL format is checked.
     */
    private String avatarUrl;
    private String roleName;
    private String content;
    private String userguid;
    private int sId;
    /**
     * Kept as raw text; this class does not parse or check it.
     */
    private String authority;
    /**
     * The point fields hold sums, not averages: with cNum 4 and abilityPoint 18.0, the mean is
     * 18.0 / 4 = 4.5, and with cNum 0 the double division 0.0 / 0 gives NaN.
     */
    private int cNum;
    /**
     * Both counts are ints, so a share such as rNum / cNum with 3 and 4 gives 0 in int arithmetic
     * and 0.75 only after casting to double.
     */
    private int rNum;
    private double abilityPoint;
    private double etiquettePoint;

    public Employee() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserguid() {
        return userguid;
    }

    public void setUserguid(String userguid) {
        this.userguid = userguid;
    }

    /**
     * Accessors such as getsId, getcNum and getrNum keep the field's lowercase first letter; keep
     * field and accessor spellings in step when renaming.
     */
    public int getsId() {
        return sId;
    }

    public void setsId(int sId) {
        this.sId = sId;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public int getcNum() {
        return cNum;
    }

    public void setcNum(int cNum) {
        this.cNum = cNum;
    }

    public int getrNum() {
        return rNum;
    }

    public void setrNum(int rNum) {
        this.rNum = rNum;
    }

    /**
     * abilityPoint and etiquettePoint are doubles and start at 0.0; nothing here updates them when
     * cNum or rNum change.
     */
    public double getAbilityPoint() {
        return abilityPoint;
    }

    public void setAbilityPoint(double abilityPoint) {
        this.abilityPoint = abilityPoint;
    }

    public double getEtiquettePoint() {
        return etiquettePoint;
    }

    public void setEtiquettePoint(double etiquettePoint) {
        this.etiquettePoint = etiquettePoint;
    }
}
