/*
 * Coordinates a thumb request and a full request as one Request, and is also the
 * RequestCoordinator that both children report back to. setRequests must be called before anything
 * else, because most methods dereference both children. Every method except setRequests and
 * isEquivalentTo holds the shared lock. The thumb request decides what the pair reports: complete,
 * running and cleared follow thumbState alone, and only the thumb may set an image. A parent, when
 * present, is asked before any permission is granted and is told of thumb success or failure, with
 * this pair passed as the request.
 */
package request.coordinator;

public class PairedRequestCoordinator implements RequestCoordinator, Request {

    private final RequestCoordinator parent;
    /**
     * Monitor supplied by the caller; it guards both state fields and restarting.
     */
    private final Object lock;
    private volatile Request thumbRequest;
    private volatile Request fullRequest;
    private State fullState = State.CLEARED;
    private State thumbState = State.CLEARED;
    /**
     * True only while begin() is running; clear() resets it, and begin() checks it again before
     * starting the thumb request.
     */
    private boolean restarting;

    public PairedRequestCoordinator(Object lock, RequestCoordinator parent) {
        this.lock = lock;
        this.parent = parent;
    }

    public void setRequests(Request thumbRequest, Request fullRequest) {
        this.thumbRequest = thumbRequest;
        this.fullRequest = fullRequest;
    }

    private boolean parentCanSetImage() {
        return parent == null || parent.canSetImage(this);
    }

    private boolean parentCanNotifyStatusChanged() {
        return parent == null || parent.canNotifyStatusChanged(this);
    }

    private boolean parentCanNotifyFinish() {
        return parent == null || parent.canNotifyRequestSuccess(this);
    }

    @Override
    public boolean isAnyResourceSet() {
        synchronized (lock) {
            return fullRequest.isAnyResourceSet() || thumbRequest.isAnyResourceSet();
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return thumbState == State.SUCCESS;
        }
    }

    @Override
    public boolean canSetImage(Request request) {
        synchronized (lock) {
            // Returns false for the full request in every case, and false for the thumb while it
            // is paused.
            return parentCanSetImage() && request.equals(thumbRequest) && thumbState != State.PAUSED;
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            restarting = false;
            fullState = thumbState = State.CLEARED;
            fullRequest.clear();
            thumbRequest.clear();
        }
    }

    @Override
    public void onRequestSuccess(Request request) {
        synchronized (lock) {
            // Any request other than fullRequest is treated as the thumb. Its success is passed to
            // the parent, and then a full request whose state is not complete is cleared.
            if (!request.equals(fullRequest)) {
                thumbState = State.SUCCESS;
                RequestCoordinator coordinator = parent;
                if (coordinator != null) {
                    coordinator.onRequestSuccess(this);
                }
                if (!fullState.isComplete()) {
                    fullRequest.clear();
                }
            } else {
                fullState = State.SUCCESS;
            }
        }
    }

    @Override
    public void pause() {
        synchronized (lock) {
            // Each child is paused only if its state is not already complete, so a finished child
            // keeps its state.
            if (!fullState.isComplete()) {
                fullState = State.PAUSED;
                fullRequest.pause();
            }
            if (!thumbState.isComplete()) {
                thumbState = State.PAUSED;
                thumbRequest.pause();
            }
        }
    }

    @Override
    public void onRequestFailed(Request request) {
        synchronized (lock) {
            // This branch tests against thumbRequest rather than fullRequest, so any request other
            // than the thumb is recorded as a full failure and the parent is not told.
            if (request.equals(thumbRequest)) {
                thumbState = State.FAILED;
                RequestCoordinator coordinator = parent;
                if (coordinator != null) {
                    coordinator.onRequestFailed(this);
                }
            } else {
                fullState = State.FAILED;
            }
        }
    }

    @Override
    public boolean isCleared() {
        synchronized (lock) {
            return thumbState == State.CLEARED;
        }
    }

    @Override
    public RequestCoordinator getRoot() {
        synchronized (lock) {
            RequestCoordinator coordinator = parent;
            return coordinator != null ? coordinator.getRoot() : this;
        }
    }

    @Override
    public boolean canNotifyStatusChanged(Request request) {
        synchronized (lock) {
            // isAnyResourceSet() takes the same lock again, which Java monitors allow on the same
            // thread. Status changes are reported only for the thumb, and only until either child
            // has a resource set.
            return parentCanNotifyStatusChanged() && request.equals(thumbRequest) && !isAnyResourceSet();
        }
    }

    @Override
    public boolean isEquivalentTo(Request other) {
        // Not synchronized. Compares the pairs child by child, thumb with thumb and full with
        // full, and treats a null child as equal only to a null child.
        if (other instanceof PairedRequestCoordinator) {
            PairedRequestCoordinator that = (PairedRequestCoordinator) other;
            return (thumbRequest == null ? that.thumbRequest == null : thumbRequest.isEquivalentTo(that.thumbRequest))
                    && (fullRequest == null ? that.fullRequest == null : fullRequest.isEquivalentTo(that.fullRequest));
        }
        return false;
    }

    @Override
    public boolean isRunning() {
        synchronized (lock) {
            return thumbState == State.RUNNING;
        }
    }

    @Override
    public boolean canNotifyRequestSuccess(Request request) {
        synchronized (lock) {
            // Once the thumb has succeeded, only the thumb may still report success; before that,
            // either child may.
            return parentCanNotifyFinish() && (request.equals(thumbRequest) || thumbState != State.SUCCESS);
        }
    }

    @Override
    public void begin() {
        synchronized (lock) {
            restarting = true;
            try {
                // The full request starts first, and only while the thumb has not succeeded and
                // the full request is not already running. For example, a second begin() after
                // both have started does nothing for either child.
                if (thumbState != State.SUCCESS && fullState != State.RUNNING) {
                    fullState = State.RUNNING;
                    fullRequest.begin();
                }

                // restarting is read again because fullRequest.begin() may call back into clear()
                // on this thread, which sets it to false; in that case the thumb is not started.
                if (restarting && thumbState != State.RUNNING) {
                    thumbState = State.RUNNING;
                    thumbRequest.begin();
                }
            } finally {
                // Reset in finally so that an exception from either begin() still leaves
                // restarting false.
                restarting = false;
            }
        }
    }
}
