/*
 * Shows one RecyclerView row per Match: each row inflates item_upcoming, and the match is passed
 * to ItemUpcomingNewsHolder.bind. The caller's list is kept by reference, so refilling it and then
 * notifying the adapter updates the rows. A null list becomes an empty list, which gives zero
 * rows.
 */
package com.obralix.news.ui.utilities.livescore.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.data.models.livescores.Match;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.List;

public class UpcomingMatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<Match> items;

    public UpcomingMatchAdapter(Context context, List<Match> items) {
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
        return new ItemUpcomingNewsHolder(inflater.inflate(R.layout.item_upcoming, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Match match = items.get(position);
        // Safe only because onCreateViewHolder builds just ItemUpcomingNewsHolder for every
        // viewType.
        ItemUpcomingNewsHolder itemUpcomingNewsHolder = (ItemUpcomingNewsHolder) holder;
        itemUpcomingNewsHolder.bind(match);
    }
}
