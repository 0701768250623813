// Stand-in for MPAndroidChart's PieChart, which the Maven registry does not serve, with the
// scroll-finish listener of the build the app was made with. It draws one plain arc per entry
// (starting at the rotation angle and going clockwise, 0 degrees pointing right), the hole, and
// the centre text. A drag turns the pie: the gesture listener hears the start and end, the spin
// that follows calls OnDragDecelerationListener.onDragDeceleration() on each step and
// onScrollFinish() when the pie is at rest. With taps allowed, a tapped slice is selected and
// reported to the value-selected listener.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnDragDecelerationListener;

/**
 * Draws the slices, the hole with its transparent ring, the centre text and each slice's label and
 * value, and turns the pie by drag, fling or spin. Unlike MPAndroidChart, this stub draws no
 * legend and no description text, although the library shows both by default.
 */
public class PieChart extends Chart<PieData> {
    private float[] mDrawAngles = new float[0];
    private float[] mAbsoluteAngles = new float[0];
    /** Rotation as set, and the same brought into 0..360. */
    private float mRawRotationAngle = 270f;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private boolean mUsePercentValues = false;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadiusPercent = 50f;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mTransparentCircleRadiusPercent = 55f;
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;
    private int mCenterTextColor = Color.BLACK;
    private float mCenterTextSize = 12f;
    private boolean mDrawEntryLabels = true;
    private float mEntryLabelTextSize = 13f;
    private OnDragDecelerationListener mScrollFinishListener;

    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private boolean mRotating;
    private float mStartAngle;
    private float mStartRotation;
    private float mLastTouchAngle;
    private long mLastTouchTime;
    /** Degrees per second of the last drag step. */
    private float mVelocity;
    private ValueAnimator mSpinAnimator;
    private long mLastDecelerationTime;
    private final Runnable mDecelerationStep = new Runnable() {
        @Override
        public void run() {
            long now = android.os.SystemClock.uptimeMillis();
            float seconds = Math.max(1, now - mLastDecelerationTime) / 1000f;
            mLastDecelerationTime = now;
            mVelocity *= mDragDecelerationFrictionCoef;
            setRotationAngle(mRawRotationAngle + mVelocity * seconds);
            if (mScrollFinishListener != null) {
                mScrollFinishListener.onDragDeceleration();
            }
            if (Math.abs(mVelocity) >= 5f) {
                postOnAnimationDelayed(this, 16);
            } else {
                mVelocity = 0f;
                scrollFinished();
            }
        }
    };

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDataChanged() {
        int count = mData == null ? 0 : mData.getDataSet().getEntryCount();
        mDrawAngles = new float[count];
        mAbsoluteAngles = new float[count];
        float sum = 0f;
        for (int i = 0; i < count; i++) {
            sum += Math.abs(mData.getDataSet().getEntryForIndex(i).getY());
        }
        float total = 0f;
        for (int i = 0; i < count; i++) {
            float value = Math.abs(mData.getDataSet().getEntryForIndex(i).getY());
            mDrawAngles[i] = sum == 0f ? 0f : value / sum * 360f;
            total += mDrawAngles[i];
            mAbsoluteAngles[i] = total;
        }
    }

    /** The sweep of every slice, in degrees. */
    public float[] getDrawAngles() {
        return mDrawAngles;
    }

    /** Where every slice ends, counted from the rotation angle, in degrees. */
    public float[] getAbsoluteAngles() {
        return mAbsoluteAngles;
    }

    /** The index of the slice lying at the given angle (0 pointing right, clockwise), or -1. */
    public int getIndexForAngle(float angle) {
        float a = normalize(angle - mRotationAngle);
        for (int i = 0; i < mAbsoluteAngles.length; i++) {
            if (mAbsoluteAngles[i] > a) {
                return i;
            }
        }
        return -1;
    }

    private static float normalize(float angle) {
        float a = angle % 360f;
        return a < 0f ? a + 360f : a;
    }

    public void setRotationAngle(float angle) {
        mRawRotationAngle = angle;
        mRotationAngle = normalize(angle);
        invalidate();
    }

