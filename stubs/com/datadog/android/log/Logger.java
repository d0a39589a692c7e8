// Stand-in for Datadog's Logger (com.datadog.android:dd-sdk-android-logs, not served by a registry): writes each message with its tags and attributes to Logcat instead of the Datadog intake.
package com.datadog.android.log;

import android.util.Log;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Logger {
    private static final String TAG = "Datadog";

    private final boolean logcatLogsEnabled;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private final Map<String, String> tags = new LinkedHashMap<>();

    private Logger(boolean logcatLogsEnabled) {
        this.logcatLogsEnabled = logcatLogsEnabled;
    }

    public void addAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void addTag(String key, String value) {
        tags.put(key, value);
    }

    public void i(String message, Throwable throwable, Map<String, ?> localAttributes) {
        log(Log.INFO, message, throwable, localAttributes);
    }

    public void w(String message, Throwable throwable, Map<String, ?> localAttributes) {
        log(Log.WARN, message, throwable, localAttributes);
    }

    public void e(String message, Throwable throwable, Map<String, ?> localAttributes) {
        log(Log.ERROR, message, throwable, localAttributes);
    }

    private void log(int priority, String message, Throwable throwable, Map<String, ?> localAttributes) {
        // When logcat output is off, this stub drops the message outright. Datadog's Logger would
        // still send it to the Datadog intake.
        if (!logcatLogsEnabled || !Logs.isEnabled()) {
            return;
        }
        Map<String, Object> all = new LinkedHashMap<>(attributes);
        if (localAttributes != null) {
            all.putAll(localAttributes);
        }
        String text = message + " tags=" + tags + " attributes=" + all;
        if (throwable != null) {
            text = text + "\n" + Log.getStackTraceString(throwable);
        }
        Log.println(priority, TAG, text);
    }

    public static final class Builder {
        private boolean logcatLogsEnabled = false;

        /**
         * This setter, setBundleWithTraceEnabled and setRemoteSampleRate ignore their argument
         * here. In the Datadog SDK they add network details to each log, link logs to the active
         * trace and sample which logs are sent.
         */
        public Builder setNetworkInfoEnabled(boolean enabled) {
            return this;
        }

        public Builder setLogcatLogsEnabled(boolean enabled) {
            logcatLogsEnabled = enabled;
            return this;
        }

        public Builder setBundleWithTraceEnabled(boolean enabled) {
            return this;
        }

        public Builder setRemoteSampleRate(float sampleRate) {
            return this;
        }

        public Logger build() {
            return new Logger(logcatLogsEnabled);
        }
    }
}
