/*
 * Binds one news entry to a list row: a title, a source-and-date line, and a cover image loaded
 * with Glide. A play icon appears for the "netTV" category, and a delete button appears only while
 * editing. The row and the delete button share onClick, which sends delete taps to onItemRemove
 * and other taps to onNetNewsClick, each with the adapter position.
 */
package com.obralix.news.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.obralix.news.data.models.hot.data.NetNewsDetail;
import com.obralix.news.ui.personal.listener.ItemClickListener;
import com.obralix.news.util.CommonUtils;
import com.obralix.newspaper.R;

public class NewsItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ItemClickListener itemListener;
    private ImageView coverImage, deleteButton, playIcon;
    private TextView titleView, dateView;

    public NewsItemHolder(View itemView) {
        super(itemView);
        coverImage = itemView.findViewById(R.id.iv_news);
        titleView = itemView.findViewById(R.id.tv_title);
        TextView descView = itemView.findViewById(R.id.tv_description);
        dateView = itemView.findViewById(R.id.tv_pub_date);
        deleteButton = itemView.findViewById(R.id.iv_delete);
        playIcon = itemView.findViewById(R.id.iv_play);
        itemView.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    public void bind(NetNewsDetail item, ItemClickListener itemListener, boolean isEditing) {
        this.itemListener = itemListener;
        titleView.setText(item.getTitle());

        String dateTime = item.getDatePub();
        // Three date shapes are told apart. "12/03/2024" matches the pattern and uses format mode
        // 3. A ten-character string with a slash that fails the pattern, such as "2024/03/12",
        // uses mode 2. A longer string with a slash, such as "12/03/2024 10:30", uses mode 1, and
        // anything else is shown as is.
        boolean matchShortHourRegex = dateTime.matches("([0-9]{2})/([0-9]{2})/([0-9]{4})");
        boolean matchHourRegex = dateTime.contains("/") && dateTime.length() == 10;

        if (matchShortHourRegex) {
            dateView.setText(item.getSourceName() + " - " + CommonUtils.formatDateString(dateTime, 3));
        } else if (matchHourRegex) {
            dateView.setText(item.getSourceName() + " - " + CommonUtils.formatDateString(dateTime, 2));
        } else if (dateTime.contains("/") && dateTime.length() > 10) {
            dateView.setText(item.getSourceName() + " - " + CommonUtils.formatDateString(dateTime, 1));
        } else {
            dateView.setText(item.getSourceName() + " - " + dateTime);
        }

        // Visibility is set in both branches because a recycled row keeps its previous state.
        if(isEditing) {
            deleteButton.setVisibility(View.VISIBLE);
        }else{
            deleteButton.setVisibility(View.GONE);
        }

        if (item.getCategory().equals("netTV")) {
            playIcon.setVisibility(View.VISIBLE);
        }else{
            playIcon.setVisibility(View.GONE);
        }

        // The delete button shares this holder's onClick with the row, which tells the two apart
        // by view id.
        deleteButton.setOnClickListener(this);
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.place_holder_rectangle)
                .error(R.drawable.place_holder_rectangle);
        Glide.with(coverImage.getContext().getApplicationContext())
                .load(item.getImage())
                .apply(options)
                .into(coverImage);
    }

    @Override
    public void onClick(View v) {
        // The delete id is checked first; any other view, meaning the row root, opens the item.
        if (v.getId() == R.id.iv_delete) {
            itemListener.onItemRemove(v, getAdapterPosition());
        } else {
            if (itemListener != null) {
                itemListener.onNetNewsClick(v, getAdapterPosition());
            }
        }
    }
}
