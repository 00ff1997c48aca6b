/*
 * Supplies the reader's scrolling list. Rows for parsed article content come first, then one
 * related-title row, then the related articles. getItemViewType maps a position to a row kind,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it from
 * contentElements or articles. Setters store the listeners and the autoPlay flag, which are handed
 * to holders when they are created or bound, so they should be set before rows appear. The adapter
 * also acts as Toro's CacheManager, keying positions by content element.
 */
package com.obralix.news.ui.news.reader.toro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.adapter.ImageContentHolder;
import com.obralix.news.adapter.TextContentHolder;
import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.HtmlContentElement;
import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.article.WebsiteNewsDB;
import com.obralix.news.ui.news.content.ArticleActionListener;
import com.obralix.news.ui.news.content.ArticleClickListener;
import com.obralix.news.ui.news.reader.ArticleViewHolder;
import com.obralix.news.ui.videos.player.MoreVideoItemViewHolder;
import com.obralix.news.ui.videos.player.VideoActionListener;
import com.obralix.news.ui.videos.player.VideoPlayerListener;
import com.obralix.newspaper.R;

import im.ene.toro.CacheManager;

import java.util.ArrayList;
import java.util.List;

public class ReaderContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CacheManager {

    /**
     * Row kinds. The content kinds mirror the HtmlContentElement view types -1, 0, 1 and 5;
     * getItemViewType treats any other element value as a video.
     */
    public static final int HEADER_DESCRIPTION = -1;
    private static final int TEXT_PARAGRAPH_TYPE = 0;
    private static final int IMAGE_InContent_TYPE = 1;
    private static final int VIDEO_InContent_TYPE = 2;
    private static final int RELATED_TITLE = 3;
    public static final int RELATED_ARTICLE = 4;
    public static final int VIDEO_ERROR = 5;

    private List<HtmlContentElement> contentElements;
    private List<Article> articles;
    private LayoutInflater inflater;
    private ArticleActionListener imageListener;
    private ArticleClickListener articleListener;
    private VideoActionListener videoListener;
    private WebsiteNewsDB websiteNews;

    /**
     * Read only when a video holder is created; changing it later does not affect holders already
     * made.
     */
    private boolean autoPlay = false;
    /**
     * Package-private and passed to each video holder at creation as its playback listener.
     */
    VideoPlayerListener videoControlListener;

    /**
     * Null lists become empty lists, so counts and lookups can rely on both lists existing.
     * htmlContent is accepted but not stored.
     */
    public ReaderContentAdapter(Context context, String htmlContent, WebsiteNewsDB websiteNews, List<HtmlContentElement> contentElements, List<Article> relatedArticles) {
        this.inflater = LayoutInflater.from(context);
        this.contentElements = contentElements != null ? contentElements : new ArrayList<>();
        this.articles = relatedArticles != null ? relatedArticles : new ArrayList<>();
        this.websiteNews = websiteNews;
    }

    /**
     * Returns the given website's name, else the name of the database's first website, else the
     * placeholder " --- ". Without a given website, every call queries the database again.
     */
    private String getWebsiteName() {
        if (websiteNews != null) {
            return websiteNews.getName();
        } else {
            // This local shadows the field, so the database result is never cached.
            WebsiteNewsDB websiteNews = AppContainer.getInstance().getDatabaseManager().getFirstWebsite();
            if (websiteNews != null) {
                return websiteNews.getName();
            }
            return " --- ";
        }
    }

