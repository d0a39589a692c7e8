/*
 * RxJava Function that casts each input to Throwable and hands it, with the stored Logger2, to
 * AuthRetryHandler.onErrorFallback, returning the resulting Publisher.
 */
package app.kaas.sync;

import auth.Logger2;

import io.reactivex.functions.Function;

public final class AuthErrorMapper implements Function {


    public Logger2 syncRequest;

    public AuthErrorMapper(final Logger2 syncRequest) {
        this.syncRequest = syncRequest;
    }

    @Override
    public Object apply(Object o) {
        return AuthRetryHandler.onErrorFallback(syncRequest, (Throwable) o);
    }
}
