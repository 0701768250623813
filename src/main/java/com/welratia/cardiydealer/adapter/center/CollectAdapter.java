/*
 * Binds each Article of the inherited list into an item_collect row showing title, time and an
 * optional logo, and makes the row's base layout open WebActivity on a tap. The article is
 * captured by the row's click listener, so the intent extras always describe the row as it was
 * last bound. The link is chosen from the article's own url or built from its id. The saved flag,
 * title and logo go along with the id.
 */
package com.welratia.cardiydealer.adapter.center;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseListAdapter;
import com.welratia.cardiydealer.model.Article;
import com.welratia.cardiydealer.net.ServerUrl;
import com.welratia.cardiydealer.ui.web.WebActivity;
import com.welratia.cardiydealer.utils.StringUtils;

/**
 * Article rows (the saved articles and the news list): logo, title and time. A row opens the
 * article's page in WebActivity, its own url or else the shared news page of its id, with the
 * article's id, saved state, title and logo for sharing and saving it.
 */
public class CollectAdapter extends BaseListAdapter<Article, CollectAdapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Article article = list.get(position);
        holder.tvTitle.setText(article.getTitle());
        holder.tvTime.setText(article.getCreatetime());
        // Both branches set visibility, so a recycled row that showed an earlier article's logo is
        // hidden when the new article has none.
        if (StringUtils.notEmpty(article.getLogo())) {
            holder.ivLogo.setVisibility(View.VISIBLE);
            holder.ivLogo.setImageURI(Uri.parse(article.getLogo()));
        } else {
            holder.ivLogo.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, replacing the one left by the row this holder
        // showed before.
        holder.llBase.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), WebActivity.class);
            intent.putExtra("type", 0);
            // An empty or missing url falls back to SHARE_URL with the id appended, e.g. id 42
            // gives SHARE_URL + "42".
            intent.putExtra("linkUrl", StringUtils.notEmpty(article.getUrl()) ? article.getUrl() : ServerUrl.SHARE_URL + article.getId());
            intent.putExtra("id", article.getId());
            // Only the value 1 counts as saved; any other isCollect value is sent as false.
            intent.putExtra("isCollect", article.getIsCollect() == 1);
            intent.putExtra("title", article.getTitle());
            intent.putExtra("logo", article.getLogo());
            v.getContext().startActivity(intent);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_base)
        LinearLayout llBase;
        @BindView(R.id.iv_logo)
        SimpleDraweeView ivLogo;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
