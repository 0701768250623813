/*
 * Holds one article entry as Gson reads it and parcels it back as the same JSON through
 * JsonParcelable. The getter names are camel-cased (getReadTimes) while the fields keep the
 * server's spelling (readtimes), and only the field names bind.
 */
package com.welratia.cardiydealer.common.model;

/** A headline or activity article (headline and activity lists, key_news). Gson binds the fields by their JSON names. */
public class Toutiao extends JsonParcelable {

    private int id;
    private String title;
    private String address;
    /**
     * Kept as given; nothing here checks that it is a full URL.
     */
    private String imageurl;
    /**
     * Held as a string; no date parsing happens in this class.
     */
    private String posttime;
    private int readtimes;

    public Toutiao() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public int getReadTimes() {
        return readtimes;
    }

    public void setReadTimes(int readtimes) {
        this.readtimes = readtimes;
    }

    public static final Creator<Toutiao> CREATOR = creator(Toutiao.class);
}
