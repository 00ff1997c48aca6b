/*
 * Exercises the daily notification job under Robolectric against the test server. NewsJobCreator
 * maps its two daily tags to NewsDailyJob. run() prepares a job by reflection the way android-job
 * would and then calls onRunDailyJob directly. The tests check the posted notification and the
 * requests the server saw. The push-notification flag on the ApiService decides whether a run
 * fetches and posts at all, and BootUpReceiver is expected to schedule both tagged jobs.
 */
package com.obralix.news.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.obralix.news.ServerTest;
import com.obralix.news.core.AppContainer;
import com.obralix.news.receivers.BootUpReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Set;

public class NewsDailyJobTest extends ServerTest {

    /**
     * Reads the notification service from the Robolectric application, whose shadow records every
     * notification posted through it.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Runs the job as android-job would, with the params of a request for the tag. */
    private static void run(Job job, String tag) throws Exception {
        // The 1–2 s window matters only for building the request; the job is invoked directly
        // below rather than scheduled.
        JobRequest request = new JobRequest.Builder(tag).setExecutionWindow(1000, 2000).build();
        // Job's setters are not public, so reflection reaches them; getParams is read only after
        // setRequest, which gives the job the params it returns.
        Method setRequest = Job.class.getDeclaredMethod("setRequest", JobRequest.class, android.os.Bundle.class);
        setRequest.setAccessible(true);
        setRequest.invoke(job, request, null);
        Method setContext = Job.class.getDeclaredMethod("setContext", Context.class);
        setContext.setAccessible(true);
        setContext.invoke(job, RuntimeEnvironment.getApplication());
        Method getParams = Job.class.getDeclaredMethod("getParams");
        getParams.setAccessible(true);
        ((NewsDailyJob) job).onRunDailyJob((Job.Params) getParams.invoke(job));
    }

    @Test
    public void creatorBuildsTheDailyJobForItsTags() {
        NewsJobCreator creator = new NewsJobCreator();
        // Both daily tags give a NewsDailyJob, and any other tag gives null, so the creator claims
        // only those two.
        assertTrue(creator.create("NewsDaily8h") instanceof NewsDailyJob);
        assertTrue(creator.create("NewsDaily20h") instanceof NewsDailyJob);
        assertNull(creator.create("other"));
    }

    @Test
    public void runPostsTheFirstArticleWhenNotificationsAreOn() throws Exception {
        // Push notifications are switched on in the stored settings before the run, since the
        // outcome of the run depends on that flag.
        AppContainer.getInstance().getApiService().setPushNotification(true);
        run(new NewsJobCreator().create("NewsDaily8h"), "NewsDaily8h");
        // The job posts its notification off the calling thread, so the test polls until exactly
        // one is there.
        waitUntil("the notification", () -> shadowOf(notifications()).getAllNotifications().size() == 1);
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Home: Museum adds a hall of maps", shadowOf(notification).getContentTitle().toString());
        // The last request the server saw must be a type=5 article list request made by the job.
        assertTrue(server.requests.get(server.requests.size() - 1).contains("type=5"));
    }

    @Test
    public void runPostsNothingWhenNotificationsAreOff() throws Exception {
        AppContainer.getInstance().getApiService().setPushNotification(false);
        // Counting the server's requests before the run lets the test show that the job sent none
        // of its own while notifications are off.
        int before = server.requests.size();
        run(new NewsJobCreator().create("NewsDaily20h"), "NewsDaily20h");
        // Nothing can be awaited here, so a fixed second of idle time gives any stray work a
        // chance to show before the assertions.
        idleFor(1000);
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
        assertEquals(before, server.requests.size());
    }

    @Test
    public void bootSchedulesBothDailyJobs() {
        // Delivers a boot-completed broadcast straight to the receiver instead of going through
        // the system.
        new BootUpReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        Set<JobRequest> requests = JobManager.instance().getAllJobRequests();
        // Counts matching tags instead of the set's size, because other job requests may be
        // scheduled too; one request per daily tag gives 2.
        int found = 0;
        for (JobRequest request : requests) {
            if (request.getTag().equals("NewsDaily8h") || request.getTag().equals("NewsDaily20h")) found++;
        }
        assertEquals(2, found);
    }
}
