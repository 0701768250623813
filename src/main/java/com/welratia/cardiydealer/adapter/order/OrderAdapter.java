/*
 * Shows a list of orders in a RecyclerView, one item_order row per order, and opens the order's
 * detail screen when a row is tapped. Callers replace the data with setList or append a page with
 * addList, and both redraw the whole list. Binding fills the plain fields directly. It then uses
 * the order type to decide whether the appointment time and a selected-to-recommended price ratio
 * are shown, and uses the order state to build a status label. The isShow flag is only passed on
 * to the detail screen.
 */
package com.welratia.cardiydealer.adapter.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseAdapter;
import com.welratia.cardiydealer.model.Goods;
import com.welratia.cardiydealer.model.Order;
import com.welratia.cardiydealer.ui.order.OrderDetailActivity;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.TimeUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderAdapter extends BaseAdapter<OrderAdapter.ViewHolder> {

    /**
     * Backing data for getItemCount and every bind. setList stores the caller's list object
     * itself, so later addList calls append to that same list.
     */
    private List<Order> list = new ArrayList<>();
    /**
     * Not read during binding; it is forwarded as the "isShow" extra when a row is tapped.
     */
    private boolean isShow = false;

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setList(List<Order> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends without checking for duplicates, so an order present in two pages appears twice.
     */
    public void addList(List<Order> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvCarCode.setText(list.get(position).getCarCode());
        holder.tvCustomInfo.setText(list.get(position).getName());
        // An order without an employee gets an empty name, so a recycled row does not keep the
        // previous order's employee.
        if (list.get(position).getEmployee() != null) {
            holder.tvEmployeeName.setText(list.get(position).getEmployee().getName());
        } else {
            holder.tvEmployeeName.setText("");
        }
        holder.tvPrice.setText(StringUtils.formatRMB2D(list.get(position).getPrice()));
        holder.tvTime.setText(TimeUtils.dateToTime(TimeUtils.timeToDate(list.get(position).getCreatetime()), "yyyy-MM-dd HH:mm"));
        // Both optional views are hidden first because rows are reused. The type switch below only
        // turns them back on, so an order that doesn't qualify never shows values left from an
        // earlier order.
        holder.llATime.setVisibility(View.GONE);
        holder.tvPercent.setVisibility(View.GONE);

        // The type label and the order code share one line, separated by a space. The icon is
        // picked from the same type value.
        holder.tvOrderId.setText(Utils.getOrderType(list.get(position).getoType()) + " " + list.get(position).getCode());
        holder.ivType.setImageResource(Utils.getOTypeRes(list.get(position).getoType()));

        // Types 0 and 1 show the appointment time, and only type 0 also parses its content for the
        // price ratio. Any other type keeps both views hidden.
        switch (list.get(position).getoType()) {
            case 0:
                holder.llATime.setVisibility(View.VISIBLE);
                holder.tvATime.setText(list.get(position).getaTime());

                // Content is a JSON object whose optional "goods" and "adds" arrays are each
                // parsed as a list of Goods. A missing key leaves that part empty. Malformed JSON
                // is only logged, and the ratio stays hidden.
                String str = list.get(position).getContent();
                try {
                    JSONObject json = new JSONObject(str);
                    Type listType = new TypeToken<List<Goods>>() {
                    }.getType();

                    List<Goods> goods = new ArrayList<>();
                    List<Goods> adds = new ArrayList<>();
                    if (json.has("goods")) {
                        goods = JSON.parseObject(json.optString("goods"), listType);
                    }
                    if (json.has("adds")) {
                        adds = JSON.parseObject(json.optString("adds"), listType);
                    }

                    // Goods and add-ons are pooled so that both count toward the ratio.
                    List<Goods> goodsList = new ArrayList<>();
                    goodsList.addAll(goods);
                    goodsList.addAll(adds);

                    // ratio of selected price to recommended price, base labour excluded
                    double yjtj = 0, sjtj = 0;
                    // Selected prices sum into sjtj and recommended prices into yjtj, and an item
                    // that is both counts in both. Example: selected items at 100 and 50 and
                    // recommended items at 100 and 200 give sjtj 150 and yjtj 300, so the ratio is
                    // 0.5.
                    if(goodsList.size()>0) {
                        for (Goods item : goodsList) {
                            if (!TextUtils.equals("基础工时", item.getType())) {
                                if (item.isSelect()) {
                                    sjtj += item.getNowPrice();
                                }
                                if (item.isCommend()) {
                                    yjtj += item.getNowPrice();
                                }
                            }
                        }
                        // Without any recommended price the division is skipped, and the percent
                        // view stays hidden from the reset above.
                        if(yjtj>0) {
                            double bs = sjtj / yjtj;

                            holder.tvPercent.setVisibility(View.VISIBLE);
                            holder.tvPercent.setText(StringUtils.formatPercent(bs));
                            // A ratio of 1 or more, such as 300/300, shows red; below 1, such as
                            // 0.5, shows green. Colour and background are set on both paths so a
                            // reused row never keeps the other style.
                            if (bs >= 1) {
                                holder.tvPercent.setTextColor(currentActivity.getResources().getColor(R.color.textRed));
                                holder.tvPercent.setBackgroundResource(R.drawable.bg_frame20_red);
                            } else {
                                holder.tvPercent.setTextColor(currentActivity.getResources().getColor(R.color.green));
                                holder.tvPercent.setBackgroundResource(R.drawable.bg_frame20_green);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 1:
                holder.llATime.setVisibility(View.VISIBLE);
                holder.tvATime.setText(list.get(position).getaTime());
                break;
        }
        // The state picks the status label. State 0 means not yet at the store, with a value
        // TimeUtils derives from aTime when one is set. State 1 means in service, with the time
        // since start. States 2 to 5 are awaiting payment, awaiting confirmation, awaiting review
        // and reviewed, each with the time from start to end. State 6 means cancelled. Any other
        // value leaves the label unchanged.
        switch (list.get(position).getState()) {
            case 0:
                if (StringUtils.notEmpty(list.get(position).getaTime())) {
                    holder.tvState.setText("未到店（" + TimeUtils.duringToStoreTime(list.get(position).getaTime()) + "）");
                } else {
                    holder.tvState.setText("未到店");
                }
                break;
            case 1:
                holder.tvState.setText("服务中（" + TimeUtils.serviceUseTimeToNow(list.get(position).getStartTime()) + "）");
                break;
            case 2:
                holder.tvState.setText("待支付（" + TimeUtils.serviceUseTime(list.get(position).getStartTime(), list.get(position).getEndTime()) + "）");
                break;
            case 3:
                holder.tvState.setText("待确认（" + TimeUtils.serviceUseTime(list.get(position).getStartTime(), list.get(position).getEndTime()) + "）");
                break;
            case 4:
                holder.tvState.setText("待评价（" + TimeUtils.serviceUseTime(list.get(position).getStartTime(), list.get(position).getEndTime()) + "）");
                break;
            case 5:
                holder.tvState.setText("已评价（" + TimeUtils.serviceUseTime(list.get(position).getStartTime(), list.get(position).getEndTime()) + "）");
                break;
            case 6:
                holder.tvState.setText("已取消");
                break;
        }

        // The listener reads the order at the position captured at bind time. It passes that
        // order's type and id, plus isShow, to OrderDetailActivity, which is started from
        // currentActivity from BaseAdapter.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(currentActivity, OrderDetailActivity.class);
            intent.putExtra("oType", list.get(position).getoType());
            intent.putExtra("id", list.get(position).getId());
            intent.putExtra("isShow", isShow);
            currentActivity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds one row's views. Its constructor has ButterKnife fill these fields through
     * OrderAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_percent)
        TextView tvPercent;
        @BindView(R.id.tv_custom_info)
        TextView tvCustomInfo;
        @BindView(R.id.tv_car_code)
        TextView tvCarCode;
        @BindView(R.id.tv_employee_name)
        TextView tvEmployeeName;
        @BindView(R.id.tv_a_time)
        TextView tvATime;
        @BindView(R.id.ll_a_time)
        LinearLayout llATime;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_state)
        TextView tvState;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
