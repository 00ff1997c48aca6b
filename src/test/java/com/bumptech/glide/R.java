package com.bumptech.glide;

/**
 * Glide's own R, which the Android build would generate from its AAR (R.txt: this one id) and
 * the pom's aapt run does not (com.bumptech.glide is not in aapt.packages): ViewTarget reads it.
 */
public final class R {
    public static final class id {
        public static final int glide_custom_view_target_tag = com.obralix.newspaper.R.id.glide_custom_view_target_tag;
    }
}
