package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (not served here), under the
 * obfuscated name the app uses, with its Builder b_2: a(long) = setMinimumFetchIntervalInSeconds,
 * a(boolean) = setDeveloperModeEnabled, a() = build().
 */
public class m {

    private final long minimumFetchIntervalInSeconds;
    private final boolean developerModeEnabled;

    private m(long minimumFetchIntervalInSeconds, boolean developerModeEnabled) {
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
        this.developerModeEnabled = developerModeEnabled;
    }

    public static class b_2 {
        private long minimumFetchIntervalInSeconds = 43200L;
        private boolean developerModeEnabled;

        public b_2 a(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public b_2 a(boolean enabled) {
            developerModeEnabled = enabled;
            return this;
        }

        public m a() {
            return new m(minimumFetchIntervalInSeconds, developerModeEnabled);
        }
    }
}
