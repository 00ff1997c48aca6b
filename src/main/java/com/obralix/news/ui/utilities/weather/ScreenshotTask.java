/*
 * Captures the current activity window as a bitmap on the UI thread, writes it as a PNG under the
 * app's files directory on a background thread, and reports the start and the resulting path to a
 * listener. onPreExecute must fill capturedBitmap before doInBackground reads it, and AsyncTask
 * runs them in that order. The activity and the listener are held weakly, so either may be gone by
 * the time a step runs, and each step checks for null.
 */
package com.obralix.news.ui.utilities.weather;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class ScreenshotTask extends AsyncTask<Void, Void, String> {

  private WeakReference<ScreenshotListener> listenerRef;
  private WeakReference<Activity> activityRef;
  private Bitmap capturedBitmap;

  public ScreenshotTask(Activity activity, ScreenshotListener listener) {
    activityRef = new WeakReference<>(activity);
    listenerRef = new WeakReference<>(listener);
  }

  /**
   * Returns null when the activity was released or no bitmap was captured; otherwise returns the
   * absolute path of a file named after the current time in milliseconds, such as 1234.png.
   */
  @Override protected String doInBackground(Void... voids) {
    Activity activity = activityRef.get();
    if (activity == null) {
      return null;
    }
    try {
      if (capturedBitmap == null) {
        return null;
      }
      FileOutputStream fos = null;

      File dir = new File(activity.getFilesDir(), "screenshots");
      if (dir.exists()) {
        dir.delete();
      }
      dir.mkdir();
      File file = new File(dir, System.currentTimeMillis() + ".png");
      try {
        fos = new FileOutputStream(file);
        capturedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        try {
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      return file.getAbsolutePath();
    } catch (Throwable e) {
      e.printStackTrace();
    }

    return null;
  }

  @Override protected void onPreExecute() {
    super.onPreExecute();
    Activity activity = activityRef.get();
    if (activity != null) {
      try {
        View view = activity.getWindow().getDecorView().getRootView();
        view.setDrawingCacheEnabled(true);
        // The cache bitmap is copied so the capture stays usable after the drawing cache is
        // disabled on the next line.
        capturedBitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
    if (listenerRef.get() != null) {
      listenerRef.get().onScreenshotStart();
    }
  }

  @Override protected void onPostExecute(String path) {
    super.onPostExecute(path);
    if (listenerRef.get() != null) {
      listenerRef.get().onScreenshotSaved(path);
    }
  }
}
