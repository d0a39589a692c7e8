// Stand-in for Datadog's OkHttp integration (com.datadog.android:dd-sdk-android-okhttp, not served by a registry): the tracing interceptor's stand-in, which passes every request on unchanged, without tracing.
package com.datadog.android.okhttp;

import com.datadog.android.okhttp.trace.TracingInterceptor;
import com.datadog.android.trace.TracingHeaderType;
import java.util.Map;
import java.util.Set;

public class DatadogInterceptor extends TracingInterceptor {

    private DatadogInterceptor(Map<String, Set<TracingHeaderType>> tracedHosts) {
        super(tracedHosts);
    }

    public static class Builder extends TracingInterceptor.Builder {

        public Builder(Map<String, Set<TracingHeaderType>> tracedHosts) {
            super(tracedHosts);
        }

        @Override
        public DatadogInterceptor build() {
            return new DatadogInterceptor(tracedHosts);
        }
    }
}
