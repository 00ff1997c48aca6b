/*
 * Shows one RecyclerView row per DataLiveScore, reusing the item_news_live_score layout, and hands
 * each item to UpcomingNewsHolder.bind. The list passed in is stored as is, so later edits by the
 * caller show after notifyDataSetChanged. A null list turns into an empty one, which gives zero
 * rows.
 */
package com.obralix.news.ui.utilities.livescore.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.data.models.livescores.DataLiveScore;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.List;

public class UpcomingNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<DataLiveScore> items;

    public UpcomingNewsAdapter(Context context, List<DataLiveScore> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items == null ? new ArrayList<>() : items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UpcomingNewsHolder(inflater.inflate(R.layout.item_news_live_score, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataLiveScore dataLiveScore = items.get(position);
        // The cast matches the only holder type onCreateViewHolder creates.
        UpcomingNewsHolder upcomingNewsHolder = (UpcomingNewsHolder) holder;
        upcomingNewsHolder.bind(dataLiveScore);
    }
}
