package app.http.auth;

import cz.msebera.android.httpclient.HttpRequest;
import cz.msebera.android.httpclient.HttpResponse;

import cz.msebera.android.httpclient.ProtocolException;

/**
 * First checks whether a response asks for a redirect, then builds the follow-up request; that
 * step may throw ProtocolException.
 */
public interface RedirectStrategy {

    boolean isRedirectRequested(final HttpRequest request, final HttpResponse response,
                                final cz.msebera.android.httpclient.protocol.HttpContext context);

    cz.msebera.android.httpclient.client.methods.HttpUriRequest getRedirect(final HttpRequest request, final HttpResponse response,
                                    final cz.msebera.android.httpclient.protocol.HttpContext context) throws ProtocolException;

}
