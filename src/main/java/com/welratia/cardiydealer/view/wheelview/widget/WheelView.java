/*
 * Draws a vertical picker. Rows of a NumericWheelAdapter are stacked one item height apart around
 * the current item. Touches change currentItem through step and setCurrentItem, and that path and
 * setViewAdapter are the only places that call the changing listeners. scrollOffset holds the part
 * of a drag not yet turned into a step and shifts the drawn rows by that amount. It goes back to 0
 * when the finger lifts or the gesture is cancelled. The adapter supplies the item count, text,
 * size and colour, so the wheel has no items without it.
 */
package com.welratia.cardiydealer.view.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.welratia.cardiydealer.view.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: it shows visibleItems rows of its adapter with the current item in
 * the middle between two lines. Dragging moves it row by row; a tap above or below the middle
 * moves it by the rows tapped. A cyclic wheel wraps from the last item to the first.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int LINE_COLOR = Color.parseColor("#DDDDDD");

    /**
     * While this is null the item count is 0: onDraw paints only the two lines and touches get
     * plain View handling.
     */
    private NumericWheelAdapter viewAdapter;
    /**
     * This stays 0 until an adapter with items exists, because setCurrentItem returns early when
     * the count is 0.
     */
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean isCyclic = false;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Distance in pixels that a finger must move before a press counts as a drag instead of a tap.
     */
    private final int touchSlop;

    /**
     * Finger y at the previous event, used to add each move's change to scrollOffset.
     */
    private float lastY;
    /**
     * Finger y at the press. Only the distance from here decides when dragging starts.
     */
    private float downY;
    private boolean dragging;
    /** How far the rows are pulled from their rest place, in pixels; down is positive. */
    private float scrollOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    public NumericWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Shows the given items. The current index is kept; past the new end it moves to the last item
     * and the changing listeners hear it (a day wheel rebuilt for a shorter month stops at its
     * last day).
     */
    public void setViewAdapter(NumericWheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        int count = getItemsCount();
        // For example, a wheel at index 30 that gets an adapter of 30 items moves to 29, and the
        // listeners hear (30, 29).
        if (count > 0 && currentItem >= count) {
            int old = currentItem;
            currentItem = count - 1;
            notifyChangingListeners(old, currentItem);
        }
        // A new adapter can have a different text size, which changes the row height and the
        // measured size.
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to index and tells the changing listeners when it differs. On a cyclic wheel an index
     * outside the range wraps; on another it is ignored.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // With 12 items, an index of -1 becomes 11 and 13 becomes 1. The added count makes the
            // result non-negative for negative input.
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        // At least one row is always shown, so the measured height is never just the padding.
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Looping over a copy lets a listener add or remove listeners during onChanged without
        // breaking the loop.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private float getTextSizePx() {
        int sp = viewAdapter == null ? 18 : viewAdapter.getTextSize();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private int getItemHeight() {
        // Each row is 1.8 times the text size. For example, 18 sp at density 2 is 36 px, which
        // gives a 64 px row after the cast.
        return (int) (getTextSizePx() * 1.8f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows of 64 px ask for 320 px plus vertical padding.
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        textPaint.setTextSize(getTextSizePx());
        // The width is the measured width of a fixed sample string at the current text size, plus
        // horizontal padding.
        int width = (int) (textPaint.measureText("0000 00") + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int itemHeight = getItemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // The two lines are one row height apart, centred on the middle, so they frame the current
        // item when scrollOffset is 0.
        canvas.drawLine(getPaddingLeft(), centerY - itemHeight / 2f, getWidth() - getPaddingRight(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(getPaddingLeft(), centerY + itemHeight / 2f, getWidth() - getPaddingRight(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        textPaint.setTextSize(getTextSizePx());
        int color = viewAdapter.getTextColor();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The ascent is negative, so this shift places the middle of the glyphs, not their
        // baseline, on each row's y.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        // With 5 visible items half is 3, so 7 rows are drawn, from -3 to 3. The extra row on each
        // side is already painted when a drag pulls it into view.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            CharSequence text = viewAdapter.getItemText(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            // Rows fade with their distance from the middle.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (half + 0.5f)));
            // With half 3 and 64 px rows, a row two places from the middle is at distance 128 /
            // 224 ≈ 0.57, which gives alpha 153. The middle row gets 255, and the lowest alpha is
            // 76.
            int alpha = (int) (255 * (1f - 0.7f * distance));
            textPaint.setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
            canvas.drawText(text.toString(), centerX, y + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        int itemHeight = getItemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag once the press
                    // lands on the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastY = event.getY();
                downY = lastY;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Until the finger has moved past the slop, the gesture is treated as a possible
                // tap and the rows do not move.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollOffset += y - lastY;
                    // Each full row pulled past half a row steps the current item by one.
                    while (scrollOffset > itemHeight / 2f) {
                        // A downward pull brings earlier items to the middle. For example, with 64
                        // px rows an offset of 40 passes 32, steps back one item and leaves -24.
                        if (!step(-1)) {
                            // At the end of a non-cyclic wheel, this holds the rows at no more
                            // than half a row past their rest place.
                            scrollOffset = Math.min(scrollOffset, itemHeight / 2f);
                            break;
                        }
                        scrollOffset -= itemHeight;
                    }
                    while (scrollOffset < -itemHeight / 2f) {
                        if (!step(1)) {
                            scrollOffset = Math.max(scrollOffset, -itemHeight / 2f);
                            break;
                        }
                        scrollOffset += itemHeight;
                    }
                    invalidate();
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    // A tap 70 px below the middle with 64 px rows gives round(1.09) = 1, which
                    // moves one item forward. A tap within half a row of the middle gives 0 and
                    // changes nothing.
                    int rows = Math.round((event.getY() - centerY) / itemHeight);
                    if (rows != 0) {
                        setCurrentItem(currentItem + rows);
                    }
                    // Runs the normal click handling, such as an OnClickListener, for a tap but
                    // not for a drag.
                    performClick();
                }
                dragging = false;
                // Leftover drag distance is dropped, so the rows snap back to their rest places
                // around the new current item.
                scrollOffset = 0;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture keeps any steps already taken and only drops the partial
                // offset.
                dragging = false;
                scrollOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Moves the current item by delta; false when a non-cyclic wheel is already at its end.
     */
    private boolean step(int delta) {
        int count = getItemsCount();
        int target = currentItem + delta;
        // Returning false here is what stops the drag loops at the ends. A cyclic wheel always
        // steps because setCurrentItem wraps the target.
        if (!isCyclic && (target < 0 || target >= count)) {
            return false;
        }
        // Each step goes through setCurrentItem, so a long drag reports every row it passes to the
        // listeners.
        setCurrentItem(target);
        return true;
    }
}
