/*
 * Holds one progress record for a comment (who reviewed it, when, with what content and title,
 * plus a boolean result) and lets it travel between Android components as a Parcelable. Fields are
 * filled through the setters or, on the receiving side, by the Parcel constructor reached through
 * CREATOR. writeToParcel and that constructor must handle the fields in the same order and with
 * the same types, or every later value is read from the wrong bytes.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentProgress  implements Parcelable {
    private int shenhe_type;
    private int id;
    private String time;
    private String content;
    private int comment_id;

    public CommentProgress() {
    }

    private String title;
    private int shenhe_id;//审核人id
    private String shenhe_name;//名字

    public int getShenheType() {
        return shenhe_type;
    }

    public void setShenheType(int shenhe_type) {
        this.shenhe_type = shenhe_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCommentId() {
        return comment_id;
    }

    public void setCommentId(int comment_id) {
        this.comment_id = comment_id;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getShenheId() {
        return shenhe_id;
    }

    public void setShenheId(int shenhe_id) {
        this.shenhe_id = shenhe_id;
    }

    public String getShenheName() {
        return shenhe_name;
    }

    public void setShenheName(String shenhe_name) {
        this.shenhe_name = shenhe_name;
    }

    /**
     * Rebuilds instances from a Parcel by delegating to the protected Parcel constructor; newArray
     * only allocates an array of the requested size, filled with nulls.
     */
    public static final Creator<CommentProgress> CREATOR = new Creator<CommentProgress>() {
        @Override
        public CommentProgress createFromParcel(Parcel source) {
            return new CommentProgress(source);
        }

        @Override
        public CommentProgress[] newArray(int size) {
            return new CommentProgress[size];
        }
    };

    /**
     * Stays false for objects made with the no-arg constructor; in a parcel it is sent as a single
     * byte.
     */
    private boolean result = false;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * Reads in the exact order writeToParcel writes: three ints (shenhe_type, id, comment_id),
     * three strings, an int, a string, then the byte for result, which becomes true for any
     * non-zero value.
     */
    protected CommentProgress(Parcel in) {
        this.shenhe_type = in.readInt();
        this.id = in.readInt();
        this.comment_id = in.readInt();
        this.time = in.readString();
        this.content = in.readString();
        this.title = in.readString();
        this.shenhe_id = in.readInt();
        this.shenhe_name = in.readString();
        this.result = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.shenhe_type);
        dest.writeInt(this.id);
        dest.writeInt(this.comment_id);
        dest.writeString(this.time);
        dest.writeString(this.content);
        dest.writeString(this.title);
        dest.writeInt(this.shenhe_id);
        dest.writeString(this.shenhe_name);
        // The boolean goes out as 1 or 0 because the constructor reads a byte back.
        dest.writeByte(this.result ? (byte) 1 : (byte) 0);
    }

}
