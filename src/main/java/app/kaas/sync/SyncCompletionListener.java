package app.kaas.sync;

import auth.Logger2;

import vh.a_2;
import vh.b_2;

/**
 * When subscribed, it cancels the pending user authentication through AuthRetryHandler.
 */
public final class SyncCompletionListener implements a_2 {

    public Logger2 syncRequest;

    public SyncCompletionListener(final Logger2 syncRequest) {
    }

    @Override
    public void b(final b_2 authSubscription) {
        AuthRetryHandler.onSubscribed(syncRequest, authSubscription);
    }
}
