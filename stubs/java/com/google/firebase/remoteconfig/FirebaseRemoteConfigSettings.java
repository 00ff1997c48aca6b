package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (not served here), with its
 * Builder.
 */
public class FirebaseRemoteConfigSettings {

    /**
     * Only held: nothing here reads either setting, unlike Firebase, which throttles fetches by
     * the interval.
     */
    private final long minimumFetchIntervalInSeconds;
    private final boolean developerModeEnabled;

    private FirebaseRemoteConfigSettings(long minimumFetchIntervalInSeconds, boolean developerModeEnabled) {
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
        this.developerModeEnabled = developerModeEnabled;
    }

    public static class Builder {
        private long minimumFetchIntervalInSeconds = 43200L;
        private boolean developerModeEnabled;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public Builder setDeveloperModeEnabled(boolean enabled) {
            developerModeEnabled = enabled;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds, developerModeEnabled);
        }
    }
}
