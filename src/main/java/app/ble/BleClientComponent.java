package app.ble;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rc.F_2;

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

        /**
         * The qualifier strings pair each executor with its consumer; renaming one side breaks the
         * pairing.
         */
        @se.b_2("bluetooth_interaction")
        static Rd.v_2 provideBluetoothInteraction(@se.b_2("executor_bluetooth_interaction") ExecutorService executor) {
            return pe.a_2.b(executor);
        }

        /**
         * A single thread runs interaction tasks one at a time, in submission order.
         */
        @se.b_2("executor_bluetooth_interaction")
        static ExecutorService provideInteractionExecutor() {
            return Executors.newSingleThreadExecutor();
        }

        @se.b_2("executor_connection_queue")
        static ExecutorService provideConnectionQueueExecutor() {
            return Executors.newCachedThreadPool();
        }

        /**
         * Not static because it needs the context held by this module instance.
         */
        F_2 provideBleClient() {
            return F_2.a(context);
        }
    }
}
