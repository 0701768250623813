/*
 * ORMLite entity for table tb_new: one row per read article, keyed by a database-generated id.
 * NewDao filters it through the type, new_id and user_id columns by their string names, so
 * renaming a columnName breaks those queries.
 */
package com.welratia.cardiydealer.common.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** An article a user has read (reading history), per type and user. */
@DatabaseTable(tableName = "tb_new")
public class New {

    /**
     * Assigned by the database on create and 0 before that. It has no accessor, but ORMLite's
     * delete in NewDao finds the row by it.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;
    /**
     * The article's own id, which getNew matches, as opposed to the local row id.
     */
    @DatabaseField(columnName = "new_id")
    private int new_id;
    @DatabaseField(columnName = "contenturl")
    private String contenturl;
    @DatabaseField(columnName = "imageurl")
    private String imageurl;
    @DatabaseField(columnName = "posttime")
    private String posttime;
    @DatabaseField(columnName = "title")
    private String title;
    /**
     * new_type is a separate column from type; NewDao filters only on type.
     */
    @DatabaseField(columnName = "new_type")
    private int new_type;
    @DatabaseField(columnName = "type")
    private int type;
    @DatabaseField(columnName = "user_id")
    private int user_id;

    /**
     * ORMLite needs this no-argument constructor to build rows when reading.
     */
    public New() {
    }

    public int getNewId() {
        return new_id;
    }

    public void setNewId(int newId) {
        this.new_id = newId;
    }

    public String getContenturl() {
        return contenturl;
    }

    public void setContenturl(String contenturl) {
        this.contenturl = contenturl;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getPosttime() {
        return posttime;
    }

    public void setPosttime(String posttime) {
        this.posttime = posttime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNewType() {
        return new_type;
    }

    public void setNewType(int newType) {
        this.new_type = newType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return user_id;
    }

    public void setUserId(int userId) {
        this.user_id = userId;
    }
}
