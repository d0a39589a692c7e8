package com.solraria.kaas.library.operation;

import io.reactivex.functions.Function;

import model.UserAuthenticationController;

/**
 * Handles the errors that occur during an operation that may require user authentication.
 */
public final class AuthErrorHandler implements Function {

    public UserAuthenticationController authController;

    public AuthErrorHandler(UserAuthenticationController authController) {
        this.authController = authController;
    }

    @Override
    public final Object apply(Object error) {
        return SessionAuthHelper.handleError(authController, (Throwable) error);
    }
}
