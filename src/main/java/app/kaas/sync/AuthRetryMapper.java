package app.kaas.sync;

import auth.Logger2;

import io.reactivex.functions.Function;

/**
 * Adapter that hands each passed-on error to the handler, which waits for user authentication.
 */
public final class AuthRetryMapper implements Function {

    public final AuthRetryHandler retryHandler;
    public Logger2 logger2;

    public AuthRetryMapper(final AuthRetryHandler authRetryHandler,
            final Logger2 logger2) {

        this.retryHandler = authRetryHandler;
        this.logger2 = logger2;
    }

    @Override
    public Object apply(final Object throwable) {
        return AuthRetryHandler.onErrorRetry(retryHandler, logger2, (Throwable) throwable);
    }
}
