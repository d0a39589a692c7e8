/*
 * Publisher whose subscribe cancels pending authentication on the stored Logger2 through
 * AuthRetryHandler; AuthRetryHandler passes it to u0 along with a two-minute value.
 */
package app.kaas.sync;

import auth.Logger2;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class SyncCompletionListener implements Publisher {

    public Logger2 syncRequest;

    public SyncCompletionListener(final Logger2 syncRequest) {
        this.syncRequest = syncRequest;
    }

    @Override
    public void subscribe(final Subscriber authSubscription) {
        AuthRetryHandler.onSubscribed(syncRequest, authSubscription);
    }
}
