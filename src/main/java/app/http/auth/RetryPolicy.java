package app.http.auth;

import java.io.IOException;

public interface RetryPolicy {

    /**
     * Decides from the failure, the attempt count and the context whether to run again.
     */
    boolean shouldRetry(final IOException exception, final int executionCount,
                        final cz.msebera.android.httpclient.protocol.HttpContext context);
}
