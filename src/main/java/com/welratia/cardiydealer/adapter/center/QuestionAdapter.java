/*
 * Binds Question rows from item_question so that at most one answer is expanded at a time, tracked
 * by a single openPosition. Each bind compares its position with openPosition to show or hide the
 * answer and turn the arrow. A tap toggles openPosition and redraws every row.
 */
package com.welratia.cardiydealer.adapter.center;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseListAdapter;
import com.welratia.cardiydealer.model.Question;

import java.util.List;

/**
 * Help questions. A row shows the question; tapping it shows or hides the answer below.
 */
public class QuestionAdapter extends BaseListAdapter<Question, QuestionAdapter.ViewHolder> {

    /** Position of the row whose answer is open, or -1. */
    private int openPosition = -1;

    /**
     * Resetting before showing the new list stops an index from the old list from opening an
     * unrelated row of the new one.
     */
    @Override
    public void setList(List<Question> list) {
        openPosition = -1;
        super.setList(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Question question = list.get(position);
        holder.tvTitle.setText(question.getTitle());
        holder.tvContent.setText(question.getContent());
        // Visibility and rotation are set both ways on every bind, so recycled holders carry no
        // stale state; e.g. with openPosition 2, only row 2 shows its answer, with the arrow at 90
        // degrees.
        boolean open = position == openPosition;
        holder.tvContent.setVisibility(open ? View.VISIBLE : View.GONE);
        holder.ivArrow.setRotation(open ? 90 : 0);
        holder.llBase.setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind time. Tapping the open row
            // sets -1 and closes it; tapping another row moves openPosition there and closes the
            // old one. A full redraw is used because two rows change.
            int pos = holder.getAdapterPosition();
            openPosition = openPosition == pos ? -1 : pos;
            notifyDataSetChanged();
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_base)
        LinearLayout llBase;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
