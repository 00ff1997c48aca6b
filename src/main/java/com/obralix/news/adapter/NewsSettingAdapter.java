/*
 * Lists news articles in a single row layout, each row with a delete icon. onCreateViewHolder
 * always inflates the same row, and onBindViewHolder passes the item and the current listener to
 * SettingNewsViewHolder.bind. The constructor stores its list as given, while setItems turns null
 * into an empty list and redraws every row.
 */
package com.obralix.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.data.models.hot.data.NetNewsDetail;
import com.obralix.news.ui.news.content.ArticleClickListener;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.List;

public class NewsSettingAdapter extends RecyclerView.Adapter<SettingNewsViewHolder> {
    private LayoutInflater inflater;
    private List<NetNewsDetail> items;
    private ArticleClickListener listener;

    public NewsSettingAdapter(Context context, List<NetNewsDetail> items) {
        this.inflater = LayoutInflater.from(context);
        // May store null; getItemCount then returns 0, so no row is bound, but getItem would fail
        // until setItems supplies a list.
        this.items = items;
    }

    public void setItems(List<NetNewsDetail> items) {
        this.items = (items != null) ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<NetNewsDetail> getItems() {
        return items;
    }

    public NetNewsDetail getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // The null check returns 0 for a null list, so the RecyclerView treats it as empty instead
        // of failing.
        return items != null ? items.size() : 0;
    }


    public void setOnItemClickListener(ArticleClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SettingNewsViewHolder onCreateViewHolder(final @NonNull ViewGroup parent, final int i) {
        return new SettingNewsViewHolder(inflater.inflate(R.layout.item_content_in_list_setting, parent, false));
    }


    @Override
    public void onBindViewHolder(final SettingNewsViewHolder holder, final int position) {
        // The listener is read at bind time, so a listener set later reaches only rows bound after
        // it was set.
        final NetNewsDetail item = items.get(position);
        holder.bind(item, listener);
    }


}
