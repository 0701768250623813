/*
 * Fills a list of statistics rows from a JSONArray of objects that carry "name" and "value".
 * setArray stores the array, sums every value into total, takes the first element's value as max
 * and refreshes the list. getView draws each row from that shared state: the name, the value
 * formatted according to type, its share of total as a percentage, and a progress bar scaled to
 * max that animates up to the value. Row views are reused through a ViewHolder kept in each view's
 * tag.
 */
package com.welratia.cardiydealer.adapter.tongji;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;
import com.welratia.cardiydealer.view.progressbar.RoundCornerProgressBar;

import java.util.ArrayList;

import org.json.JSONArray;

// 统计
public class TongjiAdapter extends BaseAdapter {
    private Context mContext;
    private JSONArray array = new JSONArray();
    /**
     * Scale for every row's progress bar. It is taken from the first element in setArray and is
     * left unchanged when a new array is empty.
     */
    private double max = 0;
    private double total = 0;
    /**
     * Selects the value format in getView: above 3 it is a two-decimal number, otherwise an
     * integer.
     */
    private int type;
    ArrayList<Integer> chartColors;

    public TongjiAdapter(Context mContext) {
        this.mContext = mContext;
        this.chartColors = Utils.getChartColor();
    }

    public void setArray(JSONArray array, int type) {
        this.array = array;
        this.type = type;
        // Reset before summing so that a new array does not add onto the previous total.
        this.total = 0;
        for (int i = 0; i < array.length(); i++) {
            total += array.optJSONObject(i).optDouble("value");
        }
        if (array.length() > 0) {
            max = array.optJSONObject(0).optDouble("value");
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public Object getItem(int position) {
        return array.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when there is no recycled view; otherwise the holder stored in the tag is
        // reused, so every field below must be set again to overwrite the previous row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_tongji, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(array.optJSONObject(position).optString("name"));
        // For example, value 12.5 prints through formatNumber2D when type is 4, but through optInt
        // as "12" when type is 2.
        if (type > 3) {
            holder.tvPrice.setText(StringUtils.formatNumber2D(array.optJSONObject(position).optDouble("value")));
        } else {
            holder.tvPrice.setText(array.optJSONObject(position).optInt("value") + "");
        }
        // Share of the sum, for example value 25 with total 200 gives 0.125, which is passed to
        // formatPercent2D.
        holder.tvPercent.setText(StringUtils.formatPercent2D((array.optJSONObject(position).optDouble("value")) / total));
        holder.pbNum.setMax((float) max);
        holder.pbNum.setProgress((float) (array.optJSONObject(position).optDouble("value")));
        // Colors repeat by position modulo the palette size; with 5 colors, row 7 gets the color
        // at index 2.
        holder.pbNum.setProgressColor(chartColors.get(position % chartColors.size()));
        holder.pbNum.setBackgroundColor(mContext.getResources().getColor(R.color.noneColor));
        holder.pbNum.setProgressBackgroundColor(mContext.getResources().getColor(R.color.grey));
        // The bar is first set to its final value and then animated from 0 back up to it, so every
        // bind, including a recycled row, replays the animation.
        setAnimation(holder.pbNum, (float) (array.optJSONObject(position).optDouble("value")));

        return convertView;
    }

    /**
     * The total parameter shadows the field; here it is the row's own value and the end point of a
     * one-second animation.
     */
    private void setAnimation(final RoundCornerProgressBar progressBar, float total) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, total).setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressBar.setProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * ButterKnife.bind fills these fields from the ids in the annotations, so the fields cannot be
     * private.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.pb_num)
        RoundCornerProgressBar pbNum;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_percent)
        TextView tvPercent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
