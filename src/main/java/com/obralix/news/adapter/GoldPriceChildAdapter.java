/*
 * Fills the nested rows of one gold-price group, one row per child item showing its type, buy and
 * sell text. GoldPriceAdapter creates one instance per bound group and passes that group's list.
 * getItemCount and onBindViewHolder read that list live.
 */
package com.obralix.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.data.models.exchange.gold.ChildItem;
import com.obralix.newspaper.R;

import java.util.List;

public class GoldPriceChildAdapter extends RecyclerView.Adapter<GoldPriceChildAdapter.ChildViewHolder> {
    private LayoutInflater inflater;
    private List<ChildItem> items;

    public GoldPriceChildAdapter(Context context, List<ChildItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Inflated without attaching to the parent, because the RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_gold_price, parent, false);
        return new ChildViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ChildViewHolder holder, final int position) {
        ChildItem itemCurrency = items.get(position);
        holder.typeText.setText(itemCurrency.getType());
        holder.buyText.setText(itemCurrency.getBuy());
        holder.sellText.setText(itemCurrency.getSell());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Views for the three columns, found once per inflated row and overwritten on each bind.
         */
        TextView typeText, buyText, sellText;

        ChildViewHolder(View view) {
            super(view);
            typeText = view.findViewById(R.id.tv_gold_type);
            buyText = view.findViewById(R.id.tv_buy);
            sellText = view.findViewById(R.id.tv_sell);
            LinearLayout llContent = view.findViewById(R.id.ll_content_currency);


            // The whole row is its own click target, so any tap on it reaches onClick below.
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
        }
    }
}
