/*
 * Runs the reader screen's background work and bookmark logic. It fetches full article content and
 * pages of topic articles through the request manager, toggles bookmarks in the local database,
 * and saves images to the public Pictures folder. Requests run on background threads and report on
 * the main thread to the attached view, and a result is dropped when no view is attached.
 * Subscriptions go into the inherited compositeDisposable. Bookmark removal waits for a
 * confirmation dialog. A download stopped for missing storage permission is remembered so that
 * retryDownload can repeat it.
 */
package com.obralix.news.ui.news.reader;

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

import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.NewsDatabase;
import com.obralix.news.data.models.article.Article;
import com.obralix.news.util.FileUtils;
import com.obralix.news.util.MediaStoreUtils;
import com.obralix.news.util.ShareHelper;
import com.obralix.newspaper.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.Callable;

public class NewsReaderPresenter<V extends NewsReaderView> extends BasePresenter<V> implements NewsReaderPresenterContract<V> {
    /**
     * Set on each toggleBookmark call from the database lookup; true means the article was already
     * stored before that call.
     */
    private boolean bookmarked = false;
    /**
     * Last URL whose download stopped for missing permission; nothing clears it afterwards, so
     * every retryDownload call tries that URL again.
     */
    private String pendingUrl = null;
    private BookmarkListener activityListener;

    public NewsReaderPresenter(Context context, BookmarkListener listener) {
        super(context);
        this.activityListener = listener;
    }

    /**
     * Check Network Available - if no signal ?
     */
    private boolean isNetworkAvailable() {
        // Shows the retry toast itself, so callers only need to stop when this returns false.
        if (!NetworkUtils.isConnected(context)) {
            NetworkUtils.showToast(context, context.getResources().getString(R.string.lbl_try_again));
            return false;
        }
        return true;
    }

    private boolean checkStoragePermission() {
        // Below API 23 permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both write and read access must be granted; if either is missing, both are requested
            // together.
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // context must be an Activity here or the cast throws. The request is answered
                // asynchronously with request code 1, so this returns false and the caller waits
                // for retryDownload.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else // If your min SDK version is < 23
            return true;
    }

