/*
 * Handles authentication errors of an RxJava stream: apply takes a Flowable of Throwables and
 * chains two Functions onto it through K. AuthErrorMapper turns a UserNotAuthenticatedException
 * into an emitted item when a Logger2 exists, and any other error into an error Publisher.
 * AuthRetryMapper then asks the Logger2 to authenticate, and a true answer emits TRUE while a
 * false one re-raises the original error. The public static methods let those mapper classes and
 * SyncCompletionListener reach the private steps.
 */
package app.kaas.sync;

import auth.Logger2;

import io.reactivex.functions.Function;

import android.security.keystore.UserNotAuthenticatedException;

import com.solraria.kaas.logging.Plop;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

final class AuthRetryHandler implements Function {

    private Logger2 syncRequest;

    AuthRetryHandler(Logger2 syncRequest) {
        this.syncRequest = syncRequest;
    }

    public static void onSubscribed(Logger2 syncRequest, Subscriber it) {
        closeSync(syncRequest, it);
    }

    /**
     * Static bridge so AuthRetryMapper can reach the private retryAfterDelay of a given handler.
     */
    public static Publisher onErrorRetry(AuthRetryHandler authRetryHandler, Logger2 syncRequest, Throwable throwable) {
        return authRetryHandler.retryAfterDelay(syncRequest, throwable);
    }


    public static Publisher onErrorFallback(Logger2 syncRequest, Throwable throwable) {
        return resolveAuthError(syncRequest, throwable);
    }

    private static Publisher mapRetryResult(final Throwable throwable,
            final Boolean hasRetried) {
        final Publisher core;

        // False keeps the original failure and true emits a single TRUE; a null Boolean would
        // throw NullPointerException on unboxing.
        if (!hasRetried) {
            core = io.reactivex.Flowable.error(throwable);
        } else {
            core = io.reactivex.Flowable.just(Boolean.TRUE);
        }
        return core;
    }

    private Publisher retryAfterDelay(Logger2 syncRequest, final Throwable it) {

        // The Logger2 argument starts authentication, while the field's Logger2 goes into the
        // SyncCompletionListener passed to u0 with a two-minute value; subscribing that listener
        // cancels authentication.
        return syncRequest.requestAuthentication()
                .u0(2L, TimeUnit.MINUTES, new SyncCompletionListener(this.syncRequest))
                .K((Boolean hasRetried) -> mapRetryResult(it, hasRetried));
    }

    private static Publisher resolveAuthError(final Logger2 currentSyncRequest,
            final Throwable it) {
        final Publisher core;
        // The Android keystore and the kaas core UserNotAuthenticatedException are treated the
        // same: with a Logger2 the throwable is emitted as an item, and with none it is logged and
        // re-raised.
        if (it instanceof UserNotAuthenticatedException) {
            if (currentSyncRequest == null) {
                Plop.e(it, "No implementation from UserAuthenticationController` provided");
                core = io.reactivex.Flowable.error(it);
            } else {
                core = io.reactivex.Flowable.just(it);
            }
        } else if (it instanceof com.solraria.kaas.core.security.exception.UserNotAuthenticatedException) {
            if (currentSyncRequest == null) {
                Plop.e(it, "No implementation from UserAuthenticationController` provided");
                core = io.reactivex.Flowable.error(it);
            } else {
                core = io.reactivex.Flowable.just(it);
            }
        } else {
            core = io.reactivex.Flowable.error(it);
        }
        return core;
    }


    /**
     * Cancels the pending authentication on the given Logger2.
     */
    private static void closeSync(final Logger2 syncRequest, final Subscriber authSubscription) {
        syncRequest.cancelAuthentication();
    }

    @Override
    public Object apply(Object o) {
        return ((io.reactivex.Flowable) o)
                .K(new AuthErrorMapper(this.syncRequest)) // if it's not user not authenticated re-throw
                .K(new AuthRetryMapper(this, this.syncRequest));
    }

}
