/*
 * RxJava Function that casts its input to VirtualKey and passes it, with the stored SessionSource,
 * SecurityController and Logger2, to SessionSynchronizer.authenticate, returning that result; any
 * other input type throws ClassCastException.
 */
package app.kaas.sync;

import auth.Logger2;

import io.reactivex.functions.Function;

import com.solraria.kaas.core.VirtualKey;
import com.solraria.kaas.core.security.SecurityController;

import session.SessionSource;

public final class SessionSyncMapper implements Function{

    public final SessionSource kaasSession;
    public final SecurityController security;
    public Logger2 syncRequest;

    public SessionSyncMapper(final SessionSource kaasSession,
            final SecurityController security,
            final Logger2 syncRequest) {

        this.kaasSession = kaasSession;
        this.security = security;
        this.syncRequest = syncRequest;
    }

    @Override
    public Object apply(final Object virtualKey) {
        return SessionSynchronizer.authenticate(kaasSession, security, syncRequest, (VirtualKey)virtualKey);
    }

}
