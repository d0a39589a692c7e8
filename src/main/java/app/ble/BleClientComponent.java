/*
 * Declares the component that hands out a DefaultChallengeSigner, plus the module that supplies
 * Bluetooth LE pieces. The client is created from the module's Android context. The interaction
 * scheduler wraps a single-thread executor, so work posted on it runs one task at a time, while
 * the connection queue gets a cached thread pool. Each provide call builds a new executor.
 */
package app.ble;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.polidea.rxandroidble2.RxBleClient;

public interface BleClientComponent {
    DefaultChallengeSigner scanner();

    class BleModule {
        private final Context context;

        /**
         * Creates a new module for the given context
         *
         * @param context the Android context to bind
         */
        public BleModule(final Context context) {
            this.context = context;
        }

        @javax.inject.Named("bluetooth_interaction")
        static io.reactivex.Scheduler provideBluetoothInteraction(@javax.inject.Named("executor_bluetooth_interaction") ExecutorService executor) {
            return io.reactivex.schedulers.Schedulers.from(executor);
        }

        @javax.inject.Named("executor_bluetooth_interaction")
        static ExecutorService provideInteractionExecutor() {
            return Executors.newSingleThreadExecutor();
        }

        @javax.inject.Named("executor_connection_queue")
        static ExecutorService provideConnectionQueueExecutor() {
            return Executors.newCachedThreadPool();
        }

        RxBleClient provideBleClient() {
            return RxBleClient.create(context);
        }
    }
}
