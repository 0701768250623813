/*
 * Pages through a list of image paths with a ViewPager and PhotoViewAdapter, keeping an "n/total"
 * title in step through onPageSelected.
 */
package com.welratia.cardiydealer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.ui.photoview.PhotoViewAdapter;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;

import java.util.ArrayList;

/**
 * 图片浏览: the pictures "images" (URLs or local paths), opened at "position", one a page, with
 * "n/total" in the title.
 */
public class ImageGalleryActivity extends SwipeBackActivity {

    private TextView textTitle;
    private ArrayList<String> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        // A missing extra becomes an empty list: the pager shows no pages and the title stays
        // blank.
        images = getIntent().getStringArrayListExtra("images");
        if (images == null) {
            images = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);
        ((Button) findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textTitle = (TextView) findViewById(R.id.textHeadTitle);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new PhotoViewAdapter(this, images));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                showTitle(i);
            }
        });
        // Page 0 is already the default. An out-of-range position, such as 5 with 3 images, also
        // leaves the pager on page 0.
        if (position > 0 && position < images.size()) {
            viewPager.setCurrentItem(position);
        }
        // Sets the title for the starting page directly, since no selection change is guaranteed
        // to call onPageSelected here.
        showTitle(viewPager.getCurrentItem());
    }

    private void showTitle(int position) {
        // Shows the index counted from 1: page index 2 of 5 images reads "3/5".
        textTitle.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }
}
