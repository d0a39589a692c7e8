/*
 * Maps each error to the Publisher built by AuthRetryFunction.onAuthError, using the
 * AuthController given at construction.
 */
package app.kaas.sync;

import auth.AuthController;

import io.reactivex.functions.Function;

public final class AuthErrorFunction implements Function {

    public AuthController authController;

    public AuthErrorFunction(AuthController authController) {
        this.authController = authController;
    }

    @Override
    public final Object apply(Object throwable) {
        return AuthRetryFunction.onAuthError(this.authController, (Throwable) throwable);
    }

}
