/*
 * Loads the home screen's tab list and passes it to the attached view. loadTopics starts two
 * asynchronous database reads, for favourite topics and favourite websites, and each callback
 * stores its list, sets its flag and calls mergeAndShow. Only the call that finds both flags set
 * builds the list: the root website's first topic, then the favourite topics, then one topic per
 * favourite website. reloadTopics first syncs the website table from the network and then runs
 * loadTopics. EventBus registration follows attachView and detach, so a CHANGED_CATEGORY_HOME_PAGE
 * event reloads the tabs only while a view is attached.
 */
package com.obralix.news.ui.news;

import android.content.Context;

import common.utils.Logger;

import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.news.core.event.EventType;
import com.obralix.news.data.models.article.Topic;
import com.obralix.news.data.models.article.WebsiteNewsDB;
import com.obralix.newspaper.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsPresenter<V extends HomeNewsView> extends BasePresenter<V> implements HomeNewsPresenter<V> {

    private List<Topic> topics;
    private List<WebsiteNewsDB> websiteNews;

    NewsPresenter(Context context) {
        super(context);
    }

    /**
     * Each flag is set by one of the two database callbacks in loadTopics, so mergeAndShow
     * proceeds only after both fresh lists have arrived, in whichever order.
     */
    private boolean topicsLoaded = false;
    private boolean websitesLoaded = false;

    /**
     * Example of the merge: with 3 favourite topics and 2 favourite websites the view receives 1 +
     * 3 + 2 = 6 entries, root first.
     */
    private void mergeAndShow() {
        if (topicsLoaded && websitesLoaded) {
            //Root website/home
            WebsiteNewsDB rootWebsite = AppContainer.getInstance().getDatabaseManager().getFirstWebsite();

            // With no website stored there is nothing to anchor the tabs, so the empty-data
            // message replaces the list.
            if (rootWebsite == null) {
                if (getView() != null) getView().showError(context.getString(R.string.msg_empty_data));
                return;
            }

            Logger.log("Root Website : " + rootWebsite.getName() + " - " + rootWebsite.getId());
            List<Topic> topicsAdded = new ArrayList<>();

            //Add root/home
            topicsAdded.add(rootWebsite.convertJsonToTopic().get(0));

            //Add topics
            topicsAdded.addAll(topics);
            // The root entry and the favourite topics all take the root website's id as their
            // source, so their articles are requested from that website.
            for (Topic t : topicsAdded) {
                t.setSource(rootWebsite.getId());
            }

            //Add websites
            for (WebsiteNewsDB ws : websiteNews) {
                // Only the first converted topic of each website is used; it is renamed after the
                // website and tagged with that website's id as its source.
                Topic t = ws.convertJsonToTopic().get(0);
                t.setName(ws.getName());
                t.setSource(ws.getId());
                topicsAdded.add(t);
            }

            if (getView() != null) getView().showTopics(topicsAdded);
        }
    }

    @Override
    public void reloadTopics() {
        // The fetch runs on the IO scheduler and its result is delivered on the main thread, so
        // the database sync and the view calls below run on the UI thread.
        Disposable dispose = AppContainer.getInstance().getRequestManager().fetchWebsites()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The sync comes before the event and before loadTopics so that both read the
                    // updated website table.
                    AppContainer.getInstance().getDatabaseManager().syncWebsites(response);
                    EventBus.getDefault().post(EventType.SOURCE_DATABASE_ESTABLISHED);
                    loadTopics();
                }, error -> {
                    if (getView() != null) getView().showError(String.valueOf(error.getMessage()));
                });
        // Kept in the inherited compositeDisposable so the subscription can be disposed with the
        // presenter.
        compositeDisposable.add(dispose);
    }

    @Override
    public void loadTopics() {
        // Both flags are cleared before the new reads start, so a merge cannot mix a fresh list
        // with one from an earlier load.
        topicsLoaded = false;
        websitesLoaded = false;
        AppContainer.getInstance().getDatabaseManager().loadFavoriteTopics(true, result -> {
            Logger.log("Result data : " + result.size());
            topicsLoaded = true;
            topics = result;
            mergeAndShow();
        });

        AppContainer.getInstance().getDatabaseManager().loadFavoriteWebsitesOrdered(true, results -> {
            websitesLoaded = true;
            websiteNews = results;
            mergeAndShow();
        });
    }

    /**
     * Delivered on the main thread; only CHANGED_CATEGORY_HOME_PAGE is handled, and it shows the
     * loading state, rebuilds the tabs and shows the categories.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onmessageEvent(EventType event) {
        switch (event) {
            case CHANGED_CATEGORY_HOME_PAGE:
                if (getView() != null) getView().showLoading();
                loadTopics();
                getView().showCategories();
                break;
        }
    }

    @Override
    public void attachView(V view) {
        // Registration here and unregistration in detach keep events flowing only while a view is
        // attached.
        super.attachView(view);
        // ** Register EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void detach() {
        super.detach();
        // ** UnRegister EventBus
        EventBus.getDefault().unregister(this);
    }
}
