/*
 * League row for live scores: the league name and logo, a date label, and a nested list of the
 * league's matches. Each bind copies that league's matches into the holder's own list and attaches
 * a new MatchNewsAdapter over it. The outer list's holder reuse therefore swaps the whole inner
 * list each time.
 */
package com.obralix.news.ui.utilities.livescore.content;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.obralix.news.data.models.livescores.DataLiveScore;
import com.obralix.news.data.models.livescores.Match;
import com.obralix.news.util.CommonUtils;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.List;

public class LiveNewsHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_national)
    ImageView mIvNational;
    @BindView(R.id.tv_national)
    TextView mTvNational;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.rv_live_score)
    RecyclerView mRvLiveScore;


    /**
     * Replaced on every bind, so it always wraps the matches list.
     */
    private MatchNewsAdapter adapter;
    /**
     * Owned by this holder and reused across binds; it is cleared and refilled rather than
     * replaced.
     */
    private List<Match> matches = new ArrayList<>();

    LiveNewsHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @SuppressLint("SetTextI18n")
    void bind(DataLiveScore dataLiveScore) {
        mTvNational.setText(dataLiveScore.getLeagueName());
        // Shows today's date from the device clock, not any date taken from dataLiveScore.
        mTvDate.setText(CommonUtils.formatDateDmy(System.currentTimeMillis()));
        // The same rectangle drawable shows while loading and on failure, so a missing logo leaves
        // a placeholder.
        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.place_holder_rectangle).error(R.drawable.place_holder_rectangle);
        // Using the application context ties the request to the app's lifetime, not to the hosting
        // screen's.
        Glide.with(mIvNational.getContext().getApplicationContext()).load(dataLiveScore.getLeagueLogo()).apply(requestOptions).into(mIvNational);
        // Clearing first stops matches from an earlier league staying in a recycled row; addAll
        // throws if getMatches returns null.
        matches.clear();
        matches.addAll(dataLiveScore.getMatches());
        adapter = new MatchNewsAdapter(mRvLiveScore.getContext(), matches);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mRvLiveScore.getContext());
        mRvLiveScore.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that item changes won't resize the list itself.
        mRvLiveScore.setHasFixedSize(true);
        // Turning nested scrolling off leaves scrolling to the outer list.
        mRvLiveScore.setNestedScrollingEnabled(false);
        mRvLiveScore.setAdapter(adapter);
    }
}
