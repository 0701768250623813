/*
 * Lays children out as a vertical LinearLayout and, before they are drawn, paints a timeline: a
 * line in the left padding with a dot level with each child's top. The line and dots follow the
 * children's current positions each time the view draws.
 */
package com.welratia.cardiydealer.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A vertical list of steps drawn as a timeline: a line down the left with a dot at each step. */
public class UnderLineLinearLayout extends LinearLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public UnderLineLinearLayout(Context context) {
        this(context, null);
    }

    public UnderLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // ViewGroups skip onDraw by default; without this the line and dots would never be
        // painted.
        setWillNotDraw(false);
        // The sizes below are in dp and are multiplied by density to get pixels.
        density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.rgb(0x3f, 0x9d, 0xf4));
        paint.setStrokeWidth(2 * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // The line runs through the middle of the left padding, so the padding must be wide enough
        // for 5 dp dots.
        float x = getPaddingLeft() / 2f;
        View first = getChildAt(0);
        View last = getChildAt(count - 1);
        // Runs from the first child's marker point to the last one's, each 12 dp below the child's
        // top; at density 2 that is 24 px.
        canvas.drawLine(x, first.getTop() + 12 * density, x, last.getTop() + 12 * density, paint);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, getChildAt(i).getTop() + 12 * density, 5 * density, paint);
        }
    }
}
