/*
 * Wraps a server reply for conversations, made of an error string and a list of MessageContent,
 * and passes it between components as a Parcelable. The Parcel constructor reads the error first
 * and then the typed list, mirroring writeToParcel. Each conversation is rebuilt through
 * MessageContent.CREATOR.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MessageContentList implements Parcelable {
    public MessageContentList() { }

    protected MessageContentList(Parcel in) {
        error = in.readString();
        message_list = in.createTypedArrayList(MessageContent.CREATOR);
    }

    public static final Creator<MessageContentList> CREATOR = new Creator<MessageContentList>() {
        @Override
        public MessageContentList createFromParcel(Parcel in) {
            return new MessageContentList(in);
        }

        @Override
        public MessageContentList[] newArray(int size) {
            return new MessageContentList[size];
        }
    };

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<MessageContent> getMessage() {
        return message_list;
    }

    public void setMessage(List<MessageContent> message) {
        this.message_list = message;
    }

    private String error;
    private List<MessageContent> message_list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error);
        // The typed list goes after the error string because the Parcel constructor reads it in
        // that order; swapping the two would break reading.
        dest.writeTypedList(message_list);
    }
}
