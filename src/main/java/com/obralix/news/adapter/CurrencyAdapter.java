/*
 * RecyclerView adapter that shows one row per exchange rate, filling in the currency code and its
 * buy, sell and transfer values from the given list. The list is held by reference, so the
 * caller's later changes appear only after the adapter is notified.
 */
package com.obralix.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.data.models.exchange.Currency.Exrate;
import com.obralix.newspaper.R;

import java.util.List;

public class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.CurrencyViewHolder> {
    private LayoutInflater inflater;
    /**
     * The same list instance that was passed to the constructor; the adapter never copies or
     * modifies it.
     */
    private List<Exrate> rates;

    public CurrencyAdapter(Context context, List<Exrate> dataDays) {
        inflater = LayoutInflater.from(context);
        rates = dataDays;
    }

    @Override
    public void onBindViewHolder(CurrencyViewHolder holder,
                                 int position) {
        // Each row reads all four values directly from the Exrate at this position, with no
        // formatting applied here.
        Exrate exrate = rates.get(position);
        holder.code.setText(exrate.getCurrencyCode());
        holder.buy.setText(exrate.getBuy());
        holder.sell.setText(exrate.getSell());
        holder.transfer.setText(exrate.getTransfer());
    }

    @Override
    public CurrencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_currency, parent, false);
        return new CurrencyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return rates.size();
    }

    /**
     * Caches the four text views, looked up once per inflated row. Taps on the row are accepted
     * but do nothing.
     */
    public class CurrencyViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView code;
        TextView buy;
        TextView sell;
        TextView transfer;

        CurrencyViewHolder(View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.tv_code);
            buy = itemView.findViewById(R.id.tv_buy);
            sell = itemView.findViewById(R.id.tv_sell);
            transfer = itemView.findViewById(R.id.tv_transfer);
            LinearLayout currencyContainer = itemView.findViewById(R.id.ll_content_currency);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {}
    }

}
