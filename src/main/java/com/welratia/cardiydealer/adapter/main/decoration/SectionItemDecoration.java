/*
 * Finds section boundaries by comparing each adapter position's section string in mData, the list
 * from setData, with the one before it. getItemOffsets leaves a bar-high gap above each boundary
 * row, onDraw paints the bar in that gap beneath the rows, and onDrawOver paints the first child's
 * section bar over them. Positions index mData directly, so setData must follow any change to the
 * adapter's data.
 */
package com.welratia.cardiydealer.adapter.main.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.TargetDetailRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Section headers for a list of records sorted by section: a bar with the section name above the
 * first row of each section, and the current section's bar pinned to the top while it scrolls,
 * pushed up by the next one. The rows must be in the same order as the data given here.
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Never null: setData swaps in an empty list for null, and otherwise the given list is held as
     * it is, not copied.
     */
    private List<TargetDetailRecord> mData = new ArrayList<>();
    private final Paint mBgPaint;
    private final Paint mTextPaint;
    private final Rect mBounds = new Rect();
    private final int mSectionHeight;
    private final int mTextOffsetX;

    public SectionItemDecoration(Context context) {
        Resources resources = context.getResources();
        TypedValue typedValue = new TypedValue();
        // Grey is the fallback; the theme attribute is only taken when it resolves to a plain
        // colour value.
        int bgColor = resources.getColor(R.color.grey);
        // The theme's section colour wins when it sets one.
        if (context.getTheme().resolveAttribute(R.attr.cpSectionBackground, typedValue, true)
                && typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            bgColor = typedValue.data;
        }
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(bgColor);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, resources.getDisplayMetrics()));
        mTextPaint.setColor(resources.getColor(R.color.blackLight));
        // Sizes are converted from dp and sp once, so bars are 30dp high and the text starts 16dp
        // in from the left padding edge.
        mSectionHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, resources.getDisplayMetrics());
        mTextOffsetX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, resources.getDisplayMetrics());
    }

    public void setData(List<TargetDetailRecord> data) {
        this.mData = data == null ? new ArrayList<TargetDetailRecord>() : data;
    }

    private String sectionAt(int position) {
        // Out-of-range positions, including NO_POSITION (-1), yield null, which lets callers probe
        // position - 1 and position + 1 freely.
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position).getSection();
    }

    private boolean isFirstOfSection(int position) {
        // Position 0 always starts a section; elsewhere TextUtils.equals treats two null sections
        // as equal, so a run of null sections forms one section.
        return position == 0 || !TextUtils.equals(sectionAt(position), sectionAt(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, and rows beyond mData, get no gap.
        if (position != RecyclerView.NO_POSITION && position < mData.size() && isFirstOfSection(position)) {
            outRect.set(0, mSectionHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= mData.size() || !isFirstOfSection(position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar sits directly above the row's top margin, filling exactly the gap that
            // getItemOffsets reserved.
            int bottom = child.getTop() - params.topMargin;
            drawSection(c, left, bottom - mSectionHeight, right, bottom, sectionAt(position));
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String section = sectionAt(position);
        if (section == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        // When the next section starts right below, its bar pushes the pinned one up.
        if (position + 1 < mData.size() && !TextUtils.equals(section, sectionAt(position + 1))
                && first.getBottom() < top + mSectionHeight) {
            // Example: with 30px bars, top padding 0 and the first child's bottom at 20px while
            // the next position starts another section, top becomes 20 - 30 = -10, so 10px of the
            // bar slides off the top.
            top = first.getBottom() - mSectionHeight;
        }
        drawSection(c, left, top, right, top + mSectionHeight, section);
    }

    private void drawSection(Canvas c, int left, int top, int right, int bottom, String section) {
        c.drawRect(left, top, right, bottom, mBgPaint);
        String text = section == null ? "" : section;
        mTextPaint.getTextBounds(text, 0, text.length(), mBounds);
        // The baseline is centred using the text bounds' height: a 30px bar and 14px-high text put
        // it at top + 22px.
        c.drawText(text, left + mTextOffsetX, top + (mSectionHeight + mBounds.height()) / 2f, mTextPaint);
    }
}
