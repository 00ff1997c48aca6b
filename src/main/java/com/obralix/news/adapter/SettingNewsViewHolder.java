/*
 * Binds one news article into a list row that also carries a delete icon. The row shows the title,
 * the source with its publish date, a play badge and a centre-cropped image. bind stores the
 * adapter's listener in the holder and registers the delete icon as a second click target. Both
 * the row and the icon call the same onClick, which reports the tapped view and the row's current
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

public class SettingNewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ArticleClickListener listener;
    private TextView titleText, dateText;
    private ImageView newsImage, playImage, deleteImage;

    public SettingNewsViewHolder(View view) {
        super(view);
        newsImage = view.findViewById(R.id.iv_news);
        deleteImage = view.findViewById(R.id.iv_delete);
        titleText = view.findViewById(R.id.tv_title);
        TextView descText = view.findViewById(R.id.tv_description);
        dateText = view.findViewById(R.id.tv_pub_date);
        playImage = view.findViewById(R.id.iv_play);

        view.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    public void bind(NetNewsDetail item, ArticleClickListener listener) {
        this.listener = listener;
        titleText.setText(item.getTitle());

        String strDateFormatString = item.getDatePub();
        // The whole-string pattern runs first because a value of two digits, slash, two digits,
        // slash, four digits is also ten characters with a slash and would otherwise select mode
        // 2. Other ten-character values containing a slash use mode 2, longer values with a slash
        // use mode 1, and all other values are shown unchanged.
        if (strDateFormatString.matches("([0-9]{2})/([0-9]{2})/([0-9]{4})")) {
            dateText.setText(item.getSourceName() + " - " + CommonUtils.formatDateString(strDateFormatString, 3));
        } else if (strDateFormatString.contains("/") && strDateFormatString.length() == 10) {
            dateText.setText(item.getSourceName() + " - " + CommonUtils.formatDateString(strDateFormatString, 2));
        } else if (strDateFormatString.contains("/") && strDateFormatString.length() > 10) {
            dateText.setText(item.getSourceName() + " - " + CommonUtils.formatDateString(strDateFormatString, 1));
        } else {
            dateText.setText(item.getSourceName() + " - " + strDateFormatString);
        }

        // Only the exact category netTV shows the badge; GONE is set otherwise so a recycled row
        // drops an earlier badge.
        if (item.getCategory().equals("netTV")) {
            playImage.setVisibility(View.VISIBLE);
        } else playImage.setVisibility(View.GONE);


        // Set again on every bind. A tap on the icon reaches the same onClick as a row tap, and
        // the view argument is the only thing that tells the two apart.
        deleteImage.setOnClickListener(this);


        RequestOptions imgOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.place_holder_rectangle)
                .error(R.drawable.place_holder_rectangle);
        // Loaded through the application context; the rectangle placeholder fills the image while
        // loading and after a failed load.
        Glide.with(newsImage.getContext().getApplicationContext())
                .load(item.getImage169())
                .apply(imgOptions)
                .into(newsImage);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The view passed here is either the row or the delete icon, and the position can be
            // -1 when the row has no current adapter position.
            listener.onArticleClick(view, getAdapterPosition());
        }
    }
}
