package app.ble2;

import Rd.g_2;

import app.ble.BleDevice;

import androidx.annotation.NonNull;

import cache.ComponentMap;

import java.util.Map;

/**
 * Keeps one connection component per device id and publishes the active device.
 */
public class BleConnectionCache {

    /**
     * Builders are taken from the provider at creation time, so each device id gets its own
     * component.
     */
    private final se.c_2<BleConnectionComponent.Builder> builderProvider;
    private final qe.a_2<BleDevice> connectionSubject;
    private final Map<String, BleConnectionComponent> connectionBuilders;

    @se.a_2
    public BleConnectionCache(ComponentMap clientProvider, se.c_2<BleConnectionComponent.Builder> builderProvider) {
        this.connectionBuilders = clientProvider;
        this.builderProvider = builderProvider;
        connectionSubject = qe.a_2.i1();
    }

    /**
     * Devices reach observers only through publish.
     */
    @NonNull
    public g_2<BleDevice> observeConnection() {
        return connectionSubject
                .e0()
                .z()
                .X0(Rd.a_2.LATEST);
    }

    /**
     * The unlocked read serves ids that already exist. Creation reads again under the map lock, so
     * an id never gets two components. An unknown id with a null macAddress returns null. For a
     * known id, macAddress is ignored.
     */
    public BleDevice getOrCreateConnection(@NonNull String id, String macAddress) {

        final BleConnectionComponent builder = connectionBuilders.get(id);

        if (builder != null) {
            return builder.getConnection();
        } else {
            synchronized (connectionBuilders) {
                final BleConnectionComponent oldBuilder = connectionBuilders.get(id);
                if (oldBuilder == null) {
                    if (macAddress == null) {
                        return null;
                    } else {
                        final BleConnectionComponent newBuilder = builderProvider
                                .get()
                                .setModule(new BleConnectionModule(id, macAddress))
                                .build();
                        final BleDevice connection = newBuilder.getConnection();
                        // The component is stored only after its connection is obtained, still
                        // inside the lock.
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
