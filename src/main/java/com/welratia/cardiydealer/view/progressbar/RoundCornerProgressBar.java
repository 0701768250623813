/*
 * Draws a rounded horizontal track inside the padding, then a progress part of the same height
 * from the left edge. The setters keep progress within 0 and max, and each setter calls invalidate
 * so onDraw repaints with the new value. The round ends come from a corner radius of half the
 * content height.
 */
package com.welratia.cardiydealer.view.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar with round ends: a background track and a progress part drawn over it, filled
 * in proportion to progress / max.
 */
public class RoundCornerProgressBar extends View {

    private float max = 100f;
    private float progress = 0f;
    private int progressColor = Color.parseColor("#7F5AF0");
    private int progressBackgroundColor = Color.parseColor("#E0E0E0");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RoundCornerProgressBar(Context context) {
        super(context);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getMax() {
        return max;
    }

    /**
     * A max of zero or less is kept, and then draws no progress.
     */
    public void setMax(float max) {
        this.max = max;
        // Lowering max pulls progress down with it: progress 80 and setMax(50) leave progress at
        // 50. A max of 0 or less leaves progress as it was.
        if (max > 0 && progress > max) {
            progress = max;
        }
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Progress is kept between 0 and max.
     */
    public void setProgress(float progress) {
        // Negative input becomes 0. With max 100, setProgress(150) stores 100. When max is 0 or
        // less only the lower bound applies.
        if (progress < 0) {
            progress = 0;
        }
        if (max > 0 && progress > max) {
            progress = max;
        }
        this.progress = progress;
        invalidate();
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public int getProgressBackgroundColor() {
        return progressBackgroundColor;
    }

    public void setProgressBackgroundColor(int progressBackgroundColor) {
        this.progressBackgroundColor = progressBackgroundColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Padding that leaves no width or height means nothing is drawn, not even the track.
        if (right <= left || bottom <= top) {
            return;
        }
        float radius = (bottom - top) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressBackgroundColor);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Nothing covers the track when max is 0 or less or progress is 0, which also avoids
        // dividing by a zero max.
        if (max > 0 && progress > 0) {
            // A 200 px track at progress 30 of 100 fills 60 px. A fill shorter than the height,
            // such as 2 px on a 20 px high bar, is raised to 20 px.
            float width = (right - left) * (progress / max);
            // A very short bar is still drawn as a full round dot.
            width = Math.max(width, Math.min(bottom - top, right - left));
            paint.setColor(progressColor);
            rect.set(left, top, left + width, bottom);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
