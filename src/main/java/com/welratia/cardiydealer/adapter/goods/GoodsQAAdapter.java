/*
 * Feeds a RecyclerView with GoodsQA items from the base adapter's list, inflating one row per
 * holder through the activity and filling every view on each bind.
 */
package com.welratia.cardiydealer.adapter.goods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseListAdapter;
import com.welratia.cardiydealer.model.GoodsQA;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.StringUtils;

/**
 * Questions and answers about a kind of goods: the question, the answer (or "暂无回答") and the
 * time asked.
 */
public class GoodsQAAdapter extends BaseListAdapter<GoodsQA, GoodsQAAdapter.ViewHolder> {

    /**
     * Used only as the context for inflating rows.
     */
    private final BaseActivity activity;

    public GoodsQAAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_goods_qa, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodsQA qa = list.get(position);
        holder.tvQuestion.setText(qa.getQuestion());
        // A null or empty answer, as StringUtils.isEmpty judges it, shows the placeholder text
        // instead of a blank line.
        holder.tvAnswer.setText(StringUtils.isEmpty(qa.getAnswer()) ? "暂无回答" : qa.getAnswer());
        // The creation time is shown as the model gives it, with no formatting.
        holder.tvTime.setText(qa.getCreatetime());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_question)
        TextView tvQuestion;
        @BindView(R.id.tv_answer)
        TextView tvAnswer;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
