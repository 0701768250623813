/*
 * Holds one conversation between two user ids, with a display icon, a name and its list of
 * MessageItem entries, and passes it between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the fields in the same order. Nested items are written
 * as a typed list and rebuilt through MessageItem.CREATOR. getMessageByDate sorts the stored
 * message list with DateComparator, newest send time first, and hands back a copy.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welratia.cardiydealer.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MessageContent implements Parcelable {
    public MessageContent() { }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every later
     * value.
     */
    protected MessageContent(Parcel in) {
        from_id = in.readInt();
        to_id = in.readInt();
        icon = in.readString();
        name = in.readString();
        messages = in.createTypedArrayList(MessageItem.CREATOR);
    }

    /**
     * Lets createTypedArrayList in MessageContentList rebuild each conversation through the
     * protected Parcel constructor.
     */
    public static final Creator<MessageContent> CREATOR = new Creator<MessageContent>() {
        @Override
        public MessageContent createFromParcel(Parcel in) {
            return new MessageContent(in);
        }

        @Override
        public MessageContent[] newArray(int size) {
            return new MessageContent[size];
        }
    };

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFromId() {
        return from_id;
    }

    public void setFromId(int from_id) {
        this.from_id = from_id;
    }

    public int getToId() {
        return to_id;
    }

    public void setToId(int to_id) {
        this.to_id = to_id;
    }

    public List<MessageItem> getMessage() {
        return messages;
    }

    public void setMessage(List<MessageItem> message) {
        this.messages = message;
    }

    /**
     * Sorts the stored list itself before copying it, so later getMessage calls also see the
     * newest-first order; only the returned list is independent. messages must not be null here,
     * or Collections.sort throws.
     */
    public List<MessageItem> getMessageByDate() {
        List<MessageItem> mList = new ArrayList<MessageItem>();
        Collections.sort(messages,new DateComparator());
        mList.addAll(messages);
        return mList;
    }

    private int from_id;
    private int to_id;
    private String icon;
    private String name;
    private List<MessageItem> messages;

    /**
     * Orders items by parsed send time, newest first. An item whose time parses to null goes after
     * every dated item, and two such items compare equal.
     */
    static class DateComparator  implements Comparator<Object>{
        @Override
        public int compare(Object lhs, Object rhs) {
            Date d1 = null;
            Date d2 = null;
            MessageItem item1 = (MessageItem) lhs;
            MessageItem item2 = (MessageItem) rhs;
            d1 = StringUtils.toDateTime(item1.getSendtime());
            d2 = StringUtils.toDateTime(item2.getSendtime());
            if(d1 == null && d2 == null) return 0;
            if(d1 == null) return 1;
            if(d2 == null) return -1;

            // The reversed operands give descending order: if lhs was sent earlier than rhs,
            // d2.compareTo(d1) is positive and lhs sorts after rhs.
            return d2.compareTo(d1);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(from_id);
        dest.writeInt(to_id);
        dest.writeString(icon);
        dest.writeString(name);
        dest.writeTypedList(messages);
    }
}
