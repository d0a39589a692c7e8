/*
 * RxJava Function used by EcuSyncCoordinator.syncEcuMessages: it casts the fetched value to
 * VirtualKey and starts a TLS session for it with the stored SessionSource, SecurityController and
 * Logger2, returning the resulting Single of Result. Any other input type throws
 * ClassCastException.
 */
package app.kaas.sync;

import auth.Logger2;

import io.reactivex.functions.Function;

import com.solraria.kaas.core.VirtualKey;
import com.solraria.kaas.core.security.SecurityController;

import session.SessionSource;

public final class SyncSessionMapper implements Function {


    public final SessionSource sessionSource;
    public final SecurityController securityController;
    public Logger2 syncRequest;


    public SyncSessionMapper(final SessionSource sessionSource,
            final SecurityController securityController,
            final Logger2 syncRequest) {

        this.sessionSource = sessionSource;
        this.securityController = securityController;
        this.syncRequest = syncRequest;
    }

    @Override
    public Object apply(final Object o) {

        return EcuSyncCoordinator.startSessionFor(sessionSource, securityController, syncRequest,
                (VirtualKey) o);
    }
}
