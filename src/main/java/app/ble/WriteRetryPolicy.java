package app.ble;


import com.solraria.kaas.logging.Plop;
import com.polidea.rxandroidble2.exceptions.BleGattCharacteristicException;
import com.polidea.rxandroidble2.exceptions.BleGattException;

import java.util.concurrent.TimeUnit;

/**
 * Provides retry operation to write handler. To be used
 * inside a "retryWhen" block as it returns a Function.
 * <p>
 * Will retry the write operation after a delay for the GATT statuses 17, 131 and 14.
 */
public interface WriteRetryPolicy {


    /**
     * Write relative error retry helper that can be used in a "retryWhen" block
     *
     * @param nbMaxRetry the retry count at which the error is no longer retried
     * @param slowRetryDelay delay in seconds for a slow or busy device
     * @param sleepModeDelay delay in seconds for a sleeping device
     * @return the retry function
     */
    static io.reactivex.functions.Function<io.reactivex.Flowable<Throwable>, org.reactivestreams.Publisher<?>> retryOnWriteErrors(int nbMaxRetry, int slowRetryDelay, int sleepModeDelay) {
        return new io.reactivex.functions.Function<io.reactivex.Flowable<Throwable>, org.reactivestreams.Publisher<?>>() {

            // Starts at 1, so with nbMaxRetry 3 an error is retried twice and the third is passed
            // on. Shared by every error this function handles.
            private int mWriteRetryCount = 1;

            private org.reactivestreams.Publisher<?> handleError(int maxRetry, int slowDelay, int sleepDelay, Throwable e) {
                //Reach maximum retry count return every time the exception without retry
                if (mWriteRetryCount >= maxRetry) {
                    Plop.e("Error during write operation and reach maximum retry");
                    // Reset so the next failing write starts counting from 1 again.
                    mWriteRetryCount = 1;
                    return io.reactivex.Flowable.error(e);
                }

                // Only this exception type is retried; any other throwable, and statuses other
                // than 17, 131 and 14, leave the counter unchanged and fall through.
                if (e instanceof BleGattCharacteristicException) {
                    BleGattException en = (BleGattException)e;
                    if (en.d() == 17) {
                        //Ensure enough delay before doing another write
                        Plop.w("Device is slow, retry same operation in %d seconds", slowDelay);
                        mWriteRetryCount++;
                        return io.reactivex.Flowable.just(e).s(slowDelay, TimeUnit.SECONDS);
                    } else if (en.d() == 131) {
                        // Device was in sleep mode and do not process the write request
                        Plop.w("Device was sleeping, retry same operation in %d seconds", sleepDelay);
                        mWriteRetryCount++;
                        return io.reactivex.Flowable.just(e).s(sleepDelay, TimeUnit.SECONDS);
                    } else if (en.d() == 14) {
                        // Device is busy wit an other connection, process  the write request in slow mode
                        Plop.w("Device is busy with an other connection, retry same operation in %d seconds", sleepDelay);
                        mWriteRetryCount++;
                        return io.reactivex.Flowable.just(e).s(slowDelay, TimeUnit.SECONDS);
                    } else {
                        Plop.e("Error during write operation and status (%d) is not handled", en.d());
                    }
                }

                return io.reactivex.Flowable.error(e);
            }

            @Override
            public org.reactivestreams.Publisher<?> apply(io.reactivex.Flowable<Throwable> throwableFlowable) {
                // Each throwable runs through handleError in turn, so the counter spans the whole
                // retry sequence.
                return throwableFlowable.K(t -> handleError(nbMaxRetry, slowRetryDelay, sleepModeDelay, t));
            }
        };
    }

}
