/*
 * Full-screen picture viewer: initData builds one ImageView per url, loads each with Glide fitted
 * to the screen, and pages them through a ViewPagerAdapter. newInstance copies the url list,
 * stores the start position, fully dims the backdrop and lets an outside tap cancel. initData
 * clamps the position, moves the pager there and shows the counter. The page listener then keeps
 * position and counter in step.
 */
package com.welratia.cardiydealer.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.image.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture viewer: one page per url, opened at the tapped position, with an "n/total"
 * counter. Tapping a picture closes it.
 */
public class ImageDialog extends BaseDialog {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Starts empty so that a null list from newInstance still gives a dialog with no pages and a
     * blank counter.
     */
    private List<String> urls = new ArrayList<>();
    private int position;

    public static ImageDialog newInstance(List<String> urls, int position) {
        ImageDialog dialog = new ImageDialog();
        if (urls != null) {
            // The list is copied, so later changes to the caller's list do not alter the pages.
            dialog.urls = new ArrayList<>(urls);
        }
        dialog.position = position;
        // A dim of 1 fully darkens the screen behind the pictures.
        dialog.setDimAmout(1f);
        dialog.setOutCancel(true);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_image;
    }

    @Override
    public void initData() {
        List<View> views = new ArrayList<>();
        for (String url : urls) {
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(this);
            // Glide.with(this) ties each load to the dialog's lifecycle, so loads stop when the
            // dialog goes away.
            Glide.with(this).load(url).into(imageView);
            views.add(imageView);
        }
        viewPager.setAdapter(new ViewPagerAdapter(views));
        // An out-of-range start falls back to the first page. With 3 urls, position 5 becomes 0
        // and shows "1/3". With no urls, position becomes 0 and the counter stays blank.
        if (position < 0 || position >= views.size()) {
            position = 0;
        }
        viewPager.setCurrentItem(position);
        showNum(position);
    }

    private void showNum(int index) {
        // Index plus one gives the 1-based counter: index 2 of 4 urls shows "3/4".
        tvNum.setText(urls.isEmpty() ? "" : (index + 1) + "/" + urls.size());
    }

    @Override
    public void bindListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // position is kept in step with the pager, so it always names the visible page.
                position = index;
                showNum(index);
            }
        });
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
