/*
 * Feeds a RecyclerView with article rows. The adapter holds the article list and one click
 * listener, inflates the same row layout for every holder, and hands each article to
 * ArticleViewHolder.bind together with a source name. That name comes from the website given to
 * the constructor. When that website is null, it comes from the first website the database manager
 * returns, and if there is none, from a fixed placeholder text. setArticles replaces the whole
 * list and redraws every row.
 */
package com.obralix.news.ui.news.reader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.article.WebsiteNewsDB;
import com.obralix.news.ui.news.content.ArticleClickListener;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends RecyclerView.Adapter<ArticleViewHolder> {
    /**
     * Never null, because both the constructor and setArticles turn a null list into an empty one,
     * so getItemCount and getArticle skip null checks.
     */
    private List<Article> articles;
    private ArticleClickListener listener;
    private LayoutInflater inflater;
    private WebsiteNewsDB website;

    public ArticleListAdapter(Context context, WebsiteNewsDB website, List<Article> articles) {
        inflater = LayoutInflater.from(context);
        this.articles = articles != null ? articles : new ArrayList<>();
        this.website = website;
    }

    /**
     * Runs on every bind, so with no website set each row triggers a fresh database lookup.
     */
    private String getWebsiteName() {
        if (website != null) return website.getName();
        else {
            WebsiteNewsDB websiteNewsDB = AppContainer.getInstance().getDatabaseManager().getFirstWebsite();
            if (websiteNewsDB != null) return websiteNewsDB.getName();
        }

        return " --- ";
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles != null ? articles : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Returns null rather than throwing for an index outside 0..size-1, e.g. -1
     * (RecyclerView.NO_POSITION) or size.
     */
    public Article getArticle(int position) {
        if (position >= 0 && position < articles.size()) {
            return articles.get(position);
        }
        return null;
    }

    public void setListener(ArticleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_content_a_in_list, viewGroup, false);
        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder articleViewHolder, int position) {
        articleViewHolder.bind(articles.get(position), getWebsiteName(), listener);
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }
}
