package app.http.auth;

import cz.msebera.android.httpclient.HttpRequest;

/**
 * Deprecated; resolves a redirect target from the auth state, the request and the context.
 */
@Deprecated
public interface LegacyRedirectHandler {

    cz.msebera.android.httpclient.HttpResponse getRedirectTarget(final cz.msebera.android.httpclient.HttpHost authState, final HttpRequest request,
                                       final cz.msebera.android.httpclient.protocol.HttpContext context);
}
