/*
 * Shows one RecyclerView row per DataLiveScore: each row inflates item_news_live_score, and the
 * item is handed to LiveNewsHolder.bind. The constructor keeps the caller's list itself, not a
 * copy, so a caller that refills that list and then calls notifyDataSetChanged sees the new rows.
 * A null list becomes an empty one, which gives zero rows.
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

public class LiveNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<DataLiveScore> items;

    public LiveNewsAdapter(Context context, List<DataLiveScore> items) {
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
        return new LiveNewsHolder(inflater.inflate(R.layout.item_news_live_score, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataLiveScore dataLiveScore = items.get(position);
        // The cast holds because onCreateViewHolder creates only LiveNewsHolder, whatever the
        // viewType.
        LiveNewsHolder liveNewsHolder = (LiveNewsHolder) holder;
        liveNewsHolder.bind(dataLiveScore);
    }

}
