/*
 * Shows gold prices as groups, each a heading name above its own nested list of price rows.
 * onCreateViewHolder inflates a group row. onBindViewHolder sets the heading and gives the row's
 * inner RecyclerView a GoldPriceChildAdapter built from that group's child items. The list is held
 * exactly as passed in, so getItemCount reads it live and it must not be null.
 */
package com.obralix.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.data.models.exchange.gold.ItemXml;
import com.obralix.newspaper.R;

import java.util.List;

public class GoldPriceAdapter extends RecyclerView.Adapter<GoldPriceAdapter.GoldPriceXmlViewHolder> {
    /**
     * Kept for building the inner adapter, layout manager and divider at bind time.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<ItemXml> items;

    public GoldPriceAdapter(Context context, List<ItemXml> values) {
        inflater = LayoutInflater.from(context);
        items = values;
        this.context = context;
    }

    @NonNull
    @Override
    public GoldPriceAdapter.GoldPriceXmlViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.item_gold_price_xml, parent, false);
        return new GoldPriceAdapter.GoldPriceXmlViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final GoldPriceAdapter.GoldPriceXmlViewHolder holder, final int position) {
        ItemXml itemCurrency = items.get(position);
        holder.cityText.setText(itemCurrency.getName());

        // A new child adapter and layout manager are created on every bind, replacing whatever a
        // recycled holder showed for an earlier group.
        GoldPriceChildAdapter adapter = new GoldPriceChildAdapter(context, itemCurrency.getItemList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder.innerList.setLayoutManager(layoutManager);
        holder.innerList.setHasFixedSize(true);
        // The inner list does not scroll by itself, so scroll gestures go to the outer list.
        holder.innerList.setNestedScrollingEnabled(false);
        holder.innerList.setAdapter(adapter);


        // A recycled holder already has its divider
        if (holder.innerList.getItemDecorationCount() == 0) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL);
            holder.innerList.addItemDecoration(dividerItemDecoration);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class GoldPriceXmlViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Heading text and nested price list, looked up once per inflated row and reused across
         * binds.
         */
        TextView cityText;
        RecyclerView innerList;

        GoldPriceXmlViewHolder(View view) {
            super(view);
            cityText = view.findViewById(R.id.tv_city);
            innerList = view.findViewById(R.id.rv_gold_price);

        }

        @Override
        public void onClick(View view) {
        }
    }
}
