package com.welratia.cardiydealer.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the adapters whose rows are one list: setList shows a first page, addList appends the
 * next, and every row is one item of the list.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseAdapter<VH>
        implements PagedAdapter<T> {

    protected List<T> list = new ArrayList<>();

    /**
     * Keeps the caller's list itself; null shows no rows.
     */
    @Override
    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public void addList(List<T> list) {
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
