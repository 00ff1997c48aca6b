/*
 * Row for an upcoming match that shows its start time, start date and both club names. The views
 * are bound once in the constructor, and bind refreshes the text for each Match.
 */
package com.obralix.news.ui.utilities.livescore.content;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralix.news.data.models.livescores.Match;
import com.obralix.news.util.CommonUtils;
import com.obralix.newspaper.R;

public class ItemUpcomingNewsHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_team_one)
    ImageView mIvTeamOne;
    @BindView(R.id.iv_team_two)
    ImageView mIvTeamTwo;
    @BindView(R.id.tv_team_one)
    TextView mTvTeamOne;
    @BindView(R.id.tv_team_two)
    TextView mTvTeamTwo;

    /**
     * Binds in the constructor, so the fields are set before bind is first called.
     */
    ItemUpcomingNewsHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @SuppressLint("SetTextI18n")
    void bind(Match match) {
        // The start time is scaled by 1000 before formatting, e.g. 90 becomes 90000.
        mTvTime.setText(CommonUtils.formatTime24(match.getTimeStart() * 1000));
        // Uses the same scaled start time as the line above, so time and date come from the same
        // moment.
        mTvDate.setText(CommonUtils.formatDateDmy(match.getTimeStart() * 1000));
        mTvTeamOne.setText(match.getHomeClubName());
        mTvTeamTwo.setText(match.getAwayClubName());
    } 
}
