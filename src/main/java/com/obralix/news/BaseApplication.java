/*
 * Application subclass that sets up process-wide services when the app starts and tears some of
 * them down in onTerminate. onCreate publishes the singleton, turns off debug logging, initializes
 * AppContainer with the application context, registers NewsJobCreator with JobManager, initializes
 * Utils and creates the silent "news" notification channel. getRepository builds a
 * RemoteConfigManager on first use, and callers share it through getInstance.
 */
package com.obralix.news;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.Utils;
import com.evernote.android.job.JobManager;
import com.obralix.news.core.AppContainer;
import com.obralix.news.core.RemoteConfigManager;
import com.obralix.news.service.NewsJobCreator;
import com.obralix.newspaper.R;

public class BaseApplication extends android.app.Application {

    private RemoteConfigManager repository;

    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Set in onCreate, so getInstance returns null if it is called before the application has been
     * created.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    /** GETTERS **/
    public RemoteConfigManager getRepository() {
        // Created on the first request and then reused, so every caller of getRepository shares
        // one RemoteConfigManager.
        if (repository == null) {
            repository = new RemoteConfigManager();
        }
        return repository;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Published first so the initializers run below can already reach the application through
        // getInstance.
        instance = this;

        common.utils.Logger.DEBUG = false;

        AppContainer.getInstance().init(getApplicationContext());


        // Registered during application start so that JobManager can build jobs through
        // NewsJobCreator whenever it runs them.
        JobManager.create(this).addJobCreator(new NewsJobCreator());

        Utils.init(this);

        c.e.a.a_2.c()
                .a(this, "com.obralix.newspaper");

        // Notifications must name the channel id "news" to use this channel; its visible name and
        // description come from string resources.
        createNotificationChannel(getApplicationContext(), "news", getResources().getString(R.string.app_name),
                                  getResources().getString(R.string.lbl_description_app));

    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        AppContainer.getInstance().reset();

        if (disposables != null) {
            disposables.dispose();
        }

        c.e.a.a_2.c().a(this);

    }

    /**
     * Creates a notification channel with default importance and no sound, and only on API 26+.
     * For an existing channel, Android updates only the name and description, so calling this
     * again with the same id does not change its sound or importance.
     */
    public static void createNotificationChannel(Context context, String id, String name, String des) {
        // The NotificationChannel is only created on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(des);
            // A null sound makes the channel silent even though its default importance would
            // otherwise play a tone.
            channel.setSound(null, null);
            // Register the channel with the system
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // getSystemService can return null, and in that case no channel is registered.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

}
