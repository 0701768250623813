/*
 * Bundles an error string with a list of Comment objects for passing through a Parcel, and can
 * sort those comments by post time. Parcelling writes the error and then the typed list, and the
 * Parcel constructor reads them back in that order using Comment.CREATOR.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welratia.cardiydealer.common.utils.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CommentsList implements Parcelable {
    private String error;
    private List<Comment> comment_list;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<Comment> getComments() {
        return comment_list;
    }

    public void setComments(List<Comment> Comments) {
        this.comment_list = Comments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error);
        dest.writeTypedList(this.comment_list);
    }

    public CommentsList() {
    }

    protected CommentsList(Parcel in) {
        this.error = in.readString();
        this.comment_list = in.createTypedArrayList(Comment.CREATOR);
    }

    public static final Creator<CommentsList> CREATOR = new Creator<CommentsList>() {
        @Override
        public CommentsList createFromParcel(Parcel source) {
            return new CommentsList(source);
        }

        @Override
        public CommentsList[] newArray(int size) {
            return new CommentsList[size];
        }
    };

    /**
     * Returns the held list itself after sorting it in place, not a copy, so the caller shares the
     * same list object with this instance; comment_list must not be null.
     */
    public List<Comment> getCommentsByDate() {
        Collections.sort(comment_list, new DateComparator());
        return comment_list;
    }

    /**
     * Orders newest first, because d2 from the second item is compared to d1 from the first. Items
     * whose getPosttime text StringUtils.toDateTime turns into null go to the end, so times 09:00,
     * null, 10:00 come out as 10:00, 09:00, null.
     */
    static class DateComparator implements Comparator<Object> {
        public int compare(Object object1, Object object2) {
            Comment item1 = (Comment) object1;
            Comment item2 = (Comment) object2;
            Date d1 = StringUtils.toDateTime(item1.getPosttime());
            Date d2 = StringUtils.toDateTime(item2.getPosttime());
            if (d1 == null && d2 == null) {
                return 0;//相等
            } else if (d1 == null) {
                return 1; // 说明d1 < d2
            } else if (d2 == null) {
                return -1; // 说明d1 > d2
            } else {
                return d2.compareTo(d1);
            }
        }
    }
}
