/*
 * Adapter that shows stored news entries of two kinds in one list. getItemViewType splits entries
 * by their type string: "article" entries are converted to Article and bound by ArticleViewHolder,
 * and all others are converted to NetNewsDetail and bound by NewsItemHolder. The click listener
 * and delete-icon flag set on the adapter are passed into each holder at bind time. Article rows
 * get a source name resolved through the database manager held by AppContainer.
 */
package com.obralix.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.NewsDatabase;
import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.article.Website;
import com.obralix.news.data.models.article.WebsiteNewsDB;
import com.obralix.news.data.models.hot.data.NetNewsDetail;
import com.obralix.news.ui.personal.listener.ItemClickListener;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<NewsDatabase> items;
    private ItemClickListener listener;
    private boolean showDelete;

    public NewsListAdapter(Context context, List<Website> hotWebsites, List<NewsDatabase> models) {
        inflater = LayoutInflater.from(context);
        // A null list is replaced by an empty one, so getItemCount and the lookups work without
        // null checks.
        if (models == null) {
            models = new ArrayList<>();
        }
        this.items = models;
    }

    /**
     * Looks up the website by id. If none matches, it falls back to the first stored website, and
     * if that is missing too, it returns " --- ".
     */
    private String getSourceName(int source) {
        WebsiteNewsDB s = AppContainer.getInstance().getDatabaseManager().getWebsiteById(source);
        if (s != null) {
            return s.getName();
        } else {
            s = AppContainer.getInstance().getDatabaseManager().getFirstWebsite();
            if (s != null) {
                return s.getName();
            }
        }
        return " --- ";
    }

    /**
     * Takes effect only for rows bound after the call, since the listener is handed to holders
     * during bind.
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // View types come from getItemViewType: 0 uses the article layout and 1 the net-news
        // layout; the default case only guards against unknown values.
        switch (viewType) {
            case 0:
                holder = new ArticleViewHolder(inflater.inflate(R.layout.item_content_in_list_setting, parent, false));
                break;
            case 1:
                holder = new NewsItemHolder(inflater.inflate(R.layout.item_content_in_list_item, parent, false));
                break;
            default:
                holder = new ArticleViewHolder(inflater.inflate(R.layout.item_content_in_list_setting, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than "article" counts as net news.
        if (items.get(position).getType().equals("article")) {
            return 0;
        }
        return 1;
    }

    /**
     * Out-of-range positions, including -1, return null instead of throwing.
     */
    public Article getArticle(int position) {
        if (position >= 0 && position < items.size()) {
            return this.items.get(position).convertJsonToArticle();
        }
        return null;
    }

    /**
     * Same bounds rule as getArticle, applied to net-news entries.
     */
    public NetNewsDetail getNetNews(int position) {
        if (position >= 0 && position < items.size()) {
            return this.items.get(position).convertJsonToNetNews();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsDatabase news = items.get(position);
        int viewType = getItemViewType(position);

        // Each holder's class matches the view type it was created for, so these casts hold.
        switch (viewType) {
            case 0:
                ((ArticleViewHolder) holder).bind(items.get(position).convertJsonToArticle(),
                                                  getSourceName(items.get(position).convertJsonToArticle().getSource()), listener
                        ,
                                                  showDelete);
                break;

            case 1:
                ((NewsItemHolder) holder).bind(items.get(position).convertJsonToNetNews(), listener, showDelete);
                break;
        }
    }

    /**
     * Read only at bind time, so rows already on screen change once they are rebound.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

}
