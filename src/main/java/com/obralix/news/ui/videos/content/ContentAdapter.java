/*
 * Feeds a RecyclerView with articles, inflating one item_content_video row per Article. The
 * adapter keeps the caller's list object itself rather than a copy: setArticles swaps that list
 * and addArticles appends to it, and both refresh every row with notifyDataSetChanged. On each
 * bind it looks up a display name for the article's source in the app database and passes it, with
 * the click listener, to ContentViewHolder.bind.
 */
package com.obralix.news.ui.videos.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.article.WebsiteNewsDB;
import com.obralix.news.core.AppContainer;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<ContentViewHolder> {
    /**
     * Never null: the constructor and setArticles both replace a null argument with an empty
     * ArrayList.
     */
    private List<Article> articles;
    private OnItemClickListener itemClickListener;
    private LayoutInflater inflater;

    public ContentAdapter(Context context, List<Article> articleList) {
        inflater = LayoutInflater.from(context);
        articles = articleList == null ? new ArrayList<>() : articleList;
    }

    /**
     * Falls back to the first website in the database when the id has no match, and to "---" when
     * there is none; e.g. an unknown id 99 with an empty table shows "---".
     */
    private String getSourceName(int source) {
        WebsiteNewsDB website = AppContainer.getInstance().getDatabaseManager().getWebsiteById(source);
        if (website != null) {
            return website.getName();
        } else {
            website = AppContainer.getInstance().getDatabaseManager().getFirstWebsite();
            if (website == null) {
                return "---";
            }
            return website.getName();
        }
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public void addArticles(List<Article> articleList) {
        // Null or empty input is ignored, so no refresh is triggered.
        if (articleList != null && !articleList.isEmpty()) {
            articles.addAll(articleList);
            notifyDataSetChanged();
        }
    }

    public List<Article> getArticles() {
        return articles;
    }

    /**
     * Bounds-checked lookup: returns null for -1 or for any index at or past size().
     */
    public Article getArticle(int position) {
        if (position >= 0 && position < articles.size()) {
            return articles.get(position);
        }
        return null;
    }

    public void setArticles(List<Article> articleList) {
        this.articles = articleList == null ? new ArrayList<>() : articleList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(inflater.inflate(R.layout.item_content_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        Article article = articles.get(position);
        // The listener is handed over on each bind, so a listener set after rows exist reaches a
        // row only once that row is bound again.
        holder.bind(article, getSourceName(article.getSource()), itemClickListener);
    }
}
