/*
 * Shows a list of Topic items as rows with a name, a fixed drawable chosen by topic id and an
 * action icon, and reports taps to a PositionListener as an adapter position. Each bind hands the
 * listener to the holder and sets the icon in two steps: a default drawable first, then
 * setTopicIcon, which overwrites it for the ids it knows. Both the action icon and the whole row
 * call onItemSelected with the same position, so the listener cannot tell which one was tapped.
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

import com.obralix.news.data.models.article.Topic;
import com.obralix.news.ui.themes.listener.PositionListener;
import com.obralix.newspaper.R;

import java.util.List;

public class TopicAdapter2 extends RecyclerView.Adapter<TopicAdapter2.TopicViewHolder> {
    private LayoutInflater inflater;
    private List<Topic> topics;
    private PositionListener listener;

    private boolean addMode = false;
    private boolean removeMode = false;

    public TopicAdapter2(Context context, List<Topic> topics, PositionListener listener) {
        inflater = LayoutInflater.from(context);
        this.topics = topics;
        this.listener = listener;
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_topic, parent, false);
        return new TopicViewHolder(view);
    }

    @SuppressLint({"ResourceAsColor"})
    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        // Set on every bind, so a recycled holder always reports to this adapter's listener.
        holder.bindListener(listener);
        Topic topic = topics.get(position);
        holder.titleView.setText(topic.getName());
        // The default is set first because setTopicIcon leaves the image alone for ids it has no
        // case for; without this line, a recycled row would keep the previous topic's icon.
        holder.iconView.setImageResource(R.drawable.cat_congdong);
        setTopicIcon(holder.iconView, topic);
        if (addMode) {
            holder.actionView.setImageResource(R.drawable.ic_add);
        } else if (removeMode) {
            holder.actionView.setImageResource(R.drawable.ic_remove);
        } else {
            holder.actionView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    /**
     * The switch matches by value, so case order does not matter. For example, id 9 gives
     * cat_tamsu, while id 11, 12 or any other unlisted id keeps whatever was set before the call,
     * here cat_congdong. Id 16 maps to the same drawable as that default.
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

            case 9:
                iconView.setImageResource(R.drawable.cat_tamsu);
                break;

            case 7:
                iconView.setImageResource(R.drawable.cat_game);
                break;

            case 8:
                iconView.setImageResource(R.drawable.cat_giaoduc);
                break;

            case 10:
                iconView.setImageResource(R.drawable.cat_suckhoe);
                break;

            case 15:
                iconView.setImageResource(R.drawable.cat_xehoi);
                break;

            case 14:
                iconView.setImageResource(R.drawable.cat_camnang);
                break;

            case 13:
                iconView.setImageResource(R.drawable.cat_khampha);
                break;

            case 16:
                iconView.setImageResource(R.drawable.cat_congdong);
                break;
        }
    }

    /**
     * Holder whose root view and action icon both use this one click handler; the title and topic
     * icon get no handler of their own.
     */
    public class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        ImageView iconView;
        ImageView actionView;
        PositionListener listener;

        TopicViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_topic);
            iconView = view.findViewById(R.id.iv_topic);
            actionView = view.findViewById(R.id.iv_action);
            actionView.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        void bindListener(PositionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // Skips the call when no listener has been bound. The position may be
            // RecyclerView.NO_POSITION while a change is pending layout.
            if (listener != null) listener.onItemSelected(getAdapterPosition());
        }
    }
}
