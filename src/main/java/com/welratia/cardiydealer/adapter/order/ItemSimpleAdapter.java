/*
 * Backs a multi-select list of ItemSimple entries showing a name, a price and an optional
 * struck-through old price. Each row is inflated from item_select_name_discount_price and reused
 * through a ViewHolder kept in the view's tag. With canSelect true, tapping a row flips only that
 * item's select flag, unlike the single choice in ItemAdapter. notifyDataSetChanged also calls the
 * OnItemChangeListener, so setList and each toggle report a change.
 */
package com.welratia.cardiydealer.adapter.order;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.listener.OnItemChangeListener;
import com.welratia.cardiydealer.model.ItemSimple;
import com.welratia.cardiydealer.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemSimpleAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Empty until setList. Selection toggles write into the caller's own items.
     */
    private List<ItemSimple> list = new ArrayList<>();
    private boolean canSelect = true;
    private OnItemChangeListener listener;

    public ItemSimpleAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public ItemSimpleAdapter(Context mContext, boolean canSelect) {
        this.mContext = mContext;
        this.canSelect = canSelect;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the given list itself, not a copy. A null list would fail in getCount.
     */
    public void setList(List<ItemSimple> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are always 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_name_discount_price, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // is select
        if (list.get(position).isSelect()) {
            holder.ivSelect.setImageResource(R.drawable.icon_goods_select);
            holder.tvPrice.setTextColor(mContext.getResources()
                    .getColor(R.color.textBlue));
        } else {
            holder.ivSelect.setImageResource(R.drawable.icon_goods_unselect);
            holder.tvPrice.setTextColor(mContext.getResources()
                    .getColor(R.color.darkgrey));
        }
        // Adds strike-through to the old price's paint while keeping its other flags. This is
        // applied on every bind.
        holder.tvPriceOrigin.getPaint().setFlags(holder.tvPriceOrigin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // These resets run on every bind so that a recycled view shows no arrow and carries no
        // click listener from an earlier use. The base row gets a listener again below only when
        // canSelect is true.
        holder.ivRight.setVisibility(View.INVISIBLE);
        holder.llBase.setOnClickListener(null);
        holder.llChange.setOnClickListener(null);
        // name
        holder.tvName.setText(list.get(position).getName());
        // price
        holder.tvPrice.setText(StringUtils.formatRMB2D(list.get(position)
                .getPrice()));
        // The old price appears only when it is above zero. A value of 0 hides the field with
        // GONE, so it takes no space.
        if (list.get(position).getOldPrice() > 0) {
            holder.tvPriceOrigin.setVisibility(View.VISIBLE);
            holder.tvPriceOrigin.setText(StringUtils.formatRMB2D(list.get(position)
                    .getOldPrice()));
        } else {
            holder.tvPriceOrigin.setVisibility(View.GONE);
        }
        if (canSelect) {
            holder.llBase.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Toggles just this item, so several rows may be selected at once. The refresh
                    // then redraws the icons and tells the listener.
                    if (list.get(position).isSelect()) {
                        list.get(position).setSelect(false);
                    } else {
                        list.get(position).setSelect(true);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price_origin)
        TextView tvPriceOrigin;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.ll_change)
        LinearLayout llChange;
        @BindView(R.id.ll_base)
        LinearLayout llBase;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (listener != null) {
            listener.onItemChange();
        }
    }

}
