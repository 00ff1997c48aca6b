/*
 * Lays out articles in a repeating ten-item pattern of four row types. getItemViewType maps each
 * position's remainder mod 10 to a type, and onCreateViewHolder inflates the matching layout and
 * holder. onBindViewHolder re-derives the type to cast the holder and bind it with the source name
 * and the shared click listener. createSpanSizeLookup gives the two square slots of each group one
 * span and every other slot two, matching the type pattern.
 */
package com.obralix.news.ui.news.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.article.WebsiteNewsDB;
import com.obralix.news.core.AppContainer;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final static int TYPE_CARD = 1;
    private final static int TYPE_WIDE = 2;
    private final static int TYPE_SQUARE = 3;
    private final static int TYPE_COMPLEX = 4;

    private LayoutInflater inflater;
    private ArticleClickListener clickListener;

    private List<Article> articles;

    /**
     * The given list is kept by reference, and a null list becomes an empty ArrayList, so articles
     * is never null.
     */
    public MultiTypeArticleAdapter(Context context, List<Article> articles) {
        inflater = LayoutInflater.from(context);
        this.articles = articles == null ? new ArrayList<>() : articles;
    }

    /**
     * Create a {@link GridLayoutManager.SpanSizeLookup}
     * instance to configure for Adapter.
     *
     * @return a new spanSize lookup.
     */
    public static GridLayoutManager.SpanSizeLookup createSpanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 15 has remainder 5 and gets one span. Position 17 has remainder 7 and
                // gets two.
                int type = position % 10; // Each group contains 10 items
                return (type == 5 || type == 6) ? 1 : 2;
            }
        };
    }

    /**
     * Looks the source up by id, falls back to the first stored website if none matches, and
     * returns " --- " when neither exists.
     */
    private String getSourceName(int id) {
        WebsiteNewsDB website = AppContainer.getInstance()
                .getDatabaseManager().getWebsiteById(id);
        if (website != null)
            return website.getName();
        else {
            website = AppContainer.getInstance()
                    .getDatabaseManager().getFirstWebsite();
            if (website != null)
                return website.getName();
        }
        return " --- ";
    }

    /**
     * Adds to the held list in place, which may be the caller's own list. A null or empty input
     * does nothing and sends no refresh.
     */
    public void appendArticles(List<Article> articles) {
        if (null != articles && !articles.isEmpty()) {
            this.articles.addAll(articles);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list reference and refreshes every row. Null becomes an empty list.
     */
    public void setArticles(List<Article> articles) {
        this.articles = articles == null ? new ArrayList<>() : articles;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 23 has remainder 3 and is a card. Position 29 has remainder 9 and is complex.
        // Position 35 is square.
        int type = position % 10; // Each group contains 10 items
        switch (type) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 7:
            case 8:
                return TYPE_CARD;
            case 2:
                return TYPE_WIDE;
            case 5:
            case 6:
                return TYPE_SQUARE;
            case 9:
                return TYPE_COMPLEX;
        }
        // Reached only for a negative position, whose Java remainder is negative.
        return TYPE_CARD;
    }

    public List<Article> getArticles() {
        return articles;
    }

    public Article getArticle(int position) {
        // An out-of-range position returns null instead of throwing.
        if (position >= 0 && position < articles.size())
            return articles.get(position);
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_CARD:
            // Any unknown view type falls back to the card layout and holder.
            default:
                View view = inflater.inflate(R.layout.item_content_a_in_list, parent, false);
                return new ArticleCardViewHolder(view);
            case TYPE_WIDE:
                view = inflater.inflate(R.layout.item_content_b_in_list, parent, false);
                return new ArticleWideCardViewHolder(view);
            case TYPE_SQUARE:
                view = inflater.inflate(R.layout.item_content_c_complex, parent, false);
                return new ArticleSquareViewHolder(view);
            case TYPE_COMPLEX:
                view = inflater.inflate(R.layout.item_content_d_complex, parent, false);
                return new ArticleComplexViewHolder(view);
        }
    }

    public void setOnItemClickListener(ArticleClickListener l) {
        this.clickListener = l;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast relies on getItemViewType returning the same type here as it did when
        // onCreateViewHolder made the holder. The source name is fetched from the database on
        // every bind.
        Article article = articles.get(position);
        switch (getItemViewType(position)) {
            case TYPE_CARD:
                ((ArticleCardViewHolder) holder)
                        .bind(article, getSourceName(article.getSource()), clickListener);
                break;
            case TYPE_WIDE:
                ((ArticleWideCardViewHolder) holder)
                        .bind(article, getSourceName(article.getSource()), clickListener);
                break;
            case TYPE_SQUARE:
                ((ArticleSquareViewHolder) holder)
                        .bind(article, getSourceName(article.getSource()), clickListener);
                break;
            case TYPE_COMPLEX:
                ((ArticleComplexViewHolder) holder)
                        .bind(article, getSourceName(article.getSource()), clickListener);
                break;
        }
    }
}
