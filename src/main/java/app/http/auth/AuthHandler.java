package app.http.auth;

import cz.msebera.android.httpclient.HttpResponse;

import cz.msebera.android.httpclient.auth.MalformedChallengeException;

import java.util.Map;
import java.util.Queue;

/**
 * Works through a challenge in stages: check that it applies, parse it, pick the schemes, then
 * report failure or success.
 */
public interface AuthHandler {

    boolean canHandle(final cz.msebera.android.httpclient.HttpHost authState, final HttpResponse response, final cz.msebera.android.httpclient.protocol.HttpContext context);

    /**
     * Each parsed challenge is keyed by a string; malformed input raises
     * MalformedChallengeException.
     */
    Map<String, cz.msebera.android.httpclient.Header> parseChallenges(final cz.msebera.android.httpclient.HttpHost authState, HttpResponse response,
                                        cz.msebera.android.httpclient.protocol.HttpContext context) throws MalformedChallengeException;

    Queue<cz.msebera.android.httpclient.auth.AuthOption> selectChallenges(
            final Map<String, cz.msebera.android.httpclient.Header> challenges,
            final cz.msebera.android.httpclient.HttpHost authState,
            final HttpResponse response,
            final cz.msebera.android.httpclient.protocol.HttpContext context) throws MalformedChallengeException;

    void processAuthFailure(final cz.msebera.android.httpclient.HttpHost authState, final cz.msebera.android.httpclient.auth.AuthScheme authAuthScheme,
                            final cz.msebera.android.httpclient.protocol.HttpContext context);

    void processAuthSuccess(final cz.msebera.android.httpclient.HttpHost authState, final cz.msebera.android.httpclient.auth.AuthScheme authAuthScheme,
                            final cz.msebera.android.httpclient.protocol.HttpContext context);

}
