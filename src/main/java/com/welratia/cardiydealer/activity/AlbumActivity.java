/*
 * Lets the user pick up to nine images from the device's external image store, keeping the picks
 * in the shared static list ImageUtils.selectBitmap so they outlive this screen. onCreate must run
 * initData before initView, because the grid adapter is built from dataList. initView must then
 * run before initListener and isShowOkBt, which use imageAdapter and okButton. Each tap on a grid
 * cell adds the tapped item to the shared list or removes it, and the finish button shows the
 * count as n/9. The back and finish buttons both only close the screen, so the selection stays in
 * the shared list.
 */
package com.welratia.cardiydealer.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.model.ImageItem;
import com.welratia.cardiydealer.common.ui.albums.AlbumGridViewAdapter;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.ImageUtils;

import java.util.ArrayList;

public class AlbumActivity extends SwipeBackActivity {
    // 显示手机里的所有图片的列表控件
    private GridView gridView;
    // 遍历后的结果
    private ArrayList<ImageItem> dataList;
    // 照片墙显示的适配器
    private AlbumGridViewAdapter imageAdapter;
    // 完成按钮
    private Button okButton;
    // 标题和返回按钮
    private TextView headTitle;
    private Button headBackBtn;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_albums);
        initData();
        initView();
        initListener();
        isShowOkBt();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        headTitle = (TextView) this.findViewById(R.id.textHeadTitle);
        headTitle.setText(R.string.picture);
        headBackBtn = (Button) findViewById(R.id.btnBack);
        headBackBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 返回按钮
                AlbumActivity.this.finish();
            }
        });

        // 完成按钮
        okButton = (Button) findViewById(R.id.ok_button);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlbumActivity.this.finish();
            }

        });
        gridView = (GridView) findViewById(R.id.gridView1);
        imageAdapter = new AlbumGridViewAdapter(this, dataList, ImageUtils.selectBitmap);
        gridView.setAdapter(imageAdapter);
    }

    /**
     * 通过ContentProvider遍历图片
     */
    private void initData() {
        dataList = new ArrayList<ImageItem>();
        // Queries every row of the external image table with no filter or sort order; a null
        // cursor leaves dataList empty and the grid shows nothing.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem imageItem = new ImageItem();
                // Only the DATA column, the file path, is read from each row;
                // getColumnIndexOrThrow throws if the column is missing instead of returning -1.
                int id = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                String path = cursor.getString(id);
                imageItem.imagePath = path;
                dataList.add(imageItem);
            }
            cursor.close();
        }
    }

    /**
     * 是否显示完成按钮
     */
    public void isShowOkBt() {
        // Example: with three images picked, the label reads the finish string followed by (3/9).
        okButton.setText(getString(R.string.finish) + "(" + ImageUtils.selectBitmap.size() + "/9)");
        // The button is clickable only once at least one image is selected; with an empty
        // selection, taps on it do nothing.
        if (ImageUtils.selectBitmap.size() > 0) {
            okButton.setPressed(true);
            okButton.setClickable(true);
        } else {
            okButton.setPressed(false);
            okButton.setClickable(false);
        }
    }

    /**
     * 监听图片选择
     */
    private void initListener() {

        imageAdapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(final ToggleButton toggleButton, int position, boolean isChecked, ImageView chooseBt) {
                // At the limit the tap is undone. With nine picks, tapping an unpicked image
                // unchecks it, hides its mark and shows the limit toast. Tapping one of the nine
                // picked images removes it through removeOneData, and the label drops to 8/9 with
                // no toast.
                if (ImageUtils.selectBitmap.size() >= 9) {
                    toggleButton.setChecked(false);
                    chooseBt.setVisibility(View.GONE);
                    if (!removeOneData(dataList.get(position))) {
                        Toast.makeText(AlbumActivity.this, AlbumActivity.this.getString(R.string.only_choose_num),
                                Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                // Below the limit, isChecked decides the direction: checked adds the item,
                // unchecked removes the entry with the matching path.
                if (isChecked) {
                    chooseBt.setVisibility(View.VISIBLE);
                    ImageUtils.selectBitmap.add(dataList.get(position));
                } else {
                    delImageItem(dataList.get(position));
                    chooseBt.setVisibility(View.GONE);
                }
                okButton.setText(getString(R.string.finish) + "(" + ImageUtils.selectBitmap.size() + "/9)");
                isShowOkBt();
            }
        });

    }

    private void delImageItem(ImageItem delItem) {
        // Removes at most one entry whose path matches ignoring case; the break right after remove
        // matters, because going on with a for-each over a standard Java list just changed would
        // throw ConcurrentModificationException.
        for (ImageItem item : ImageUtils.selectBitmap) {
            if (delItem.getImagePath().equalsIgnoreCase(item.getImagePath())) {
                ImageUtils.selectBitmap.remove(item);
                break;
            }
        }
    }

    /**
     * 到达指定张数的处理
     * 
     * @param imageItem
     * @return 是否已从选中列表中移除
     */
    private boolean removeOneData(ImageItem imageItem) {
        // Membership here goes through the list's contains, unlike the path comparison in
        // delImageItem; true means an item was removed, which tells the caller to skip the limit
        // toast.
        if (ImageUtils.selectBitmap.contains(imageItem)) {
            ImageUtils.selectBitmap.remove(imageItem);
            okButton.setText(getString(R.string.finish) + "(" + ImageUtils.selectBitmap.size() + "/9)");
            return true;
        }
        return false;
    }
}
