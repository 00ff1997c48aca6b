/*
 * Drives FullscreenNewsActivity, the image viewer opened from an article's image, under
 * Robolectric with a test server. An intent carries the image URLs as image_data and the start
 * position as index. The tests check paging and the page label, then copy, share and close. They
 * also follow the save flow through the storage permission request, the denial dialog, a failed
 * download and a successful write into Pictures. The reader setup comes from
 * NewsReaderToroActivityTest, and its letClicksThrough runs before every test.
 */
package com.obralix.news.ui.fullscreen.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obralix.news.ServerTest;
import com.obralix.news.ui.news.reader.NewsReaderToroActivityTest;
import com.obralix.news.ui.news.reader.toro.NewsReaderToroActivity;
import com.obralix.news.util.FileUtils;
import com.obralix.newspaper.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class FullscreenNewsActivityTest extends ServerTest {
    /**
     * The two storage permissions in the order the activity requests them; the assertions compare
     * lists, so this order must match.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void letClicksThrough() throws Exception {
        NewsReaderToroActivityTest.letClicksThrough();
    }

    /**
     * Builds the viewer through create, start and resume with the given URL list and start index,
     * the same extras a tap in the reader sends.
     */
    private static FullscreenNewsActivity show(ArrayList<String> images, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullscreenNewsActivity.class)
                .putExtra("image_data", images).putExtra("index", index);
        return Robolectric.buildActivity(FullscreenNewsActivity.class, intent).setup().get();
    }

    /**
     * Reads the page label, which counts from 1 while the pager index counts from 0.
     */
    private static String page(FullscreenNewsActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_page)).getText().toString();
    }

    @Test
    public void anImageTapShowsTheArticlesImagesAtItsIndexToSwipeCopyAndShare() throws Exception {
        // The websites are synced first so that the reader can open article r001 with its content
        // rows.
        NewsReaderToroActivityTest.syncWebsites();
        NewsReaderToroActivity reader = NewsReaderToroActivityTest.open("r001").get();
        RecyclerView rows = reader.findViewById(R.id.rv_content);
        waitUntil("the reader's rows", () -> rows.getAdapter() != null);
        // Scrolling makes row 5 laid out, since findViewHolderForAdapterPosition returns null for
        // rows not bound; that row is the article's second image, hence index 1 below.
        rows.scrollToPosition(5);
        idleFor(100);
        rows.findViewHolderForAdapterPosition(5).itemView.performClick();
        // The tap only records the started activity in the shadow; the viewer is then built from
        // that very intent, so the reader's extras are exercised too.
        Intent tap = shadowOf(reader).getNextStartedActivity();
        assertEquals(FullscreenNewsActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(Arrays.asList("http://content.example/img/r001-1.jpg", "http://content.example/img/r001-2.jpg"), tap.getSerializableExtra("image_data"));
        assertEquals(1, tap.getIntExtra("index", -1));
        FullscreenNewsActivity activity = Robolectric.buildActivity(FullscreenNewsActivity.class, tap).setup().get();

        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Index 1 of two images reads "2/2"; after the move to index 0 the label reads "1/2".
        assertEquals("2/2", page(activity));
        pager.setCurrentItem(0);
        idleFor(500);
        assertEquals("1/2", page(activity));

        // Copy puts the current image's URL, not the image data, on the clipboard and confirms it
        // with a toast.
        activity.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://content.example/img/r001-1.jpg", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.message_copy_to_clipboard_success), ShadowToast.getTextOfLatestToast());

        // The 600 ms pauses keep the button clicks apart so that each one is handled.
        idleFor(600);
        activity.findViewById(R.id.iv_share).performClick();
        // Share starts a chooser that wraps an ACTION_SEND intent, so the inner intent with the
        // URL as text is read from EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://content.example/img/r001-1.jpg", send.getStringExtra(Intent.EXTRA_TEXT));

        idleFor(600);
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveAsksForStorageThenAFailedDownloadShowsItsMessage() {
        // With storage denied, a save click must only request both permissions with code 1 and
        // download nothing, so no toast appears yet.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        // img/missing.jpg is expected to have no image on the test server, so the download fails
        // once it is permitted.
        FullscreenNewsActivity activity = show(new ArrayList<>(Arrays.asList(server.url() + "img/missing.jpg")), 0);
        activity.findViewById(R.id.iv_saved).performClick();
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The permission request is not answered by itself here, so the grant is delivered by
        // calling onRequestPermissionsResult with code 1 and one result per permission.
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The download runs after the callback returns, so the test polls for the toast.
        waitUntil("the failure message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.lbl_save_fail), ShadowToast.getTextOfLatestToast());
    }

    /** The media row is added without the _data column, which the MediaStore refuses from API 29. */
    @Test
    public void aSaveWritesTheImageIntoPicturesAndSaysSavedThenThatItExists() {
        // A file URI of the launcher icon serves as the image, so the save copies a local file of
        // known length instead of fetching from the server.
        File png = new File("src/main/res/mipmap-mdpi/ic_launcher.png").getAbsoluteFile();
        String image = png.toURI().toString();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        FullscreenNewsActivity activity = show(new ArrayList<>(Arrays.asList(image)), 0);
        activity.findViewById(R.id.iv_saved).performClick();
        waitUntil("the save's end", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.lbl_saved), ShadowToast.getTextOfLatestToast());
        // The saved file is named by FileUtils.toSafeFileName of the full URI, so its path can be
        // rebuilt here and compared in size with the source.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FileUtils.toSafeFileName(image));
        assertEquals(png.length(), saved.length());

        // A second save of the same image is refused with the already-exists message, and the
        // check is synchronous: the toast is there as soon as the click returns.
        activity.findViewById(R.id.iv_saved).performClick();
        assertEquals(activity.getString(R.string.message_file_exist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPermanentDenialOffersTheAppSettings() {
        FullscreenNewsActivity activity = show(new ArrayList<>(Arrays.asList("http://content.example/img/r001-1.jpg")), 0);
        // A result with both permissions denied brings up a dialog that points the user to the app
        // settings instead of asking again.
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.lbl_should_permission), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens this app's details screen, addressed by a package: URI for the
        // app's own package.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.obralix.newspaper", settings.getData().toString());
        // Exactly one activity is started, so the settings screen is opened only once.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
