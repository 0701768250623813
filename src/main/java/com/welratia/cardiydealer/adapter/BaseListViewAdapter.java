package com.welratia.cardiydealer.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ListView and GridView adapters whose rows are one list: setList keeps the caller's
 * list itself (so changes made to its items show on the next notifyDataSetChanged; null shows no
 * rows), every row is one item, and a row's id is its position.
 */
public abstract class BaseListViewAdapter<T> extends android.widget.BaseAdapter {

    protected List<T> list = new ArrayList<>();

    public BaseListViewAdapter() {
    }

    /**
     * Shows the caller's list itself, as setList does.
     */
    public BaseListViewAdapter(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
    }

    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
