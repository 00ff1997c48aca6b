/*
 * Lists news articles in a repeating ten-slot pattern of four row layouts. getItemViewType picks a
 * layout from the position alone, and onCreateViewHolder inflates the matching holder.
 * onBindViewHolder recomputes the same type to cast the holder, then calls its bind with the item
 * and the current click listener. A null list given to the constructor or setItems becomes an
 * empty list, so getItemCount and getItem never see null.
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

public class NewsContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<NetNewsDetail> items;
    private ArticleClickListener listener;


    /**
     * View type ids shared by onCreateViewHolder, getItemViewType and onBindViewHolder; any change
     * must keep all three in step, or a holder is cast to the wrong class.
     */
    private final int type_A = 1;
    private final int type_B = 2;
    private final int type_C = 3;
    private final int type_D = 4;

    public NewsContentAdapter(Context context, List<NetNewsDetail> values) {
        this.inflater = LayoutInflater.from(context);
        items = (values != null) ? values : new ArrayList<>();

    }

    public void setItems(List<NetNewsDetail> items) {
        this.items = (items != null) ? items : new ArrayList<>();
        // Redraws every row, since the whole list is replaced and no finer change is known.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case type_B:
                return new NewsItemBViewHolder(inflater.inflate(R.layout.item_content_b_in_list, parent, false));
            case type_C:
                return new NewsItemCViewHolder(inflater.inflate(R.layout.item_content_c_complex, parent, false));
            case type_D:
                return new NewsItemDViewHolder(inflater.inflate(R.layout.item_content_d_complex, parent, false));
            case type_A:
            default:
                return new NewsItemAViewHolder(inflater.inflate(R.layout.item_content_a_in_list, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last digit of the position counts: slot 2 is B, slots 5 and 6 are C, slot 9 is
        // D, and the rest are A. So position 15 gets C, 22 gets B and 39 gets D.
        switch (position % 10) {
            case 5:
            case 6:
                return type_C;
            case 2:
                return type_B;
            case 9:
                return type_D;
            case 0:
            case 1:
            case 3:
            case 4:
            case 7:
            case 8:
            default:
                return type_A;
        }
    }

    public List<NetNewsDetail> getItems() {
        return items;
    }

    public NetNewsDetail getItem(int position) {
        // Returns null outside the list, which covers the -1 that a holder's adapter position can
        // report while the row is not bound.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void setOnItemClickListener(ArticleClickListener listener) {
        // Holders copy the listener when they are bound, so a listener set later reaches only rows
        // bound after this call.
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final NetNewsDetail item = items.get(position);
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case type_B:
                NewsItemBViewHolder newsItemBViewHolder = (NewsItemBViewHolder) holder;
                newsItemBViewHolder.bind(item, listener);
                break;
            case type_C:
                NewsItemCViewHolder newsItemCViewHolder = (NewsItemCViewHolder) holder;
                newsItemCViewHolder.bind(item, listener);
                break;
            case type_D:
                NewsItemDViewHolder newsItemDViewHolder = (NewsItemDViewHolder) holder;
                newsItemDViewHolder.bind(item, listener);
                break;
            case type_A:
                NewsItemAViewHolder newsItemAViewHolder = (NewsItemAViewHolder) holder;
                newsItemAViewHolder.bind(item, listener);
                break;

        }
    }


}
