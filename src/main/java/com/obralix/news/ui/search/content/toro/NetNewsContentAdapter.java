/*
 * Feeds a RecyclerView with one news article: a description row, the article's body blocks, a
 * header row, then a list of related articles. The constructor puts the description at the front
 * of the body list taken from the content. Every position lookup then splits at that list's size:
 * below it rows come from the bodies, at it sits the header, and past it come the related items.
 * getItemViewType maps body types to view types, onCreateViewHolder builds a holder for each view
 * type, and onBindViewHolder fills it using the same position split.
 */
package com.obralix.news.ui.search.content.toro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.adapter.ImageContentHolder;
import com.obralix.news.adapter.TextContentHolder;
import com.obralix.news.data.models.hot.NetNewsContent;
import com.obralix.news.data.models.hot.data.NetNewsDetail;
import com.obralix.news.data.models.hot.data.NetNewsDetailBody;
import com.obralix.news.util.DateNormalizer;
import com.obralix.news.ui.news.content.ArticleClickListener;
import com.obralix.news.ui.news.content.ArticleActionListener;
import com.obralix.news.ui.news.reader.ArticleViewHolder;
import com.obralix.news.ui.news.reader.toro.DescriptionViewHolder;
import com.obralix.news.ui.news.reader.toro.RelatedTitleViewHolder;
import com.obralix.news.ui.videos.player.MoreVideoItemViewHolder;
import com.obralix.news.ui.videos.player.VideoPlayerListener;
import com.obralix.news.ui.videos.player.VideoActionListener;
import com.obralix.newspaper.R;

import extra.adapter.item.ItemProvider;

import java.util.ArrayList;
import java.util.List;

public class NetNewsContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemProvider {
    VideoPlayerListener videoListener;
    private LayoutInflater inflater;
    private NetNewsContent content;
    private List<NetNewsDetailBody> bodies;
    private List<NetNewsDetail> relatedNews;
    private boolean autoPlay = false;

    private VideoActionListener mediaListener;
    private ArticleActionListener imageListener;
    private ArticleClickListener relatedListener;

    public NetNewsContentAdapter(Context context, NetNewsContent content, List<NetNewsDetail> relatedNews) {
        inflater = LayoutInflater.from(context);
        this.content = content;
        // A null related list becomes an empty one so getItemCount and the position arithmetic can
        // always use its size; a given list is assigned directly, not copied.
        this.relatedNews = relatedNews == null ? new ArrayList<>() : relatedNews;
        // Rows are read from the list returned by the content's data, and the description is
        // inserted into that same list.
        bodies = this.content.getData().getDetailBodyNetNews();
        // The description is a body with type -1 that carries the content's shapo text, so it goes
        // through the same lookups as the real body blocks.
        NetNewsDetailBody shapo = new NetNewsDetailBody();
        shapo.setType(-1);
        shapo.setContent(this.content.getData().getShapo());
        // Once: an adapter built again for the same content finds it there already.
        if (bodies.isEmpty() || bodies.get(0).getType() != -1) bodies.add(0, shapo);
    }

    void setVideoListener(VideoPlayerListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    // View types: -1 description, 0 text, 1 image, 2 video, 3 related header, 4 related news
    @Override
    public int getItemViewType(int position) {
        // Example with 4 bodies (description included) and 2 related items: positions 0 to 3 map
        // from body types, position 4 is the header (3), and positions 5 and 6 are related rows
        // (4).
        if (position >= 0 && position < bodies.size()) {
            int type = bodies.get(position).getType();
            switch (type) {
                case -1:
                    return -1;
                // Body types 1 and 4 both show as text, while the image and video types move down
                // by one: body type 2 becomes view type 1 and body type 3 becomes view type 2.
                case 1:
                case 4:
                    return 0;
                case 2:
                    return 1;
                case 3:
                    return 2;
                default:
                    // Any other body type falls to the base adapter, which returns 0, so it is
                    // shown as text.
                    return super.getItemViewType(position);
            }
        } else if (position == bodies.size()) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * Returns null for body and header positions; past them it subtracts the bodies and the
     * header, so with 4 bodies position 5 gives related index 0.
     */
    public NetNewsDetail getNewsDetail(int adapterPosition) {
        if (adapterPosition <= bodies.size()) {
            return null;
        } else {
            return relatedNews.get(adapterPosition - bodies.size() - 1);
        }
    }

    public void setRelatedListener(ArticleClickListener relatedListener) {
        this.relatedListener = relatedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case -1:
                return new DescriptionViewHolder(inflater.inflate(R.layout.item_news_description, parent, false));
            case 0:
                return new TextContentHolder(inflater.inflate(R.layout.item_news_content_text, parent, false));
            case 1:
                return new ImageContentHolder(inflater.inflate(R.layout.item_news_content_image, parent, false));
            case 2:
                return createVideoViewHolder(parent);
            case 4:
                return new ArticleViewHolder(inflater.inflate(R.layout.item_content_a_in_list, parent, false));
        }
        // View type 3, and any type not matched above, gets the related-section title holder.
        return new RelatedTitleViewHolder(inflater.inflate(R.layout.item_related_title, parent, false));
    }

    public void setMediaListener(VideoActionListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setImageListener(ArticleActionListener imageListener) {
        this.imageListener = imageListener;
    }

    /**
     * autoPlay and videoListener are read when the holder is created, so changing them later does
     * not reach holders that already exist.
     */
    private RecyclerView.ViewHolder createVideoViewHolder(ViewGroup parent) {
        MoreVideoItemViewHolder holder = new MoreVideoItemViewHolder(inflater.inflate(R.layout.item_video_in_news, parent, false));
        holder.setInitDelayed(autoPlay);
        holder.setPlaybackListener(videoListener);
        return holder;
    }

    @Override
    public int getItemCount() {
        // The +1 is the header row, which is counted even when there are no related items.
        return bodies.size() + 1 + relatedNews.size();
    }

    @Override
    public Object getItem(int offset) {
        // Indexes the body list only, so offset must be below the body count; the description is
        // offset 0.
        return bodies.get(offset);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int type = getItemViewType(position);
        switch (type) {
            case -1: {
                NetNewsDetailBody shapo = bodies.get(position);
                ((DescriptionViewHolder) holder).bindContent(shapo.getContent());
                break;
            }
            case 0: {
                NetNewsDetailBody text = bodies.get(position);
                ((TextContentHolder) holder).setHtmlText(text.getContent());
                break;
            }
            // The header row has nothing to bind.
            case 3:
                break;
            case 4: {
                NetNewsDetail detail = relatedNews.get(position - bodies.size() - 1);
                // The subtitle is the source name, a spaced dash, then the normalized publish
                // date.
                String source = detail.getSourceName() + " - " + DateNormalizer.normalizeDate(detail.getDatePub());
                ((ArticleViewHolder) holder).bindStrings(detail.getTitle(), source, detail.getImage(), relatedListener);
                break;
            }
            case 1: {
                NetNewsDetailBody image = bodies.get(position);
                ((ImageContentHolder) holder).loadImage(image.getContent(), imageListener);
                break;
            }
            // Video blocks pass their media field as well as their content, together with the
            // media listener.
            case 2: {
                NetNewsDetailBody video = bodies.get(position);
                ((MoreVideoItemViewHolder) holder).bindVideoUrl(video.getContent(), video.getMedia(), mediaListener);
            }
        }
    }
}
