/*
 * Shows a list of Paint items with name and price, reusing the Paint model and the tag-cached
 * ViewHolder pattern, with no click handling in getView. The isBanpen flag is fixed at
 * construction and true by default, and it decides how much each row shows. When it is true,
 * getView picks the price set from type, shows a tag from the matching diff and a struck-through
 * old price, and labels the type. When it is false, only the name and plain price are set. setList
 * and notifyDataSetChanged drive refreshes and report them to the OnItemChangeListener.
 */
package com.welratia.cardiydealer.adapter.order;

import android.content.Context;
import android.text.TextUtils;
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
import com.welratia.cardiydealer.model.Paint;
import com.welratia.cardiydealer.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BanpenDetailAdapter extends BaseAdapter {

    private Context mContext;
    private List<Paint> list = new ArrayList<>();
    private OnItemChangeListener listener;
    /**
     * Because isBanpen never changes after construction, every row of one adapter takes the same
     * getView branch, so recycled views never carry state from the other branch.
     */
    private boolean isBanpen = true;

    public BanpenDetailAdapter(Context context) {
        mContext = context;
    }

    public BanpenDetailAdapter(Context context, boolean isBanpen) {
        mContext = context;
        this.isBanpen = isBanpen;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself and refreshes, which also fires the OnItemChangeListener.
     */
    public void setList(List<Paint> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Number of entries whose isSelect is true; 0 for a null or empty list.
     */
    public int getSelectCount() {
        int count = 0;
        if (list != null && list.size() > 0) {
            for (Paint p : list) {
                if (p.isSelect()) {
                    count++;
                }
            }
        }

        return count;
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
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View convertView = view;
        ViewHolder holder;
        if (view == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_banpen_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        holder.tvName.setText(list.get(position).getName());
        // The strike-through flag is OR-ed into the existing flags, so rebinding a recycled row
        // leaves it unchanged.
        holder.tvOldPrice.getPaint().setFlags(holder.tvOldPrice.getPaint().getFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        if (isBanpen) {
            // type 0 reads diff and other types read metalDiff: 0 shows tvIsSpecial, 1 shows
            // tvIsSeckill, and any other value hides both.
            if (list.get(position).getType() == 0) {
                holder.tvIsSpecial.setVisibility(list.get(position).getDiff() == 0 ? View.VISIBLE : View.GONE);
                holder.tvIsSeckill.setVisibility(list.get(position).getDiff() == 1 ? View.VISIBLE : View.GONE);
            } else {
                holder.tvIsSpecial.setVisibility(list.get(position).getMetalDiff() == 0 ? View.VISIBLE : View.GONE);
                holder.tvIsSeckill.setVisibility(list.get(position).getMetalDiff() == 1 ? View.VISIBLE : View.GONE);
            }
            // The "整车喷漆" row hides tvType, and its price still follows type. The old price shows
            // unless the matching diff is 2; for example, type 1 with metalDiff 0 shows metalPrice
            // and a struck-through metalOldPrice.
            if (TextUtils.equals("整车喷漆", list.get(position).getName())) {
                holder.tvType.setVisibility(View.INVISIBLE);
                if (list.get(position).getType() == 1) {
                    holder.tvPrice.setText(StringUtils.formatRMB2D(list.get(position).getMetalPrice()));
                    if (list.get(position).getMetalDiff() != 2) {
                        holder.tvOldPrice.setVisibility(View.VISIBLE);
                        holder.tvOldPrice.setText(StringUtils.formatRMB2D(list.get(position).getMetalOldPrice()));
                    } else {
                        holder.tvOldPrice.setVisibility(View.GONE);
                    }
                } else {
                    holder.tvPrice.setText(StringUtils.formatRMB2D(list.get(position).getPrice()));
                    if (list.get(position).getDiff() != 2) {
                        holder.tvOldPrice.setVisibility(View.VISIBLE);
                        holder.tvOldPrice.setText(StringUtils.formatRMB2D(list.get(position).getOldPrice()));
                    } else {
                        holder.tvOldPrice.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.tvType.setVisibility(View.VISIBLE);
                // Other rows label their type "喷漆" for 0 or "钣喷" otherwise and show the matching
                // price pair. The old price text is written before the diff check, so even when
                // hidden it holds this row's value.
                if (list.get(position).getType() == 0) {
                    holder.tvPrice.setText(StringUtils.formatRMB2D(list.get(position).getPrice()));
                    holder.tvOldPrice.setText(StringUtils.formatRMB2D(list.get(position).getOldPrice()));
                    holder.tvType.setText("喷漆");
                    if (list.get(position).getDiff() != 2) {
                        holder.tvOldPrice.setVisibility(View.VISIBLE);
                        holder.tvOldPrice.setText(StringUtils.formatRMB2D(list.get(position).getOldPrice()));
                    } else {
                        holder.tvOldPrice.setVisibility(View.GONE);
                    }
                } else {
                    holder.tvPrice.setText(StringUtils.formatRMB2D(list.get(position).getMetalPrice()));
                    holder.tvOldPrice.setText(StringUtils.formatRMB2D(list.get(position).getMetalOldPrice()));
                    holder.tvType.setText("钣喷");
                    if (list.get(position).getMetalDiff() != 2) {
                        holder.tvOldPrice.setVisibility(View.VISIBLE);
                        holder.tvOldPrice.setText(StringUtils.formatRMB2D(list.get(position).getMetalOldPrice()));
                    } else {
                        holder.tvOldPrice.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Without isBanpen only the name and plain price are bound.
            holder.tvPrice.setText(StringUtils.formatRMB2D(list.get(position).getPrice()));
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (listener != null) {
            listener.onItemChange();
        }
    }

    /**
     * ButterKnife.bind fills these fields through BanpenDetailAdapter$ViewHolder_ViewBinding,
     * found by class name.
     */
    static class ViewHolder {

        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.ll_change)
        LinearLayout llChange;
        @BindView(R.id.ll_base)
        LinearLayout llBase;
        @BindView(R.id.tv_is_special)
        TextView tvIsSpecial;
        @BindView(R.id.tv_is_seckill)
        TextView tvIsSeckill;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
