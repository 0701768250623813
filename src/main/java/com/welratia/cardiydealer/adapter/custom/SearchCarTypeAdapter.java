/*
 * Shows CarType rows whose check marks come straight from each object's select flag. A click
 * handler attached in onBindViewHolder changes those flags, redraws every row and then calls the
 * OnItemListener, so the flags in the caller's list hold the whole selection.
 */
package com.welratia.cardiydealer.adapter.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseAdapter;
import com.welratia.cardiydealer.model.CarType;

import java.util.ArrayList;
import java.util.List;

/**
 * Car type names with a check mark each. A tap flips the row's CarType.select; with multi off, a
 * row that becomes selected clears the others. The listener hears each select and each cancel.
 */
public class SearchCarTypeAdapter extends BaseAdapter<SearchCarTypeAdapter.ViewHolder> {

    public interface OnItemListener {
        void onSelect();

        void onCancel();
    }

    /**
     * Fixed per instance. When false, selecting a row first clears the select flag of every
     * CarType in the list.
     */
    private final boolean multi;
    private List<CarType> list = new ArrayList<>();
    private OnItemListener onItemListener;

    public SearchCarTypeAdapter(boolean multi) {
        this.multi = multi;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Keeps the caller's CarType objects, so their select flags are the selection.
     */
    public void setList(List<CarType> list) {
        this.list = list == null ? new ArrayList<CarType>() : list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_car_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click handler captures this object, so a click changes the object the row showed
        // when it was bound. Every click redraws all rows, which refreshes each capture.
        final CarType carType = list.get(position);
        holder.tvName.setText(carType.getCarType());
        holder.ivSelect.setSelected(carType.isSelect());
        holder.llBase.setOnClickListener(v -> {
            // Worked case with multi false: A is selected and B is tapped, so select is true, all
            // flags are cleared, B is set and onSelect runs. Tapping B again gives select false,
            // nothing else is touched, onCancel runs, and no row is left selected.
            boolean select = !carType.isSelect();
            if (select && !multi) {
                for (CarType other : list) {
                    other.setSelect(false);
                }
            }
            carType.setSelect(select);
            // The flags and views are updated before the listener runs, so it can read the list's
            // current selection.
            notifyDataSetChanged();
            if (onItemListener != null) {
                if (select) {
                    onItemListener.onSelect();
                } else {
                    onItemListener.onCancel();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_base)
        LinearLayout llBase;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
