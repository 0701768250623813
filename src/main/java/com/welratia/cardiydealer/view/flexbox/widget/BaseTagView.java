/*
 * Draws one selectable tag as a centred label on a background, with separate background and text
 * colour for the selected and unselected states. Every setter stores its value and then calls
 * refreshLook, which is the only place the background and text colour are applied, so a change
 * shows at once. A non-zero drawable id is loaded from resources. An id of 0 gets a rounded
 * GradientDrawable from builtInBackground. The held item is only stored and returned, never drawn.
 */
package com.welratia.cardiydealer.view.flexbox.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * One tag of a TagFlowLayout: a label on a background, with one look when selected and another
 * when not. Drawables are resource ids; 0 means the built-in rounded look.
 */
public class BaseTagView<T> extends FrameLayout {

    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");
    private static final int SELECT_COLOR = Color.parseColor("#7F5AF0");

    protected TextView textView;
    private T item;
    private boolean itemSelected = false;
    /**
     * Both drawable ids start at 0, so a fresh tag uses the built-in rounded backgrounds until a
     * resource id is set.
     */
    private int itemDefaultDrawable = 0;
    private int itemSelectDrawable = 0;
    private int itemDefaultTextColor = DEFAULT_TEXT_COLOR;
    private int itemSelectTextColor = Color.WHITE;

    public BaseTagView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Applies the unselected built-in look straight away, so a tag that never gets a setter
        // call still has a background and text colour.
        refreshLook();
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public TextView getTextView() {
        return textView;
    }

    public boolean isItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
        refreshLook();
    }

    public void setItemDefaultDrawable(int itemDefaultDrawable) {
        this.itemDefaultDrawable = itemDefaultDrawable;
        refreshLook();
    }

    public void setItemSelectDrawable(int itemSelectDrawable) {
        this.itemSelectDrawable = itemSelectDrawable;
        refreshLook();
    }

    public void setItemDefaultTextColor(int itemDefaultTextColor) {
        this.itemDefaultTextColor = itemDefaultTextColor;
        refreshLook();
    }

    public void setItemSelectTextColor(int itemSelectTextColor) {
        this.itemSelectTextColor = itemSelectTextColor;
        refreshLook();
    }

    private void refreshLook() {
        // For example, a selected tag with itemSelectDrawable still 0 takes
        // builtInBackground(true), the purple fill, even when itemDefaultDrawable holds a
        // resource.
        int res = itemSelected ? itemSelectDrawable : itemDefaultDrawable;
        Drawable background = res != 0 ? ContextCompat.getDrawable(getContext(), res) : builtInBackground(itemSelected);
        // setBackground keeps the padding the caller set.
        int l = getPaddingLeft(), t = getPaddingTop(), r = getPaddingRight(), b = getPaddingBottom();
        setBackground(background);
        setPadding(l, t, r, b);
        textView.setTextColor(itemSelected ? itemSelectTextColor : itemDefaultTextColor);
    }

    private Drawable builtInBackground(boolean selected) {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        // The radius is 4 dp in pixels, so at density 2 the corners are 8 px.
        drawable.setCornerRadius(4 * density);
        if (selected) {
            drawable.setColor(SELECT_COLOR);
        } else {
            drawable.setColor(Color.WHITE);
            // The border is one dp wide but never under 1 px: at density 0.75 the cast gives 0,
            // which max raises to 1.
            drawable.setStroke(Math.max(1, (int) density), Color.parseColor("#DDDDDD"));
        }
        return drawable;
    }
}
