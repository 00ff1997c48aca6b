/*
 * Lays out a fetched article as a RecyclerView list. Position 0 is the summary, and each later
 * position maps to one body block, whose type number picks a paragraph, image, video or author
 * row. Video holders are registered in videoHolders while attached to the window and are released
 * and removed on detach. The play listener pauses every other registered video that is playing
 * when one starts. pauseVideos, resumeVideo and releaseVideos let the hosting screen pause,
 * restore and tear down playback.
 */
package com.obralix.news.ui.search.content.netnewsdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.data.models.hot.NetNewsContent;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import common.utils.Logger;

@Deprecated
public class NetNewsContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * May be null, in which case getItemCount reports an empty list.
	 */
	private NetNewsContent content;
	// ui
	private LayoutInflater inflater;
	/**
	 * The video found playing at the last pauseVideos call, or null. resumeVideo restarts only
	 * this one.
	 */
	private VideoViewHolder currentVideo = null;
	/**
	 * Holds only holders that are currently attached: they are added in onViewAttachedToWindow and
	 * removed in onViewDetachedFromWindow.
	 */
	private List<VideoViewHolder> videoHolders = new ArrayList<>();
	// event
	private VideoPlayListener videoPlayListener = new VideoPlayListener() {
		@Override
		public void onVideoPlay(VideoViewHolder holder) {
			// Runs when a holder's player is ready and playing. Each other registered holder that
			// is playing is paused, so the new video is left as the only one running among
			// attached rows.
			Iterator<VideoViewHolder> iterator = videoHolders.iterator();
			while (iterator.hasNext()) {
				VideoViewHolder videoHolder = iterator.next();
				if (holder != videoHolder && videoHolder.isPlaying())
					videoHolder.pause();
			}
		}
	};

	public interface VideoPlayListener {
		void onVideoPlay(VideoViewHolder holder);
	}

	public NetNewsContentAdapter(Context context, NetNewsContent content) {
		this.content = content;
		inflater = LayoutInflater.from(context);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// View-type numbers come from getItemViewType. Any unmatched number, including the base
		// class's 0, falls back to a paragraph layout.
		switch (viewType) {
			case 1: {
				View v = inflater.inflate(R.layout.item_netnews_content_title, parent, false);
				return new TitleViewHolder(v);
			}
			case 2: {
				View v = inflater.inflate(R.layout.item_netnews_content_source, parent, false);
				return new SourceViewHolder(v);
			}
			case 3: {
				View v = inflater.inflate(R.layout.item_netnews_content_shapo, parent, false);
				return new SummaryViewHolder(v);
			}
			case 4: {
				View v = inflater.inflate(R.layout.item_netnews_content_paragraph, parent, false);
				return new ParagraphViewHolder(v);
			}
			case 5: {
				View v = inflater.inflate(R.layout.item_netnews_content_image, parent, false);
				return new ImageViewHolder(v);
			}
			case 6: {
				View v = inflater.inflate(R.layout.item_netnews_content_author, parent, false);
				return new AuthorViewHolder(v);
			}
			case 7: {
				View v = inflater.inflate(R.layout.item_news_content_video, parent, false);
				return new VideoViewHolder(v);
			}
			default: {
				View v = inflater.inflate(R.layout.item_netnews_content_paragraph, parent, false);
				return new ParagraphViewHolder(v);
			}
		}
	}

	@Override
	public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		// The player is freed as soon as the row leaves the window. attachPlayer loads the URI
		// again if the row comes back.
		if (holder instanceof VideoViewHolder) {
			Logger.log("detach video to RecyclerView");
			((VideoViewHolder) holder).release();
			videoHolders.remove(holder);
		}
	}

	public void pauseVideos() {
		// Cleared first so that, if nothing is playing, resumeVideo does nothing.
		currentVideo = null;
		for (VideoViewHolder m : videoHolders) {
			if (m.isPlaying()) {
				m.pause();
				currentVideo = m;
			}
		}
	}

	/**
	 * Holders are released but stay in the list. Holders that already detached were released then
	 * and are no longer listed.
	 */
	public void releaseVideos() {
		for (VideoViewHolder m : videoHolders) {
			m.release();
		}
	}

	public void resumeVideo() {
		if (currentVideo != null)
			currentVideo.resume();
	}

	@Override
	public int getItemCount() {
		// A null at any level of the data counts as no rows.
		if (content == null || content.getData() == null
				|| content.getData().getDetailBodyNetNews() == null) {
			return 0;
		}
		// Adds one row for the summary at position 0, so three body blocks give four rows.
		return content.getData().getDetailBodyNetNews().size() + 1;
	}

	public void setContent(NetNewsContent content) {
		this.content = content;
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		// Body blocks are offset by one because of the summary row; for example, position 3 reads
		// block 2.
		if (position == 0) return 3;// SUMMARY
		switch (content.getData().getDetailBodyNetNews().get(position - 1).getType()) {
			case 1:
				return 4; // PARAGRAPH
			case 2:
				return 5; // IMAGE
			case 3:
				return 7; // VIDEO
			case 4:
				return 6; // AUTHOR
			default:
				// Unknown block types take the base class's type 0.
				return super.getItemViewType(position);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Switches on the holder's own view type, so each cast matches the holder class that
		// onCreateViewHolder built for that type.
		switch (holder.getItemViewType()) {
			case 1:
				((TitleViewHolder) holder).bind(content.getData().getTitle());
				break;
			case 2:
				((SourceViewHolder) holder).bind(content.getData().getSourceIcon(),
						content.getData().getSourceName(), content.getData().getDatePub());
				break;
			case 3:
				((SummaryViewHolder) holder).bind(content.getData().getShapo());
				break;
			case 4:
				((ParagraphViewHolder) holder).bind(content.getData()
						.getDetailBodyNetNews().get(position - 1).getContent());
				break;
			case 5:
				((ImageViewHolder) holder).bind(content.getData()
						.getDetailBodyNetNews().get(position - 1).getContent());
				break;
			case 6:
				((AuthorViewHolder) holder).bind(content.getData()
						.getDetailBodyNetNews().get(position - 1).getContent());
				break;
			// Video rows get the block's media field rather than its content, plus the shared
			// listener that pauses other videos.
			case 7:
				((VideoViewHolder) holder).bind(content.getData()
						.getDetailBodyNetNews().get(position - 1).getMedia(), videoPlayListener);
				break;
		}
	}

	@Override
	public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		if (holder instanceof VideoViewHolder) {
			Logger.log("attack video to RecyclerView");
			// attachPlayer loads the URI stored by bind, which has already run for this row by the
			// time it attaches.
			videoHolders.add((VideoViewHolder) holder);
			((VideoViewHolder) holder).attachPlayer();
		}
	}
}
