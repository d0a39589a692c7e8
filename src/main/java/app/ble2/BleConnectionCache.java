/*
 * Holds one connection component per device id, building it on demand from an injected builder
 * provider and a module carrying the id and MAC address. It also relays whichever device a caller
 * publishes to observers of observeConnection. The map is the shared state: getOrCreateConnection
 * reads it without a lock first, and only locks it to re-check and create, so concurrent callers
 * for one id end up sharing a single component. Subscribers see nothing until publish is called.
 */
package app.ble2;

import io.reactivex.Flowable;

import app.ble.BleDevice;

import androidx.annotation.NonNull;

import cache.ComponentMap;

import java.util.Map;

/**
 * Keeps one connection component per device id and publishes the active device.
 */
public class BleConnectionCache {

    private final javax.inject.Provider<BleConnectionComponent.Builder> builderProvider;
    private final io.reactivex.subjects.BehaviorSubject<BleDevice> connectionSubject;
    /**
     * Injected as a ComponentMap, and also the monitor for creation: every write in this class
     * happens while holding it.
     */
    private final Map<String, BleConnectionComponent> connectionBuilders;

    @javax.inject.Inject
    public BleConnectionCache(ComponentMap clientProvider, javax.inject.Provider<BleConnectionComponent.Builder> builderProvider) {
        this.connectionBuilders = clientProvider;
        this.builderProvider = builderProvider;
        connectionSubject = io.reactivex.subjects.BehaviorSubject.create();
    }

    @NonNull
    public Flowable<BleDevice> observeConnection() {
        return connectionSubject
                .e0()
                .z()
                .X0(io.reactivex.BackpressureStrategy.LATEST);
    }

    public BleDevice getOrCreateConnection(@NonNull String id, String macAddress) {

        final BleConnectionComponent builder = connectionBuilders.get(id);

        if (builder != null) {
            return builder.getConnection();
        } else {
            synchronized (connectionBuilders) {
                // Re-read under the lock, because another thread may have stored a component
                // between the unlocked get and here; building a second one would replace the
                // first.
                final BleConnectionComponent oldBuilder = connectionBuilders.get(id);
                if (oldBuilder == null) {
                    // Without a MAC address nothing can be built, so an unknown id yields null
                    // instead of a component.
                    if (macAddress == null) {
                        return null;
                    } else {
                        final BleConnectionComponent newBuilder = builderProvider
                                .get()
                                .setModule(new BleConnectionModule(id, macAddress))
                                .build();
                        // The connection is taken before the put, so if getConnection throws, no
                        // component is left in the map for this id.
                        final BleDevice connection = newBuilder.getConnection();
                        connectionBuilders.put(id, newBuilder);
                        return connection;
                    }
                } else {
                    return oldBuilder.getConnection();
                }
            }
        }
    }

    public void publish(@NonNull BleDevice connection) {
        connectionSubject.c(connection);
    }
}
