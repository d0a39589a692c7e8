// Stand-in for Datadog's Android SDK (com.datadog.android:dd-sdk-android-trace, not served by a registry): the kinds of tracing headers.
package com.datadog.android.trace;

public enum TracingHeaderType {
    DATADOG, B3, B3MULTI, TRACECONTEXT
}
