package app.http.auth;

import Lc.o_2;

/**
 * Deprecated; resolves a redirect target from the auth state, the request and the context.
 */
@Deprecated
public interface LegacyRedirectHandler {

    Lc.q_2 getRedirectTarget(final Lc.l_2 authState, final o_2 request,
                                       final rd.e_2 context);
}
