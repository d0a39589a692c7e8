/*
 * Publisher that SessionAuthHelper.apply passes alongside a two-minute duration; subscribing
 * forwards to b, which hands the subscriber and authController to
 * SessionAuthHelper.handleCompletion, where a non-null controller gets onAuthenticationTimeout.
 */
package com.solraria.kaas.library.operation;

import model.UserAuthenticationController;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/**
 * Notifies the authentication controller when waiting for the user has timed out.
 */
public final class AuthTimeoutHandler implements Publisher {

    public UserAuthenticationController authController;

    public AuthTimeoutHandler(UserAuthenticationController authController) {
        this.authController = authController;
    }

    @Override
    public final void subscribe(Subscriber subscriber) {
        b(subscriber);
    }

    public final void b(Subscriber subscriber) {
        SessionAuthHelper.handleCompletion(authController, subscriber);
    }
}