    /** The rotation, brought into 0..360. */
    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** Turns the pie from fromAngle to toAngle over durationMillis. */
    public void spin(int durationMillis, float fromAngle, float toAngle, Easing.EasingFunction easing) {
        if (mSpinAnimator != null) {
            mSpinAnimator.cancel();
        }
        setRotationAngle(fromAngle);
        mSpinAnimator = ValueAnimator.ofFloat(fromAngle, toAngle);
        mSpinAnimator.setDuration(durationMillis);
        mSpinAnimator.setInterpolator(easing);
        mSpinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setRotationAngle((Float) animation.getAnimatedValue());
            }
        });
        mSpinAnimator.start();
    }

    public void setOnScrollFinishListener(OnDragDecelerationListener l) {
        mScrollFinishListener = l;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextSize(float sizeDp) {
        mCenterTextSize = sizeDp;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** In percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        mEntryLabelTextSize = sizeDp;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    private float centerX() {
        float left = getPaddingLeft() + mExtraLeft;
        float right = getWidth() - getPaddingRight() - mExtraRight;
        return (left + right) / 2f;
    }

    private float centerY() {
        float top = getPaddingTop() + mExtraTop;
        float bottom = getHeight() - getPaddingBottom() - mExtraBottom;
        return (top + bottom) / 2f;
    }

    private float radius() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight() - mExtraLeft - mExtraRight;
        float h = getHeight() - getPaddingTop() - getPaddingBottom() - mExtraTop - mExtraBottom;
        float shift = mData == null ? 0f : dp(mData.getDataSet().getSelectionShift());
        return Math.max(0f, Math.min(w, h) / 2f - shift);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float cx = centerX();
        float cy = centerY();
        float r = radius();
        float start = mRotationAngle;
        mSlicePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mDrawAngles.length; i++) {
            float sweep = mDrawAngles[i] * mPhaseY;
            float shift = 0f;
            if (mHighlight != null && (int) mHighlight.getX() == i) {
                shift = dp(set.getSelectionShift());
            }
            double middle = Math.toRadians(start + sweep / 2f);
            float dx = (float) Math.cos(middle) * shift;
            float dy = (float) Math.sin(middle) * shift;
            mOval.set(cx - r + dx, cy - r + dy, cx + r + dx, cy + r + dy);
            mSlicePaint.setColor(set.getColor(i));
            float gap = Math.min(set.getSliceSpace(), sweep / 2f);
            canvas.drawArc(mOval, start + gap / 2f, sweep - gap, true, mSlicePaint);
            if (mDrawEntryLabels || set.isDrawValuesEnabled()) {
                drawSliceText(canvas, set, i, middle, cx + dx, cy + dy, r);
            }
            start += sweep;
        }
        if (mDrawHole) {
            mSlicePaint.setColor(mTransparentCircleColor);
            mSlicePaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, r * mTransparentCircleRadiusPercent / 100f, mSlicePaint);
            mSlicePaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, r * mHoleRadiusPercent / 100f, mSlicePaint);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(dp(mCenterTextSize));
            mTextPaint.setColor(mCenterTextColor);
            canvas.drawText(mCenterText.toString(), cx, cy + mTextPaint.getTextSize() / 3f, mTextPaint);
        }
    }

    private void drawSliceText(Canvas canvas, PieDataSet set, int i, double middle, float cx, float cy, float r) {
        PieEntry e = set.getEntryForIndex(i);
        StringBuilder text = new StringBuilder();
        if (mDrawEntryLabels && e.getLabel() != null) {
            text.append(e.getLabel());
        }
        if (set.isDrawValuesEnabled()) {
            if (text.length() > 0) {
                text.append(' ');
            }
            float sum = 0f;
            for (PieEntry each : set.getValues()) {
                sum += Math.abs(each.getY());
            }
            if (mUsePercentValues && sum > 0f) {
                text.append(String.format(java.util.Locale.US, "%.1f%%", e.getY() / sum * 100f));
            } else {
                text.append(e.getY());
            }
        }
        float at = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE ? r * 1.1f
                : r * (mDrawHole ? (1f + mHoleRadiusPercent / 100f) / 2f : 0.6f);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(mDrawEntryLabels ? mEntryLabelTextSize : set.getValueTextSize()));
        // The slice text colour is always dark grey here, while the library draws entry labels in
        // white unless told otherwise.
        mTextPaint.setColor(Color.DKGRAY);
        canvas.drawText(text.toString(), cx + (float) Math.cos(middle) * at, cy + (float) Math.sin(middle) * at, mTextPaint);
    }

    /** The angle of the point (x, y) around the centre: 0 pointing right, growing clockwise. */
    private float angleForPoint(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - centerY(), x - centerX()));
        return normalize((float) angle);
    }

    @Override
    protected Entry getEntryForX(int dataSetIndex, float x) {
        int index = (int) x;
        if (index != x || index < 0 || index >= mData.getDataSet().getEntryCount()) {
            return null;
        }
        return mData.getDataSet().getEntryForIndex(index);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float distance = (float) Math.hypot(x - centerX(), y - centerY());
        if (distance > radius()) {
            return null;
        }
        int index = getIndexForAngle(angleForPoint(x, y));
        if (index < 0) {
            return null;
        }
        return new Highlight(index, mData.getDataSet().getEntryForIndex(index).getY(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mDecelerationStep);
                mVelocity = 0f;
                mRotating = false;
                mStartAngle = mLastTouchAngle = angleForPoint(event.getX(), event.getY());
                mLastTouchTime = event.getEventTime();
                mStartRotation = mRawRotationAngle;
                touchDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mRotating && mRotationEnabled
                        && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                    mRotating = true;
                    mLastGesture = ChartTouchListener.ChartGesture.ROTATE;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mRotating) {
                    float angle = angleForPoint(event.getX(), event.getY());
                    float step = angle - mLastTouchAngle;
                    if (step > 180f) {
                        step -= 360f;
                    } else if (step < -180f) {
                        step += 360f;
                    }
                    long dt = event.getEventTime() - mLastTouchTime;
                    if (dt > 0) {
                        mVelocity = step / (dt / 1000f);
                    }
                    mLastTouchAngle = angle;
                    mLastTouchTime = event.getEventTime();
                    setRotationAngle(mStartRotation + (angle - mStartAngle));
                }
                return true;
            case MotionEvent.ACTION_UP:
                touchUp(event, mRotating);
                if (mRotating) {
                    if (mDragDecelerationEnabled && Math.abs(mVelocity) >= 5f) {
                        mLastDecelerationTime = android.os.SystemClock.uptimeMillis();
                        postOnAnimationDelayed(mDecelerationStep, 16);
                    } else {
                        scrollFinished();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                gestureEnded(event);
                return true;
            default:
                return true;
        }
    }

    private void scrollFinished() {
        if (mScrollFinishListener != null) {
            mScrollFinishListener.onScrollFinish();
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mDecelerationStep);
        if (mSpinAnimator != null) {
            mSpinAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
