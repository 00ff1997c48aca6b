/*
 * Binds one news article into the list row used at slot 2 of every ten rows. The row shows the
 * title, the source with its publish date, a play badge and a centre-cropped image. bind keeps the
 * adapter's listener in the holder, and a row tap later passes that listener the row view and the
 * row's current adapter position.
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

public class NewsItemBViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ArticleClickListener listener;
    private TextView titleText, dateText;
    private ImageView newsImage, playImage;

    NewsItemBViewHolder(View view) {
        super(view);
        newsImage = view.findViewById(R.id.iv_news);
        titleText = view.findViewById(R.id.tv_title);
        TextView descText = view.findViewById(R.id.tv_description);
        dateText = view.findViewById(R.id.tv_pub_date);
        playImage = view.findViewById(R.id.iv_play);

        view.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    void bind(NetNewsDetail item, ArticleClickListener listener) {
        this.listener = listener;
        titleText.setText(item.getTitle());

        String strDateFormatString = item.getDatePub();
        // The pattern must match the whole string, so it is tried before the length checks: a
        // value of two digits, slash, two digits, slash, four digits also has ten characters and a
        // slash. Other ten-character values containing a slash use mode 2, longer ones with a
        // slash use mode 1, and everything else is shown as received.
        if (strDateFormatString.matches("([0-9]{2})/([0-9]{2})/([0-9]{4})")) {
            dateText.setText(item.getSourceName() + " - " + CommonUtils.formatDateString(strDateFormatString, 3));
        } else if (strDateFormatString.contains("/") && strDateFormatString.length() == 10) {
            dateText.setText(item.getSourceName() + " - " + CommonUtils.formatDateString(strDateFormatString, 2));
        } else if (strDateFormatString.contains("/") && strDateFormatString.length() > 10) {
            dateText.setText(item.getSourceName() + " - " + CommonUtils.formatDateString(strDateFormatString, 1));
        } else {
            dateText.setText(item.getSourceName() + " - " + strDateFormatString);
        }

        // The badge visibility is set in both branches so a recycled row never keeps the badge
        // from an earlier article.
        if (item.getCategory().equals("netTV")) {
            playImage.setVisibility(View.VISIBLE);
        } else playImage.setVisibility(View.GONE);

        RequestOptions imgOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.place_holder_rectangle)
                .error(R.drawable.place_holder_rectangle);
        // Bound to the application context rather than the screen; the rectangle drawable fills
        // the image while loading and after a failed load.
        Glide.with(newsImage.getContext().getApplicationContext())
                .load(item.getImage169())
                .apply(imgOptions)
                .into(newsImage);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The position is read at tap time, so it reflects later inserts or removals; it can
            // be -1, for which the adapter's getItem returns null.
            listener.onArticleClick(view, getAdapterPosition());
        }
    }
}
