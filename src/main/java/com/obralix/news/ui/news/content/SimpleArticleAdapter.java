/*
 * Shows every article in one row layout. onCreateViewHolder always inflates the same layout into
 * an ArticleViewHolder, and onBindViewHolder passes the article, its resolved source name and the
 * shared click listener to bind(). The list is replaced through setArticles or extended through
 * appendArticles, and both refresh the whole list.
 */
package com.obralix.news.ui.news.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.article.WebsiteNewsDB;
import com.obralix.news.core.AppContainer;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleArticleAdapter extends RecyclerView.Adapter<ArticleViewHolder> {

    private LayoutInflater inflater;
    private ArticleClickListener clickListener;

    private List<Article> articles;

    /**
     * Stores the caller's list by reference. Null becomes an empty list, so articles is never
     * null.
     */
    public SimpleArticleAdapter(Context context, List<Article> articles) {
        inflater = LayoutInflater.from(context);
        this.articles = articles == null ? new ArrayList<>() : articles;
    }

    /**
     * Tries the article's source id first, then the first stored website, and returns " --- " if
     * both lookups give null.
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
     * Appends to the current list in place and refreshes. Null or empty input leaves the list as
     * it is and sends no refresh.
     */
    public void appendArticles(List<Article> articles) {
        if (null != articles && !articles.isEmpty()) {
            this.articles.addAll(articles);
            notifyDataSetChanged();
        }
    }

    public List<Article> getArticles() {
        return articles;
    }

    /**
     * Returns null for a position outside 0 to size-1.
     */
    public Article getArticle(int position) {
        if (position >= 0 && position < articles.size())
            return articles.get(position);
        return null;
    }

    /**
     * Swaps in the new list reference, or an empty list for null, then refreshes every row.
     */
    public void setArticles(List<Article> articles) {
        this.articles = articles == null ? new ArrayList<>() : articles;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ArticleClickListener l) {
        this.clickListener = l;
    }

    /**
     * The source name is looked up in the database on every bind.
     */
    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        Article article = articles.get(position);
        holder.bind(article, getSourceName(article.getSource()), clickListener);
    }

    /**
     * viewType is ignored because this adapter has only one row layout.
     */
    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_content_a_in_list, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

}
