/*
 * Holds a list of car comments together with an error string, and can pass both through an Android
 * Parcel. writeToParcel and the Parcel constructor must handle error and then comment_list in the
 * same order, and CREATOR is what the framework calls to rebuild an instance. getCommentsByDate
 * sorts the stored list in place with DateComparator, so later getComments calls see the sorted
 * order too.
 */
package com.welratia.cardiydealer.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welratia.cardiydealer.common.utils.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CarCommentList implements Parcelable {
    private String error;
    private List<CarComment> comment_list;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<CarComment> getComments() {
        return comment_list;
    }

    public void setComments(List<CarComment> Comments) {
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

    public CarCommentList() {
    }

    protected CarCommentList(Parcel in) {
        this.error = in.readString();
        this.comment_list = in.createTypedArrayList(CarComment.CREATOR);
    }

    public static final Parcelable.Creator<CarCommentList> CREATOR = new Parcelable.Creator<CarCommentList>() {
        @Override
        public CarCommentList createFromParcel(Parcel source) {
            return new CarCommentList(source);
        }

        @Override
        public CarCommentList[] newArray(int size) {
            return new CarCommentList[size];
        }
    };

    /**
     * Sorts comment_list itself rather than a copy and returns that same list, so a list passed to
     * setComments is reordered for its owner as well; comment_list must be non-null, since
     * Collections.sort does not accept null.
     */
    public List<CarComment> getCommentsByDate() {
        Collections.sort(this.comment_list, new DateComparator());
        return this.comment_list;
    }

    /**
     * Orders comments newest first by the time StringUtils.toDateTime parses from getPosttime, and
     * places comments whose time parses to null after all dated ones. For example, with A at an
     * earlier time and B at a later one, compare(A, B) returns B.compareTo(A), which is positive,
     * so B sorts ahead of A.
     */
    static class DateComparator implements Comparator<Object> {
        @Override
        public int compare(Object object1, Object object2) {
            CarComment item1 = (CarComment) object1;
            CarComment item2 = (CarComment) object2;

            Date d1 = StringUtils.toDateTime(item1.getPosttime());
            Date d2 = StringUtils.toDateTime(item2.getPosttime());

            // Two undated comments compare as equal, so the stable sort keeps their existing
            // relative order.
            if (d1 == null && d2 == null) {
                return 0;
            }

            if (d1 == null) {
                return 1;
            }

            if (d2 == null) {
                return -1;
            }
            return d2.compareTo(d1);
        }
    }

}
