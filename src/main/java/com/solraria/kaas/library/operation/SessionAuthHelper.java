/*
 * Wraps the Flowable given to apply with an AuthErrorHandler and an AuthTimeoutHandler set to two
 * minutes; both handlers call back into the static helpers here with the same controller. Errors
 * are turned into user prompts by type, and a timeout only notifies the controller.
 */
package com.solraria.kaas.library.operation;

import io.reactivex.functions.Function;

import com.solraria.kaas.core.security.exception.NoSecureLockScreenException;
import com.solraria.kaas.core.security.exception.UserNotAuthenticatedException;
import com.solraria.kaas.logging.Plop;

import java.util.concurrent.TimeUnit;

import model.UserAuthenticationController;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/**
 * Retry handler that asks the user to authenticate or to set up a lock screen when the
 * keystore requires it, waiting at most two minutes.
 */
final class SessionAuthHelper implements Function {

    private UserAuthenticationController authController;

    SessionAuthHelper(UserAuthenticationController authController) {
        this.authController = authController;
    }

    @Override
    public final Object apply(Object o) {
        return ((io.reactivex.Flowable) o).K(new AuthErrorHandler(authController))
                .u0(2L, TimeUnit.MINUTES, new AuthTimeoutHandler(authController));
    }

    public static Publisher handleError(UserAuthenticationController authController, Throwable error) {
        return SessionAuthHelper.handleAuthFailure(authController, error);
    }

    public static void handleCompletion(UserAuthenticationController authController, Subscriber disposable) {
        SessionAuthHelper.notifyCompletion(authController, disposable);
    }

    private static Publisher handleAuthFailure(UserAuthenticationController authController,
                                         Throwable error) {
        // Without a controller, every error is passed on as an error Flowable, so no prompt is
        // shown.
        if (authController == null) {
            return io.reactivex.Flowable.error(error);
        }

        if (error instanceof UserNotAuthenticatedException) {
            Plop.w("Request for user authentication");
            return authController.requestUserAuthentication();
        } else if (error instanceof NoSecureLockScreenException) {
            Plop.w("Request for user to setup lock screen");
            return authController.requestLockScreenSetup();
        }

        // Any other error type is returned as an error Flowable.
        return io.reactivex.Flowable.error(error);
    }

    private static void notifyCompletion(UserAuthenticationController authController,
                                         Subscriber disposable) {
        // A null controller makes the timeout silent.
        if (authController != null) {
            authController.onAuthenticationTimeout();
        }
    }
}
