/*
 * Draws a thin grey line under each item of a RecyclerView. getItemOffsets reserves space below
 * every item, and onDraw paints into that space between the list's left and right padding. The
 * line height is half a density-independent pixel, converted to pixels once in the constructor.
 */
package com.welratia.cardiydealer.adapter.main.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welratia.cardiydealer.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private float dividerHeight;

    public DividerItemDecoration(@NonNull Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.cpSectionBackground, typedValue, true);
        mPaint.setColor(context.getResources().getColor(R.color.grey));
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The cast truncates, so at density 1.5 the 0.75 px height reserves 0 px, and at density 3
        // the 1.5 px height reserves 1 px.
        outRect.bottom = (int) dividerHeight;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        //画线的上下左右坐标
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        float top, bottom;
        // The loop stops before the last attached child, so no line is drawn below it even though
        // its offset is still reserved.
        for (int i = 0; i < childCount - 1; i++) {
            View view = parent.getChildAt(i);
            top = view.getBottom();
            bottom = view.getBottom() + dividerHeight;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
