/*
 * Draws an on/off switch as a rounded track with a white circular knob at the left end when off
 * and at the right end when on. The state lives in one field. performClick flips it and calls the
 * listener, while setOn changes it without notifying. onMeasure asks for 50 by 30 dp plus padding.
 * onDraw reads the state and the enabled flag on every draw, so each state setter only needs to
 * invalidate.
 */
package com.welratia.cardiydealer.view.switchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a round track with a white knob, tinted when on. A tap flips it and tells the
 * listener; setOn changes it quietly.
 */
public class ShSwitchView extends View {

    /**
     * Called only from performClick, after the state has already flipped, so the argument and
     * isOn() agree.
     */
    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }

    private static final int TINT_COLOR = Color.parseColor("#7F5AF0");
    private static final int OFF_COLOR = Color.parseColor("#E3E3E3");

    private boolean on = false;
    private OnSwitchStateChangeListener onSwitchStateChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ShSwitchView(Context context) {
        this(context, null);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Makes a tap on the view reach performClick, which is where the state flips.
        setClickable(true);
    }

    public boolean isOn() {
        return on;
    }

    /**
     * Sets the state without calling the listener.
     */
    public void setOn(boolean on) {
        // Setting the state it already has does nothing, not even a redraw.
        if (this.on != on) {
            this.on = on;
            invalidate();
        }
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener onSwitchStateChangeListener) {
        this.onSwitchStateChangeListener = onSwitchStateChangeListener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled drawing uses lower alpha values, so a change of the enabled flag needs a
        // repaint.
        invalidate();
    }

    /**
     * A tap on an enabled switch flips it, then the listener hears the new state. A disabled
     * View gets no click, so its state stays.
     */
    @Override
    public boolean performClick() {
        // The state flips and the redraw is requested before the listener runs, so a listener that
        // reads isOn() sees the new state.
        if (isEnabled()) {
            on = !on;
            invalidate();
            if (onSwitchStateChangeListener != null) {
                onSwitchStateChangeListener.onSwitchStateChange(on);
            }
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // At density 2 with no padding the wanted size is 100 by 60 px. resolveSize keeps that
        // under an AT_MOST limit it fits, and takes the given size when the spec is EXACTLY.
        int width = resolveSize((int) (50 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        float h = bottom - top;
        float radius = h / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(on ? TINT_COLOR : OFF_COLOR);
        // The alpha is set after setColor, because setColor replaces the whole ARGB value
        // including its alpha.
        paint.setAlpha(isEnabled() ? 255 : 128);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The knob is inset by 8% of the height: on a 60 px track the radius is 30, the inset 4.8
        // and the knob radius 25.2.
        float inset = h * 0.08f;
        float knobRadius = radius - inset;
        // Placing the knob centre one radius from the end puts the knob inside the round cap at
        // that end.
        float cx = on ? right - radius : left + radius;
        paint.setColor(Color.WHITE);
        paint.setAlpha(isEnabled() ? 255 : 200);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
    }
}
