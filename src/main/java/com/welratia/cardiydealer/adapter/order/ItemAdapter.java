/*
 * Backs a list of ItemSimple goods rows, each inflated from item_tire and reused through a
 * ViewHolder kept in the view's tag. getView shows the selection state, logo, name, a special or
 * seckill badge, prices chosen by diff, the quantity and label tags. When canSelect is true it
 * also wires a single-choice click on the select area and a click on the detail area that opens
 * ItemGoodsInfoActivity. The userid, phone, ctCode and carQRCode setters should be called before a
 * detail click, since their values are read only then. notifyDataSetChanged is overridden so that
 * setList and every selection change also tell the OnItemChangeListener.
 */
package com.welratia.cardiydealer.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.listener.OnItemChangeListener;
import com.welratia.cardiydealer.model.ItemSimple;
import com.welratia.cardiydealer.ui.order.tire.ItemGoodsInfoActivity;
import com.welratia.cardiydealer.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so the adapter reports zero rows before setList. After that it is the caller's
     * own list, and selection clicks change the select flags of its items in place.
     */
    private List<ItemSimple> list = new ArrayList<>();
    private OnItemChangeListener listener;
    /**
     * True unless a constructor says otherwise. When false, getView attaches no click listeners
     * and rows only display.
     */
    private boolean canSelect = true;
    private String userid;
    private String phone;
    private String ctCode;
    private String carQRCode;
    /**
     * Zero when built by a constructor that does not take it. It is passed unchanged to the detail
     * screen.
     */
    private int oType;

    public ItemAdapter(Context context) {
        mContext = context;
    }

    public ItemAdapter(Context context, int oType) {
        mContext = context;
        this.oType = oType;
    }

    public ItemAdapter(Context context, boolean canSelect) {
        mContext = context;
        this.canSelect = canSelect;
    }

    public ItemAdapter(Context context, boolean canSelect, int oType) {
        mContext = context;
        this.canSelect = canSelect;
        this.oType = oType;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCtCode(String ctCode) {
        this.ctCode = ctCode;
    }

    public void setCarQRCode(String carQRCode) {
        this.carQRCode = carQRCode;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the reference rather than a copy. It must not be null, since getCount calls size on
     * it.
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
        // Returns 0 for every row, so item ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row view is inflated only when there is none to recycle. Otherwise the holder
        // stored in the tag is reused, so every bind below must set each view fully.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tire, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // is select
        if (list.get(position).isSelect()) {
            // Selected rows get the filled icon and a blue price; all others get the empty icon
            // and a grey price.
            holder.ivSelect.setImageResource(R.drawable.icon_goods_select);
            holder.tvPrice.setTextColor(mContext.getResources()
                    .getColor(R.color.textBlue));
        } else {
            holder.ivSelect.setImageResource(R.drawable.icon_goods_unselect);
            holder.tvPrice.setTextColor(mContext.getResources()
                    .getColor(R.color.darkgrey));
        }
        // logo
        if (StringUtils.notEmpty(list.get(position).getLogo())) {
            Glide.with(mContext).load(list.get(position).getLogo())
                    .into(holder.ivTire);
        } else {
            // A null model cancels any earlier load on this view and leaves it empty.
            Glide.with(mContext).load((String) null).into(holder.ivTire);
        }
        // name
        holder.tvName.setText(list.get(position).getContent());
        // special
        holder.tvIsSpecial.setVisibility(list.get(position).getDiff() == 0 ? View.VISIBLE : View.GONE);
        // seckill
        holder.tvIsSeckill.setVisibility(list.get(position).getDiff() == 1 ? View.VISIBLE : View.GONE);
        // price
        if (list.get(position).getDiff() != 2) {
            // For any diff other than 2, the discount price is the main price and the list price
            // is shown struck through beside it. Diff 2 shows the list price alone and blanks the
            // second field. With diff 1 the seckill badge set above is shown as well.
            holder.tvPrice.setText(StringUtils.formatRMB2D(list.get(position).getDiscountPrice()));
            holder.tvPriceOrigin.setText(StringUtils.formatRMB2D(list.get(position)
                    .getPrice()));
        } else {
            holder.tvPrice.setText(StringUtils.formatRMB2D(list.get(position).getPrice()));
            holder.tvPriceOrigin.setText("");
        }
        // Set on every bind so recycled views keep the strike-through, added to the paint's
        // existing flags.
        holder.tvPriceOrigin.getPaint()
                .setFlags(holder.tvPriceOrigin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // num
        holder.tvNum.setText("x" + list.get(position).getBuyNum());
        //tag
        holder.flTag.removeAllViews();
        // The label is parsed as a bracketed, quoted, comma-separated string. For ["a","b"] the
        // brackets go first, giving "a","b", then the quotes, giving a,b, which splits into a and
        // b. An empty label splits into no tags. The tag box is emptied just above so that a
        // recycled row does not keep the previous row's tags.
        String temp = list.get(position).getLabel();
        temp = TextUtils.replace(temp, new String[]{"[", "]"},
                new String[]{"", ""}).toString();
        temp = temp.replaceAll("\"", "");
        String[] tags = TextUtils.split(temp, ",");
        for (String tag : tags) {
            // Inflated against flTag to get its layout params, but not attached, then added
            // explicitly.
            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_text, holder.flTag, false);
            textView.setText(tag);
            holder.flTag.addView(textView);
        }
        if (canSelect) {
            // Single choice: a click clears every item's flag and sets only this row's, then
            // notifyDataSetChanged redraws the list and informs the listener. The listener is set
            // again on each bind, so it uses the position of the row now shown.
            holder.llSelect.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    for (ItemSimple t : list) {
                        t.setSelect(false);
                    }
                    list.get(position).setSelect(true);
                    notifyDataSetChanged();
                }
            });

            holder.llDetail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ItemGoodsInfoActivity.class);
                    // Price, stock and diff extras are sent only when diff is not 2, which matches
                    // the rows that show a discount price.
                    if (list.get(position).getDiff() != 2) {
                        intent.putExtra("discountPrice", list.get(position).getDiscountPrice());
                        intent.putExtra("surplusOneNum", list.get(position).getSurplusOneNum());
                        intent.putExtra("surplusAllNum", list.get(position).getSurplusAllNum());
                        intent.putExtra("diff", list.get(position).getDiff());
                    }
                    intent.putExtra("userid", userid);
                    intent.putExtra("phone", phone);
                    intent.putExtra("ctCode", ctCode);
                    intent.putExtra("carQRCode", carQRCode);
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("gType", list.get(position).getType());
                    intent.putExtra("isShow", !canSelect);
                    intent.putExtra("oType", oType);
                    // A quantity of 1 or less is left out, so in that case the detail screen gets
                    // no buyNum extra.
                    if (list.get(position).getBuyNum() > 1) {
                        intent.putExtra("buyNum", list.get(position).getBuyNum());
                    }
                    mContext.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    /**
     * Holds the row's views, filled by ButterKnife.bind when the row is first inflated.
     */
    static class ViewHolder {
        @BindView(R.id.tv_is_special)
        TextView tvIsSpecial;
        @BindView(R.id.tv_is_seckill)
        TextView tvIsSeckill;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_tire)
        ImageView ivTire;
        @BindView(R.id.ll_select)
        LinearLayout llSelect;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.fl_tag)
        FlexboxLayout flTag;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_origin)
        TextView tvPriceOrigin;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.ll_detail)
        LinearLayout llDetail;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.ll_base)
        LinearLayout llBase;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Runs the normal refresh first and then calls the listener if one is set, so the listener
     * sees the updated state.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (listener != null) {
            listener.onItemChange();
        }
    }

}
