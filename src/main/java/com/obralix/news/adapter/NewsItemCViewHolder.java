/*
 * Binds one news article into the row layout used at slots 5 and 6 of every ten rows. The row
 * shows the title, the source with its publish date, a play badge and a centre-cropped image.
 * Unlike the other list rows, this holder looks up no description view and uses a square
 * placeholder. bind stores the listener, and a row tap later reports the view and the current
 * adapter position.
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
import com.obralix.news.ui.news.content.ArticleClickListener;
import com.obralix.news.util.CommonUtils;
import com.obralix.newspaper.R;

public class NewsItemCViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ArticleClickListener listener;
    private TextView titleText, dateText;
    private ImageView newsImage, playImage;

    NewsItemCViewHolder(View view) {
        super(view);
        newsImage = view.findViewById(R.id.iv_news);
        titleText = view.findViewById(R.id.tv_title);
        dateText = view.findViewById(R.id.tv_pub_date);
        playImage = view.findViewById(R.id.iv_play);

        view.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    void bind(NetNewsDetail item, ArticleClickListener listener) {
        this.listener = listener;
        titleText.setText(item.getTitle());

        String strDateFormatString = item.getDatePub();
        // Checked in this order because a value of two digits, slash, two digits, slash, four
        // digits is also ten characters with a slash; putting it later would send it to mode 2.
        // Other ten-character values containing a slash use mode 2, longer ones with a slash use
        // mode 1, and any other value is shown as received.
        if (strDateFormatString.matches("([0-9]{2})/([0-9]{2})/([0-9]{4})")) {
            dateText.setText(item.getSourceName() + " - " + CommonUtils.formatDateString(strDateFormatString, 3));
        } else if (strDateFormatString.contains("/") && strDateFormatString.length() == 10) {
            dateText.setText(item.getSourceName() + " - " + CommonUtils.formatDateString(strDateFormatString, 2));
        } else if (strDateFormatString.contains("/") && strDateFormatString.length() > 10) {
            dateText.setText(item.getSourceName() + " - " + CommonUtils.formatDateString(strDateFormatString, 1));
        } else {
            dateText.setText(item.getSourceName() + " - " + strDateFormatString);
        }

        // The comparison is exact and case-sensitive, so only netTV shows the badge; the else
        // branch clears it for recycled rows.
        if (item.getCategory().equals("netTV")) {
            playImage.setVisibility(View.VISIBLE);
        } else playImage.setVisibility(View.GONE);

        // The square placeholder is shown while loading and reused as the error image, so a failed
        // load still fills the square frame.
        RequestOptions imgOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.place_holder_square)
                .error(R.drawable.place_holder_square);
        Glide.with(newsImage.getContext().getApplicationContext())
                .load(item.getImage169())
                .apply(imgOptions)
                .into(newsImage);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onArticleClick(view, getAdapterPosition());
        }
    }
}
