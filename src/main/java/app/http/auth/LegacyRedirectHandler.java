/*
 * Deprecated contract with a single method that takes a host, a request and a context and returns
 * an HttpResponse for the redirect target.
 */
package app.http.auth;

import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.protocol.HttpContext;
import cz.msebera.android.httpclient.HttpRequest;

@Deprecated
public interface LegacyRedirectHandler {

    HttpResponse getRedirectTarget(final HttpHost authState, final HttpRequest request,
                                       final HttpContext context);
}
