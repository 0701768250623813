/*
 * Shows the breakdown of one coupon type: a title and scope text chosen from an integer "type"
 * extra, a total from a "price" extra, and a list of entries parsed from a JSON array string in
 * the "content" extra. initData sets up a vertical RecyclerView with a CouponRedPaperAdapter and
 * hands it the parsed objects. The right toolbar text opens DiscountIntroduceActivity, and the
 * left toolbar icon closes the screen.
 */
package com.welratia.cardiydealer.ui.coupon;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.coupon.CouponRedPaperAdapter;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.ui.center.DiscountIntroduceActivity;
import com.welratia.cardiydealer.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponDetailsActivity extends BaseActivity {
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
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Created in initData and given the parsed rows once; nothing else updates it.
     */
    private CouponRedPaperAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_details;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right_text:
                // mContext comes from BaseActivity and serves here as the start context for the
                // intent.
                startActivity(new Intent(mContext, DiscountIntroduceActivity.class));
                break;
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("代金券明细");
        // Vertical and not reversed, so rows follow the order of the JSON array.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(manager);
        adapter = new CouponRedPaperAdapter(mContext);
        listView.setAdapter(adapter);
        // Defaults to 0 when the extra is absent; then no case matches and the texts are just
        // "代金券" and "适用范围：".
        int type = getIntent().getIntExtra("type", 0);
        String typeStr = "";
        String descStr = "适用范围：";
        // Example: type 1 gives "维保代金券" as the title and "适用范围：维修、保养" as the scope; for types 2 to
        // 4 the scope repeats the type word.
        switch (type) {
            case 1:
                typeStr += "维保";
                descStr += "维修、保养";
                break;
            case 2:
                typeStr += "续保";
                descStr += "续保";
                break;
            case 3:
                typeStr += "买车";
                descStr += "买车";
                break;
            case 4:
                typeStr += "美装";
                descStr += "美装";
                break;
        }
        typeStr += "代金券";
        tvType.setText(typeStr);
        tvDesc.setText(descStr);
        // A missing "price" extra shows as zero.
        tvTotalPrice.setText(StringUtils.formatRMB2(getIntent().getDoubleExtra("price", 0.0d)));
        try {
            JSONArray array = new JSONArray(getIntent().getStringExtra("content"));
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject returns null for elements that are not objects, so such entries go
                // into the list as null.
                list.add(array.optJSONObject(i));
            }
            adapter.setList(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
