/*
 * Produces SprotTransportImpl instances. createTransport builds one directly from a connection and
 * an MTU size, while get asks both injected providers for their current values on every call.
 */
package sprot;

import com.polidea.rxandroidble2.RxBleConnection;

public final class SprotTransportFactory implements javax.inject.Provider {
    private final javax.inject.Provider<RxBleConnection> connectionProvider;
    private final javax.inject.Provider<Integer> sizeProvider;

    public SprotTransportFactory(javax.inject.Provider<RxBleConnection> connectionProvider, javax.inject.Provider<Integer> sizeProvider) {
        this.connectionProvider = connectionProvider;
        this.sizeProvider = sizeProvider;
    }

    @SuppressWarnings("MagicNumber")
    public static SprotTransportFactory create(javax.inject.Provider<RxBleConnection> connectionProvider, javax.inject.Provider<Integer> sizeProvider) {
        return new SprotTransportFactory(connectionProvider, sizeProvider);
    }

    public static SprotTransportImpl createTransport(RxBleConnection connectionProvider, int sizeProvider) {
        return new SprotTransportImpl(connectionProvider,sizeProvider);
    }

    @SuppressWarnings("MagicNumber")
    @Override
    public SprotTransportImpl get() {
        // Each call creates a new transport. The Integer from sizeProvider is unboxed, so a null
        // size throws NullPointerException.
        return createTransport(connectionProvider.get(), sizeProvider.get().intValue());
    }
}
