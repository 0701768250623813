package com.welratia.cardiydealer.view.flexbox.adapter;

import android.content.Context;
import android.graphics.Color;

import com.welratia.cardiydealer.view.flexbox.interfaces.OnFlexboxSubscribeListener;
import com.welratia.cardiydealer.view.flexbox.widget.BaseTagView;
import com.welratia.cardiydealer.view.flexbox.widget.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds a TagFlowLayout: one tag view per non-empty item of the source, with one item selected at
 * a time. A tap selects the tapped item and the subscribe listener hears the selected items.
 * Subclasses make the tag views and say when an item matches a view.
 */
public abstract class TagAdapter<T> {

    private final Context context;
    private List<T> source = new ArrayList<>();
    private final List<T> selectItems = new ArrayList<>();
    private OnFlexboxSubscribeListener<T> onSubscribeListener;
    private TagFlowLayout flowLayout;

    /** Background resource of an unselected tag; 0 means the built-in look. */
    protected int defaultDrawable = 0;
    /** Background resource of the selected tag; 0 means the built-in look. */
    protected int selectDrawable = 0;
    protected int defaultTextColor = Color.parseColor("#333333");
    protected int selectTextColor = Color.WHITE;

    public TagAdapter(Context context, List<T> source) {
        this(context, source, null);
    }

    /**
     * @param selectItems the items shown selected at first; copied, so the caller may reuse its list
     */
    public TagAdapter(Context context, List<T> source, List<T> selectItems) {
        this.context = context;
        if (source != null) {
            this.source = source;
        }
        if (selectItems != null) {
            this.selectItems.addAll(selectItems);
        }
    }

    protected abstract BaseTagView<T> createView(T item);

    protected abstract boolean isSameItem(BaseTagView<T> view, T item);

    protected abstract boolean isEmptyItem(T item);

    public Context getContext() {
        return context;
    }

    public List<T> getSource() {
        return source;
    }

    public void setSource(List<T> source) {
        this.source = source == null ? new ArrayList<T>() : source;
        notifyDataSetChanged();
    }

    public List<T> getSelectItems() {
        return selectItems;
    }

    public void setSelectItems(List<T> selectItems) {
        this.selectItems.clear();
        if (selectItems != null) {
            this.selectItems.addAll(selectItems);
        }
        notifyDataSetChanged();
    }

    public void setOnSubscribeListener(OnFlexboxSubscribeListener<T> onSubscribeListener) {
        this.onSubscribeListener = onSubscribeListener;
    }

    /**
     * Called by TagFlowLayout.setAdapter.
     */
    public void bindView(TagFlowLayout flowLayout) {
        this.flowLayout = flowLayout;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tags of the bound layout from the source and the selected items.
     */
    public void notifyDataSetChanged() {
        if (flowLayout == null) {
            return;
        }
        flowLayout.removeAllViews();
        for (final T item : source) {
            if (isEmptyItem(item)) {
                continue;
            }
            final BaseTagView<T> view = createView(item);
            view.setItemSelected(isSelected(view));
            view.setOnClickListener(v -> onTagClick(item));
            flowLayout.addTag(view);
        }
    }

    private boolean isSelected(BaseTagView<T> view) {
        for (T selected : selectItems) {
            if (isSameItem(view, selected)) {
                return true;
            }
        }
        return false;
    }

    private void onTagClick(T item) {
        selectItems.clear();
        selectItems.add(item);
        if (flowLayout != null) {
            for (int i = 0; i < flowLayout.getChildCount(); i++) {
                if (flowLayout.getChildAt(i) instanceof BaseTagView) {
                    @SuppressWarnings("unchecked")
                    BaseTagView<T> child = (BaseTagView<T>) flowLayout.getChildAt(i);
                    child.setItemSelected(isSameItem(child, item));
                }
            }
        }
        if (onSubscribeListener != null) {
            onSubscribeListener.onSubscribe(new ArrayList<>(selectItems));
        }
    }
}
