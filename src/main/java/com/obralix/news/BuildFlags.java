/*
 * Compile-time switches parsed from string literals: DEBUG is true and TEST_MODE is false.
 */
package com.obralix.news;

public final class BuildFlags {

    static {
        // result is not used
        Boolean.parseBoolean("false");
    }

    public static final boolean DEBUG = Boolean.parseBoolean("true");

    public static final boolean TEST_MODE = Boolean.parseBoolean("false");

}
