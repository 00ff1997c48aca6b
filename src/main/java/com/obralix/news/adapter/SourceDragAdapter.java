/*
 * Shows WebsiteNewsDB sources as rows with a name, a Glide-loaded icon and an action icon, and
 * lets them be reordered by drag. The flag that matters is removeMode. When it is on, rows show
 * the remove icon, a long press on the icon starts a drag through the ItemTouchHelper, and taps
 * call moveToSuggest instead of openFeaturedItem. Each drag step lands in onItemMove, which
 * reorders the list passed to the constructor.
 */
package com.obralix.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.obralix.news.SwipeCallback;
import com.obralix.news.data.models.article.WebsiteNewsDB;
import com.obralix.news.ui.themes.listener.SourceItemListener;
import com.obralix.newspaper.R;

import java.util.List;

public class SourceDragAdapter extends RecyclerView.Adapter<SourceDragAdapter.SourceDragViewHolder> implements SwipeCallback.OnItemMoveListener {
    private LayoutInflater inflater;
    private List<WebsiteNewsDB> sources;
    private SourceItemListener listener;

    private boolean addMode = false;
    private boolean removeMode = false;

    private ItemTouchHelper touchHelper;

    public SourceDragAdapter(Context context, List<WebsiteNewsDB> sources, SourceItemListener listener) {
        inflater = LayoutInflater.from(context);
        this.sources = sources;
        this.listener = listener;

        SwipeCallback callback = new SwipeCallback(this);
        touchHelper = new ItemTouchHelper(callback);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public SourceDragViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_source, parent, false);
        return new SourceDragViewHolder(view);
    }

    @SuppressLint({"ResourceAsColor", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(SourceDragViewHolder holder, int position) {
        WebsiteNewsDB source = sources.get(position);
        holder.titleView.setText(source.getName());
        holder.titleView.setSelected(true);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
        Glide.with(holder.iconView.getContext().getApplicationContext())
                .load(source.getIconUrl())
                .apply(options).into(holder.iconView);
        if (addMode) {
            holder.actionView.setImageResource(R.drawable.ic_add);
            holder.actionView.setVisibility(View.VISIBLE);
        } else if (removeMode) {
            holder.actionView.setImageResource(R.drawable.ic_remove);
            holder.actionView.setVisibility(View.VISIBLE);
        } else {
            holder.actionView.setVisibility(View.GONE);
        }
        // The lambda reads removeMode when the press happens, not at bind time, so dragging
        // follows the current flag at once. Returning false leaves the press unconsumed.
        holder.iconView.setOnLongClickListener(view -> {
            if (removeMode) {
                // The helper must be attached through attachToRecyclerView for the drag to run.
                touchHelper.startDrag(holder);
            }
            return false;
        });
        // removeMode is passed into the holder's addMode field, so in this adapter that field
        // means remove mode as it was at bind time.
        holder.bind(removeMode, listener);
    }

    /**
     * Long-press dragging follows the new value immediately, but the action icon and the click
     * target change only when a row is rebound, so the caller must notify the adapter.
     */
    public void setRemoveMode(boolean removeMode) {
        this.removeMode = removeMode;
    }

    @Override
    public int getItemCount() {
        return sources.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Removes, then inserts, once per drag step. For example, moving index 2 to 0 in [A, B, C]
        // gives [A, B] and then [C, A, B].
        WebsiteNewsDB item = sources.get(fromPosition);
        sources.remove(fromPosition);
        sources.add(toPosition, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    public class SourceDragViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        ImageView iconView;
        ImageView actionView;
        /**
         * Holds removeMode from the last bind, despite its name.
         */
        boolean addMode;

        SourceDragViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_source);
            iconView = view.findViewById(R.id.iv_source);
            actionView = view.findViewById(R.id.iv_action);
            // The whole row, the title, the icon and the action icon all share one click handler.
            view.setOnClickListener(this);
            titleView.setOnClickListener(this);
            iconView.setOnClickListener(this);
            actionView.setOnClickListener(this);
        }

        public void bind(boolean addMode, SourceItemListener listener) {
            this.addMode = addMode;
        }

        @Override
        public void onClick(View view) {
            // listener here is the adapter's field, reached through the enclosing instance,
            // because bind does not store one. For example, with removeMode on at bind, tapping
            // row 3 calls moveToSuggest(view, 3); otherwise it calls openFeaturedItem(view, 3).
            if (addMode) {
                listener.moveToSuggest(view, getAdapterPosition());
            } else {
                listener.openFeaturedItem(view, getAdapterPosition());
            }
        }
    }
}
