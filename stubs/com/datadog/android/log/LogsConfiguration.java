// Stand-in for Datadog's logs configuration (com.datadog.android:dd-sdk-android-logs, not served by a registry): an empty configuration built by its Builder.
package com.datadog.android.log;

public final class LogsConfiguration {
    private LogsConfiguration() {
    }

    public static final class Builder {
        public LogsConfiguration build() {
            return new LogsConfiguration();
        }
    }
}
