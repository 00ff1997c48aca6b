/*
 * Sharing helpers: download a URL's content to a file, offer text to the system share chooser, and
 * copy text to the clipboard with a confirmation toast.
 */
package com.obralix.news.util;

import android.content.Context;
import android.content.Intent;

import common.utils.NetworkUtils;

import com.obralix.newspaper.R;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ShareHelper {
    /**
     * Any network or file error propagates to the caller, and an existing file at filePath is
     * overwritten.
     */
    public static void downloadFile(String fileUrl, String filePath) throws Exception {
        URL url = new URL(fileUrl);
        InputStream inputStream = url.openStream();
        OutputStream outputStream = new FileOutputStream(filePath);

        byte[] buffer = new byte[2048];
        int length = 0;
        // Copies in 2048-byte chunks until read returns -1 at the end of the stream.
        while ((length = inputStream.read(buffer, 0, buffer.length)) >= 0) {
            outputStream.write(buffer, 0, length);
        }

        outputStream.close();
        inputStream.close();
    }

    public static void shareText(Context context, String textToShare){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, textToShare);
        // Wrapping the intent in a chooser titled lbl_share shows the app picker every time,
        // instead of opening a remembered default app.
        context.startActivity(Intent.createChooser(share, context.getString(R.string.lbl_share)));
    }

    public static void copyToClipboard(Context context, String text) {
        NetworkUtils.copyToClipboard(context, text);
        NetworkUtils.showToast(context, R.string.message_copy_to_clipboard_success);
    }
}
