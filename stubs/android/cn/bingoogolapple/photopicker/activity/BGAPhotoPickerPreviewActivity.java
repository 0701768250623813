// Stand-in for BGAPhotoPicker's BGAPhotoPickerPreviewActivity, which the Maven registry serves only
// built on the old support library: pages through the photos, lets the person keep or drop each one
// ("已选择"/"未选择" under the picture, at most maxChooseCount kept), and on "完成" returns the kept
// ones (RESULT_OK; read them with getSelectedPhotos). Register it in the manifest.
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity extends PhotoScreen {
    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    private static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";

    private ArrayList<String> mPreviewPhotos;
    private ArrayList<String> mSelectedPhotos;
    private int mMaxChooseCount;
    private ViewPager mPager;
    private TextView mChoose;

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            mIntent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        public IntentBuilder isFromTakePhoto(boolean isFromTakePhoto) {
            mIntent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, isFromTakePhoto);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    /** The photos kept on the preview screen, from its result. */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return BGAPhotoPickerActivity.getSelectedPhotos(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> preview = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        mPreviewPhotos = preview == null ? new ArrayList<String>() : new ArrayList<>(preview);
        ArrayList<String> selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        mSelectedPhotos = selected == null ? new ArrayList<String>() : new ArrayList<>(selected);
        mMaxChooseCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        mPager = new ViewPager(this);
        mPager.setId(View.generateViewId());
        mPager.setAdapter(new PhotoPagerAdapter(mPreviewPhotos));
        content.addView(mPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mChoose = new TextView(this);
        mChoose.setTextColor(Color.WHITE);
        mChoose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mChoose.setGravity(Gravity.CENTER);
        mChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCurrent();
            }
        });
        content.addView(mChoose, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        setScreen(content, "完成");

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showState();
            }
        });
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0), mPreviewPhotos.size() - 1));
        mPager.setCurrentItem(position, false);
        showState();
    }

    private void toggleCurrent() {
        if (mPreviewPhotos.isEmpty()) {
            return;
        }
        String photo = mPreviewPhotos.get(mPager.getCurrentItem());
        if (mSelectedPhotos.contains(photo)) {
            mSelectedPhotos.remove(photo);
        } else if (mSelectedPhotos.size() >= mMaxChooseCount) {
            Toast.makeText(this, "最多只能选择" + mMaxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            mSelectedPhotos.add(photo);
        }
        showState();
    }

    private void showState() {
        if (mPreviewPhotos.isEmpty()) {
            mTitle.setText("");
            mChoose.setText("");
            return;
        }
        int position = mPager.getCurrentItem();
        mTitle.setText((position + 1) + "/" + mPreviewPhotos.size());
        mChoose.setText(mSelectedPhotos.contains(mPreviewPhotos.get(position)) ? "已选择" : "未选择");
        mAction.setText("完成(" + mSelectedPhotos.size() + "/" + mMaxChooseCount + ")");
    }

    @Override
    protected void onAction() {
        // Kept photos go back in the order they are previewed.
        ArrayList<String> result = new ArrayList<>();
        for (String photo : mPreviewPhotos) {
            if (mSelectedPhotos.contains(photo)) {
                result.add(photo);
            }
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, result);
        data.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, getIntent().getBooleanExtra(EXTRA_IS_FROM_TAKE_PHOTO, false));
        setResult(RESULT_OK, data);
        finish();
    }
}
