/*
 * Contract for answering HTTP authentication challenges in steps: canHandle decides whether a
 * response for a host calls for authentication, parseChallenges turns the response into Header
 * values keyed by String, and selectChallenges turns that map into a queue of AuthOption for the
 * host. Both parsing steps may throw MalformedChallengeException. processAuthFailure and
 * processAuthSuccess then report how the chosen AuthScheme fared, so an implementation can keep or
 * drop state for that host.
 */
package app.http.auth;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.auth.AuthOption;
import cz.msebera.android.httpclient.auth.AuthScheme;
import cz.msebera.android.httpclient.protocol.HttpContext;
import cz.msebera.android.httpclient.HttpResponse;

import cz.msebera.android.httpclient.auth.MalformedChallengeException;

import java.util.Map;
import java.util.Queue;

public interface AuthHandler {

    boolean canHandle(final HttpHost authState, final HttpResponse response, final HttpContext context);

    Map<String, Header> parseChallenges(final HttpHost authState, HttpResponse response,
                                        HttpContext context) throws MalformedChallengeException;

    Queue<AuthOption> selectChallenges(
            final Map<String, Header> challenges,
            final HttpHost authState,
            final HttpResponse response,
            final HttpContext context) throws MalformedChallengeException;

    void processAuthFailure(final HttpHost authState, final AuthScheme authAuthScheme,
                            final HttpContext context);

    void processAuthSuccess(final HttpHost authState, final AuthScheme authAuthScheme,
                            final HttpContext context);

}
