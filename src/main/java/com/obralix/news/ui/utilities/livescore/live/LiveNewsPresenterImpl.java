/*
 * Loads live scores in two chained requests. fetchScores gets the LiveScore, and loadResults then
 * fetches a text payload that mergeResults parses into ResultModels and uses to copy home and away
 * goals onto matches with the same id. Both requests run on the io scheduler and deliver on the
 * main thread. Every subscription goes into one CompositeDisposable, which detach disposes. Each
 * callback checks getView() for null, so results that arrive after the view is gone are dropped.
 */
package com.obralix.news.ui.utilities.livescore.live;

import android.content.Context;

import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.livescores.DataLiveScore;
import com.obralix.news.data.models.livescores.LiveScore;
import com.obralix.news.data.models.livescores.Match;
import com.obralix.news.data.models.livescores.ResultModel;
import com.obralix.news.util.CommonUtils;

import common.utils.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LiveNewsPresenterImpl<V extends LiveNewsView> extends BasePresenter<V> implements LiveNewsPresenter<V> {

    private CompositeDisposable disposables;
    private Context context;

    public LiveNewsPresenterImpl(Context context) {
        super(context);
        this.context = context;
        disposables = new CompositeDisposable();

    }

    @Override
    public void fetchScores() {
        // Unlike the callbacks, this call does not check getView() for null, so fetchScores needs
        // an attached view.
        getView().showLoading();
        Disposable disposable = AppContainer.getInstance().getRequestManager().fetchLiveScores()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(liveScore -> {
                    if (getView() != null) {
                        Logger.log("Fetch current Score!");
                        loadResults(liveScore);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        // String.valueOf turns a null message into "null", so the view always gets
                        // a non-empty text and shows its retry panel.
                        getView().showError(String.valueOf(throwable.getMessage()));
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Runs only after a live score has arrived; the payload from the second request is merged into
     * that score.
     */
    public void loadResults(LiveScore liveScores) {
        Disposable disposable = AppContainer.getInstance().getRequestManager().fetchTextLink()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (getView() != null) {
                        mergeResults(liveScores, s);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().showError(String.valueOf(throwable.getMessage()));
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Holds the list taken from the LiveScore, whose matches are edited in place by mergeResults.
     */
    private List<DataLiveScore> scores = null;

    private void mergeResults(LiveScore liveScores, String s) {
        List<ResultModel> resultModels = CommonUtils.parseResultModels(s, context);

        scores = liveScores.getData();
        // Compares every match with every parsed result: for example, 3 groups of 10 matches
        // checked against 20 results make 600 id comparisons. When several results share a match
        // id, the last one in the list sets the goals.
        for (int i = 0; i < scores.size(); i++) {
            DataLiveScore dataLiveScore = scores.get(i);
            for (int j = 0; j < dataLiveScore.getMatches().size(); j++) {
                Match match = dataLiveScore.getMatches().get(j);
                for (int k = 0; k < resultModels.size(); k++) {
                    ResultModel resultModel = resultModels.get(k);
                    if (match.getId().equals(resultModel.getMatchId())) {
                        match.setHomeGoal(resultModel.getHome_goal());
                        match.setAwayGoal(resultModel.getAway_goal());
                    }
                }
            }
        }

        if (getView() != null) {
            getView().showScores(scores);
            // showScores fills the list first, then showContent hides the spinner and reveals it.
            getView().showContent();
        }
    }

    @Override
    public void detach() {
        super.detach();
        // Disposing cancels pending requests; a disposed CompositeDisposable also disposes any
        // subscription added afterwards right away.
        disposables.dispose();
    }
}
