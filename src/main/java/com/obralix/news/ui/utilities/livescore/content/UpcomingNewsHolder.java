/*
 * League row for upcoming matches: the league name and logo, plus a nested list of that league's
 * matches. Each bind refills the holder's match list and attaches a new UpcomingMatchAdapter to
 * the inner RecyclerView.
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
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.List;

public class UpcomingNewsHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_national)
    ImageView mIvNational;
    @BindView(R.id.tv_national)
    TextView mTvNational;
    @BindView(R.id.rv_live_score)
    RecyclerView mRvLiveScore;

    /**
     * Recreated on every bind and always wraps the matches list.
     */
    private UpcomingMatchAdapter adapter;
    /**
     * Owned by this holder and reused across binds by clearing and refilling it.
     */
    private List<Match> matches = new ArrayList<>();

    UpcomingNewsHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Unlike LiveNewsHolder, it sets no date label here; each upcoming row shows its own date.
     */
    @SuppressLint("SetTextI18n")
    void bind(DataLiveScore dataLiveScore) {
        mTvNational.setText(dataLiveScore.getLeagueName());
        // The placeholder drawable stands in both while loading and when the logo fails.
        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.place_holder_rectangle).error(R.drawable.place_holder_rectangle);
        // Using the application context keeps the image request independent of the hosting
        // screen's lifecycle.
        Glide.with(mIvNational.getContext().getApplicationContext()).load(dataLiveScore.getLeagueLogo()).apply(requestOptions).into(mIvNational);
        matches.clear();
        // Clearing first keeps a recycled row from keeping the previous league's matches; a null
        // getMatches would make addAll throw.
        matches.addAll(dataLiveScore.getMatches());
        // Each bind creates a new adapter over the refilled list, so no change notification is
        // needed.
        adapter = new UpcomingMatchAdapter(mRvLiveScore.getContext(), matches);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mRvLiveScore.getContext());
        mRvLiveScore.setLayoutManager(layoutManager);
        mRvLiveScore.setHasFixedSize(true);
        // The inner list leaves scrolling to the outer list, and its fixed size keeps item changes
        // from resizing it.
        mRvLiveScore.setNestedScrollingEnabled(false);
        mRvLiveScore.setAdapter(adapter);
    }
}