    void setVideoControlListener(VideoPlayerListener videoControlListener) {
        this.videoControlListener = videoControlListener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    // Rows: content elements, then one related-title row, then the related articles.
    @Override
    public int getItemViewType(int position) {
        // With 3 elements and 2 articles, positions 0 to 2 are content, 3 is the related title,
        // and 4 and 5 are the articles.
        if (position >= 0 && position < contentElements.size()) {
            HtmlContentElement content = contentElements.get(position);
            if (content.getViewType() == -1) {
                return HEADER_DESCRIPTION;
            } else if (content.getViewType() == 0) {
                return TEXT_PARAGRAPH_TYPE;
            } else  if (content.getViewType() == 1) {
                return IMAGE_InContent_TYPE;
            } else  if (content.getViewType() == 5) {
                return VIDEO_ERROR;
            }
            return VIDEO_InContent_TYPE;
        } else if (position == contentElements.size()) {
            return RELATED_TITLE;
        }

        return RELATED_ARTICLE;
    }

    /**
     * Returns null for content and title positions. With 3 elements, position 4 maps to articles
     * index 0.
     */
    public Article getArticle(int position) {
        if (position <= contentElements.size()) {
            return null;
        }

        return articles.get(position - contentElements.size() - 1);
    }

    public void setArticleListener(ArticleClickListener articleClickListener) {
        articleListener = articleClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_DESCRIPTION) {
            View itemView = inflater.inflate(R.layout.item_news_description, parent, false);
            return new DescriptionViewHolder(itemView);
        } else if (viewType == TEXT_PARAGRAPH_TYPE) {
            View itemView = inflater.inflate(R.layout.item_news_content_text, parent, false);
            return new TextContentHolder(itemView);
        } else if (viewType == IMAGE_InContent_TYPE) {
            View itemView = inflater.inflate(R.layout.item_news_content_image, parent, false);
            return new ImageContentHolder(itemView);
        } else if (viewType == VIDEO_InContent_TYPE) {
            return createVideoInNewsHolder(parent);
        } else if (viewType == RELATED_ARTICLE) {
            View itemView = inflater.inflate(R.layout.item_content_a_in_list, parent, false);
            return new ArticleViewHolder(itemView);
        } else if (viewType == VIDEO_ERROR) {
            View itemView = inflater.inflate(R.layout.item_video_error, parent, false);
            return new VideoErrorViewHolder(itemView);
        }

        // Only RELATED_TITLE reaches this point, since every other kind returned above.
        View itemView = inflater.inflate(R.layout.item_related_title, parent, false);
        return new RelatedTitleViewHolder(itemView);
    }

    public void setImageListener(ArticleActionListener imageListener) {
        this.imageListener = imageListener;
    }

    public void setVideoListener(VideoActionListener videoActionListener) {
        videoListener = videoActionListener;
    }

    private RecyclerView.ViewHolder createVideoInNewsHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_video_in_news, parent, false);
        MoreVideoItemViewHolder holder = new MoreVideoItemViewHolder(itemView);
        // autoPlay and videoControlListener are copied at creation, so they must be set before
        // video rows are built.
        holder.setInitDelayed(autoPlay);
        holder.setPlaybackListener(videoControlListener);
        return holder;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the related-title row.
        return contentElements.size() + articles.size() + 1;
    }

    @Override
    public Object getKeyForOrder(int position) {
        // Keys each content position by its element object.
        return contentElements.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The type is recomputed from the position; each cast below holds because
        // onCreateViewHolder built the holder for that same type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case HEADER_DESCRIPTION:
                HtmlContentElement element = contentElements.get(position);
                ((DescriptionViewHolder) viewHolder).bindContent(element.getContent());
                break;
            case TEXT_PARAGRAPH_TYPE:
                HtmlContentElement textElement = contentElements.get(position);
                ((TextContentHolder) viewHolder).bindElement(textElement);
                break;
            case IMAGE_InContent_TYPE:
                HtmlContentElement imageElement = contentElements.get(position);
                ((ImageContentHolder) viewHolder).loadImage(imageElement.getContent(), imageListener);
                break;
            case VIDEO_InContent_TYPE:
                HtmlContentElement videoElement = contentElements.get(position);
                ((MoreVideoItemViewHolder) viewHolder).bindVideoUrl(null, videoElement.getContent(), videoListener);
                break;
            case RELATED_ARTICLE:
                Article article = articles.get(position - contentElements.size() - 1);
                ((ArticleViewHolder) viewHolder).bind(article, getWebsiteName(), articleListener);
                break;
            case VIDEO_ERROR:
                ((VideoErrorViewHolder) viewHolder).showError();
                break;
            // The related-title row needs no binding.
            default:
                break;
        }
    }
}
