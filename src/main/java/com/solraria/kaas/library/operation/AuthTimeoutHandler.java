package com.solraria.kaas.library.operation;

import model.UserAuthenticationController;

import vh.a_2;
import vh.b_2;

/**
 * Notifies the authentication controller when waiting for the user has timed out.
 */
public final class AuthTimeoutHandler implements a_2 {

    public UserAuthenticationController authController;

    public AuthTimeoutHandler(UserAuthenticationController authController) {
        this.authController = authController;
    }

    @Override
    public final void b(b_2 subscriber) {
        SessionAuthHelper.handleCompletion(authController, subscriber);
    }
}