    /**
     * Load content of full url
     */
    public void loadContent(String articleUrl) {
        // Content is fetched on an io thread and delivered on the main thread, since the view
        // updates widgets; a failure passes its message to onLoadError.
        Disposable disposable = AppContainer.getInstance().getRequestManager()
                .fetchArticleContent(articleUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(articleDataContent -> {
                            if (getView() != null) {
                                getView().showArticleContent(articleDataContent);
                            }

                        },
                        throwable -> {
                            if (getView() != null) {
                                getView().onLoadError(throwable.getMessage());
                            }
                        });
        // Collected with the presenter's other subscriptions so all can be disposed together.
        compositeDisposable.add(disposable);
    }

    /*retry pending image download*/
    public void retryDownload() {
        if (pendingUrl != null)
            downloadImage(pendingUrl);
    }

    /**
     * Same threading as loadContent, but failures go to onLoadMessage rather than onLoadError.
     */
    public void loadArticle(int page, String url) {
        Disposable disposable = AppContainer.getInstance().getRequestManager().fetchTopicArticle(page, url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(articleObject -> {
                            if (getView() != null) {
                                getView().onArticlesLoaded(articleObject);
                            }
                        },
                        throwable -> {
                            if (getView() != null) {
                                getView().onLoadMessage(throwable.getMessage());
                            }
                        });
        compositeDisposable.add(disposable);
    }

    /**
     * Do Bookmark
     */
    public void toggleBookmark(Context context, Article article) {
        // if no signal
        if (!NetworkUtils.isConnected(this.context)) {
            NetworkUtils.showToast(this.context, this.context.getResources().getString(R.string.lbl_try_again));
            return;
        }
        // The article id is the bookmark key. A stored record means this call offers removal, and
        // no record means it adds one.
        NewsDatabase newsDatabase = AppContainer.getInstance().getDatabaseManager().getBookmarkedDatabaseById(article.getArticleId());
        bookmarked = newsDatabase != null;
        if (!bookmarked) {
            // The new record holds convertNewsToJson's output for the article, the type "article"
            // and the current time in milliseconds.
            NewsDatabase newBookmark = new NewsDatabase();
            newBookmark.setId(article.getArticleId());
            newBookmark.setData(newBookmark.convertNewsToJson(article));
            newBookmark.setType("article");
            newBookmark.setTimeRecent(System.currentTimeMillis());

            AppContainer.getInstance().getDatabaseManager()
                    .addBookmark(newBookmark);
            // Adding reports at once, while removal reports only after the user confirms in the
            // dialog.
            getView().onBookmarkSaved();
        } else {
            // The dialog is built on the context the caller passes in, not the presenter's own.
            showRemoveBookmarkDialog(context, newsDatabase);
        }
    }

    /**
     * Get Article Bookmark
     */
    public void checkBookmarkState(Article article) {
        // Reads only the local database and ignores connectivity, unlike toggleBookmark.
        NewsDatabase newsDatabase = AppContainer.getInstance().getDatabaseManager().getBookmarkedDatabaseById(article.getArticleId());
        if (newsDatabase == null)
            getView().showUnbookmarked();
        else getView().showBookmarked();
    }

    /**
     * Show Delete Bookmark Dialog
     */
    private void showRemoveBookmarkDialog(Context context, final NewsDatabase newsDatabase) {
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.lbl_bookmark_dialog))
                .setMessage(context.getResources().getString(R.string.lbl_do_you_want_delete_bookmark))

                .setPositiveButton(context.getResources().getString(R.string.lbl_bookmark_dialog_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Connectivity is checked again on confirmation; when offline, a toast
                        // shows and the bookmark stays.
                        if (isNetworkAvailable()) {
                            AppContainer.getInstance().getDatabaseManager().removeDatabase(newsDatabase);
                            getView().onBookmarkRemoved();
                        }
                    }
                })
                .setNegativeButton(context.getResources().getString(R.string.lbl_bookmark_dialog_no), null)
                .setIcon(context.getResources().getDrawable(R.mipmap.ic_launcher))
                .show();
        // Runs right after show(), which does not wait for a choice, so the listener learns only
        // that the dialog appeared.
        activityListener.onBookmarkDialogShown();
    }

    public void downloadImage(String imageUrl) {
        try {
            // Without permission the URL is stored and nothing downloads now; retryDownload
            // resumes it later.
            if (!checkStoragePermission()) {
                pendingUrl = imageUrl;
                return;
            }
            // The file lands in the public Pictures folder under the name toSafeFileName derives
            // from the URL. The exists check below relies on that name to skip images already
            // saved.
            String fileName = FileUtils.toSafeFileName(imageUrl);
            String localPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator + fileName;
            File file = new File(localPath);
            if (file.exists()) {
                /**check if image downloaded, show toast*/
                Toast.makeText(context, R.string.message_file_exist, Toast.LENGTH_SHORT).show();
                return;
            }
            // Runs on a new thread; the media-store step starts only after downloadFile returns,
            // and the returned false only signals completion to the subscriber.
            Disposable disposable = Observable.fromCallable((Callable<Boolean>) () -> {
                        ShareHelper.downloadFile(imageUrl, localPath);
                        MediaStoreUtils.addToMediaStore(context, localPath);
                        return false;
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<Boolean>) result -> {
                        if (getView() != null) {
                            getView().onLoadEnd();
                        }
                    }, error -> {
                        if (getView() != null) {
                            getView().onLoadStart();
                        }
                    });
            compositeDisposable.add(disposable);
        } catch (Exception e) {
            e.printStackTrace();
            if (getView() != null) {
                getView().onLoadStart();
            }
        }

    }

}
