/*
 * Turns a stream of errors into retry signals for user-authentication failures. apply sends each
 * error first through AuthErrorFunction, which lets a user-not-authenticated error through only
 * when a controller exists, then through AuthErrorRetryFunction, which asks the controller to
 * authenticate the user and emits true once that succeeds. Any other error, or a refused
 * authentication, comes back out as an error. The static onAuthError, retryAuthError and
 * onAuthSubscribe methods are the entry points those helper classes call, so the logic stays here
 * and the helpers only hold the controller.
 */
package app.kaas.sync;

import auth.AuthController;

import io.reactivex.functions.Function;

import android.security.keystore.UserNotAuthenticatedException;

import com.solraria.kaas.logging.Plop;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/**
 * Retries after a user authentication error once the user has authenticated, waiting at most two minutes.
 */
final class AuthRetryFunction implements Function<io.reactivex.Flowable<Throwable>, Publisher<?>> {

    private AuthController authController;

    AuthRetryFunction(AuthController authController) {
        this.authController = authController;
    }

    @Override
    public Publisher<?> apply(io.reactivex.Flowable<Throwable> throwableFlowable) {
        // The second stage only receives errors that handleAuthError passed through as values;
        // rejected errors already arrive as Flowable.error.
        return throwableFlowable
                .K(new AuthErrorFunction(authController)).K(new AuthErrorRetryFunction(this, authController));
    }

    public static Publisher<?> onAuthError(AuthController authController, Throwable throwable) {
        return handleAuthError(authController, throwable);
    }

    public static Publisher<?> retryAuthError(AuthRetryFunction retryFunction, AuthController authController, Throwable inError) {
        return retryFunction.retryAfterDelay(authController, inError);
    }

    public static void onAuthSubscribe(AuthController authController, Subscriber<? super Boolean> subscriber) {
        releaseAuth(authController, subscriber);
    }

    private Publisher<?> retryAfterDelay(AuthController authController, Throwable inError) {
        // u0 is given a two-minute span and a SubscribeAction whose subscribe only calls
        // onAuthenticationTimeout on the controller.
        io.reactivex.Flowable<Boolean> result = authController
                .requestAuthentication()
                .u0(2, TimeUnit.MINUTES, new SubscribeAction(this.authController));
        return result.K(authenticated -> checkAuthRetry(inError, authenticated));
    }

    private static Publisher<?> checkAuthRetry(Throwable inError, Boolean authenticated) {
        // A refused authentication re-raises the original error, not a new one, so the caller sees
        // the failure that started the retry.
        return authenticated ? io.reactivex.Flowable.just(true) : io.reactivex.Flowable.error(inError);
    }

    /**
     * The subscriber is not used; only the controller is told about the timeout.
     */
    private static void releaseAuth(AuthController authController, Subscriber<? super Boolean> subscriber) {
        authController.onAuthenticationTimeout();
    }

    private static Publisher<Throwable> handleAuthError(AuthController authController, Throwable throwable) {
        // Both the Android keystore exception and the library's own UserNotAuthenticatedException
        // count as authentication errors; everything else is passed on unchanged as an error.
        if (!(throwable instanceof UserNotAuthenticatedException)
                && !(throwable instanceof com.solraria.kaas.core.security.exception.UserNotAuthenticatedException)) {
            return io.reactivex.Flowable.error(throwable);
        }
        // Without a controller nobody can authenticate the user, so the error is logged and kept.
        if (authController == null) {
            Plop.e(throwable, "No implementation from UserAuthenticationController` provided");
            return io.reactivex.Flowable.error(throwable);
        }
        return io.reactivex.Flowable.just(throwable);
    }

}
