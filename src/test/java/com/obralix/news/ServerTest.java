/*
 * Base class for Robolectric tests that drive the app against a local NewsServer. One server runs
 * per test class, and it is reset before each test along with several process-wide singletons.
 * Every activity a test creates is tracked, then paused, stopped and destroyed afterwards. App
 * calls finish on background threads while Robolectric's main looper is paused, so waitUntil and
 * settle advance the looper in small steps until a condition holds or the server's inFlight count
 * falls to zero. Other helpers start the app from the launcher, fire a pull-to-refresh and save
 * screenshots.
 */
package com.obralix.news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.obralix.news.ui.main.MainActivity;
import com.obralix.news.util.ClickGuard;
import com.obralix.newspaper.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.NewsServer;

/**
 * Base of the app's tests: the stand-in server runs on 127.0.0.1 before the application is
 * created, and the tests wait for the app's background calls by idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static NewsServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = NewsServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Robolectric never destroys a test's activities, and some state lives once per process: the
     * EventBus (old fragments would get the next tests' events), ClickGuard (its last tap is on an
     * earlier test's clock) and ButterKnife's click debouncer (re-enabled by a post that an
     * earlier test may have left unrun). Each test starts with them fresh, and with a server that
     * answers every type and has recorded no request yet.
     */
    @Before
    public void freshProcessState() throws ReflectiveOperationException {
        // Clearing these keeps one test's forced failures and recorded calls from carrying over
        // into the next test.
        server.failing.clear();
        server.requests.clear();
        // With the static field set to null, the next EventBus.getDefault builds a new bus, which
        // drops subscribers left by earlier tests.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field guard = ClickGuard.class.getDeclaredField("instance");
        guard.setAccessible(true);
        guard.set(null, null);
        // Found by name through reflection, so a renamed ButterKnife class or field makes every
        // test fail here with a ReflectiveOperationException.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private final List<Activity> activities = new ArrayList<>();
    /**
     * Registered before each test; it records every activity the application creates so that
     * destroyActivities can find them.
     */
    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity activity, Bundle state) { activities.add(activity); }
        @Override public void onActivityDestroyed(Activity activity) { activities.remove(activity); }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
    };

    @Before
    public void trackActivities() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);
    }

    /**
     * Robolectric leaves a test's activities alive: they are destroyed here, as leaving the app
     * would, so that their presenters let go of their requests before the next test.
     */
    @After
    public void destroyActivities() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Walks backwards, so the newest activity is torn down first, as a back stack would be.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            // Each step is tried on its own, so an activity that has already stopped is still
            // destroyed.
            for (Runnable step : new Runnable[]{() -> instrumentation.callActivityOnPause(activity),
                    () -> instrumentation.callActivityOnStop(activity), () -> instrumentation.callActivityOnDestroy(activity)}) {
                try {
                    step.run();
                } catch (RuntimeException alreadyPast) {
                    // the activity had left that state already
                }
            }
        }
        activities.clear();
        // settle then lets replies to requests that the destroyed screens started come back before
        // the next test begins.
        settle();
    }

    /** A pull on the list as the gesture ends: the layout's own refresh listener runs. */
    public static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // Reads the layout's private listener field to call the app's own listener without
        // simulating a drag.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is shown first to match the real gesture, in which the layout is already
        // refreshing when onRefresh fires.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The intent the launcher sends. */
    public static Intent launcherIntent() {
        // getLaunchIntentForPackage returns null if the manifest declares no launcher activity.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Starts the app from the launcher intent and waits for the splash to end on the news tab. */
    public static MainActivity startFromLauncher() {
        // setup runs create, start, post-create, resume and visible, so the activity is on screen
        // before the wait begins.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup().get();
        waitUntil("the splash ends", () -> activity.findViewById(R.id.cl_splash).getVisibility() == View.GONE);
        return activity;
    }

    /** Runs the main looper, 100 ms of its clock at a time, until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The 15-second limit is wall-clock time, while each round advances the looper's own clock
        // by 100 ms, so a 2-second timer needs about 20 rounds.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting: " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The short real sleep gives background threads time to post their replies to the
                // looper between steps.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A final idle runs whatever the last step queued after the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the server has answered everything and the app took the replies. */
    public static void settle() {
        int quiet = 0;
        long end = System.currentTimeMillis() + 5000;
        // Stops after five quiet rounds in a row or after 5 seconds, and a timeout returns without
        // failing. One busy round resets the count, so the inFlight sequence 0,0,1,0,0,0,0,0 ends
        // only after the eighth round.
        while (quiet < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            quiet = server.inFlight.get() == 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the main looper's clock run for the given time. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Saves what the activity's window shows as target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Math.max(1, …) keeps createBitmap from getting a zero size when the window has not been
        // laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // The path is relative to the test's working directory, and an existing PNG with the same
        // name is overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
