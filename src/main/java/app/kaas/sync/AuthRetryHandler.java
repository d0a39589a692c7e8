package app.kaas.sync;

import auth.Logger2;

import Vd.g_2;

import android.security.keystore.UserNotAuthenticatedException;

import com.solraria.kaas.logging.Plop;

import java.util.concurrent.TimeUnit;

import vh.a_2;
import vh.b_2;

/**
 * Handles errors from the key operation. User-not-authenticated errors lead to an authentication
 * request; everything else is rethrown.
 */
final class AuthRetryHandler implements g_2 {

    private Logger2 syncRequest;

    AuthRetryHandler(Logger2 syncRequest) {
    }

    public static void onSubscribed(Logger2 syncRequest, b_2 it) {
        closeSync(syncRequest, it);
    }

    public static a_2 onErrorRetry(AuthRetryHandler authRetryHandler, Logger2 syncRequest, Throwable throwable) {
        return authRetryHandler.retryAfterDelay(syncRequest, throwable);
    }


    public static a_2 onErrorFallback(Logger2 syncRequest, Throwable throwable) {
        return resolveAuthError(syncRequest, throwable);
    }

    /**
     * false rethrows the original error; true emits TRUE.
     */
    private static a_2 mapRetryResult(final Throwable throwable,
            final Boolean hasRetried) {
        final a_2 core;

        if (!hasRetried) {
            core = Rd.g_2.G(throwable);
        } else {
            core = Rd.g_2.S(Boolean.TRUE);
        }
        return core;
    }

    /**
     * Waits up to 2 minutes for user authentication. SyncCompletionListener is supplied with that
     * limit and cancels the pending authentication when it is subscribed.
     */
    private a_2 retryAfterDelay(Logger2 syncRequest, final Throwable it) {

        return syncRequest.requestAuthentication()
                .u0(2L, TimeUnit.MINUTES, new SyncCompletionListener(this.syncRequest))
                .K((Boolean hasRetried) -> mapRetryResult(it, hasRetried));
    }

    /**
     * Both the Android keystore and the KaaS UserNotAuthenticatedException are passed on only when
     * a Logger2 is present. Without one, or for any other error, the error is rethrown.
     */
    private static a_2 resolveAuthError(final Logger2 currentSyncRequest,
            final Throwable it) {
        final a_2 core;
        if (it instanceof UserNotAuthenticatedException) {
            if (currentSyncRequest == null) {
                Plop.e(it, "No implementation from UserAuthenticationController` provided");
                core = Rd.g_2.G(it);
            } else {
                core = Rd.g_2.S(it);
            }
        } else if (it instanceof com.solraria.kaas.core.security.exception.UserNotAuthenticatedException) {
            if (currentSyncRequest == null) {
                Plop.e(it, "No implementation from UserAuthenticationController` provided");
                core = Rd.g_2.G(it);
            } else {
                core = Rd.g_2.S(it);
            }
        } else {
            core = Rd.g_2.G(it);
        }
        return core;
    }


    /**
     * Cancels the pending user authentication request.
     */
    private static void closeSync(final Logger2 syncRequest, final b_2 authSubscription) {
        syncRequest.cancelAuthentication();
    }

    @Override
    public Object apply(Object o) {
        return ((Rd.g_2) o)
                .K(new AuthErrorMapper(this.syncRequest)) // if it's not user not authenticated re-throw
                .K(new AuthRetryMapper(this, this.syncRequest));
    }

}
