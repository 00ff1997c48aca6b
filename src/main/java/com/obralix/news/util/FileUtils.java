/*
 * File helpers: turn a path into a file or content Uri, look up a MIME type from its extension,
 * and flatten a URL into a short file name.
 */
package com.obralix.news.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUtils {
    public static Uri getFileUri(Context context, String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return null;
        }
        try {
            if (Build.VERSION.SDK_INT < 24) {
                return Uri.fromFile(new File(filePath));
            } else {
                // The authority is the package name plus .provider and must match a FileProvider
                // declared in the manifest. A path outside that provider's configured roots
                // throws, and the method then returns null.
                return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(filePath));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMimeType(String filePath) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
        if (extension != null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return null;
    }

    public static String toSafeFileName(String fileName) {
        fileName = fileName.replace("https://", "");
        fileName = fileName.replace("http://", "");
        fileName = fileName.replaceAll("[;\\/:*?\"<>|&']", "_");

        // Keeps the last 50 characters; for example, a 60-character name gives substring(10, 60).
        // For shorter names the negative begin index is computed but never used.
        int beginIndex=fileName.length()-50;
        int endIndex=fileName.length();
        String name=fileName;
        if(fileName.length()>50){
            name= fileName.substring(beginIndex,endIndex);
        }
        return name;
    }
}
