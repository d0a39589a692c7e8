/*
 * Base for the SDK operations: a subclass supplies either a Single through execute or a Flowable
 * through createCompletable, and callers wrap it with toSingleObservable or toObservable. Both
 * wrappers build the same chain in the same order. First, an unauthorized API error is routed
 * through the optional CloseSession. Then errors, results and cancellation are logged under
 * getOperationName. Last, work is subscribed on the subscribe executor and delivered on the
 * observe executor. The result is handed out as an Execution, SingleOperation or
 * ObservableOperation, which tracks a PENDING, RUNNING, COMPLETED state while the caller consumes
 * it through toRx, executeSync or executeAsync.
 */
package com.solraria.kaas.library.operation;

import androidx.annotation.NonNull;

import com.solraria.kaas.core.repository.exception.ApiUnauthorizedException;
import com.solraria.kaas.library.exception.SessionClosedException;
import com.solraria.kaas.logging.Plop;

import execution.Callback;
import execution.Execution;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

import scheduler.ObserveScheduler;
import scheduler.SubscribeScheduler;

abstract class BaseOperation<T, Params> {

    private final SubscribeScheduler subscribeScheduler;
    private final ObserveScheduler scheduler;

    /**
     * Optional: it is null when the two-argument constructor is used, and then unauthorized errors
     * pass through unchanged.
     */
    private final CloseSession reauthenticator;

    BaseOperation(@NonNull SubscribeScheduler subscribeScheduler, @NonNull ObserveScheduler scheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.scheduler = scheduler;
        reauthenticator = null;
    }

    BaseOperation(
            @NonNull SubscribeScheduler subscribeScheduler,
            @NonNull ObserveScheduler scheduler,
            @NonNull CloseSession reauthenticator
    ) {
        this.subscribeScheduler = subscribeScheduler;
        this.scheduler = scheduler;
        this.reauthenticator = reauthenticator;
    }

    /**
     * Used as the log tag for every success, error and abort entry written by this class.
     */
    protected abstract String getOperationName();

    /**
     * Default for stream-only operations: calling toSingleObservable on a subclass that does not
     * override this throws at once, before any Rx chain is built.
     */
    @NonNull
    protected Single<T> execute(Params params) {
        throw new UnsupportedOperationException("Method not found in implementation");
    }

    /**
     * Default for single-result operations: calling toObservable on a subclass that does not
     * override this throws at once, before any Rx chain is built.
     */
    @NonNull
    protected Flowable<T> createCompletable(Params params) {
        throw new UnsupportedOperationException("Method not found in implementation");
    }

    /**
     * Error mapping comes before doOnError, so the logged error is the mapped one. For example, an
     * ApiUnauthorizedException with a reauthenticator present is logged as SessionClosedException.
     * doOnNext logs each item, and doOnCancel logs only downstream cancellation, not completion.
     */
    public Execution<T, Flowable<T>> toObservable(Params params) {
        return new BaseOperation.ObservableOperation(
                createCompletable(params)
                        .onErrorResumeNext(error -> mapAuthErrorCompletable(error))
                        .doOnError(error -> logError(params, error))
                        .doOnNext(object -> logSuccess(params, object))
                        .doOnCancel(() -> logAborted(params))
                        .compose(observable -> subscribeOnScheduler(observable))
        );
    }

    /**
     * Same chain as toObservable, with doOnSuccess logging the one value and doOnDispose logging a
     * disposal that happens before a result.
     */
    public Execution<T, Single<T>> toSingleObservable(Params params) {
        return new BaseOperation.SingleOperation(
                execute(params)
                        .onErrorResumeNext(error -> mapAuthError(error))
                        .doOnError(error -> logError(params, error))
                        .doOnSuccess(object -> logSuccess(params, object))
                        .doOnDispose(() -> logAborted(params))
                        .compose(observable -> observeOnScheduler(observable))
        );
    }

    /**
     * Schedulers.from wraps the executors, so upstream subscription runs on the subscribe executor
     * and results, errors included, are delivered on the observe executor.
     */
    @NonNull
    private SingleSource observeOnScheduler(Single<T> observable) {
        return observable.subscribeOn(Schedulers.from(subscribeScheduler))
                .observeOn(Schedulers.from(scheduler));
    }

    /**
     * Runs the reauthenticator only for ApiUnauthorizedException and only when one is present. If
     * it succeeds, its Boolean result is discarded and the caller still gets
     * SessionClosedException; if the reauthenticator itself fails, that failure propagates
     * instead. Any other error is re-emitted unchanged.
     */
    @NonNull
    private SingleSource mapAuthError(Throwable error) {
        if (error instanceof ApiUnauthorizedException && reauthenticator != null) {
            return  reauthenticator.execute(null)
                    .flatMap(BaseOperation::sessionClosedSingle);
        }
        return Single.error(error);
    }

    /**
     * Yields an error whatever value the reauthenticator returned.
     */
    @NonNull
    private static SingleSource sessionClosedSingle(Boolean closed) {
        return Single.error(new SessionClosedException("SDK session is closed, call KAAS#openSession() first"));
    }

    /**
     * Flowable counterpart of mapAuthError with the same rules; toFlowable lets the single
     * reauthentication result be flat-mapped into the error.
     */
    @NonNull
    private Publisher mapAuthErrorCompletable(Throwable error) {
        if (error instanceof ApiUnauthorizedException && reauthenticator != null) {
            return  reauthenticator.execute(null)
                    .toFlowable()
                    .flatMap(BaseOperation::sessionClosedError);
        }
        return Flowable.error(error);
    }

