/*
 * A single static helper turns a string into URL-safe Base64 text.
 */
package com.common.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the query text of a news.php request for the protocol: URL-safe Base64 of its UTF-8
 * bytes, without padding or line breaks, so that it can be sent as an already encoded value.
 */
public class ParamEncoder {

    /**
     * For example "hi" (bytes 0x68 0x69) encodes to "aGk", with the padding "=" dropped; '+' and
     * '/' would appear as '-' and '_'. A null param throws NullPointerException at getBytes.
     */
    public static String encode(String param) {
        return Base64.encodeToString(param.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
