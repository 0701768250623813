/*
 * Wraps an error string and a list of CommentProgress records so the pair can be passed as one
 * Parcelable, and offers a copy of the records sorted by their time strings. The list is parcelled
 * with writeTypedList and rebuilt with CommentProgress.CREATOR, so element order survives the
 * trip, and a null list comes back as null.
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

public class CommentProgressList implements Parcelable {
    private String error;
    private List<CommentProgress> progresses;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<CommentProgress> getCommentProgressList() {
        return progresses;
    }
    public void setCommentProgressList(List<CommentProgress> commentProgressList) {
        this.progresses = commentProgressList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error);
        dest.writeTypedList(this.progresses);
    }

    public CommentProgressList() {
    }

    protected CommentProgressList(Parcel in) {
        this.error = in.readString();
        this.progresses = in.createTypedArrayList(CommentProgress.CREATOR);
    }

    public static final Creator<CommentProgressList> CREATOR = new Creator<CommentProgressList>() {
        @Override
        public CommentProgressList createFromParcel(Parcel source) {
            return new CommentProgressList(source);
        }

        @Override
        public CommentProgressList[] newArray(int size) {
            return new CommentProgressList[size];
        }
    };

    /**
     * Sorts the held list in place, so later calls to getCommentProgressList also see the sorted
     * order, then returns a new ArrayList with the same elements; the held list must not be null.
     */
    public List<CommentProgress> getCommentProgressListByDate() {
        List<CommentProgress> list = new ArrayList<CommentProgress>();
        Collections.sort(progresses, new DateComparator());
        list.addAll(progresses);
        return list;
    }

    /**
     * Orders oldest first: d1 comes from the second item and d2 from the first, so
     * d2.compareTo(d1) compares the first item against the second. An item whose time
     * StringUtils.toDateTime turns into null sorts ahead of any dated item, so times 10:00, null,
     * 09:00 come out as null, 09:00, 10:00.
     */
    static class DateComparator implements Comparator<Object> {
        public int compare(Object object1, Object object2) {
            CommentProgress item1 = (CommentProgress) object1;
            CommentProgress item2 = (CommentProgress) object2;
            Date d1 = StringUtils.toDateTime(item2.getTime());
            Date d2 = StringUtils.toDateTime(item1.getTime());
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
