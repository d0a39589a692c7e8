/*
 * Maps each error to the retry Publisher from AuthRetryFunction.retryAuthError, using the owning
 * AuthRetryFunction and the AuthController it was built with.
 */
package app.kaas.sync;

import auth.AuthController;

import io.reactivex.functions.Function;

public final class AuthErrorRetryFunction implements Function {

    public AuthController authController;
    public final AuthRetryFunction retryHandler;

    public AuthErrorRetryFunction(AuthRetryFunction retryHandler, AuthController authController) {
        this.retryHandler = retryHandler;
        this.authController = authController;
    }

    @Override
    public final Object apply(Object throwable) {
        return AuthRetryFunction.retryAuthError(this.retryHandler, this.authController, (Throwable) throwable);
    }

}
