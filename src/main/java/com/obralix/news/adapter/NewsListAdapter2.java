/*
 * Lists news entries in a single row layout. Each item and the shared click listener are passed to
 * NewsItemHolder. Every row is bound with editing off, so the delete button stays hidden. The
 * adapter keeps the caller's list itself, so changes to that list show only after the adapter is
 * notified.
 */
package com.obralix.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.data.models.hot.data.NetNewsDetail;
import com.obralix.news.ui.personal.listener.ItemClickListener;
import com.obralix.newspaper.R;

import java.util.List;

public class NewsListAdapter2 extends RecyclerView.Adapter<NewsItemHolder> {
    private List<NetNewsDetail> items;
    private LayoutInflater inflater;

    private ItemClickListener itemListener;

    public NewsListAdapter2(Context cxt, List<NetNewsDetail> items, ItemClickListener itemListener) {
        this.itemListener = itemListener;
        inflater = LayoutInflater.from(cxt);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(NewsItemHolder holder, int position) {
        NetNewsDetail item = items.get(position);
        // Passing false hides the delete button in every row of this adapter.
        holder.bind(item, itemListener, false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NewsItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_content_in_list_item, parent, false);
        NewsItemHolder holder = new NewsItemHolder(view);
        return holder;
    }
}
