/*
 * Shows cumulative discount coupons in a RecyclerView, one card per CumulativeDiscount. Callers
 * fill the list through setList or addList, each of which refreshes the whole view. carQRCode
 * should be set first, because every card's scope line reads it at bind time. onBindViewHolder
 * builds the order label, amount, store name and expiry text, then colors the card by comparing
 * the validity time with now.
 */
package com.welratia.cardiydealer.adapter.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseAdapter;
import com.welratia.cardiydealer.model.CumulativeDiscount;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.TimeUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CumulativeDiscountAdapter extends BaseAdapter<CumulativeDiscountAdapter.ViewHolder> {

    private BaseActivity activity;
    private List<CumulativeDiscount> list = new ArrayList<>();
    /**
     * Shared by every row; if it is never set, the scope line shows the word null through string
     * concatenation.
     */
    private String carQRCode;

    public CumulativeDiscountAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setCarQRCode(String carQRCode) {
        this.carQRCode = carQRCode;
    }

    /**
     * Keeps the caller's list reference rather than a copy; null is accepted and gives zero rows
     * through getItemCount.
     */
    public void setList(List<CumulativeDiscount> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Creates a list first if setList left it null; the argument itself must not be null, since
     * addAll dereferences it.
     */
    public void addList(List<CumulativeDiscount> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public CumulativeDiscountAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_leijizhe, parent, false);
        return new CumulativeDiscountAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CumulativeDiscountAdapter.ViewHolder holder, final int position) {
        // Appends the code after a space only when it is non-empty, so a row without a code shows
        // just the order type text.
        String te = Utils.getOrderTypeOrder(list.get(position).getoType());
        if (StringUtils.notEmpty(list.get(position).getCode())) {
            te = te + " " + list.get(position).getCode();
        }
        holder.tvOrderId.setText(te);
        // Scales the discount by 100 before Utils.setInt, so a stored 0.5 is passed in as 50.0.
        holder.tvPrice.setText("" + Utils.setInt(list.get(position).getDiscount() * 100.0));
        holder.tvStoreName.setText(AppApplication.getStoreInfo().getName());
        // The same validity string is parsed here with a date-only pattern for display, while the
        // check below parses it with a pattern that includes hours, minutes and seconds.
        holder.tvValidateTime.setText("有效期至：" + TimeUtils.timeToTime(list.get(position).getValidityTime(), "yyyy-MM-dd", "yyyy年M月d日"));
        // A positive result switches the card image, price and unit to gray and blackLight; zero
        // or negative gives the purple card with red text. Both branches set all three so a reused
        // holder never keeps the previous row's styling.
        if (TimeUtils.duringSecondToNow(list.get(position).getValidityTime(), "yyyy-MM-dd HH:mm:ss") > 0) {
            holder.rlRight.setBackgroundResource(R.drawable.icon_daijinquan_gray);
            holder.tvPrice.setTextColor(currentActivity.getResources().getColor(R.color.blackLight));
            holder.tvDanwei.setTextColor(currentActivity.getResources().getColor(R.color.blackLight));
        } else {
            holder.rlRight.setBackgroundResource(R.drawable.icon_daijinquan_purple);
            holder.tvPrice.setTextColor(currentActivity.getResources().getColor(R.color.red));
            holder.tvDanwei.setTextColor(currentActivity.getResources().getColor(R.color.red));
        }
        holder.tvDesc.setText("适用范围：" + carQRCode + "(参考会员乐享规则)");
    }

    @Override
    public int getItemCount() {
        // Guards the null list that setList allows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.rl_right)
        RelativeLayout rlRight;
        @BindView(R.id.tv_validate_time)
        TextView tvValidateTime;
        @BindView(R.id.tv_danwei)
        TextView tvDanwei;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