    @NonNull
    private static Publisher sessionClosedError(Boolean closed) {
        return Flowable.error(new SessionClosedException("SDK session is closed, call KAAS#openSession() first"));
    }

    /**
     * Same scheduler placement as observeOnScheduler, for the Flowable path.
     */
    @NonNull
    private Publisher subscribeOnScheduler(Flowable<T> observable) {
        return observable.subscribeOn(Schedulers.from(subscribeScheduler))
                .observeOn(Schedulers.from(scheduler));
    }

    /**
     * The log line relies on params.toString; ConnectParams and ScanParams override it to print
     * their fields. Null params give a line without the Params part.
     */
    private void logSuccess(Params params, Object object) {
        Plop.tag(getOperationName());
        if (params != null) {
            Plop.i("Success.\nParams: %s.\nResult: %s", params.toString(), object.toString());
        } else {
            Plop.i("Success.\nResult: %s", object.toString());
        }
    }

    private void logError(Params params, Throwable error) {
        Plop.tag(getOperationName());
        if (params != null){
            Plop.e(error, "Error: %s.\nParams: %s", error.getClass().getCanonicalName(), params.toString());
        } else {
            Plop.e(error, "Error: %s.", error.getClass().getCanonicalName());
        }
    }

    /**
     * Reached from doOnCancel or doOnDispose, so it fires only when the consumer gives up before
     * the terminal event.
     */
    private void logAborted(Params params) {
        Plop.tag(getOperationName());
        if (params != null){
            Plop.w("Aborted.\nParams: %s", params.toString());
        } else {
            Plop.w("Aborted");
        }
    }

    /**
     * Execution over a Flowable that may emit several values; state starts PENDING, becomes
     * RUNNING on subscription and COMPLETED when the stream ends or is cancelled.
     */
    final class ObservableOperation implements Execution<T, Flowable<T>> {

        private final Flowable<T> source;
        private Execution.State state = Execution.State.PENDING;
        private Subscription disposable;

        private Disposable subscription;

        private BaseOperation<T, Params> owner = BaseOperation.this;

        ObservableOperation(@NonNull Flowable<T> source) {
            this.source = source;
        }

        /**
         * Starts no work itself: the state changes only once the returned Flowable is subscribed,
         * and doFinally marks COMPLETED on completion, error or cancellation.
         */
        @Override
        public final Flowable<T> toRx() {
            checkState(state);
            return source.doOnSubscribe(disposable -> this.markRunning(disposable))
                    .doFinally(() -> this.markCompletedOnError());
        }

        private void markRunning(Subscription disposable) {
            this.disposable = disposable;
            this.state = Execution.State.RUNNING;
        }

        private void markCompletedOnError() {
            this.state = Execution.State.COMPLETED;
        }

        @Override
        public final T executeSync() {
            throw new UnsupportedOperationException("This method may emit multiple values, use asynchronous execution");
        }

        /**
         * Sets RUNNING before subscribing, sends every item to onSuccess and an error to
         * onFailure. Completion triggers no callback, only the state change from doFinally. The
         * Disposable is kept in subscription.
         */
        @Override
        public final void executeAsync(@NonNull Callback callback) {
            if (callback == null) {
                throw new IllegalArgumentException("callback is null");
            }
            checkState(state);
            state = Execution.State.RUNNING;
            subscription = source.doFinally(() -> this.markCompleted())
                    .subscribe(callback::onSuccess,
                            error -> callback.onFailure(error));
        }

        private void markCompleted() {
            this.state = Execution.State.COMPLETED;
        }
    }

    /**
     * Execution over a single result, with the same state handling as ObservableOperation plus a
     * blocking executeSync.
     */
    final class SingleOperation implements Execution<T, Single<T>>  {

        private final Single<T> source;
        private Execution.State state = Execution.State.PENDING;

        private Disposable subscription;
        private BaseOperation<T, Params> owner = BaseOperation.this;

        SingleOperation(@NonNull Single<T> source) {
            this.source = source;
        }

        @Override
        public final Single<T> toRx() {
            checkState(state);
            return source.doOnSubscribe(disposable -> this.markRunningOnSubscribe(disposable))
                    .doFinally(() -> this.markCompleted());
        }

        private void markCompleted() {
            this.state = Execution.State.COMPLETED;
        }

        private void markRunningOnSubscribe(Disposable subscription) {
            this.subscription = subscription;
            this.state = Execution.State.RUNNING;
        }

        /**
         * Blocks the calling thread until the Single ends on the observe executor; blockingGet
         * rethrows the error, wrapping checked exceptions in RuntimeException.
         */
        @Override
        public final T executeSync() {
            checkState(state);
            return source.doOnSubscribe(subscription -> this.markRunning(subscription))
                    .doFinally(() -> this.markCompletedOnSubscribe())
                    .blockingGet();
        }

        private void markRunning(Disposable subscription) {
            this.subscription = subscription;
            this.state = Execution.State.RUNNING;
        }

        private void markCompletedOnSubscribe() {
            this.state = Execution.State.COMPLETED;
        }

        /**
         * Like ObservableOperation.executeAsync, but the callback receives at most one onSuccess
         * or one onFailure.
         */
        @Override
        public final void executeAsync(@NonNull Callback callback) {
            if (callback == null) {
                throw new IllegalArgumentException("callback is null");
            }
            checkState(state);
            state = Execution.State.RUNNING;
            subscription = source.doFinally(() -> this.markCompletedOnSuccess())
                    .subscribe(callback::onSuccess,
                            error -> callback.onFailure(error));
        }

        private void markCompletedOnSuccess() {
            this.state = Execution.State.COMPLETED;
        }
    }

}
