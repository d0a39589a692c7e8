package com.solraria.kaas.library.operation;

import Vd.g_2;

import model.UserAuthenticationController;

/**
 * Handles the errors that occur during an operation that may require user authentication.
 */
public final class AuthErrorHandler implements g_2 {

    public UserAuthenticationController authController;

    public AuthErrorHandler(UserAuthenticationController authController) {
        this.authController = authController;
    }

    @Override
    public final Object apply(Object error) {
        return SessionAuthHelper.handleError(authController, (Throwable) error);
    }
}
