/*
 * Maps the two daily job tags to NewsDailyJob instances when the job library needs to run a
 * scheduled job.
 */
package com.obralix.news.service;

import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;

public class NewsJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        // Both tags build the same job class; the job tells the runs apart only by logging the
        // tag.
        switch (tag) {
            case "NewsDaily20h": {
                return new NewsDailyJob();
            }
            case "NewsDaily8h": {
                return new NewsDailyJob();
            }
            default:
                // A null result tells the library that this creator does not handle the tag.
                return null;
        }
    }

    /**
     * Library receiver hook whose addJobCreator body is empty, so it registers no creator.
     */
    public static final class AddReceiver extends JobCreator.AddJobCreatorReceiver {

        @Override
        protected void addJobCreator(Context context, JobManager creator) {
        }
    }
}
