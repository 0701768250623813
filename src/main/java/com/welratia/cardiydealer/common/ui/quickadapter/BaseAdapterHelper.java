/*
 * Holds one inflated row and caches its child views by id, so each view of a QuickAdapter row is
 * looked up with findViewById only once. The helper is stored as the row's tag. get either builds
 * a new helper with a fresh row or takes the existing one back from a recycled row, then sets its
 * position before the adapter fills it through setText and setImageUrl.
 */
package com.welratia.cardiydealer.common.ui.quickadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/** The views of one row of a QuickAdapter, looked up once. */
public class BaseAdapterHelper {

    private final Context context;
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();
    int position;

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        this.context = context;
        // Passing parent with attachToRoot false gives the row the layout params from the XML root
        // without adding it; the list adds the returned view itself.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        BaseAdapterHelper helper;
        if (convertView == null) {
            helper = new BaseAdapterHelper(context, parent, layoutId);
        } else {
            // A recycled convertView must be one built here, since its tag is cast back to the
            // helper.
            helper = (BaseAdapterHelper) convertView.getTag();
        }
        helper.position = position;
        return helper;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // An id missing from the row is cached as null and looked up again on every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public View getView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    public BaseAdapterHelper setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /** Loads the picture at url into the ImageView, tagged with the context (pauseTag/resumeTag). */
    public BaseAdapterHelper setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        // For a null or empty url the pending load is cancelled, so a recycled row cannot later
        // get the previous item's picture, and the image is cleared.
        if (url != null && url.length() > 0) {
            Picasso.with(context).load(url).tag(context).into(view);
        } else {
            Picasso.with(context).cancelRequest(view);
            view.setImageDrawable(null);
        }
        return this;
    }
}
