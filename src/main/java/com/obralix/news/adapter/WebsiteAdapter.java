/*
 * Shows news sources as rows, each with a name and an icon loaded through Glide. The launcher icon
 * is the placeholder and also the fallback when loading fails. A tap on a row reports its adapter
 * position to the remove listener. The adapter keeps the caller's list itself, so removals show
 * only after the adapter is notified.
 */
package com.obralix.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.obralix.news.data.models.article.WebsiteNewsDB;
import com.obralix.news.ui.themes.listener.ItemRemoveListener;
import com.obralix.newspaper.R;

import java.util.List;

public class WebsiteAdapter extends RecyclerView.Adapter<WebsiteAdapter.WebsiteHolder> {

    private List<WebsiteNewsDB> websites;
    private LayoutInflater inflater;
    private ItemRemoveListener clickListener;

    public WebsiteAdapter(Context cxt, List<WebsiteNewsDB> websites, ItemRemoveListener clickListener) {
        this.inflater = LayoutInflater.from(cxt);
        this.websites = websites;
        this.clickListener = clickListener;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(WebsiteHolder holder, int position) {
        WebsiteNewsDB website = websites.get(position);
        holder.nameView.setSelected(true);
        holder.nameView.setText(website.getName());
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
        // Using the application context means the icon request is not tied to an activity's
        // lifecycle.
        Glide.with(holder.iconView.getContext().getApplicationContext())
                .load(website.getIconUrl())
                .apply(options)
                .into(holder.iconView);
    }

    @Override
    public WebsiteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_source, parent, false);
        WebsiteHolder holder = new WebsiteHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return websites.size();
    }

    /**
     * The holder is an inner, non-static class so that onClick can reach the adapter's
     * clickListener.
     */
    public class WebsiteHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameView;
        ImageView iconView;

        WebsiteHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_source);
            iconView = (ImageView) itemView.findViewById(R.id.iv_source);
            ImageView deleteButton = (ImageView) itemView.findViewById(R.id.iv_action);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it reflects moves since binding. It is
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            clickListener.onItemRemoved(getAdapterPosition());
        }

    }
}
