/*
 * Row for one match that shows its start time, both club names and both goal counts. The views are
 * bound in the constructor, and bind copies a Match into them each time the row is reused.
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

public class ItemMathNewsHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_team_one)
    TextView mTvTeamOne;
    @BindView(R.id.tv_team_two)
    TextView mTvTeamTwo;
    @BindView(R.id.tv_result_team_one)
    TextView mTvResultTeamOne;
    @BindView(R.id.tv_result_team_two)
    TextView mTvResultTeamTwo;
    @BindView(R.id.iv_team_one)
    ImageView mIvTeamOne;
    @BindView(R.id.iv_team_two)
    ImageView mIvTeamTwo;

    /**
     * Binds in the constructor, so the view fields are usable before the first bind call.
     */
    ItemMathNewsHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @SuppressLint("SetTextI18n")
    void bind(Match match) {
        // The start time is multiplied by 1000 before formatting, e.g. a start of 90 becomes
        // 90000.
        mTvTime.setText(CommonUtils.formatTime24(match.getTimeStart() * 1000));
        mTvTeamOne.setText(match.getHomeClubName());
        mTvTeamTwo.setText(match.getAwayClubName());
        // Appending "" turns the goal number into text; passing an int to setText would be read as
        // a resource id instead.
        mTvResultTeamOne.setText(match.getHomeGoal() + "");
        mTvResultTeamTwo.setText(match.getAwayGoal() + "");
    }
}
