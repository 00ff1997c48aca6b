/*
 * Saves the image at a URL into the public Pictures directory on behalf of the full-screen view.
 * savePhoto first checks the storage permissions; if they are missing it asks for them and stops,
 * and the activity calls it again after a grant. It then derives a file path, stops when that file
 * already exists, and runs the download and the media-store registration on a new thread. The
 * outcome is reported through the view on the main thread. Subscriptions go into the static
 * DisposableManager, which detach clears.
 */
package com.obralix.news.ui.fullscreen.news;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.obralix.news.base.BasePresenter;
import com.obralix.news.util.FileUtils;
import com.obralix.news.util.MediaStoreUtils;
import com.obralix.news.util.ShareHelper;
import com.obralix.newspaper.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.Callable;

public class FullscreenNewsPresenterImpl<V extends FullscreenNewsView> extends BasePresenter<V> implements FullscreenNewsPresenter<V> {
    public FullscreenNewsPresenterImpl(Context context) {
        super(context);
    }

    /**
     * Holds only the most recent save subscription; disposal happens through DisposableManager,
     * not through this field.
     */
    private Disposable disposable;

    /**
     * Below API 23 it returns true, because the runtime permission check only exists from that
     * level on. On later versions both write and read permissions must be granted. Otherwise it
     * starts a request with code 1 and returns false.
     */
    private boolean hasStoragePermission() {

        // check permission Storage in android 6.0
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;

        }

    }

    @Override
    public void savePhoto(String url) {
        try {
            if (!hasStoragePermission())
                return;
            // The name comes from FileUtils applied to the URL; an existing file at that path ends
            // the save with a toast and no download.
            String fileName = FileUtils.toSafeFileName(url);
            String filePath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getPath() + File.separator + fileName;
            File file = new File(filePath);
            if (file.exists()) {
                Toast.makeText(context, R.string.message_file_exist, Toast.LENGTH_SHORT).show();
                return;
            }
            // The returned Boolean is ignored: any normal completion calls onSaveSucceeded. An
            // exception from the download or from the media-store step reaches the error consumer
            // and then onSaveFailed.
            disposable = Observable.fromCallable((Callable<Boolean>) () -> {
                ShareHelper.downloadFile(url, filePath);
                MediaStoreUtils.addToMediaStore(context, filePath);
                return false;
            })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<Boolean>) result -> {
                        getView().onSaveSucceeded();
                    }, error -> {
                        if (getView() != null) {
                            getView().onSaveFailed();
                        }
                    });
            // Registering the subscription in the shared holder lets detach cancel a download that
            // is still running.
            DisposableManager.add(disposable);
        } catch (Exception e) {
            e.printStackTrace();
            if (getView() != null) {
                getView().onSaveFailed();
            }
        }
    }

    /**
     * The holder is static, so clearing it disposes every subscription added to DisposableManager,
     * not just this presenter's.
     */
    @Override
    public void detach() {
        super.detach();
        DisposableManager.clear();
    }
}
