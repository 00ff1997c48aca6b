/*
 * Shows a list of WebsiteNewsDB sources as rows with a name, a Glide-loaded icon and an action
 * icon, and forwards taps to a SourceItemListener. The adapter keeps the caller's list and an
 * addMode flag. Each bind copies addMode and the listener into the view holder, and the holder's
 * click handler picks moveToFeatured or openSuggestItem from that copy. Reordering goes through an
 * ItemTouchHelper built on a SwipeCallback that has this adapter as its move listener, and it
 * takes effect only once attachToRecyclerView is called.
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

public class SourceAdapter extends RecyclerView.Adapter<SourceAdapter.SourceViewHolder> implements SwipeCallback.OnItemMoveListener {
    private LayoutInflater inflater;
    private List<WebsiteNewsDB> sources;
    private SourceItemListener listener;

    private boolean addMode = false;
    private boolean removeMode = false;

    private ItemTouchHelper touchHelper;

    public SourceAdapter(Context context, List<WebsiteNewsDB> sources, SourceItemListener listener) {
        inflater = LayoutInflater.from(context);
        // The list is kept by reference, not copied, so onItemMove reorders the caller's own list,
        // and outside changes show up here after a notify call.
        this.sources = sources;
        this.listener = listener;

        SwipeCallback callback = new SwipeCallback(this);
        touchHelper = new ItemTouchHelper(callback);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public SourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent is passed only so the layout params resolve.
        View view = inflater.inflate(R.layout.item_source, parent, false);
        return new SourceViewHolder(view);
    }

    @SuppressLint({"ResourceAsColor", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(SourceViewHolder holder, int position) {
        WebsiteNewsDB source = sources.get(position);
        holder.titleView.setText(source.getName());
        holder.titleView.setSelected(true);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
        // Loading with the application context ties the request to the app's lifetime rather than
        // the hosting screen; a missing or failed icon shows the launcher icon.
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
        // Returning false leaves the long press unconsumed and starts nothing.
        holder.iconView.setOnLongClickListener(view -> false);
        holder.bind(addMode, listener);
    }

    /**
     * Only sets the flag, so rows already on screen keep their old icon and click target until
     * they are rebound; the caller must notify the adapter afterwards.
     */
    public void setAddMode(boolean addMode) {
        this.addMode = addMode;
    }

    @Override
    public int getItemCount() {
        return sources.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Removes, then inserts. For example, moving A from 0 to 2 in [A, B, C] gives [B, C] and
        // then [B, C, A], which matches notifyItemMoved(0, 2).
        WebsiteNewsDB item = sources.get(fromPosition);
        sources.remove(fromPosition);
        sources.add(toPosition, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    public class SourceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        ImageView iconView;
        ImageView actionView;
        boolean addMode;
        private SourceItemListener listener;

        SourceViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_source);
            iconView = view.findViewById(R.id.iv_source);
            actionView = view.findViewById(R.id.iv_action);
            titleView.setOnClickListener(this);
            iconView.setOnClickListener(this);
            actionView.setOnClickListener(this);
        }

        public void bind(boolean addMode, SourceItemListener listener) {
            this.listener = listener;
            this.addMode = addMode;
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION while a change is pending layout;
            // the value is passed on as is.
            if (addMode) {
                listener.moveToFeatured(view, getAdapterPosition());
            } else {
                listener.openSuggestItem(view, getAdapterPosition());
            }
        }
    }
}
