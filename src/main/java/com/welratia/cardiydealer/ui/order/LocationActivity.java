/*
 * Shows where an order took place and can hand that place to a map app. initData reads the extras
 * once. It keeps the address and both coordinates as text in fields. hasPoint parses the
 * coordinates again on each call, both to choose the location label and in onClick. onClick builds
 * a geo: URI from the point, or from the address alone, or shows a toast when neither is usable.
 */
package com.welratia.cardiydealer.ui.order;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.StringUtils;

/**
 * Accident or rescue place of an order: extras "title", "address", "latitude" and "longitude".
 * Shows the address and coordinates; 查看地图 hands the point to the device's map app.
 */
public class LocationActivity extends BaseActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.bt_map)
    Button btMap;

    /**
     * Raw extra that may be null when the intent lacks it; it is shown and added to the map query
     * only where StringUtils.notEmpty accepts it.
     */
    private String address;
    private String latitude;
    private String longitude;

    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");
        toolbarTitle.setText(StringUtils.notEmpty(title) ? title : "位置");
        address = getIntent().getStringExtra("address");
        // The coordinates keep whatever number type the order model gives them.
        latitude = extraText("latitude");
        longitude = extraText("longitude");
        tvAddress.setText(StringUtils.notEmpty(address) ? address : "暂无地址");
        if (hasPoint()) {
            // 经度 labels longitude and 纬度 latitude, so longitude is printed first here, while the
            // geo URI in onClick puts latitude first.
            tvLocation.setText("经度：" + longitude + "    纬度：" + latitude);
        } else {
            tvLocation.setText("暂无定位");
        }
    }

    /**
     * Bundle.get accepts any extra type and String.valueOf turns it into text, so a double 31.2
     * becomes "31.2". A missing bundle or key gives "", never null, which hasPoint then rejects.
     */
    private String extraText(String key) {
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * True only when both texts parse as doubles and at least one is nonzero. "" throws
     * NumberFormatException and gives false. "0" and "0" give false, so a zero fix counts as no
     * point. "0" and "121.5" give true.
     */
    private boolean hasPoint() {
        try {
            double lat = Double.parseDouble(latitude);
            double lng = Double.parseDouble(longitude);
            return lat != 0 || lng != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        btMap.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.bt_map:
                String uri;
                if (hasPoint()) {
                    // With latitude "31.2", longitude "121.5" and address "A B", this gives
                    // geo:31.2,121.5?q=31.2,121.5(A%20B), a pin at the point labelled with the
                    // address. Uri.encode keeps spaces and commas in the address from breaking the
                    // query.
                    uri = "geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude
                            + (StringUtils.notEmpty(address) ? "(" + Uri.encode(address) + ")" : "");
                } else if (StringUtils.notEmpty(address)) {
                    // No usable point, so the map app is asked to search for the encoded address
                    // text instead.
                    uri = "geo:0,0?q=" + Uri.encode(address);
                } else {
                    showToast("暂无位置信息");
                    return;
                }
                // ACTION_VIEW on a geo URI throws ActivityNotFoundException when no installed app
                // handles it; catching it turns a crash into a toast.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                } catch (ActivityNotFoundException e) {
                    showToast("未找到地图应用");
                }
                break;
            default:
                break;
        }
    }
}
