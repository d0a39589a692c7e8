package app.kaas.sync;

import auth.Logger2;

import Vd.g_2;

/**
 * Adapter that hands each error to AuthRetryHandler.onErrorFallback to be classified.
 */
public final class AuthErrorMapper implements g_2 {


    public Logger2 syncRequest;

    public AuthErrorMapper(final Logger2 syncRequest) {
    }

    @Override
    public Object apply(Object o) {
        return AuthRetryHandler.onErrorFallback(syncRequest, (Throwable) o);
    }
}
