/*
 * Drives the news reader screen. Each load method first shows the loading state, runs a
 * request-manager call on the io scheduler, and delivers the result or error message to the view
 * on the main thread. Each subscription is added to compositeDisposable. Bookmarks are kept in the
 * database manager, keyed by the story id as a string: toggleBookmark adds a missing one directly
 * and asks for confirmation before removing an existing one. Image downloads need storage
 * permission first, and a refused call stores its url so that retryDownload can replay it.
 */
package com.obralix.news.ui.search.content;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import common.utils.NetworkUtils;

import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.NewsDatabase;
import com.obralix.news.data.models.hot.data.NetNewsDetail;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.util.FileUtils;
import com.obralix.news.util.MediaStoreUtils;
import com.obralix.news.util.ShareHelper;
import com.obralix.newspaper.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class NetNewsReaderPresenterImpl<V extends NetNewsReaderView> extends BasePresenter<V> implements NetNewsReaderPresenter<V> {
    /**
     * Notified each time the delete-bookmark dialog is shown.
     */
    private NetNewsReaderCallback callback;

    /**
     * Recomputed from the database at the start of each toggleBookmark call, so it carries no
     * state between calls.
     */
    private boolean isBookmarked = false;
    /**
     * Last url whose download was held back for lack of permission. It is not cleared afterwards,
     * so retryDownload replays that url each time it is called.
     */
    private String pendingUrl = null;

    public NetNewsReaderPresenterImpl(Context context, NetNewsReaderCallback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * Returns false and shows the retry message when there is no connection; this gates bookmark
     * removal in the delete dialog.
     */
    private boolean checkNetworkAvailable() {
        if (!NetworkUtils.isConnected(context)) {
            NetworkUtils.showMessage(context, context.getResources().getString(R.string.lbl_try_again));
            return false;
        }
        return true;
    }

    /**
     * On API 23 and above, both storage permissions must already be granted. Otherwise a request
     * is started and false is returned at once, because the user's answer arrives later through
     * the activity and not to this call. That path casts context to Activity, so the presenter
     * must be built with one. Below API 23 it returns true.
     */
    private boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void loadRelatedNews(long id, long publicationId, long fakeId) {
        // Called without a null check, so the view must be attached when this runs. The callbacks
        // check again because the view may detach before the request finishes.
        getView().showLoading();
        Disposable relatedNewsSubscribe = AppContainer.getInstance()
                .getRequestManager()
                .fetchNewsByTimestamp(id, publicationId, fakeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsData -> {
                    if (getView() != null) {
                        getView().showRelatedNews(newsData);
                    }
                }, error -> {
                    if (getView() != null) {
                        // String.valueOf turns a null message into the text "null" rather than
                        // passing null to the view.
                        getView().showLoadError(String.valueOf(error.getMessage()));
                    }
                });

        compositeDisposable.add(relatedNewsSubscribe);
    }

    @Override
    public void retryDownload() {
        if (pendingUrl != null) {
            downloadImage(pendingUrl);
        }
    }

    @Override
    public void loadNewsContent(long id, long publicationId, long fakeId) {
        getView().showLoading();
        Disposable newsContentSubscribe = AppContainer.getInstance().getRequestManager()
                .fetchNewsContent(id, publicationId, fakeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsContent -> {
                    if (getView() != null) {
                        getView().showNewsContent(newsContent);
                    }
                }, error -> {
                    if (getView() != null) {
                        getView().showLoadError(String.valueOf(error.getMessage()));
                    }
                });

        compositeDisposable.add(newsContentSubscribe);
    }

    @Override
    public void loadNewsData(long netNewsId) {
        getView().showLoading();
        // Requests page 1 for netNewsId; the result goes to showRelatedNews, the same view method
        // loadRelatedNews uses.
        Disposable newsDataSubscribe = AppContainer.getInstance().getRequestManager()
                .fetchNewsPage(netNewsId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsData -> {
                    if (getView() != null) {
                        getView().showRelatedNews(newsData);
                    }
                }, error -> {
                    if (getView() != null) {
                        getView().showLoadError(String.valueOf(error.getMessage()));
                    }
                });

        compositeDisposable.add(newsDataSubscribe);
    }

    @Override
    public void toggleBookmark(Context context, NetNewsDetail newsData) {
        // The id becomes a string by concatenation, for example 42 becomes "42", which matches the
        // key setId stores when the bookmark is saved below.
        NewsDatabase newsDatabase = AppContainer.getInstance().getDatabaseManager().getBookmarkedDatabaseById(newsData.getID() + "");
        if (newsDatabase == null)
            isBookmarked = false;
        else
            isBookmarked = true;

        if (!isBookmarked) {
            // A new bookmark stores the story as JSON with type "netnews" and the current time in
            // milliseconds, and the view is told straight after addBookmark returns.
            NewsDatabase database = new NewsDatabase();
            database.setId(newsData.getID() + "");
            database.setData(database.convertNewsToJson(newsData));
            database.setType("netnews");
            database.setTimeRecent(System.currentTimeMillis());
            AppContainer.getInstance().getDatabaseManager().addBookmark(database);
            getView().showBookmarkAdded();
        } else {
            // An existing bookmark is not removed here; removal waits for the dialog's positive
            // button.
            showDeleteBookmarkDialog(context, newsDatabase);
        }
    }

    @Override
    public void downloadImage(String url) {
        try {
            // A refused permission keeps the url for retryDownload and ends with no view callback.
            if (!checkStoragePermission()) {
                pendingUrl = url;
                return;
            }

            String fileName = FileUtils.toSafeFileName(url);

            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator + fileName;
            File file = new File(path);

            // A file that already has this name stops the call with a toast, so an earlier
            // download is not overwritten.
            if (file.exists()) {
                Toast.makeText(context, R.string.message_file_exist, Toast.LENGTH_SHORT).show();
                return;
            }

            // The download and media-store registration run after subscription; their failure
            // reaches the error consumer. The returned false is ignored.
            Disposable code = Observable.fromCallable(() -> {
                ShareHelper.downloadFile(url, path);
                MediaStoreUtils.addToMediaStore(context, path);
                return false;
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                if (getView() != null)
                    getView().showDownloadSuccess();
            }, error -> {
                if (getView() != null)
                    getView().showDownloadError();
            });

            compositeDisposable.add(code);
        } catch (Exception e) {
            e.printStackTrace();
            if (getView() != null)
                getView().showDownloadError();
        }
    }

    @Override
    public void checkBookmark(NetNewsDetail newsData) {
        NewsDatabase newsDatabase = AppContainer.getInstance().getDatabaseManager().getBookmarkedDatabaseById(newsData.getID() + "");
        if (newsDatabase == null) {
            getView().showNotBookmarked();
        } else {
            getView().showBookmarked();
        }
    }

    /**
     * The context parameter is the one passed to toggleBookmark, shadowing the presenter's field,
     * and it must be able to host an AlertDialog.
     */
    private void showDeleteBookmarkDialog(Context context, NewsDatabase newsDatabase) {
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.lbl_bookmark_dialog))
                .setMessage(context.getResources().getString(R.string.lbl_do_you_want_delete_bookmark))
                .setPositiveButton(context.getResources().getString(R.string.lbl_bookmark_dialog_yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // With no connection the dialog closes without removing the
                                // bookmark, and only the retry message is shown; the negative
                                // button does nothing.
                                if (checkNetworkAvailable()) {
                                    AppContainer.getInstance().getDatabaseManager().removeDatabase(newsDatabase);
                                    getView().showBookmarkRemoved();
                                }
                            }
                        }).setNegativeButton(context.getResources().getString(R.string.lbl_bookmark_dialog_no), null)
                .setIcon(context.getResources().getDrawable(R.mipmap.ic_launcher)).show();
        // Runs as soon as show() returns, before the user picks either button.
        callback.onBookmarkDialogShown();
    }
}
