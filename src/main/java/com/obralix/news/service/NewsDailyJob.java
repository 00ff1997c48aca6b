/*
 * Runs twice a day, at windows near 08:00 and 20:00, and posts one news notification for the
 * newest fetched article. scheduleDailyJobs registers both windows under two tags that
 * NewsJobCreator maps back to this class. When a window fires, onRunDailyJob looks up the
 * notification service, checks the push preference and then starts an asynchronous fetch. The
 * fetch runs on an IO thread, and its result is handled on the main thread, where the notification
 * is built. The job reports success at once, without waiting for the fetch to finish.
 */
package com.obralix.news.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.evernote.android.job.DailyJob;
import com.evernote.android.job.JobRequest;
import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.article.ArticleObject;
import com.obralix.news.ui.news.reader.toro.NewsReaderToroActivity;
import com.obralix.newspaper.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class NewsDailyJob extends DailyJob {
    /**
     * Set in onRunDailyJob before any fetch starts, and read later by the fetch callback.
     */
    private NotificationManager notificationManager;

    /**
     * Fetches articles, takes the first one and posts it as a notification; tapping it opens the
     * reader with that article in the extra.
     */
    private void showNewsNotification() {
        new CompositeDisposable().add(
                AppContainer.getInstance().getRequestManager()
                        .fetchArticles(666666, 666666, -1L)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((ArticleObject response) -> {
                            // A random request code from 0 to 9999 keeps this PendingIntent apart
                            // from those of earlier notifications, so FLAG_UPDATE_CURRENT does not
                            // replace their article extra.
                            int requestID = new Random().nextInt(10000);
                            // If the article list is empty, get(0) throws inside the subscriber,
                            // and RxJava sends that error to printStackTrace instead of posting
                            // anything.
                            Article article = response.getData().getArticles().get(0);

                            Intent intent = new Intent(getContext(), NewsReaderToroActivity.class);
                            intent.putExtra("notification_news", article);
                            PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), requestID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                            // Posts on the "news" channel.
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), "news");
                            builder.setSmallIcon(R.drawable.ic_notification)
                                    .setContentTitle(article.getTitle())
                                    .setContentText(article.getDesc())
                                    .setAutoCancel(true)
                                    .setPriority(2)
                                    .setContentIntent(pendingIntent);
                            Notification notification = builder.build();
                            // FLAG_AUTO_CANCEL is added to the built notification as well as
                            // through setAutoCancel.
                            notification.flags |= Notification.FLAG_AUTO_CANCEL;
                            // The cast applies before the division: the millisecond count is cut
                            // to an int first and then divided by 1000, so the id can be negative.
                            int identifier = (int) System.currentTimeMillis() / 1000;
                            notificationManager.notify(identifier, notification);

                        }, Throwable::printStackTrace));
    }

    /**
     * Start and end are offsets from midnight in milliseconds. For example, 8 h gives 28,800,000
     * and 8 h 1 min gives 28,860,000, a one-minute window.
     */
    public static void scheduleDailyJobs() {
        long startAt = TimeUnit.HOURS.toMillis(8)
                + TimeUnit.MINUTES.toMillis(0)
                + TimeUnit.SECONDS.toMillis(0);

        long endAt = TimeUnit.HOURS.toMillis(8)
                + TimeUnit.MINUTES.toMillis(1)
                + TimeUnit.SECONDS.toMillis(0);

        JobRequest.Builder morningRequest = new JobRequest.Builder("NewsDaily8h");

        morningRequest.setRequiredNetworkType(JobRequest.NetworkType.CONNECTED);
        // With requirements enforced, the job does not run unless a network connection is present.
        morningRequest.setRequirementsEnforced(true);
        DailyJob.schedule(morningRequest, startAt, endAt);

        long startAt20 = TimeUnit.HOURS.toMillis(20)
                + TimeUnit.MINUTES.toMillis(0)
                + TimeUnit.SECONDS.toMillis(0);

        long endAt20 = TimeUnit.HOURS.toMillis(20)
                + TimeUnit.MINUTES.toMillis(1)
                + TimeUnit.SECONDS.toMillis(0);

        JobRequest.Builder eveningRequest = new JobRequest.Builder("NewsDaily20h");

        eveningRequest.setRequiredNetworkType(JobRequest.NetworkType.CONNECTED);
        eveningRequest.setRequirementsEnforced(true);
        DailyJob.schedule(eveningRequest, startAt20, endAt20);
    }

    @Override
    protected DailyJobResult onRunDailyJob(Params params) {
        String tag = params.getTag();
        Log.d("onRunDailyJob", tag);
        // The notification manager must be assigned here, before showNewsNotification, because the
        // fetch callback uses it.
        notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // A notification is fetched only when the push setting is on; otherwise the run still
        // counts as a success.
        if (AppContainer.getInstance().getApiService().isPushNotification()) {
            showNewsNotification();
        }
        return DailyJobResult.SUCCESS;
    }
}
