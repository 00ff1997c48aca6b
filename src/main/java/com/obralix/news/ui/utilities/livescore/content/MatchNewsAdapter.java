/*
 * Shows one RecyclerView row per Match: each row inflates item_match, and the match is handed to
 * ItemMathNewsHolder.bind. The constructor stores the given list itself, so edits the caller makes
 * to that list show after a notify call. A null list is replaced by an empty one, which gives zero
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

public class MatchNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<Match> items;

    public MatchNewsAdapter(Context context, List<Match> mMatch) {
        this.inflater = LayoutInflater.from(context);
        this.items = mMatch == null ? new ArrayList<>() : mMatch;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemMathNewsHolder(inflater.inflate(R.layout.item_match, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Match match = items.get(position);
        // The cast is sound because onCreateViewHolder returns only ItemMathNewsHolder.
        ItemMathNewsHolder itemMathNewsHolder = (ItemMathNewsHolder) holder;
        itemMathNewsHolder.bind(match);
    }

}
