/*
 * Lays out tags in rows that wrap onto new lines when the width runs out. The three constructors
 * chain to the last one, so wrapping is always turned on. setAdapter either clears every child for
 * a null adapter or hands this layout to the adapter's bindView to be filled. addTag gives each
 * tag the same wrap-content size and margin.
 */
package com.welratia.cardiydealer.view.flexbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.welratia.cardiydealer.view.flexbox.adapter.TagAdapter;

/**
 * A wrapping row of tags, filled from a TagAdapter.
 */
public class TagFlowLayout extends FlexboxLayout {

    private TagAdapter adapter;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFlexWrap(FlexWrap.WRAP);
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        if (adapter == null) {
            removeAllViews();
        } else {
            // Building the tags is left to the adapter, which receives this layout.
            adapter.bindView(this);
        }
    }

    /**
     * Adds one tag with a small gap around it.
     */
    public void addTag(BaseTagView view) {
        // A margin of 5 dp on every side, for example 15 px at density 3, leaves 30 px between
        // neighbouring tags.
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        addView(view, params);
    }
}
