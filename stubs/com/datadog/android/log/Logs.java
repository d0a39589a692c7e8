// Stand-in for Datadog's logs feature (com.datadog.android:dd-sdk-android-logs, not served by a registry): enable() only records that logging is on; nothing is sent anywhere.
package com.datadog.android.log;

public final class Logs {
    private static volatile LogsConfiguration configuration;

    private Logs() {
    }

    public static void enable(LogsConfiguration logsConfiguration) {
        configuration = logsConfiguration;
    }

    public static boolean isEnabled() {
        return configuration != null;
    }
}
