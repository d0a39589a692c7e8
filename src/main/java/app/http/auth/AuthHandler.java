package app.http.auth;

import Lc.q_2;

import cz.msebera.android.httpclient.auth.MalformedChallengeException;

import java.util.Map;
import java.util.Queue;

/**
 * Works through a challenge in stages: check that it applies, parse it, pick the schemes, then
 * report failure or success.
 */
public interface AuthHandler {

    boolean canHandle(final Lc.l_2 authState, final q_2 response, final rd.e_2 context);

    /**
     * Each parsed challenge is keyed by a string; malformed input raises
     * MalformedChallengeException.
     */
    Map<String, Lc.d_2> parseChallenges(final Lc.l_2 authState, q_2 response,
                                        rd.e_2 context) throws MalformedChallengeException;

    Queue<Mc.a_2> selectChallenges(
            final Map<String, Lc.d_2> challenges,
            final Lc.l_2 authState,
            final q_2 response,
            final rd.e_2 context) throws MalformedChallengeException;

    void processAuthFailure(final Lc.l_2 authState, final Mc.c_2 authAuthScheme,
                            final rd.e_2 context);

    void processAuthSuccess(final Lc.l_2 authState, final Mc.c_2 authAuthScheme,
                            final rd.e_2 context);

}
