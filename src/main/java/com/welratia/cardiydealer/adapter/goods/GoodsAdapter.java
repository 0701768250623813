/*
 * Shows a list of Goods as rows, deciding each row's badges, prices, level colour and tap actions
 * from the item's name, id, diff, level and select flag. setList swaps the data and refreshes;
 * getView reuses rows through a ViewHolder stored as the row's tag and re-sets every view state on
 * each bind, since a recycled row keeps whatever the previous item left. In selectable mode a tap
 * on the base area toggles the item's select flag, and every refresh, toggles included, is
 * reported to the optional OnItemChangeListener. Other taps open GoodsInfoActivity with the item's
 * data plus the values given earlier through the setters.
 */
package com.welratia.cardiydealer.adapter.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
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
import com.welratia.cardiydealer.model.Goods;
import com.welratia.cardiydealer.ui.order.baoyang.GoodsInfoActivity;
import com.welratia.cardiydealer.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty so getCount returns 0 before setList; setList stores the caller's list itself,
     * so select toggles change the caller's Goods objects.
     */
    private List<Goods> list = new ArrayList<>();
    /**
     * Passed unchanged as extras by gotoInfo; each stays null until its setter is called.
     */
    private String ctCode,carQRCode,userid,phone;
    /**
     * Current distance from which each item's projectLastDistance is subtracted, e.g. 15000 -
     * 12000 gives 3000 as the projectLastDistance extra.
     */
    private int nowDistance;
    /**
     * True unless the two-argument constructor passes false; false makes both tap areas open
     * details and sends isShow as true.
     */
    private boolean canSelect = true;
    private OnItemChangeListener listener;

    public GoodsAdapter(Context context){
        mContext = context;
    }

    public GoodsAdapter(Context context,boolean canSelect){
        mContext = context;
        this.canSelect = canSelect;
    }

    public int getNowDistance() {
        return nowDistance;
    }

    public void setCarQRCode(String carQRCode){
        this.carQRCode = carQRCode;
    }

    public void setNowDistance(int nowDistance) {
        this.nowDistance = nowDistance;
    }

    public void setCtCode(String ctCode) {
        this.ctCode = ctCode;
    }

    public void setUserid(String userid){
        this.userid = userid;
    }

    public void setPhone(String phone){
        this.phone = phone;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener){
        this.listener = listener;
    }

    /**
     * Passing null leaves getCount throwing a NullPointerException on the next layout pass.
     */
    public void setList(List<Goods> list){
        this.list = list;
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder saved
        // in its tag is reused.
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvIsRecommend.setVisibility(list.get(position).isCommend()?View.VISIBLE:View.GONE);
        if(list.get(position).isSelect()){
            viewHolder.ivSelect.setImageResource(R.drawable.icon_goods_select);
            viewHolder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.textBlue));
        }else {
            viewHolder.ivSelect.setImageResource(R.drawable.icon_goods_unselect);
            viewHolder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.darkgrey));
        }
        // Reset to visible first because the plain-row branch below hides these, and a recycled
        // row may still carry that state.
        viewHolder.ivRight.setVisibility(View.VISIBLE);
        viewHolder.llType.setVisibility(View.VISIBLE);
        // Strike-through is added to the paint's existing flags.
        viewHolder.tvOldPrice.getPaint().setFlags(viewHolder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Default price is nowPrice; the detailed branch replaces it with discountPrice when diff
        // is not 2.
        viewHolder.tvPrice.setText(StringUtils.formatRMB2D(list.get(position).getNowPrice()));
        // Plain rows (that literal name or id 0) show only the name and price, and their click
        // listeners are cleared so a listener left from a recycled row cannot fire.
        if(list.get(position).getName().equals("工时")||list.get(position).getId()==0){
            viewHolder.ivRight.setVisibility(View.INVISIBLE);
            viewHolder.llType.setVisibility(View.GONE);
            viewHolder.llBase.setOnClickListener(null);
            viewHolder.llChange.setOnClickListener(null);
            viewHolder.tvName.setText(list.get(position).getName());
            viewHolder.tvIsSpecial.setVisibility(View.GONE);
            viewHolder.tvIsSeckill.setVisibility(View.GONE);
            viewHolder.tvOldPrice.setVisibility(View.GONE);
        }else {
            // diff 0 shows the special badge, diff 1 the seckill badge, any other value neither.
            viewHolder.tvIsSpecial.setVisibility(list.get(position).getDiff()==0?View.VISIBLE:View.GONE);
            viewHolder.tvIsSeckill.setVisibility(list.get(position).getDiff()==1?View.VISIBLE:View.GONE);
            // Name is followed by the buy count, e.g. name "A" with buyNum 2 shows "A×2".
            viewHolder.tvName.setText(list.get(position).getName()+"×"+list.get(position).getBuyNum());
            viewHolder.tvType.setText("级别："+list.get(position).getLevel());
            // For diff other than 2, nowPrice becomes the struck-through old price and
            // discountPrice becomes the main price; diff 2 shows nowPrice alone.
            if(list.get(position).getDiff()!=2){
                viewHolder.tvOldPrice.setVisibility(View.VISIBLE);
                viewHolder.tvOldPrice.setText(StringUtils.formatRMB2D(list.get(position).getNowPrice()));
                viewHolder.tvPrice.setText(StringUtils.formatRMB2D(list.get(position).getDiscountPrice()));
            }else {
                viewHolder.tvOldPrice.setVisibility(View.GONE);
            }
            // The image's drawable must be a GradientDrawable or this cast throws; a null drawable
            // skips colouring, and levels not listed get a transparent colour.
            GradientDrawable myGrad = (GradientDrawable) viewHolder.ivColorType.getDrawable();
            if(myGrad!=null){
                switch (list.get(position).getLevel()){
                    case "常规保养":
                        myGrad.setColor(mContext.getResources().getColor(R.color.textRed));
                        break;
                    case "深化养护":
                        myGrad.setColor(mContext.getResources().getColor(R.color.cos_green));
                        break;
                    case "一般维修":
                        myGrad.setColor(mContext.getResources().getColor(R.color.textBlue));
                        break;
                    default:
                        myGrad.setColor(mContext.getResources().getColor(R.color.transparent));
                        break;
                }
            }
            if(canSelect){
                // The lambda captures this row's position; the refresh after the toggle redraws
                // the select icon and price colour and notifies the listener.
                viewHolder.llBase.setOnClickListener(v -> {
                    if(list.get(position).isSelect()){
                        list.get(position).setSelect(false);
                    }else {
                        list.get(position).setSelect(true);
                    }
                    notifyDataSetChanged();
                });
                viewHolder.llChange.setOnClickListener(v -> gotoInfo(position));
            }else {
                viewHolder.llBase.setOnClickListener(v -> gotoInfo(position));
                viewHolder.llChange.setOnClickListener(v -> gotoInfo(position));
            }
        }
        return convertView;
    }

    /**
     * Discount, stock and diff extras are sent only when diff is not 2, and buyNum only when it is
     * above 1, so the receiver sees no buyNum extra for a count of 1.
     */
    private void gotoInfo(int position){
        Intent intent = new Intent(mContext, GoodsInfoActivity.class);
        if(list.get(position).getDiff()!=2){
            intent.putExtra("discountPrice", list.get(position).getDiscountPrice());
            intent.putExtra("surplusOneNum", list.get(position).getSurplusOneNum());
            intent.putExtra("surplusAllNum", list.get(position).getSurplusAllNum());
            intent.putExtra("diff", list.get(position).getDiff());
        }
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("ctCode", ctCode);
        intent.putExtra("carQRCode", carQRCode);
        intent.putExtra("userid", userid);
        intent.putExtra("phone", phone);
        intent.putExtra("gType", list.get(position).getType());
        intent.putExtra("isShow", !canSelect);
        intent.putExtra("projectLastDistance", nowDistance-list.get(position).getProjectLastDistance());
        intent.putExtra("projectLastTime", list.get(position).getProjectLastTime());
        if(list.get(position).getBuyNum()>1){
            intent.putExtra("buyNum",list.get(position).getBuyNum());
        }
        mContext.startActivity(intent);
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor from the row's ids.
     */
    static class ViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_is_recommend)
        TextView tvIsRecommend;
        @BindView(R.id.tv_is_special)
        TextView tvIsSpecial;
        @BindView(R.id.tv_is_seckill)
        TextView tvIsSeckill;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.ll_base)
        LinearLayout llBase;
        @BindView(R.id.ll_change)
        LinearLayout llChange;
        @BindView(R.id.ll_type)
        LinearLayout llType;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.iv_color_type)
        ImageView ivColorType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Overridden so every refresh, from setList or a select toggle, also calls the listener when
     * one is set.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if(listener!=null){
            listener.onItemChange();
        }
    }
}
