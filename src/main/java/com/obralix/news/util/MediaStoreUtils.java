/*
 * Makes a saved image file visible in the device's media store. Below API 24 it broadcasts a
 * media-scan request for the file's Uri. From API 24 it inserts an Images row describing the file.
 * Below API 29 that row points at the path; from 29 the file's bytes are copied into the row's own
 * storage instead.
 */
package com.obralix.news.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import common.utils.Logger;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

public class MediaStoreUtils {
    public static void addToMediaStore(Context context, String filePath) {
        if (Build.VERSION.SDK_INT < 24) {
            notifyMediaScanner(context, FileUtils.getFileUri(context, filePath));
        } else {
            insertImageIntoMediaStore(context, filePath);
        }
    }

    /**
     * Title and display name both come from the file name, and the MIME type comes from its
     * extension, which may be null when the extension is unknown.
     */
    private static void insertImageIntoMediaStore(final Context context, String filePath) {
        File newFile = new File(filePath);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, newFile.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, newFile.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, FileUtils.getMimeType(filePath));
        long timeAdded = System.currentTimeMillis() / 1000; // this must be in seconds
        values.put(MediaStore.MediaColumns.DATE_ADDED, timeAdded);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, timeAdded);
        if (Build.VERSION.SDK_INT < 29) // from API 29 the provider refuses _data and names the path itself
            values.put(MediaStore.Files.FileColumns.DATA, filePath);

        Uri externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // insert can return null, in which case nothing is copied.
        Uri itemUri = context.getContentResolver().insert(externalContentUri, values);
        if (Build.VERSION.SDK_INT >= 29 && itemUri != null) {
            // Files.copy from java.nio.file is used only here, inside the API 29 check. If copying
            // fails, the inserted row is deleted so no empty entry is left behind.
            try (OutputStream out = context.getContentResolver().openOutputStream(itemUri)) {
                Files.copy(newFile.toPath(), out);
            } catch (Exception ex) {
                Logger.log(ex);
                context.getContentResolver().delete(itemUri, null, null);
            }
        }
    }

    /**
     * A failure is passed to Logger.log with the Uri and is not rethrown.
     */
    public static void notifyMediaScanner(Context context, final Uri imageLocation) {
        try {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(imageLocation);
            context.sendBroadcast(mediaScanIntent);
        } catch (Exception ex) {
            Logger.log("notifyToMediaStoreAboveV24 : " + imageLocation.toString());
            Logger.log(ex);
        }

    }
}
