/*
 * Adapter for the user's topic list with an edit mode. Each row shows the topic name, an icon
 * chosen by topic id, and an action icon that is an add sign in add mode, a remove sign in edit
 * mode, or hidden. In edit mode, a long press on the icon starts a drag through the
 * ItemTouchHelper, whose SwipeCallback sends each step back to onItemMove, and a tap on the row's
 * name or icons calls PositionMoveListener.moveToSuggest. attachToRecyclerView must be called
 * before drags work.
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

import com.obralix.news.SwipeCallback;
import com.obralix.news.data.models.article.Topic;
import com.obralix.news.ui.themes.listener.PositionMoveListener;
import com.obralix.newspaper.R;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> implements
        SwipeCallback.OnItemMoveListener {
    private LayoutInflater inflater;
    /**
     * The caller's list, reordered in place by onItemMove, so the caller sees the new order.
     */
    private List<Topic> topics;
    private ItemTouchHelper itemTouchHelper;
    private PositionMoveListener listener;

    /**
     * Read during bind and on clicks; changing a mode refreshes nothing by itself.
     */
    private boolean addMode = false;
    private boolean editMode = false;

    public TopicAdapter(final Context context, List<Topic> topics, PositionMoveListener listener) {
        inflater = LayoutInflater.from(context);
        this.topics = topics;
        this.listener = listener;

        SwipeCallback callback = new SwipeCallback(this);
        itemTouchHelper = new ItemTouchHelper(callback);
    }

    @Override
    @SuppressLint({"ResourceAsColor", "ClickableViewAccessibility"})
    public void onBindViewHolder(final TopicViewHolder holder, int position) {
        Topic topic = topics.get(position);
        holder.title.setText(topic.getName());
        setTopicIcon(holder.icon, topic);

        // addMode is checked first, so when both flags are set the add icon wins.
        if (addMode) {
            holder.action.setImageResource(R.drawable.ic_add);
            holder.action.setVisibility(View.VISIBLE);
        } else {
            if (editMode) {
                holder.action.setImageResource(R.drawable.ic_remove);
                holder.action.setVisibility(View.VISIBLE);
            } else {
                holder.action.setVisibility(View.GONE);
            }
        }

        // SwipeCallback disables long-press dragging, so drags start here; the listener returns
        // false in every case, so the long press is never consumed.
        holder.icon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (editMode) {
                    itemTouchHelper.startDrag(holder);
                }
                return false;
            }
        });

    }

    /**
     * Links the helper to the list; the startDrag call above needs the helper to be attached.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public TopicViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_topic, parent, false);
        return new TopicViewHolder(view);
    }

    /**
     * Drags follow the new mode immediately, because the long-press listener reads it when it
     * fires. Action icons change only after rows are rebound.
     */
    public void setEditMode(boolean mode) {
        this.editMode = mode;
    }


    @Override
    public int getItemCount() {
        return topics.size();
    }

    /**
     * Removes, then reinserts: with [A, B, C], moving 2 to 0 gives [A, B] and then [C, A, B].
     * notifyItemMoved animates the row to match.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        Topic topic = topics.get(fromPosition);
        topics.remove(fromPosition);
        topics.add(toPosition, topic);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * The name, icon and action icon share one click listener, so a tap on any of them counts as
     * the same row tap.
     */
    public class TopicViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        TextView title;
        ImageView icon, action;

        TopicViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_topic);
            icon = itemView.findViewById(R.id.iv_topic);
            action = itemView.findViewById(R.id.iv_action);
            action.setOnClickListener(this);
            icon.setOnClickListener(this);
            title.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the position at tap time, which already reflects any drags made since the row
            // was bound.
            if(editMode)
                listener.moveToSuggest(getAdapterPosition());
        }

    }

    /**
     * Same id-to-drawable table as EditableTopicAdapter; ids without a case leave the view's
     * current image in place.
     */
    private void setTopicIcon(ImageView iconView, Topic topic) {
        switch (topic.getId()) {
            case 1:
                iconView.setImageResource(R.drawable.cat_thoisu);
                break;
            case 2:
                iconView.setImageResource(R.drawable.cat_giaitri);
                break;
            case 3:
                iconView.setImageResource(R.drawable.cat_thethao);
                break;
            case 4:
                iconView.setImageResource(R.drawable.cat_kinhte);
                break;
            case 5:
                iconView.setImageResource(R.drawable.cat_phapluat);
                break;
            case 6:
                iconView.setImageResource(R.drawable.cat_congnghe);
                break;
            case 7:
                iconView.setImageResource(R.drawable.cat_game);
                break;
            case 8:
                iconView.setImageResource(R.drawable.cat_giaoduc);
                break;
            case 9:
                iconView.setImageResource(R.drawable.cat_tamsu);
                break;
            case 10:
                iconView.setImageResource(R.drawable.cat_suckhoe);
                break;
            case 13:
                iconView.setImageResource(R.drawable.cat_khampha);
                break;
            case 14:
                iconView.setImageResource(R.drawable.cat_camnang);
                break;
            case 15:
                iconView.setImageResource(R.drawable.cat_xehoi);
                break;
            case 16:
                iconView.setImageResource(R.drawable.cat_congdong);
                break;
        }
    }
}
