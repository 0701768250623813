/*
 * Holds one message, with its id, text, send time as a string, read flag, and the sender's and
 * recipient's ids, names and icons, and flattens it into a Parcel for transfer. The Parcel
 * constructor reads the ten fields in the same order writeToParcel writes them. A new field must
 * therefore be added at the same position on both sides. MessageContent sorts lists of these items
 * by parsing sendtime.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageItem implements Parcelable {
    public MessageItem() { }

    protected MessageItem(Parcel in) {
        id = in.readInt();
        content = in.readString();
        sendtime = in.readString();
        // The read flag travels as a byte. writeToParcel stores 1 or 0, and any nonzero byte reads
        // back as true.
        isRead = in.readByte() != 0;
        from_id = in.readInt();
        from_name = in.readString();
        from_icon = in.readString();
        to_id = in.readInt();
        to_name = in.readString();
        to_icon = in.readString();
    }

    /**
     * Used by MessageContent's Parcel constructor to rebuild each item of its typed list.
     */
    public static final Creator<MessageItem> CREATOR = new Creator<MessageItem>() {
        @Override
        public MessageItem createFromParcel(Parcel in) {
            return new MessageItem(in);
        }

        @Override
        public MessageItem[] newArray(int size) {
            return new MessageItem[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * Kept as raw text; MessageContent.DateComparator parses it with StringUtils.toDateTime only
     * when sorting.
     */
    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public int getFromId() {
        return from_id;
    }

    public void setFromId(int from_id) {
        this.from_id = from_id;
    }

    public String getToName() {
        return to_name;
    }

    public void setToName(String to_name) {
        this.to_name = to_name;
    }

    public int getToId() {
        return to_id;
    }

    public void setToId(int to_id) {
        this.to_id = to_id;
    }

    public String getToIcon() {
        return to_icon;
    }

    public void setToIcon(String to_icon) {
        this.to_icon = to_icon;
    }

    private String content;
    private int id;
    private boolean isRead;
    private String sendtime;
    private int from_id;
    private String from_name;
    private String from_icon;
    private int to_id;
    private String to_name;
    private String to_icon;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
        dest.writeString(sendtime);
        // Encodes true as 1 and false as 0 to match the readByte check in the Parcel constructor.
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeInt(from_id);
        dest.writeString(from_name);
        dest.writeString(from_icon);
        dest.writeInt(to_id);
        dest.writeString(to_name);
        dest.writeString(to_icon);
    }

    public String getFromName() {
        return from_name;
    }

    public void setFromName(String from_name) {
        this.from_name = from_name;
    }

    public String getFromIcon() {
        return from_icon;
    }

    public void setFromIcon(String from_icon) {
        this.from_icon = from_icon;
    }
}
