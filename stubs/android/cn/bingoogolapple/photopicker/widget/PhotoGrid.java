// Part of the stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker), which the Maven registry
// serves only built on the old support library: the square-celled grid (three to a row) both
// nine-photo layouts show their photos in.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

abstract class PhotoGrid extends ViewGroup {
    static final int COLUMNS = 3;
    private final int mGap;

    PhotoGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = dp(4);
    }

    int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Shows a local path or a URL in the image view. */
    static void loadInto(ImageView view, String path) {
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(view.getContext()).load(path).into(view);
    }

    private int cellSize(int width) {
        int inner = width - getPaddingLeft() - getPaddingRight() - mGap * (COLUMNS - 1);
        return Math.max(0, inner / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? dp(100) * COLUMNS : MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int shown = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
                shown++;
            }
        }
        int rows = (shown + COLUMNS - 1) / COLUMNS;
        int height = getPaddingTop() + getPaddingBottom() + rows * cell + Math.max(0, rows - 1) * mGap;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int left = getPaddingLeft() + (index % COLUMNS) * (cell + mGap);
            int top = getPaddingTop() + (index / COLUMNS) * (cell + mGap);
            child.layout(left, top, left + cell, top + cell);
            index++;
        }
    }
}
