/*
 * On each broadcast it receives, registers the job creator with the job library and schedules both
 * daily news jobs again, so the morning and evening news jobs exist after the broadcast.
 */
package com.obralix.news.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evernote.android.job.JobManager;
import com.obralix.news.service.NewsDailyJob;
import com.obralix.news.service.NewsJobCreator;

public class BootUpReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("BootUpReceiver", "BootUpReceiver =================");
        // The job manager must be created and the creator added before scheduling, so the library
        // can build a job for each scheduled tag.
        JobManager.create(context).addJobCreator(new NewsJobCreator());
        NewsDailyJob.scheduleDailyJobs();
    }
}
