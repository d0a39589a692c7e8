// Stand-in for Datadog's OkHttp tracing (com.datadog.android:dd-sdk-android-okhttp, not served by a registry): a plain network interceptor that passes every request on unchanged, without tracing.
package com.datadog.android.okhttp.trace;

import com.datadog.android.trace.TracingHeaderType;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import okhttp3.Interceptor;
import okhttp3.Response;

public class TracingInterceptor implements Interceptor {
    private final Map<String, Set<TracingHeaderType>> tracedHosts;

    protected TracingInterceptor(Map<String, Set<TracingHeaderType>> tracedHosts) {
        this.tracedHosts = tracedHosts;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

    public static class Builder {
        protected final Map<String, Set<TracingHeaderType>> tracedHosts;

        public Builder(Map<String, Set<TracingHeaderType>> tracedHosts) {
            this.tracedHosts = tracedHosts;
        }

        public TracingInterceptor build() {
            return new TracingInterceptor(tracedHosts);
        }
    }
}
