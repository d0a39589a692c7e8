package app.http.auth;

import Lc.o_2;
import Lc.q_2;

import cz.msebera.android.httpclient.ProtocolException;

/**
 * First checks whether a response asks for a redirect, then builds the follow-up request; that
 * step may throw ProtocolException.
 */
public interface RedirectStrategy {

    boolean isRedirectRequested(final o_2 request, final q_2 response,
                                final rd.e_2 context);

    Qc.j_2 getRedirect(final o_2 request, final q_2 response,
                                    final rd.e_2 context) throws ProtocolException;

}
