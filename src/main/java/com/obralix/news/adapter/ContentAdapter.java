/*
 * Renders a list of parsed HTML content elements as text, image or video rows in a RecyclerView.
 * getItemViewType maps each element's numeric view type to one of three row kinds.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the
 * holder back using that same kind. Video holders are tracked in videoHolders from window attach
 * to detach, so the start listener and the pause, resume and release methods act only on attached
 * rows. pauseVisibleVideos records the video it paused in currentVideo so that resumeCurrentVideo
 * can start it again.
 */
package com.obralix.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import common.utils.Logger;

import com.obralix.news.data.models.HtmlContentElement;
import com.obralix.news.ui.news.content.ArticleActionListener;
import com.obralix.news.ui.news.content.ArticleClickListener;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType. Element view types 0 and 1 map to text and image, and
     * any other value maps to video.
     */
    private final static int CONTENT_TEXT = 0;
    private final static int CONTENT_IMAGE = 1;
    private final static int CONTENT_VIDEO = 2;

    private LayoutInflater inflater;
    private List<HtmlContentElement> elements;
    private ArticleActionListener contentListener;
    /**
     * Video that pauseVisibleVideos found playing. It is null when nothing was playing, and then
     * resumeCurrentVideo does nothing.
     */
    private VideoContentHolder currentVideo = null;
    // Pauses every other playing video when one starts
    private VideoStartListener videoStartListener = new VideoStartListener() {
        @Override
        public void onVideoStarted(VideoContentHolder videoViewHolder) {
            for (VideoContentHolder item : videoHolders) {
                // The holder that just started is skipped, so it keeps playing while every other
                // attached player is paused.
                if (videoViewHolder != item && item.isVideoPlaying()) {
                    item.pauseVideo();
                }
            }
        }
    };
    /**
     * Holds only video holders added on attach and removed on detach. The start listener and the
     * pause and release loops walk only this list.
     */
    private List<VideoContentHolder> videoHolders = new ArrayList<>();

    public void setContentListener(ArticleClickListener articleClickListener) {

    }

    /**
     * A null list is replaced by an empty one, so getItemCount returns 0 instead of failing.
     */
    public ContentAdapter(Context context, List<HtmlContentElement> elements) {
        inflater = LayoutInflater.from(context);
        if (elements == null) {
            elements = new ArrayList<>();
        }
        this.elements = elements;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than image or video falls through to a text row.
        switch (viewType) {
            case CONTENT_IMAGE:
                View itemIamge = inflater.inflate(R.layout.item_news_content_image, parent, false);
                return new ImageContentHolder(itemIamge);
            case CONTENT_VIDEO:
                Logger.log("create video view");
                View itemVideo = inflater.inflate(R.layout.item_news_content_video, parent, false);
                return new VideoContentHolder(itemVideo);
            default:
                View itemText = inflater.inflate(R.layout.item_news_content_text, parent, false);
                return new TextContentHolder(itemText);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The player is released when the row leaves the window. attachListeners sets the stored
        // URI again if the same holder is reattached.
        if(holder instanceof VideoContentHolder){
            Logger.log("detach video to RecyclerView");
            ((VideoContentHolder) holder).releaseVideo();
            videoHolders.remove(holder);
        }
    }

    public void pauseVisibleVideos() {
        // Reset first so that a later resumeCurrentVideo does nothing when no video is playing. If
        // several are playing, all are paused but only the last one in the list is remembered.
        currentVideo = null;
        for(VideoContentHolder item : videoHolders) {
            if(item.isVideoPlaying()) {
                currentVideo = item;
                item.pauseVideo();
            }
        }
    }

    /**
     * Releases every attached player but leaves the holders in the list; they are removed only on
     * detach.
     */
    public void releaseAllVideos() {
        for(VideoContentHolder item : videoHolders) {
            item.releaseVideo();
        }
    }

    public void resumeCurrentVideo() {
        if(currentVideo != null) {
            currentVideo.resumeVideo();
        }
    }

    @Override
    public int getItemCount() {
        return elements.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: view type 0 gives a text row, 1 gives an image row, and 2 or -1 gives a video
        // row.
        HtmlContentElement element = elements.get(position);
        if(element.getViewType()==0) return CONTENT_TEXT;
        else if (element.getViewType()==1) return CONTENT_IMAGE;
        else return CONTENT_VIDEO;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HtmlContentElement element = elements.get(position);
        // Uses the same mapping as onCreateViewHolder, so each cast below matches the holder class
        // created for this kind.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case CONTENT_IMAGE:
                ((ImageContentHolder) holder).loadImage(element.getContent(), contentListener);
                break;
            case CONTENT_VIDEO:
                ((VideoContentHolder) holder).bind(element.getContent(), videoStartListener);
                break;
            default:
                ((TextContentHolder) holder).bindElement(element);
                break;
        }
    }

    /**
     * Called by a video holder once its player is ready and actually playing.
     */
    public interface VideoStartListener {
        void onVideoStarted(VideoContentHolder videoViewHolder);
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // RecyclerView binds before attaching, so the URI from bind is already stored when
        // attachListeners loads it.
        if(holder instanceof VideoContentHolder){
            Logger.log("attack video to RecyclerView");
            videoHolders.add((VideoContentHolder)holder);
            ((VideoContentHolder) holder).attachListeners();
        }
    }
}
