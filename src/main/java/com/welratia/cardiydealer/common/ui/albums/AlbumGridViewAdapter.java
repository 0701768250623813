/*
 * Feeds a grid of image thumbnails that each carry a toggle marking whether the image is in a
 * selection list. getView reuses cell views through a tag holder and loads the thumbnail through
 * ImageManager. It sets the toggle and check mark from whether the item's path matches, ignoring
 * case, any selected item's path. Toggle taps go through ToggleClickListener, which reads the cell
 * position from the button tag and forwards it to the listener given to setOnItemClickListener.
 * The adapter itself never changes selectedDataList.
 */
package com.welratia.cardiydealer.common.ui.albums;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class AlbumGridViewAdapter extends BaseAdapter {
    private ArrayList<ImageItem> dataList;
    private List<ImageItem> selectedDataList;
    private int size;
    private ImageManager imageManager;
    private LayoutInflater li;
    private OnItemClickListener mOnItemClickListener;
    private Activity uiActivity;

    public AlbumGridViewAdapter(Activity activity, ArrayList<ImageItem> dataList,
                                List<ImageItem> selectedDataList) {
        this.uiActivity = activity;
        this.dataList = dataList;
        this.selectedDataList = selectedDataList;
        // The count is fixed here, so items added to or removed from dataList later are not
        // reflected by getCount.
        size = dataList.size();
        imageManager = ImageManager.from(uiActivity);
        li = LayoutInflater.from(uiActivity);
    }

    public int getCount() {
        return size;
    }

    /**
     * getItem and getItemId return no data; cells reach their items through dataList by position.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // This fresh holder is replaced by the reused view's tag when convertView is not null, so
        // its fields are only filled for newly inflated cells.
        SurfaceHolder holder = new SurfaceHolder();
        if (convertView != null) {
            holder = (SurfaceHolder) convertView.getTag();
        } else {
            convertView = li.inflate(R.layout.image_item_select, null);
            holder.iv = (ImageView) convertView.findViewById(R.id.image_view);
            holder.toggleButton = (ToggleButton) convertView.findViewById(R.id.toggle_button);
            holder.choosetoggle = (ImageView) convertView.findViewById(R.id.choosedbt);
        }
        convertView.setTag(holder);
        imageManager.displayImage(holder.iv, dataList.get(position), R.drawable.default_image, 100, 100);
        // Position is written to the tags on every bind because a reused cell may now show a
        // different position; ToggleClickListener reads it back at click time.
        holder.toggleButton.setTag(position);
        holder.choosetoggle.setTag(position);
        // A new listener is bound on every call, so the check mark it refers to is the current
        // cell's.
        holder.toggleButton.setOnClickListener(new ToggleClickListener(holder.choosetoggle));
        boolean isChecked;
        ImageItem imageitem = dataList.get(position);
        isChecked = false;
        if (selectedDataList != null) {
            // The loop does not stop at a match; one path match, compared ignoring case, is enough
            // to check the cell.
            for (ImageItem temp : selectedDataList) {
                if (temp.getImagePath().equalsIgnoreCase(imageitem.getImagePath())) {
                    isChecked = true;
                }
            }
        }
        // Both branches are needed because a reused cell still carries the previous item's checked
        // state and check mark visibility.
        if (isChecked) {
            holder.toggleButton.setChecked(true);
            holder.choosetoggle.setVisibility(View.VISIBLE);
        } else {
            holder.toggleButton.setChecked(false);
            holder.choosetoggle.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Keeps the three child views of one inflated cell so they aren't looked up again when the
     * cell is reused.
     */
    static class SurfaceHolder {
        public ImageView iv;
        public ToggleButton toggleButton;
        public ImageView choosetoggle;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public interface OnItemClickListener {
        public void onItemClick(ToggleButton view, int position, boolean isChecked,
                                ImageView chooseBt);
    }

    private class ToggleClickListener implements View.OnClickListener {
        ImageView chooseBt;

        public ToggleClickListener(ImageView chooseBt0) {
            chooseBt = chooseBt0;
        }

        public void onClick(View view) {
            if (view instanceof ToggleButton) {
                ToggleButton toggleButton = (ToggleButton) view;
                int position = (Integer) toggleButton.getTag();
                // The click is dropped when dataList is null, no listener is set, or the position
                // is past the end of dataList.
                if (dataList != null && mOnItemClickListener != null && position < dataList.size()) {
                    mOnItemClickListener.onItemClick(toggleButton, position, toggleButton.isChecked(), chooseBt);
                }
            }
        }
    }

}
