/*
 * Shows a list of Paint items as selectable rows and turns taps into changes on those same Paint
 * objects. Each row has a name, a current price, an optional struck-through old price and two tag
 * labels. setList hands in the list, getView binds each row through a ViewHolder cached in the
 * row's tag, and the click handlers flip isSelect and type on the Paint at that position. Changes
 * reach the outside two ways: notifyDataSetChanged also calls the OnItemChangeListener, and a tap
 * that selects a row tells OnSelectWhole whether that row is the "整车喷漆" one. getSelectCount reads
 * the flags back.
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.listener.OnItemChangeListener;
import com.welratia.cardiydealer.model.Paint;
import com.welratia.cardiydealer.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BanpenAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty so getCount works before setList; setList replaces it with the caller's own
     * list, so the select and type changes made here are visible to the caller.
     */
    private List<Paint> list = new ArrayList<>();
    private OnItemChangeListener listener;
    private OnSelectWhole wholeListener;

    public BanpenAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.listener = listener;
    }

    public void setList(List<Paint> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setWholeListener(OnSelectWhole wholeListener) {
        this.wholeListener = wholeListener;
    }

    /**
     * Counts Paint entries whose isSelect is true; a null or empty list gives 0.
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
        // A recycled row keeps its holder in the tag, so views are looked up only when a row is
        // first inflated; every branch below must then reset whatever an earlier row may have
        // changed on the same views.
        if (view == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_banpen, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        if (list.get(position).isSelect()) {
            holder.ivSelect.setImageResource(R.drawable.icon_goods_select);
            holder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.textBlue));
        } else {
            holder.ivSelect.setImageResource(R.drawable.icon_goods_unselect);
            holder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.darkgrey));
        }
        holder.tvName.setText(list.get(position).getName());
        // OR-ing the strike-through flag into the existing flags keeps the other paint flags and
        // has no further effect when repeated on a recycled row.
        holder.tvOldPrice.getPaint().setFlags(holder.tvOldPrice.getPaint().getFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        // Hidden by default so an old price left visible by a previous row does not linger; the
        // priced branches below show it again when needed.
        holder.tvOldPrice.setVisibility(View.GONE);
        // Rows named "工时" or with id 0 are shown price-only and cannot be tapped; their listeners
        // are cleared because a recycled view may still carry one from a selectable row.
        if (TextUtils.equals("工时", list.get(position).getName()) || list.get(position).getId() == 0) {
            holder.llBase.setOnClickListener(null);
            holder.llChange.setOnClickListener(null);
            holder.llType.setVisibility(View.INVISIBLE);
            holder.tvIsSpecial.setVisibility(View.GONE);
            holder.tvIsSeckill.setVisibility(View.GONE);
            holder.tvPrice.setText(StringUtils.formatRMB2D(list.get(position).getPrice()));
        } else {
            // type picks which price set a row uses: 0 reads price, oldPrice and diff, and any
            // other value reads the metal variants. A diff of 0 shows tvIsSpecial, 1 shows
            // tvIsSeckill, and other values show neither; for example, type 1 with metalDiff 1
            // shows only tvIsSeckill.
            if (list.get(position).getType() == 0) {
                holder.tvIsSpecial.setVisibility(list.get(position).getDiff() == 0 ? View.VISIBLE : View.GONE);
                holder.tvIsSeckill.setVisibility(list.get(position).getDiff() == 1 ? View.VISIBLE : View.GONE);
            } else {
                holder.tvIsSpecial.setVisibility(list.get(position).getMetalDiff() == 0 ? View.VISIBLE : View.GONE);
                holder.tvIsSeckill.setVisibility(list.get(position).getMetalDiff() == 1 ? View.VISIBLE : View.GONE);
            }
            // position is captured when the row is bound, and each reuse of the view replaces this
            // listener with one for the new position. Deselecting refreshes the list and the
            // OnItemChangeListener right away, while selecting only notifies wholeListener.
            holder.llBase.setOnClickListener(v -> {
                if (list.get(position).isSelect()) {
                    list.get(position).setSelect(false);
                    notifyDataSetChanged();
                } else {
                    list.get(position).setSelect(true);
                    if (wholeListener != null) {
                        // True for the "整车喷漆" row, false for the others, read at click time.
                        wholeListener.onSelectWhole(TextUtils.equals("整车喷漆", list.get(position).getName()));
                    }
                }
            });
            // The "整车喷漆" row hides the type switch but still prices by its stored type. An old
            // price appears unless the matching diff is 2; for example, type 0 with diff 2 shows
            // only the price.
            if (TextUtils.equals("整车喷漆", list.get(position).getName())) {
                holder.llType.setVisibility(View.INVISIBLE);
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
                // Other rows show the type switch. When the row is selected, the side matching
                // type is drawn as the blue pill. The other side is reset to the plain background
                // so a recycled row shows no stale highlight.
                holder.llType.setVisibility(View.VISIBLE);
                if (list.get(position).getType() == 0) {
                    holder.tvPrice.setText(StringUtils.formatRMB2D(list.get(position).getPrice()));
                    if (list.get(position).getDiff() != 2) {
                        holder.tvOldPrice.setVisibility(View.VISIBLE);
                        holder.tvOldPrice.setText(StringUtils.formatRMB2D(list.get(position).getOldPrice()));
                    } else {
                        holder.tvOldPrice.setVisibility(View.GONE);
                    }
                    if (list.get(position).isSelect()) {
                        holder.tvLeft.setBackgroundResource(R.drawable.round20dp_blue);
                        holder.tvLeft.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else {
                        holder.tvLeft.setBackgroundResource(R.drawable.round20dp_white_big);
                        holder.tvLeft.setTextColor(ContextCompat.getColor(mContext, R.color.textDarkGray));
                    }
                    holder.tvRight.setBackgroundResource(R.color.noneColor);
                    holder.tvRight.setTextColor(ContextCompat.getColor(mContext, R.color.textDarkGray));
                } else {
                    holder.tvPrice.setText(StringUtils.formatRMB2D(list.get(position).getMetalPrice()));
                    if (list.get(position).getMetalDiff() != 2) {
                        holder.tvOldPrice.setVisibility(View.VISIBLE);
                        holder.tvOldPrice.setText(StringUtils.formatRMB2D(list.get(position).getMetalOldPrice()));
                    } else {
                        holder.tvOldPrice.setVisibility(View.GONE);
                    }
                    if (list.get(position).isSelect()) {
                        holder.tvRight.setBackgroundResource(R.drawable.round20dp_blue);
                        holder.tvRight.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else {
                        holder.tvRight.setBackgroundResource(R.drawable.round20dp_white_big);
                        holder.tvRight.setTextColor(ContextCompat.getColor(mContext, R.color.textDarkGray));
                    }
                    holder.tvLeft.setBackgroundResource(R.color.noneColor);
                    holder.tvLeft.setTextColor(ContextCompat.getColor(mContext, R.color.textDarkGray));
                }
                // Either side selects the row and fixes its type (left sets 0, right sets 1), then
                // reports a non-whole selection to wholeListener; neither handler calls
                // notifyDataSetChanged.
                holder.tvLeft.setOnClickListener(v -> {
                    list.get(position).setType(0);
                    list.get(position).setSelect(true);
                    if (wholeListener != null) {
                        wholeListener.onSelectWhole(false);
                    }
                });
                holder.tvRight.setOnClickListener(v -> {
                    list.get(position).setType(1);
                    list.get(position).setSelect(true);
                    if (wholeListener != null) {
                        wholeListener.onSelectWhole(false);
                    }
                });
            }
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
     * Holds the row's views; ButterKnife.bind finds BanpenAdapter$ViewHolder_ViewBinding by class
     * name, and its constructor fills these fields.
     */
    static class ViewHolder {

        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_left)
        TextView tvLeft;
        @BindView(R.id.tv_right)
        TextView tvRight;
        @BindView(R.id.ll_type)
        LinearLayout llType;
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

    /**
     * Called each time a tap selects a row, with true if the selected row is the "整车喷漆" row and
     * false for any other row.
     */
    public interface OnSelectWhole {
        public void onSelectWhole(boolean isWhole);
    }
}
