/*
 * Publisher whose subscribe only tells the AuthController that authentication timed out, through
 * AuthRetryFunction.onAuthSubscribe.
 */
package app.kaas.sync;

import auth.AuthController;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class SubscribeAction implements Publisher {

    public AuthController authController;

    public SubscribeAction(AuthController authController) {
        this.authController = authController;
    }

    @Override
    public final void subscribe(Subscriber subscriber) {
        AuthRetryFunction.onAuthSubscribe(this.authController, subscriber);
    }

}
