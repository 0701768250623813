// Stand-in for MPAndroidChart's LineChart, which the Maven registry does not serve. It draws each
// data set as a plain polyline with dots and the x labels below it, shows a window of at most the
// visible x range (dragging sideways moves it and reports onChartTranslate), and a tap selects
// the nearest point and reports it to the value-selected listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;

/**
 * Draws each data set as straight segments with dots, optional value text, the highlight lines and
 * the x labels, all inside a window of the x range that a sideways drag moves. Unlike
 * MPAndroidChart, this stub draws no grid lines, axis lines, y-axis labels, legend or description
 * text, although the library draws them by default.
 */
public class LineChart extends Chart<LineData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mScaleEnabled = true;
    /** Widest x range shown at once; 0 shows the whole range. */
    private float mVisibleXRangeMaximum = 0f;
    /** x value at the left edge of the window. */
    private float mViewLeft = Float.NaN;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLastX;
    private boolean mDragging;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    /**
     * The right axis, like the left one, is only kept for callers to configure; this stub never
     * draws a y axis, while the library draws both by default.
     */
    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * The flag is stored but never read, so this stub has no pinch or double-tap zoom at all,
     * unlike the library, which zooms on those gestures while scaling is enabled.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        setViewLeft(Float.isNaN(mViewLeft) ? xMin() : mViewLeft);
    }

    /** Moves the window so that its left edge is at xValue (as far as the data allows). */
    public void moveViewToX(float xValue) {
        setViewLeft(xValue);
    }

    /** The lowest x value inside the window. */
    public float getLowestVisibleX() {
        if (Float.isNaN(mViewLeft)) {
            return xMin();
        }
        return Math.max(xMin(), mViewLeft);
    }

    @Override
    protected void onDataChanged() {
        setViewLeft(Float.isNaN(mViewLeft) ? xMin() : mViewLeft);
    }

    private float xMin() {
        if (mXAxis.isAxisMinCustom()) {
            return mXAxis.getAxisMinimum();
        }
        return mData == null ? 0f : mData.getXMin();
    }

    private float xMax() {
        float max = mData == null ? 0f : mData.getXMax();
        return Math.max(max, xMin());
    }

    private float visibleRange() {
        float range = xMax() - xMin();
        if (mVisibleXRangeMaximum > 0f && mVisibleXRangeMaximum < range) {
            range = mVisibleXRangeMaximum;
        }
        return range <= 0f ? 1f : range;
    }

    private void setViewLeft(float left) {
        float maxLeft = Math.max(xMin(), xMax() - visibleRange());
        mViewLeft = Math.max(xMin(), Math.min(left, maxLeft));
        invalidate();
    }

    private float contentLeft() {
        return getPaddingLeft() + mExtraLeft + dp(12);
    }

    private float contentRight() {
        return getWidth() - getPaddingRight() - mExtraRight - dp(12);
    }

    private float contentTop() {
        return getPaddingTop() + mExtraTop + dp(8);
    }

    private float contentBottom() {
        float labels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? dp(mXAxis.getTextSize()) + dp(8) : 0f;
        return getHeight() - getPaddingBottom() - mExtraBottom - labels - dp(4);
    }

    private float pixelX(float x) {
        float left = Float.isNaN(mViewLeft) ? xMin() : mViewLeft;
        return contentLeft() + (x - left) / visibleRange() * (contentRight() - contentLeft());
    }

    private float yMin() {
        if (mAxisLeft.isAxisMinCustom()) {
            return mAxisLeft.getAxisMinimum();
        }
        return mData.getYMin();
    }

    private float pixelY(float y) {
        float min = yMin();
        float max = Math.max(mData.getYMax(), min);
        float span = max - min <= 0f ? 1f : max - min;
        return contentBottom() - (y - min) / span * (contentBottom() - contentTop()) * mPhaseY;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float left = contentLeft() - dp(8);
        float right = contentRight() + dp(8);
        canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            int shown = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
            mLinePaint.setColor(set.getColor());
            mLinePaint.setPathEffect(null);
            for (int i = 1; i < shown; i++) {
                Entry a = set.getEntryForIndex(i - 1);
                Entry b = set.getEntryForIndex(i);
                canvas.drawLine(pixelX(a.getX()), pixelY(a.getY()), pixelX(b.getX()), pixelY(b.getY()), mLinePaint);
            }
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(set.getCircleColor());
            for (int i = 0; i < shown; i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawCircle(pixelX(e.getX()), pixelY(e.getY()), dp(set.getCircleRadius()), mLinePaint);
                if (set.isDrawValuesEnabled()) {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    mTextPaint.setTextSize(dp(set.getValueTextSize()));
                    mTextPaint.setColor(set.getColor());
                    // Values are printed with String.valueOf, whatever value formatter the data
                    // set has, while the library formats them through that formatter.
                    canvas.drawText(String.valueOf(e.getY()), pixelX(e.getX()), pixelY(e.getY()) - dp(6), mTextPaint);
                }
            }
            if (mHighlight != null && mHighlight.getDataSetIndex() == s) {
                mLinePaint.setStyle(Paint.Style.STROKE);
                mLinePaint.setStrokeWidth(dp(1));
                mLinePaint.setColor(set.getHighLightColor());
                mLinePaint.setPathEffect(set.getDashPathEffectHighlight());
                float hx = pixelX(mHighlight.getX());
                canvas.drawLine(hx, contentTop(), hx, contentBottom(), mLinePaint);
                if (set.isHorizontalHighlightIndicatorEnabled()) {
                    float hy = pixelY(mHighlight.getY());
                    canvas.drawLine(contentLeft(), hy, contentRight(), hy, mLinePaint);
                }
                mLinePaint.setPathEffect(null);
            }
        }
        drawXLabels(canvas);
        canvas.restore();
    }

    private void drawXLabels(Canvas canvas) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setColor(mXAxis.getTextColor());
        float baseline = contentBottom() + dp(4) + dp(mXAxis.getTextSize());
        float step = mXAxis.getGranularity() > 0f ? mXAxis.getGranularity() : 1f;
        float start = (float) Math.ceil(getLowestVisibleX() / step) * step;
        float end = getLowestVisibleX() + visibleRange();
        ValueFormatter formatter = mXAxis.getValueFormatter();
        for (float x = start; x <= end + 0.0001f; x += step) {
            String label = formatter == null ? String.valueOf((int) x) : formatter.getAxisLabel(x);
            if (label != null && label.length() > 0) {
                canvas.drawText(label, pixelX(x), baseline, mTextPaint);
            }
        }
    }

    @Override
    protected Entry getEntryForX(int dataSetIndex, float x) {
        LineDataSet set = mData.getDataSetByIndex(dataSetIndex);
        for (Entry e : set.getValues()) {
            if (e.getX() == x) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            for (Entry e : mData.getDataSetByIndex(s).getValues()) {
                float d = Math.abs(pixelX(e.getX()) - x);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = e;
                    bestSet = s;
                }
            }
        }
        return best == null ? null : new Highlight(best.getX(), best.getY(), bestSet);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(event);
                mLastX = mDownX;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    mLastGesture = ChartTouchListener.ChartGesture.DRAG;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    float dx = event.getX() - mLastX;
                    mLastX = event.getX();
                    float width = contentRight() - contentLeft();
                    if (width > 0f) {
                        setViewLeft(mViewLeft - dx / width * visibleRange());
                    }
                    if (mGestureListener != null) {
                        mGestureListener.onChartTranslate(event, dx, event.getY() - mDownY);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                touchUp(event, mDragging);
                return true;
            case MotionEvent.ACTION_CANCEL:
                gestureEnded(event);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
